/*
 * Shows one color's detail screen. It reads the hex, Pantone, CMYK and RGB strings from the
 * launching intent or, after a recreation, from the state that onSaveInstanceState writes under
 * the same four keys. The hex value tints the toolbar and the background, and colors the RGB, hex
 * and CMYK texts. A darker copy of it from darker tints the status bar. When CMYK and RGB both
 * arrive null they are computed from the hex value; otherwise the given strings are shown as
 * received. Tapping each of the four panels copies its value to the clipboard and confirms with a
 * snackbar.
 */
package com.galvivio.pantonera.colorDetails;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivio.pantonera.R;

import java.text.DecimalFormat;

public class ColorDetailActivity extends AppCompatActivity {

    private TextView tvHexColor, tvPantoneColor, tvRgbColor, tvCmykColor;
    View pantonView, rgbView, hexView, cmykView;

    private ClipboardManager myClipboard;
    /**
     * Shared by every copy handler; each click replaces it with a new plain-text clip before
     * setting it as the primary clip.
     */
    private ClipData myClip;
    private ImageView backgroundColor;
    /**
     * Held for the activity's life and written by onSaveInstanceState, so a recreated instance
     * shows the same color without rereading the intent.
     */
    private String colorHexadecimal, colorPantone, colorCmyk, colorRgb;



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A fresh start reads the intent; a recreation reads the values that onSaveInstanceState
        // stored under the same keys.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                colorHexadecimal = null;
                colorPantone = null;
                colorCmyk = null;
                colorRgb = null;
            } else {
                colorHexadecimal = extras.getString("COLOR_HEXADECIMAL");
                colorPantone = extras.getString("COLOR_PANTONE");
                colorCmyk = extras.getString("COLOR_CMYK");
                colorRgb = extras.getString("COLOR_RGB");
            }
        } else {
            colorHexadecimal = savedInstanceState.getString("COLOR_HEXADECIMAL");
            colorPantone = savedInstanceState.getString("COLOR_PANTONE");
            colorCmyk = savedInstanceState.getString("COLOR_CMYK");
            colorRgb = savedInstanceState.getString("COLOR_RGB");
        }

        //pintamos el toolbar con el mismo color que se selecciono
        toolbar.setBackgroundColor(Color.parseColor(colorHexadecimal));
        //oscurecemos la barra de estado
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT){
            // The status bar gets 80% of each channel, e.g. a red of 200 becomes 160.
            getWindow().setStatusBarColor(darker(Color.parseColor(colorHexadecimal),0.8f));
        }


        //  creamos y demostramos boton back
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        //portapales para almacenar datos temporales
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        backgroundColor = findViewById(R.id.imgBackgroundColor);
        //pintamos el fondo del color completo :)
        backgroundColor.setBackgroundColor( Color.parseColor(colorHexadecimal));

        //pintamos el nombre del PANTONE seleccionado
        tvPantoneColor = findViewById(R.id.tvPantoneColor);
        tvPantoneColor.setText(colorPantone);

        //organizamos el content para que todo quedara bonito
        pantonView = findViewById(R.id.pantoneView);
        rgbView = findViewById(R.id.rgbView);
        hexView = findViewById(R.id.hexView);
        cmykView = findViewById(R.id.cmykView);

        pantonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, getString(R.string.copiar2), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // Copies the name with a "Pantone " prefix, unlike the other panels, which copy
                // exactly the text they show.
                myClip = ClipData.newPlainText("Pantone", "Pantone " + colorPantone);
                myClipboard.setPrimaryClip(myClip);
            }
        });

        tvRgbColor = findViewById(R.id.tvRgbColor);
        tvCmykColor = findViewById(R.id.tvCmykColor);
        tvHexColor = findViewById(R.id.tvHexaColor);

        //  si los datos que recibimos de CMYK Y RGB vienen vacios es porque
        //es una apantonera largqa y debemos calcular los valores en caliente
        //segun el color Hexadecimal
        if (colorCmyk == null && colorRgb == null) {
            //FORMULA PARA CALCULAR LOS VALORES RGB Y CMYK
            int intColor = Color.parseColor(colorHexadecimal);

            // Each channel is 0 to 255, e.g. 255, 128 and 0 are shown as "255,128,0".
            int R = Color.red(intColor);
            int G = Color.green(intColor);
            int B = Color.blue(intColor);

            tvRgbColor.setText(String.valueOf(R) + "," + String.valueOf(G) + "," + String.valueOf(B));
            tvRgbColor.setTextColor(intColor);

            tvHexColor.setText(colorHexadecimal);
            tvHexColor.setTextColor(intColor);

            double c = 0f, m = 0f, y = 0f, k = 0f;

            // Pure black is handled apart because there minimun would be 1 and the formulas below
            // would divide by 1 - 1 = 0; it yields 0,0,0,100.
            if (R == 0 && G == 0 && B == 0) {
                k = 100;
            } else {
                // Inverts each channel, takes the smallest inversion as the key, and scales the
                // rest by what is left. For 255,128,0: cyan 0, magenta 0.498, yellow 1, minimun 0,
                // which gives 0,50,100,0 after rounding to whole percents.
                double cyan = 1 - R / 255.0;
                double magenta = 1 - G / 255.0;
                double yellow = 1 - B / 255.0;

                double minimun = Math.min(cyan, Math.min(magenta, yellow));

                c = Math.round( (cyan - minimun) / (1 - minimun) * 100.0) ;
                m = Math.round( (magenta - minimun) / (1 - minimun) * 100.0) ;
                y = Math.round( (yellow - minimun) / (1 - minimun) * 100.0) ;
                k = Math.round(minimun * 100.0);
            }

            // The pattern has no fraction digits, so rounded doubles such as 50.0 print as "50".
            DecimalFormat df = new DecimalFormat("###");

            tvCmykColor.setText(df.format(c)+ "," + df.format(m) + "," + df.format(y) + "," + df.format(k));
            tvCmykColor.setTextColor(intColor);
        } else {
            //pintamos la información CMYK y RGB parseada
            tvRgbColor.setText(colorRgb);
            // Only the text color comes from the hex value; the RGB and CMYK strings are not
            // checked against it.
            tvRgbColor.setTextColor(Color.parseColor(colorHexadecimal));
            tvCmykColor.setTextColor(Color.parseColor(colorHexadecimal));
            tvCmykColor.setText(colorCmyk);
            tvHexColor.setText(colorHexadecimal);
            tvHexColor.setTextColor(Color.parseColor(colorHexadecimal));
        }

        //ahora le agregamos los onclickListeners a los views para que se ejecuten acciones al
        //presionarlos
        rgbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, getString(R.string.copiar2) + " " + tvRgbColor.getText(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // Copies the view's current text, so it is the computed value or the passed one,
                // whichever branch filled it.
                myClip = ClipData.newPlainText("RGB", tvRgbColor.getText());
                myClipboard.setPrimaryClip(myClip);
            }
        });

        hexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, getString(R.string.copiar2) + " " + tvHexColor.getText(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // Copies the hex string exactly as it was received.
                myClip = ClipData.newPlainText("HEX", tvHexColor.getText());
                myClipboard.setPrimaryClip(myClip);
            }
        });

        cmykView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, getString(R.string.copiar2) + " " + tvCmykColor.getText(), Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();

                // Copies the four comma-separated CMYK percentages as shown.
                myClip = ClipData.newPlainText("CMYK", tvCmykColor.getText());
                myClipboard.setPrimaryClip(myClip);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that onCreate reads back when savedInstanceState is non-null.
        super.onSaveInstanceState(outState);
        outState.putString("COLOR_HEXADECIMAL", colorHexadecimal);
        outState.putString("COLOR_PANTONE", colorPantone);
        outState.putString("COLOR_CMYK", colorCmyk);
        outState.putString("COLOR_RGB", colorRgb);
    }

    /**
     * Multiplies each RGB channel by factor, truncating toward zero, and keeps alpha unchanged;
     * with 0.8 a channel of 255 becomes 204. A factor from 0 to 1 keeps every channel within 0 to
     * 255.
     */
    public static int darker (int color, float factor) {
        int a = Color.alpha( color );
        int r = Color.red( color );
        int g = Color.green( color );
        int b = Color.blue( color );

        return Color.argb( a,
                Math.max( (int)(r * factor), 0 ),
                Math.max( (int)(g * factor), 0 ),
                Math.max( (int)(b * factor), 0 ) );
    }
}
