package com.galvivio.pantonera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.galvivio.pantonera.categories.CategoriesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheHomeTabWithItsCategories() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertEquals(CategoriesFragment.class, home.getClass());
        assertNotNull(home.getView().findViewById(R.id.txtPms));
        assertEquals(activity.getString(R.string.title_home), ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
