/*
 * Checks the three colour-grid screens against catalogue tables. Each table row holds a name, hex,
 * RGB and CMYK, and assertGrid uses all four. It checks the swatch colour of every cell, the
 * snackbar shown when the last cell is long-pressed, and the extras of the detail intent that a
 * tap on that cell starts. The single-catalogue and tabbed screens are also recreated, to check
 * that the chosen catalogue and tab survive a rotation.
 */
package com.galvivio.pantonera.colors;

import static com.galvivio.pantonera.Screens.color;
import static com.galvivio.pantonera.Screens.longPress;
import static com.galvivio.pantonera.Screens.snackbar;
import static com.galvivio.pantonera.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.galvivio.pantonera.R;
import com.galvivio.pantonera.categories.CategoriesFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColorGridsTest {

    private static void assertSwatches(GridView grid, String[][] catalogue) {
        // Expecting one child per entry assumes the whole catalogue fits on screen, because a
        // GridView only creates children for the cells it shows.
        assertEquals(catalogue.length, grid.getChildCount());
        for (int i = 0; i < catalogue.length; i++) {
            // Column 1 of an entry is its hex, which is compared with the cell's background
            // colour.
            assertEquals(catalogue[i][1], color(grid.getChildAt(i)));
        }
    }

    /** Checks a grid against a catalogue's entries: its swatches, a long press and a tap. */
    private static void assertGrid(Activity activity, GridView grid, String[][] catalogue) {
        assertSwatches(grid, catalogue);
        // Only the last entry is pressed and tapped, which also checks that the grid's positions
        // reach the end of the catalogue.
        int last = catalogue.length - 1;
        longPress(grid, last);
        // A long press must show the entry's name, column 0, in a snackbar.
        assertEquals(catalogue[last][0], snackbar(activity));

        tap(grid, last);
        // getNextStartedActivity consumes the intent it returns, so the tap's intent is read here
        // before anything else starts an activity.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvivio.pantonera.colorDetails.ColorDetailActivity", detail.getComponent().getClassName());
        assertEquals(catalogue[last][1], detail.getStringExtra("COLOR_HEXADECIMAL"));
        assertEquals(catalogue[last][0], detail.getStringExtra("COLOR_PANTONE"));
        assertEquals(catalogue[last][2], detail.getStringExtra("COLOR_RGB"));
        assertEquals(catalogue[last][3], detail.getStringExtra("COLOR_CMYK"));
    }

    private static String title(AppCompatActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void catalogueGridShowsThePickedCatalogue() {
        // This is the real intent from the home row, so the extra's key and value match what the
        // app sends.
        Intent intent = CategoriesFragmentTest.tapCategory(R.id.txtPms);
        ActivityController<ColorsActivity> screen = Robolectric.buildActivity(ColorsActivity.class, intent).setup();
        String[][] pms = {
                {"Yellow C", "#FEDD00", "254,221,0", "0,13,100,0"},
                {"Warm Red C", "#F9423A", "249,66,58", "0,73,77,2"},
                {"185 C", "#E4002B", "228,0,43", "0,100,81,11"},
                {"Reflex Blue C", "#001489", "0,20,137", "100,85,0,46"},
                {"354 C", "#00B140", "0,177,64", "100,0,64,31"}};

        // The title shows PMS for the key pms.
        assertEquals("PMS", title(screen.get()));
        assertGrid(screen.get(), screen.get().findViewById(R.id.gridview), pms);

        // Turning the phone keeps the pick.
        ColorsActivity turned = screen.recreate().get();
        assertEquals("PMS", title(turned));
        assertSwatches(turned.findViewById(R.id.gridview), pms);
    }

    @Test
    public void tabsShowTheCoatedThenTheUncoatedCatalogue() {
        Intent intent = CategoriesFragmentTest.tapCategory(R.id.txtSolid);
        ActivityController<ColorsTabsActivity> screen = Robolectric.buildActivity(ColorsTabsActivity.class, intent).setup();
        // Idling lets the pager attach its page fragments before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = screen.get().findViewById(R.id.container);
        String[][] coated = {
                {"Process Blue C", "#0085CA", "0,133,202", "100,34,0,21"},
                {"Green C", "#00AB84", "0,171,132", "100,0,23,33"},
                {"Orange 021 C", "#FE5000", "254,80,0", "0,69,100,0"}};
        String[][] uncoated = {
                {"Process Blue U", "#0083C1", "0,131,193", "100,32,0,24"},
                {"Green U", "#00A376", "0,163,118", "100,0,28,36"},
                {"Orange 021 U", "#FF6C2F", "255,108,47", "0,58,82,0"}};

        assertEquals("Solid", title(screen.get()));
        // Page 0 holds the coated list, whose names end in C.
        assertSwatches(pager.getChildAt(0).findViewById(R.id.gridview), coated);

        ((TabLayout) screen.get().findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertGrid(screen.get(), pager.getChildAt(1).findViewById(R.id.gridview), uncoated);

        // Turning the phone keeps the catalogue and the tab; the other tab still shows its own list.
        ColorsTabsActivity turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        pager = turned.findViewById(R.id.container);
        assertEquals("Solid", title(turned));
        assertSwatches(pager.getChildAt(1).findViewById(R.id.gridview), uncoated);
        ((TabLayout) turned.findViewById(R.id.tabs)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertSwatches(pager.getChildAt(0).findViewById(R.id.gridview), coated);
    }

    @Test
    public void eachYearGridShowsTheYearThatItsTapsOpen() {
        // ColorsYearsActivity is started directly, with an intent that carries only the key.
        Intent intent = new Intent().putExtra("PANTONERA", "year2019");
        ColorsYearsActivity activity = Robolectric.buildActivity(ColorsYearsActivity.class, intent).setup().get();

        // The 2019 screen has two grids with one colour each, and a tap in each grid must open
        // that grid's own colour.
        assertGrid(activity, activity.findViewById(R.id.gridview01), new String[][]{
                {"16-1546 Living Coral", "#FF6F61", "255,111,97", "0,56,62,0"}});
        assertGrid(activity, activity.findViewById(R.id.gridview02), new String[][]{
                {"18-3838 Ultra Violet", "#5F4B8B", "95,75,139", "32,46,0,45"}});
    }
}
