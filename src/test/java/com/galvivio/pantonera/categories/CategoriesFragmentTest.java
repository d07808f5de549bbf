/*
 * Checks that each row of the home tab starts the right colour screen and passes the row's key in
 * the PANTONERA extra. The tapCategory helper is shared with other test classes, which use it to
 * obtain the real intent for opening those screens.
 */
package com.galvivio.pantonera.categories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvivio.pantonera.MainActivity;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colors.ColorsActivity;
import com.galvivio.pantonera.colors.ColorsTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesFragmentTest {

    /** Taps a row of the home tab, as MainActivity shows it, and returns the intent it sends. */
    public static Intent tapCategory(int rowId) {
        // A new activity is built for each tap, so the row's intent is the only one started and
        // getNextStartedActivity returns it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(rowId).performClick();
        // ButterKnife's debouncing turns clicks back on in a post, which must run before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsScreenWithItsKey() {
        // Each row holds a view id, the expected key and the expected activity. Single catalogues
        // open ColorsActivity, and the tabbed catalogues open ColorsTabsActivity.
        Object[][] rows = {
                {R.id.txtPms, "pms", ColorsActivity.class},
                {R.id.txtMetallic, "metallic", ColorsActivity.class},
                {R.id.txtYear2015, "year2015", ColorsActivity.class},
                {R.id.txtYear2016, "year2016", ColorsActivity.class},
                {R.id.txtYear2017, "year2017", ColorsActivity.class},
                {R.id.txtYear2018, "year2018", ColorsActivity.class},
                {R.id.txtYear2019, "year2019", ColorsActivity.class},
                {R.id.txtCmyk, "cmyk", ColorsTabsActivity.class},
                {R.id.txtSolid, "solid", ColorsTabsActivity.class},
                {R.id.txtPastel, "pastel", ColorsTabsActivity.class},
                {R.id.txtBridge, "bridge", ColorsTabsActivity.class}};
        for (Object[] row : rows) {
            Intent intent = tapCategory((Integer) row[0]);
            // The classes are compared by name, because the intent holds a component rather than a
            // Class object.
            assertEquals(((Class<?>) row[2]).getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getStringExtra("PANTONERA"));
        }
    }
}
