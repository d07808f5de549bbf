/*
 * Shows the Pantone colors of the year as two grids, 2019 in gridview01 and 2018 in gridview02,
 * each parsed from its own raw JSON resource. onCreate parses the 2019 set, copies it into four
 * parallel lists (hex, Pantone name, RGB, CMYK) and wires that grid. It then repeats these steps
 * for 2018, reusing listaColores. Each grid's adapter and click handlers read only that grid's
 * lists, so position i in a grid maps to entry i of its four lists. SquareGridViewItem supplies
 * the cells and measures their height with the width's constraint.
 */
package com.galvivio.pantonera.colors;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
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
 * All the lists here are instance fields, so each activity instance keeps its own data, unlike the
 * static lists of the tabbed screen.
 */
public class ColorsYearsActivity extends AppCompatActivity {

    public List<PantoneColor> listaColores;
    InputStream inputStream2015;
    InputStream inputStream2016;
    InputStream inputStream2017;
    InputStream inputStream2018;
    InputStream inputStream2019;
    /**
     * One parser instance serves both reads.
     */
    public JsonColorParser parse;

    public ArrayList coloresHexa;
    public ArrayList coloresPantone;
    public ArrayList coloresRgb;
    public ArrayList coloresCmyk;

    public ArrayList coloresHexa19;
    public ArrayList coloresPantone19;
    public ArrayList coloresRgb19;
    public ArrayList coloresCmyk19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_years);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.outline_arrow_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // INICIALIZAR INPUTSTREAM
        inputStream2019 = getResources().openRawResource(R.raw.pantonecoloroftheyear2019);
        // Both streams are opened before either one is parsed, and each is read once below.
        inputStream2018 = getResources().openRawResource(R.raw.pantonecoloroftheyear2018);

        parse = new JsonColorParser();
        try {
            listaColores = parse.leerFlujoJson(inputStream2019);
            System.out.println("Lectura Json terminada");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // para GridView
        coloresHexa19 = new ArrayList();
        coloresPantone19 = new ArrayList();
        coloresRgb19 = new ArrayList();
        coloresCmyk19 = new ArrayList();

        // Copied into the 2019 lists before listaColores is cleared and reused for 2018, so the
        // 2019 entries survive that reuse.
        for (final PantoneColor color : listaColores){
            coloresHexa19.add(color.getHexadecimal());
            coloresPantone19.add(color.getPantone());
            coloresRgb19.add(color.getRgb());
            coloresCmyk19.add(color.getCmyk());
        }
        // The layout fixes which grid shows which year: gridview01 shows 2019 and gridview02 shows
        // 2018.
        GridView gridView19 = findViewById(R.id.gridview01);

        // Each grid's adapter draws the hex list that its clicks read.
        gridView19.setAdapter(new ColorAdapter(this, coloresHexa19));
        gridView19.setLongClickable(true);

        gridView19.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the 2019 name list so the name matches the adapter's position. Returning
                // true stops the tap listener from also firing.
                Snackbar.make(v, coloresPantone19.get(position).toString(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                return true;
            }
        });

        gridView19.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                // Uses the same extra keys and the same shared-element name "color" as
                // ColorsTabsActivity, reading the four 2019 lists at the tapped index.
                Intent intent = new Intent(ColorsYearsActivity.this, ColorDetailActivity.class);
                intent.putExtra("COLOR_HEXADECIMAL", coloresHexa19.get(position).toString());
                intent.putExtra("COLOR_PANTONE", coloresPantone19.get(position).toString());
                intent.putExtra("COLOR_RGB", coloresRgb19.get(position).toString());
                intent.putExtra("COLOR_CMYK", coloresCmyk19.get(position).toString());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ColorsYearsActivity.this, v, "color");
                startActivity(intent, options.toBundle());
            }
        });


        try {
            // clear empties the 2019 parse result. If the 2018 read then throws, listaColores stays
            // that empty list and the 2018 lists end up empty.
            listaColores.clear();
            listaColores = parse.leerFlujoJson(inputStream2018);
            System.out.println("Lectura Json terminada");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // para GridView
        coloresHexa = new ArrayList();
        coloresPantone = new ArrayList();
        coloresRgb = new ArrayList();
        coloresCmyk = new ArrayList();

        // Fills the unsuffixed lists, which serve the 2018 grid.
        for (final PantoneColor color : listaColores){
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }


        GridView gridView18 = findViewById(R.id.gridview02);

        // Bound to coloresHexa, the 2018 hex list, while this grid's handlers read the matching
        // unsuffixed name, RGB and CMYK lists.
        gridView18.setAdapter(new ColorAdapter(this, coloresHexa));
        gridView18.setLongClickable(true);

        gridView18.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                Snackbar.make(v, coloresPantone.get(position).toString(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                return true;
            }
        });

        gridView18.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id){
                Intent intent = new Intent(ColorsYearsActivity.this, ColorDetailActivity.class);
                intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(position).toString());
                intent.putExtra("COLOR_PANTONE", coloresPantone.get(position).toString());
                intent.putExtra("COLOR_RGB", coloresRgb.get(position).toString());
                intent.putExtra("COLOR_CMYK", coloresCmyk.get(position).toString());
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ColorsYearsActivity.this, v, "color");
                startActivity(intent, options.toBundle());
            }
        });

    }

    /**
     * Cell view for both grids. The three constructors cover creation from code and inflation from
     * XML with or without a style.
     */
    public static class SquareGridViewItem extends AppCompatImageView {
        public SquareGridViewItem(Context context) {
            super(context);
        }

        public SquareGridViewItem(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareGridViewItem(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passes the width spec in place of the height spec, so height is measured under the
            // column's width constraint. For example, a 120px column yields a 120px-tall cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    /**
     * An inner class whose instances each draw the one list passed in, so the same class serves
     * both grids.
     */
    public class ColorAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * The hex list of the grid that uses this adapter: coloresHexa19 or coloresHexa.
         */
        private ArrayList mColoresHexa;

        // Gets the context so it can be used later
        ColorAdapter(Context c, ArrayList listaHexa) {
            mContext = c;
            // Keeps the list reference, not a copy, so later changes to that list show on the next
            // redraw.
            mColoresHexa = listaHexa;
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

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;

            // Reuses a recycled cell when the grid offers one.
            if (convertView == null) {
                imageView = new ColorsYearsActivity.SquareGridViewItem(mContext);
            } else {
                imageView = (ImageView) convertView;
            }

            // Color.parseColor needs a string such as #RRGGBB. For example, #00FF00 fills the cell
            // opaque green, and unparsable text throws IllegalArgumentException.
            imageView.setBackgroundColor(Color.parseColor(mColoresHexa.get(position).toString()));
            return imageView;
        }

    }
}
