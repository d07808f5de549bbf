/*
 * Hosts four tab screens in one container and switches among them from a bottom navigation bar.
 * onCreate binds the toolbar, installs the item listener and puts the home screen in the
 * container. Each tab selection replaces the container's fragment with one of four long-lived
 * instances, tagged "1" to "4", and sets the toolbar title. Every switch goes on the back stack,
 * and onBackPressed reads the current fragment's tag to decide between going home and closing.
 */
package com.galvivio.pantonera;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvivio.pantonera.categories.CategoriesFragment;
import com.galvivio.pantonera.palette.PaletteFragment;
import com.galvivio.pantonera.savedColors.SavedColorsFragment;
import com.galvivio.pantonera.searchColor.SearchColorFragment;

public class MainActivity extends AppCompatActivity {

    private static String TAG = "PANTONES";
    BottomNavigationView bottomNavigationView;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Each tab keeps one fragment instance for the activity's lifetime, so replace() reuses the
     * same object on every visit instead of building a new one.
     */
    final Fragment homeFragment = new CategoriesFragment();
    final Fragment savedColorsFragment = new SavedColorsFragment();
    final Fragment paletteFragment = new PaletteFragment();
    final Fragment searchColorFragment = new SearchColorFragment();
    final FragmentManager fm = getSupportFragmentManager();
    Fragment active = homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, since the @BindView toolbar is looked up in the
        // layout just set.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        bottomNavigationView = findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Tag "1" marks the home screen, and onBackPressed compares against it; like every tab
        // switch, this entry is also pushed on the back stack.
        fm.beginTransaction().replace(R.id.frame_layout, homeFragment, "1").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
        // The activity title, not the toolbar's, since onPostCreate puts the activity title on
        // the support action bar.
        setTitle(R.string.title_home);

    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        // Returning true lets the bar show the tapped item as selected; the false fallthrough for
        // an unknown id leaves the selection as it was.
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fm.beginTransaction().replace(R.id.frame_layout, homeFragment, "1").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
                    toolbar.setTitle(R.string.title_home);
                    return true;
                case R.id.navigation_colores:
                    fm.beginTransaction().replace(R.id.frame_layout, savedColorsFragment, "2").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
                    toolbar.setTitle(R.string.title_colores);
                    return true;
                case R.id.navigation_foto:
                    fm.beginTransaction().replace(R.id.frame_layout, paletteFragment, "3").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
                    toolbar.setTitle(R.string.title_foto);
                    return true;
                case R.id.navigation_buscar:
                    fm.beginTransaction().replace(R.id.frame_layout, searchColorFragment, "4").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
                    toolbar.setTitle(R.string.title_buscar);
                    return true;
            }
            return false;
        }
    };

    // Back from any other tab returns home; back on the home tab closes the app.
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        if (!fragment.getTag().equals("1")) {
            // super pops the last back stack entry, and setting the selected item then fires the
            // listener above, which commits a fresh home replace and sets the home title, so bar
            // and toolbar agree. Example: home, then colores, then back: the pop restores home and
            // the listener adds one more home entry.
            super.onBackPressed();
            bottomNavigationView.setSelectedItemId(R.id.navigation_home);
        } else if (fragment.getTag().equals("1")) {
            // On home, finish ends the activity directly, whatever entries remain on the back
            // stack.
            finish();
        }
    }

}
