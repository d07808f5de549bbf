package com.galvivio.pantonera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** What the tests read off a screen as a user sees it. */
public final class Screens {

    private Screens() {
    }

    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The hex of a view's solid background, as the catalogues write it. */
    public static String color(View view) {
        return String.format("#%06X", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF);
    }

    public static void longPress(AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        list.getOnItemLongClickListener().onItemLongClick(list, item, position, position);
    }

    public static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }
}
