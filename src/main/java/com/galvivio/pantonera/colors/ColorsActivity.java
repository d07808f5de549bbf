/*
 * Loads a list of Pantone colors from a raw JSON resource picked by the intent's "PANTONERA"
 * extra, parses it with JsonColorParser, and shows it as a grid of square color cells. The parsed
 * PantoneColor objects are split into four parallel lists (hex, Pantone name, RGB and CMYK) that
 * share indices, so grid position i refers to entry i in each. ColorAdapter paints each cell from
 * the hex list. A long press shows the Pantone name in a snackbar, and a tap starts
 * ColorDetailActivity with that position's four values under the keys it reads, using a
 * shared-element transition.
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

public class ColorsActivity extends AppCompatActivity {

    /**
     * Filled in parallel from pantoneColors in onCreate; the four lists must keep the same length
     * and order, since the grid's listeners index each of them with one position.
     */
    public ArrayList coloresHexa;
    public ArrayList coloresPantone;
    public ArrayList coloresRgb;
    public ArrayList coloresCmyk;

    //PARSE VARIABLES
    public JsonColorParser parse;
    public List<PantoneColor> pantoneColors;
    /**
     * The resource stream chosen in onCreate and read once by the parser.
     */
    InputStream inputStream;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //definimos el boton "back" que sea visible y tenga una funcion
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.outline_arrow_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //sell inputStream al archivo de jason x defecto
        inputStream = this.getResources().openRawResource(R.raw.pantonecmyk) ;

        // Without extras, or with a null or unrecognized "PANTONERA" value, the default
        // pantonecmyk stream and title remain. The intent outlives a recreation, so its extra
        // picks the list then too.
        if (savedInstanceState == null || getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                //input String Si no se encontro ninguna info desde el intent titulo de la ventana
                inputStream = this.getResources().openRawResource(R.raw.pantonecmyk);
            } else {

                //se recibió información desde el intent segun el click
                String tipoPantonera = extras.getString("PANTONERA");
                if (tipoPantonera != null) {
                    // Keys match exactly and case-sensitively, because a String switch compares
                    // with equals.
                    switch (tipoPantonera) {
                        case "year2016":
                            inputStream = this.getResources().openRawResource(R.raw.pantonecoloroftheyear2016);
                            getSupportActionBar().setTitle("Color of the year 2016");
                            break;
                        case "year2015":
                            inputStream = this.getResources().openRawResource(R.raw.pantonecoloroftheyear2015);
                            getSupportActionBar().setTitle("Color of the year 2015");
                            break;
                        case "year2017":
                            inputStream = this.getResources().openRawResource(R.raw.pantonecoloroftheyear2017);
                            getSupportActionBar().setTitle("Color of the year 2017");
                            break;
                        case "year2018":
                            inputStream = this.getResources().openRawResource(R.raw.pantonecoloroftheyear2018);
                            getSupportActionBar().setTitle("Color of the year 2018");
                            break;
                        case "year2019":
                            inputStream = this.getResources().openRawResource(R.raw.pantonecoloroftheyear2019);
                            getSupportActionBar().setTitle("Color of the year 2019");
                            break;
                        case "metallic":
                            inputStream = this.getResources().openRawResource(R.raw.pantonemetallic);
                            getSupportActionBar().setTitle("Metallic");
                            break;
                        case "pms":
                            inputStream =
                                    this.getResources().openRawResource(R.raw.pantonepms);
                            getSupportActionBar().setTitle("PMS");
                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            // Recreated without extras: the default list, with no custom title.
            inputStream = this.getResources().openRawResource(R.raw.pantonecmyk);
        }


        //vamos a leer el archivo JSON |dado el titulo de la petición|
        parse = new JsonColorParser();

        //leo los datos
        try {
            // Parses the whole stream into PantoneColor objects, one per grid cell; on IOException
            // the stack trace is printed.
            pantoneColors = parse.leerFlujoJson(inputStream);
            System.out.println("Lectura Json terminada");
        } catch (IOException e) {
            e.printStackTrace();
        }

        //creo las listas
        coloresHexa = new ArrayList<String>();
        coloresPantone = new ArrayList<String>();
        coloresRgb = new ArrayList<String>();
        coloresCmyk = new ArrayList<String>();

        //guardo en cada lista un tipo de dato
        for (PantoneColor pantoneColor : pantoneColors) {
            coloresHexa.add(pantoneColor.getHexadecimal());
            coloresPantone.add(pantoneColor.getPantone());
            coloresRgb.add(pantoneColor.getRgb());
            coloresCmyk.add(pantoneColor.getCmyk());
        }
        GridView gridview = findViewById(R.id.gridview);
        // The adapter is created only after the lists are filled, because it captures coloresHexa
        // when it is constructed.
        gridview.setAdapter(new ColorAdapter(this));
        gridview.setLongClickable(true);

        //con un click largo mostramos el nombre del PANTONE
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Position i indexes the name list directly.
                Snackbar.make(view, coloresPantone.get(i).toString(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // Returning true consumes the long press, so it is not also handled as a click.
                return true;
            }
        });

        //con un click abrimos el detalle del color seleccionado
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent colorIntent = new Intent(ColorsActivity.this, ColorDetailActivity.class);
                // All four values are passed as non-null strings, so ColorDetailActivity shows
                // them as given instead of computing CMYK and RGB.
                colorIntent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(i).toString());
                colorIntent.putExtra("COLOR_PANTONE", coloresPantone.get(i).toString());
                colorIntent.putExtra("COLOR_RGB", coloresRgb.get(i).toString());
                colorIntent.putExtra("COLOR_CMYK", coloresCmyk.get(i).toString());

                // Animates the tapped cell as a shared element named "color" into the detail
                // screen.
                ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(ColorsActivity.this, view, "color");
                startActivity(colorIntent, activityOptions.toBundle());
            }
        });
    }



    //CREAMOS EL ADAPTADOR DE LA GRIDVIEW
    public class ColorAdapter extends BaseAdapter {
        private Context mContext;

        /**
         * Refers to the same list object that coloresHexa held at construction time.
         */
        private ArrayList mColoresHexa = coloresHexa;

        ColorAdapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            // The cell count comes from the hex list, which matches the other three lists in
            // length.
            return coloresHexa.size();
        }

        @Override
        public Object getItem(int i) {
            // The listeners index the lists by position directly, so no item object is supplied
            // here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // A recycled cell is reused as it is; only its background changes for the new
            // position.
            if (convertView == null) {
                imageView = new SquareGridViewItem(mContext);
            } else {
                imageView = (ImageView) convertView;
            }
            // Each hex string must be in a form that Color.parseColor accepts, or it throws
            // IllegalArgumentException.
            imageView.setBackgroundColor(Color.parseColor(mColoresHexa.get(position).toString()));
            return imageView;
        }

    }

    //celda cuadrada de la grilla: el alto se toma del ancho
    public static class SquareGridViewItem extends AppCompatImageView {
        public SquareGridViewItem(Context context) {
            super(context);
        }

        public SquareGridViewItem(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public SquareGridViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures with the width spec in both dimensions, so a cell whose column fixes its
            // width at 120 px also measures 120 px tall.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
