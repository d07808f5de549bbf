/*
 * Shows a two-tab pager of Pantone swatch grids, with two color sets loaded from raw JSON
 * resources chosen by the "PANTONERA" intent extra. onCreate parses both sets with JsonColorParser
 * and copies the first into four static parallel lists (hex, Pantone name, RGB, CMYK), where index
 * i of each list describes the same color. Both pages build a grid over those same static lists.
 * Selecting tab 0 or 1 refills the lists from the matching set and tells every page's adapter to
 * redraw. Taps and long taps index the lists by grid position, so all four lists must stay equal
 * in length and order.
 */
package com.galvivio.pantonera.colors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colorDetails.ColorDetailActivity;
import com.galvivio.pantonera.models.PantoneColor;
import com.galvivio.pantonera.utils.JsonColorParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The parsed sets live only as locals of onCreate. The static lists are the only data the
 * fragments and adapters read, and they hold whatever the most recent onCreate or tab selection
 * put there.
 */
public class ColorsTabsActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Parallel with coloresPantone, coloresRgb and coloresCmyk. Each onCreate assigns a new list
     * object, and tab switches then refill that same object in place.
     */
    public static ArrayList coloresHexa;
    public static ArrayList coloresPantone;
    public static ArrayList coloresRgb;
    public static ArrayList coloresCmyk;

    public List<PantoneColor> co;
    /**
     * Static, so a stream set by one activity instance stays visible to the next one until
     * onCreate reassigns it.
     */
    public static InputStream is;
    public List<PantoneColor> cou;
    public static InputStream isu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.outline_arrow_24px);
        // The toolbar arrow runs the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Create the adapter that will return a fragment for each of the
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        final TabLayout tabLayout = findViewById(R.id.tabs);

        // Cargar json. The intent outlives a recreation, so its extra picks the pair then too.
        if (savedInstanceState == null || getIntent().getExtras() != null){
            // Reached on first launch, or on a recreation that has extras. A recreation without
            // extras falls to the final else, which loads the CMYK pair just as a launch without
            // extras does.
            Bundle extras = getIntent().getExtras();
            if (extras == null){
                is = getResources().openRawResource(R.raw.pantonecmyk);
                isu = getResources().openRawResource(R.raw.pantonecmyku);
            } else{
                // A missing key, or a value matching none of the four cases, sets neither stream
                // nor title. In that case is and isu keep whatever they last held.
                String tipoPantonera = extras.getString("PANTONERA");
                if(tipoPantonera != null) {
                    switch (tipoPantonera) {
                        case "solid":
                            is = getResources().openRawResource(R.raw.pantonesolid);
                            isu = getResources().openRawResource(R.raw.pantonesolidu);
                            getSupportActionBar().setTitle("Solid");
                            break;
                        case "pastel":
                            is = getResources().openRawResource(R.raw.pantonepastelsneons);
                            isu = getResources().openRawResource(R.raw.pantonepastelsneonsu);
                            getSupportActionBar().setTitle("Pastels and neons");
                            break;
                        case "cmyk":
                            is = getResources().openRawResource(R.raw.pantonecmyk);
                            isu = getResources().openRawResource(R.raw.pantonecmyku);
                            getSupportActionBar().setTitle("CMYK");
                            break;
                        case "bridge":
                            is = getResources().openRawResource(R.raw.pantonebridge);
                            isu = getResources().openRawResource(R.raw.pantonebridgeu);
                            getSupportActionBar().setTitle("Bridge");
                            break;
                    }
                }
            }
        } else{
            is = getResources().openRawResource(R.raw.pantonecmyk);
            isu = getResources().openRawResource(R.raw.pantonecmyku);
        }
        // Both sets are parsed up front, so switching tabs only copies between lists and does no
        // further I/O. If a read throws, any list not yet assigned stays null.
        final JsonColorParser jsonColorParser = new JsonColorParser();
        List<PantoneColor> listaColores = null;
        List<PantoneColor> listaColoresU = null;
        try {
            listaColores = jsonColorParser.leerFlujoJson(is);
            listaColoresU = jsonColorParser.leerFlujoJson(isu);
            System.out.println("Lectura Json terminada");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // para GridView
        coloresHexa = new ArrayList();
        coloresPantone = new ArrayList();
        coloresRgb = new ArrayList();
        coloresCmyk = new ArrayList();

        // Tab 0 refills the lists from this first set, so the grids start out matching tab 0's
        // data.
        for (final PantoneColor color : listaColores){
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        // Together with the next line, this keeps the tab strip and the pager in step both ways:
        // swiping moves the tab indicator, and tapping a tab moves the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));


        // listaColores and listaColoresU are assigned twice, so the anonymous listener cannot
        // capture them directly. These final copies are captured instead.
        final List<PantoneColor> finalListaColores = listaColores;
        final List<PantoneColor> finalListaColoresU = listaColoresU;
        // Overrides onTabSelected without calling super, so this listener only swaps the data. The
        // page change itself comes from the listener added just above.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Lists are cleared and refilled in place rather than replaced, so adapters
                // already holding these references read the new set. Positions other than 0 and 1
                // leave them unchanged; getCount allows only those two.
                if (tab.getPosition() == 0){
                    // For example, selecting tab 1 empties all four lists and then appends the
                    // second set in parse order, so index 0 of every list becomes that set's first
                    // color.
                    coloresHexa.clear();
                    coloresPantone.clear();
                    coloresRgb.clear();
                    coloresCmyk.clear();

                    for (final PantoneColor color : finalListaColores){
                        coloresHexa.add(color.getHexadecimal());
                        coloresPantone.add(color.getPantone());
                        coloresRgb.add(color.getRgb());
                        coloresCmyk.add(color.getCmyk());
                    }
                } else if (tab.getPosition() == 1){
                    coloresHexa.clear();
                    coloresPantone.clear();
                    coloresRgb.clear();
                    coloresCmyk.clear();
                    for (final PantoneColor color : finalListaColoresU){
                        coloresHexa.add(color.getHexadecimal());
                        coloresPantone.add(color.getPantone());
                        coloresRgb.add(color.getRgb());
                        coloresCmyk.add(color.getCmyk());
                    }
                }
                // The pages' grids were laid out from the previous set; they redraw from the lists now.
                for (Fragment page : getSupportFragmentManager().getFragments()) {
                    ((BaseAdapter) ((GridView) page.getView().findViewById(R.id.gridview)).getAdapter()).notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions 0 and 1 become section numbers 1 and 2 in the fragment's arguments.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class below).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * onTabSelected fills data only for positions 0 and 1, which matches this count.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }


    /**
     * One grid page. Both instances read the same static lists, so both show the set of the most
     * recently selected tab.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * The framework needs an empty public constructor to recreate the fragment from saved
         * state. Per-page values therefore travel through the arguments set in newInstance.
         */
        public PlaceholderFragment() {

        }

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_colors_tabs, container, false);

            // The adapter takes whatever list coloresHexa refers to at this moment, so onCreate
            // must already have assigned it.
            ColorAdapter colorAdapter = new ColorAdapter(getActivity());
            GridView gridView = rootView.findViewById(R.id.gridview);

            gridView.setAdapter(colorAdapter);
            gridView.setLongClickable(true);

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                    // Shows the Pantone name of the long-pressed cell. Returning true consumes the
                    // event, so the click listener below does not also fire.
                    Snackbar.make(v, coloresPantone.get(position).toString(), Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                    return true;
                }
            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                    Intent intent = new Intent(getContext(), ColorDetailActivity.class);
                    // The four strings at the tapped position are sent as extras. The position
                    // matches the lists only while the grid and the lists hold the same set.
                    intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(position).toString());
                    intent.putExtra("COLOR_PANTONE", coloresPantone.get(position).toString());
                    intent.putExtra("COLOR_RGB", coloresRgb.get(position).toString());
                    intent.putExtra("COLOR_CMYK", coloresCmyk.get(position).toString());
                    // The tapped cell becomes the shared element named "color" for the transition
                    // into the detail screen.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), v, "color");
                    startActivity(intent, options.toBundle());
                }
            });

            return rootView;
        }
    }

    /**
     * Static, so it has no reference to the activity and reaches the data only through the static
     * coloresHexa.
     */
    public static class ColorAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Read at construction. The adapter keeps that exact list object, so clear-and-refill
         * reaches it, but a new list assigned to coloresHexa later does not.
         */
        private ArrayList mColoresHexa = coloresHexa;

        // Gets the context so it can be used later
        ColorAdapter(Context c) {
            mContext = c;
        }

        // Total number of things contained within the adapter
        public int getCount() {
            return mColoresHexa.size();
        }

        // Require for structure, not really used in my code.
        public Object getItem(int position) {
            return null;
        }

        // Require for structure, not really used in my code. Can
        // be used to get the id of an item in the adapter for
        // manual control.
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Empties the shared static list itself, so every adapter and click handler holding it
         * sees zero entries until the list is refilled.
         */
        public void clear(){
            mColoresHexa.clear();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            notifyDataSetChanged();
            // Reuses a recycled cell when the grid offers one; a new cell is created only when
            // none is offered.
            if (convertView == null) {
                imageView = new ColorsActivity.SquareGridViewItem(mContext);
            } else {
                imageView = (ImageView) convertView;
            }

            // Color.parseColor accepts strings such as #RRGGBB, so #FF0000 gives opaque red. Text
            // it cannot parse throws IllegalArgumentException.
            imageView.setBackgroundColor(Color.parseColor(mColoresHexa.get(position).toString()));
            return imageView;
        }

    }
}
