/*
 * Checks the main screen's bottom navigation: the home tab on start, every tab in turn over two
 * rounds, and the two steps of the back button. Each check first drains the main looper, because
 * tab changes commit their fragment transactions asynchronously. It then reads the fragment in
 * frame_layout and the toolbar title.
 */
package com.galvivio.pantonera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.galvivio.pantonera.categories.CategoriesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh, fully resumed
     * activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private Fragment shown() {
        // Fragment transactions posted by a tab selection only run when the main looper is idled.
        // Without this, the call would return the previous tab's fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private CharSequence title() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    @Test
    public void startShowsTheHomeTabWithItsCategories() {
        Fragment home = shown();
        assertEquals(CategoriesFragment.class, home.getClass());
        assertNotNull(home.getView().findViewById(R.id.txtPms));
        assertEquals(activity.getString(R.string.title_home), title());
    }

    @Test
    public void eachTabShowsItsOneFragmentAndTitleAndBackReturnsHome() {
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        int[][] tabs = {
                {R.id.navigation_colores, R.string.title_colores},
                {R.id.navigation_foto, R.string.title_foto},
                {R.id.navigation_buscar, R.string.title_buscar},
                {R.id.navigation_home, R.string.title_home}};
        // These are in the same order as tabs. assertSame in both rounds checks that the activity
        // reuses these same instances rather than creating new ones.
        Fragment[] fragments = {activity.savedColorsFragment, activity.paletteFragment, activity.searchColorFragment, activity.homeFragment};
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                navigation.setSelectedItemId(tabs[i][0]);
                assertSame(fragments[i], shown());
                // The expected tags follow (i + 1) % 4 + 1: colores gets 2, foto 3, buscar 4, and
                // home (i = 3) wraps to 4 % 4 + 1 = 1.
                assertEquals(String.valueOf((i + 1) % 4 + 1), shown().getTag());
                assertEquals(activity.getString(tabs[i][1]), title());
            }
        }

        // From a non-home tab, the first back goes to home and leaves the activity open. The
        // second back, pressed on home, finishes it.
        navigation.setSelectedItemId(R.id.navigation_foto);
        shown();
        activity.onBackPressed();
        assertSame(activity.homeFragment, shown());
        assertEquals(activity.getString(R.string.title_home), title());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
