/*
 * Lets the screen tests act on and read screens the way a user sees them, without repeating
 * Robolectric plumbing. The helpers that depend on posted work idle the main looper before
 * reading. The list helpers turn an adapter position into the matching on-screen child.
 */
package com.galvivio.pantonera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** What the tests read off a screen as a user sees it. */
public final class Screens {

    private Screens() {
    }

    /** Starts the app and selects a tab of its bottom bar. */
    public static MainActivity openTab(int itemId) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Idling runs the fragment transaction that the tab change posts, so shownTab sees the
        // newly selected tab.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static View shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout).getView();
    }

    public static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        // Returns null when no snackbar is on screen.
        return text == null ? null : text.getText().toString();
    }

    /** The hex of a view's solid background, as the catalogues write it. */
    public static String color(View view) {
        // Masking with 0xFFFFFF drops the alpha byte, so an opaque 0xFFF9423A prints as #F9423A.
        // The cast requires a plain ColorDrawable background.
        return String.format("#%06X", ((ColorDrawable) view.getBackground()).getColor() & 0xFFFFFF);
    }

    public static void longPress(AdapterView<?> list, int position) {
        // getChildAt takes an index among the visible children only, so the adapter position is
        // shifted by the first visible position.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        // This calls the listener directly, passing the position as the id too, instead of
        // simulating a touch.
        list.getOnItemLongClickListener().onItemLongClick(list, item, position, position);
    }

    public static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }
}
