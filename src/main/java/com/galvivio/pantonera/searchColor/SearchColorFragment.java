/*
 * Lets the user enter one color as a Pantone name, a hex code, RGB channels or CMYK percentages,
 * then either looks it up in the bundled Pantone catalogues or converts it into the other color
 * models, depending on which radio button is checked. onCreateView binds the inputs, loads every
 * catalogue through rellenarArrays into parallel lists that share one index per color, and wires
 * focus, keyboard and text listeners that all lead to the floating button. That button's click
 * checks ranges and dispatches to a buscarColor* method for search or a convertir* method for
 * conversion. A result is painted on the swatch button, its hex kept in busqueda, and the swatch's
 * click opens ColorDetailActivity with hex, RGB, CMYK and Pantone extras through a shared-element
 * transition named color. The lists are filled before any listener is attached, so every search
 * finds them loaded.
 */
package com.galvivio.pantonera.searchColor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvivio.pantonera.R;
import com.galvivio.pantonera.colorDetails.ColorDetailActivity;
import com.galvivio.pantonera.models.PantoneColor;
import com.galvivio.pantonera.utils.JsonColorParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SearchColorFragment extends Fragment {

    /**
     * The search/convert choice; at dispatch only rbPantone.isChecked() is read, so any state
     * other than rbPantone checked means convert.
     */
    RadioGroup rgTipo;
    RadioButton rbPantone, rbConvert;
    /**
     * One field for the Pantone name, one for the hex digits, three for RGB and four for CMYK;
     * giving focus to a field of one model clears the fields of the other models.
     */
    EditText edPantone, edHex, edR, edG, edB, edC, edM, edY, edK;
    /**
     * A Button used as the result swatch: its background shows the found or converted color and,
     * when enabled, its click opens the detail screen.
     */
    public Button tvBackground;
    /**
     * Null until onCreateView allocates it; after rellenarArrays, entry i holds the hex of the
     * same catalogue color as entry i of coloresPantone, coloresRgb and coloresCmyk.
     */
    public ArrayList coloresHexa = null;
    /**
     * coloresPantone, coloresRgb and coloresCmyk are filled in step with coloresHexa; coloresR
     * through coloresK are allocated in onCreateView but rellenarArrays adds nothing to them.
     */
    public ArrayList coloresPantone, coloresRgb, coloresCmyk, coloresR, coloresG, coloresB, coloresC, coloresM, coloresY, coloresK;
    /**
     * Parser that turns one raw JSON resource stream into a list of PantoneColor; created anew on
     * each rellenarArrays call.
     */
    private JsonColorParser parse;

    /**
     * Each catalogue as parsed, kept only so rellenarArrays can copy its values into the flat
     * parallel lists.
     */
    private List<PantoneColor> cmykco;
    private List<PantoneColor> cmykun;
    private List<PantoneColor> metallic;
    private List<PantoneColor> pms;
    private List<PantoneColor> solidco;
    private List<PantoneColor> solidun;
    private List<PantoneColor> pastelco;
    private List<PantoneColor> pastelun;
    private List<PantoneColor> bridgeco;
    private List<PantoneColor> bridgeun;
    private List<PantoneColor> year15;
    private List<PantoneColor> year16;
    private List<PantoneColor> year17;
    private List<PantoneColor> year18;
    private List<PantoneColor> year19;
    /**
     * Hex string of the color last painted on the swatch; every successful search pick or
     * conversion overwrites it before it is passed to Color.parseColor.
     */
    String busqueda = "#00ffffff";

    /**
     * Factory with no arguments; the fragment reads no Bundle, so all its state comes from the
     * layout and the raw resources.
     */
    public static SearchColorFragment newInstance() {
        return new SearchColorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.activity_search_color, container, false);
        // Final so the anonymous listeners below can capture it; every keyboard search action and
        // text change goes through this one button.
        final FloatingActionButton fab = fragmentView.findViewById(R.id.fab);

        rgTipo = fragmentView.findViewById(R.id.radioGroupSearch);
        rbPantone = fragmentView.findViewById(R.id.radioButtonBuscar);
        rbConvert = fragmentView.findViewById(R.id.radioButtonConvertir);
        edPantone = fragmentView.findViewById(R.id.editTextNomPantone);
        edHex = fragmentView.findViewById(R.id.editTextNomHexadecimal);
        edR = fragmentView.findViewById(R.id.editTextNomR);
        edG = fragmentView.findViewById(R.id.editTextNomG);
        edB = fragmentView.findViewById(R.id.editTextNomB);
        edC = fragmentView.findViewById(R.id.editTextNomC);
        edM = fragmentView.findViewById(R.id.editTextNomM);
        edY = fragmentView.findViewById(R.id.editTextNomY);
        edK = fragmentView.findViewById(R.id.editTextNomK);
        tvBackground = fragmentView.findViewById(R.id.textViewColor);

        // Hidden at start; it only appears once some field has text.
        fab.setVisibility(View.GONE);

        // Allocated afresh each time the view is created, so a recreated view refills empty lists
        // instead of appending a second copy of every catalogue.
        coloresHexa = new ArrayList();
        coloresPantone = new ArrayList();
        coloresRgb = new ArrayList();
        coloresCmyk = new ArrayList();
        coloresR = new ArrayList();
        coloresG = new ArrayList();
        coloresB = new ArrayList();
        coloresC = new ArrayList();
        coloresM = new ArrayList();
        coloresY = new ArrayList();
        coloresK = new ArrayList();

        // Must follow the allocations above, since rellenarArrays appends into these lists; any
        // search before it would scan empty lists.
        rellenarArrays();

        // Focusing one input clears the inputs of the other color models
        edPantone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                    edC.getText().clear();
                    edM.getText().clear();
                    edY.getText().clear();
                    edK.getText().clear();
                }
            }
        });

        // The keyboard's search key on the name field runs the same path as tapping the floating
        // button, then hides the keyboard; other actions are left to the default handling by
        // returning false.
        edPantone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // performClick calls the button's click listener directly, which is attached
                    // further down in this method but before any key can be pressed, and it fires
                    // even while the button is hidden.
                    fab.performClick();
                    // getActivity() is non-null here because the listener can only fire while the
                    // view is on screen and the fragment attached.
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edPantone.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });

        edHex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edPantone.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                    edC.getText().clear();
                    edM.getText().clear();
                    edY.getText().clear();
                    edK.getText().clear();
                }
            }
        });

        edHex.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fab.performClick();
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edHex.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });

        // Unlike the name and hex fields, focusing R leaves G and B untouched so all three
        // channels can be typed in turn; only the hex, name and CMYK fields are cleared.
        edR.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edC.getText().clear();
                    edM.getText().clear();
                    edY.getText().clear();
                    edK.getText().clear();
                }
            }
        });

        // The next key on R moves focus to G; setFocusableInTouchMode is set first so requestFocus
        // succeeds even in touch mode, which in turn fires G's focus listener.
        edR.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edG.setFocusableInTouchMode(true);
                    edG.requestFocus();

                    handled = true;
                }
                return handled;
            }
        });

        edG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edC.getText().clear();
                    edM.getText().clear();
                    edY.getText().clear();
                    edK.getText().clear();
                }
            }
        });

        // Next on G moves on to B in the same way, completing the R, G, B chain that ends in B's
        // search key.
        edG.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edB.setFocusableInTouchMode(true);
                    edB.requestFocus();

                    handled = true;
                }
                return handled;
            }
        });

        edB.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edC.getText().clear();
                    edM.getText().clear();
                    edY.getText().clear();
                    edK.getText().clear();
                }
            }
        });

        // B is the last RGB field, so its keyboard action is search rather than next, and it
        // dispatches like the name field.
        edB.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    fab.performClick();
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edB.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });

        // The four CMYK fields clear the hex, name and RGB fields but not each other, so C, M, Y
        // and K can be filled together.
        edC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                }
            }
        });

        // Next on C moves to M, M to Y and Y to K, so the CMYK fields are filled left to right and
        // K ends with the search key.
        edC.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edM.setFocusableInTouchMode(true);
                    edM.requestFocus();

                    handled = true;
                }
                return handled;
            }
        });

        edM.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                }
            }
        });

        edM.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edY.setFocusableInTouchMode(true);
                    edY.requestFocus();

                    handled = true;
                }
                return handled;
            }
        });

        edY.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                }
            }
        });

        edY.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    edK.setFocusableInTouchMode(true);
                    edK.requestFocus();

                    handled = true;
                }
                return handled;
            }
        });

        edK.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edHex.getText().clear();
                    edPantone.getText().clear();
                    edR.getText().clear();
                    edG.getText().clear();
                    edB.getText().clear();
                }
            }
        });

        // K's search key triggers dispatch and hides the keyboard, the same as the name, hex and B
        // fields.
        edK.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fab.performClick();
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edK.getWindowToken(), 0);

                    handled = true;
                }
                return handled;
            }
        });

        // Typing into any field reveals the floating button; emptying a field does not hide it
        // again, only a radio change with all fields empty or a completed click does.
        edPantone.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edHex.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edR.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edG.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edB.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edC.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edM.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edY.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        edK.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() != 0)
                    fab.setVisibility(View.VISIBLE);
            }
        });

        // Switching between search and convert recomputes the button's visibility: hidden only
        // when all nine fields are empty, so a value already typed can be re-run in the other
        // mode.
        rgTipo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if(TextUtils.isEmpty(edPantone.getText()) &&
                        TextUtils.isEmpty(edHex.getText()) &&
                        TextUtils.isEmpty(edR.getText()) &&
                        TextUtils.isEmpty(edG.getText()) &&
                        TextUtils.isEmpty(edB.getText()) &&
                        TextUtils.isEmpty(edC.getText()) &&
                        TextUtils.isEmpty(edM.getText()) &&
                        TextUtils.isEmpty(edY.getText()) &&
                        TextUtils.isEmpty(edK.getText()))
                    fab.setVisibility(View.GONE);
                else
                    fab.setVisibility(View.VISIBLE);
            }
        });
        // Central dispatch: first flags out-of-range channels, then runs the handler for each
        // model that has text, choosing search or conversion from the radio state.
        fab.setOnClickListener(new View.OnClickListener() {
            // The annotation limits the API level this click handler is meant for; it is carried
            // by every buscarColor* method and by convertirRGB, which this handler calls.
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onClick(View view) {

                // Each check only marks the field with an error message; it does not stop the
                // dispatch below, so an over-range value still reaches the search or conversion
                // method.
                if (!TextUtils.isEmpty(edR.getText()) && Integer.parseInt(edR.getText().toString()) > 255)
                    edR.setError(getString(R.string.errorcolor));
                if (!TextUtils.isEmpty(edG.getText()) && Integer.parseInt(edG.getText().toString()) > 255)
                    edG.setError(getString(R.string.errorcolor));
                if (!TextUtils.isEmpty(edB.getText()) && Integer.parseInt(edB.getText().toString()) > 255)
                    edB.setError(getString(R.string.errorcolor));
                // CMYK values are percentages, so their limit is 100, with a different message
                // from the 0 to 255 RGB limit above.
                if (!TextUtils.isEmpty(edC.getText()) && Integer.parseInt(edC.getText().toString()) > 100)
                    edC.setError(getString(R.string.errorcolor2));
                if (!TextUtils.isEmpty(edM.getText()) && Integer.parseInt(edM.getText().toString()) > 100)
                    edM.setError(getString(R.string.errorcolor2));
                if (!TextUtils.isEmpty(edY.getText()) && Integer.parseInt(edY.getText().toString()) > 100)
                    edY.setError(getString(R.string.errorcolor2));
                if (!TextUtils.isEmpty(edK.getText()) && Integer.parseInt(edK.getText().toString()) > 100)
                    edK.setError(getString(R.string.errorcolor2));
                // A name can only be searched, never converted, so the radio is forced to search
                // mode and the later model branches then also run in search mode.
                if(!TextUtils.isEmpty(edPantone.getText())){
                    rbPantone.setChecked(true);
                    buscarColorPantone(view);
                }
                // Fires if any one of R, G or B has text; the search method then needs all three
                // and finds nothing otherwise, while the conversion method reports no results.
                if(!TextUtils.isEmpty(edR.getText()) || !TextUtils.isEmpty(edG.getText()) || !TextUtils.isEmpty(edB.getText())){
                    if (rbPantone.isChecked())
                        buscarColorRGB(view);
                    else
                        convertirRGB(view);
                }
                // Because the focus listeners clear the other models' fields, normally only one of
                // these branches has input and runs.
                if(!TextUtils.isEmpty(edHex.getText())){
                    if (rbPantone.isChecked())
                        buscarColorHEX(view);
                    else
                        convertirHEX(view);
                }
                // Any one CMYK field is enough to enter; buscarColorCMYK needs all four, and
                // convertirCMYK reports no results when one is empty.
                if(!TextUtils.isEmpty(edC.getText()) || !TextUtils.isEmpty(edM.getText()) || !TextUtils.isEmpty(edY.getText()) || !TextUtils.isEmpty(edK.getText())){
                    if (rbPantone.isChecked())
                        buscarColorCMYK(view);
                    else
                        convertirCMYK(view);
                }
                // Hidden after each dispatch so the same input is not re-sent until a field
                // changes or the radio is toggled.
                fab.setVisibility(View.GONE);
            }
        });
        return fragmentView;
    }

    // Scales the red, green and blue channels by the given fraction, keeping alpha
    public static int darker (int color, float fraction) {
        // Example with fraction 0.8 and channels 128, 64, 192: 102.4 rounds to 102, 51.2 to 51 and
        // 153.6 to 154, while alpha stays as it was.
        int red_d = Color.red(color);
        int green_d = Color.green(color);
        int blue_d = Color.blue(color);
        int alpha_d = Color.alpha(color);
        red_d = Math.round(red_d * fraction);
        green_d = Math.round(green_d * fraction);
        blue_d = Math.round(blue_d * fraction);

        // The cap at 255 only bites for fractions above 1; with the 0.5 and 0.8 used here every
        // channel already stays in range.
        return Color.argb(alpha_d,Math.min(red_d, 255),Math.min(green_d, 255),Math.min(blue_d, 255));
    }

    // Loads every Pantone catalogue into the parallel lists of hex, name, RGB and CMYK values
    void rellenarArrays(){
        // Fifteen raw JSON resources, one per catalogue; each is opened here and read once by the
        // parser below.
        InputStream jsoncmykco = getResources().openRawResource(R.raw.pantonecmyk);
        InputStream jsoncmykun = getResources().openRawResource(R.raw.pantonecmyku);
        InputStream jsonmetallic = getResources().openRawResource(R.raw.pantonemetallic);

        InputStream jsonpms = getResources().openRawResource(R.raw.pantonepms);

        InputStream jsonsolidco = getResources().openRawResource(R.raw.pantonesolid);
        InputStream jsonsolidun = getResources().openRawResource(R.raw.pantonesolidu);

        InputStream jsonpastelco = getResources().openRawResource(R.raw.pantonepastelsneons);
        InputStream jsonpastelun = getResources().openRawResource(R.raw.pantonepastelsneonsu);

        InputStream jsonbridgeco = getResources().openRawResource(R.raw.pantonebridge);
        InputStream jsonbridgeun = getResources().openRawResource(R.raw.pantonebridgeu);

        InputStream jsonyear15 = getResources().openRawResource(R.raw.pantonecoloroftheyear2015);
        InputStream jsonyear16 = getResources().openRawResource(R.raw.pantonecoloroftheyear2016);
        InputStream jsonyear17 = getResources().openRawResource(R.raw.pantonecoloroftheyear2017);
        InputStream jsonyear18 = getResources().openRawResource(R.raw.pantonecoloroftheyear2018);
        InputStream jsonyear19 = getResources().openRawResource(R.raw.pantonecoloroftheyear2019);

        // If any parse throws, the exception is only printed, and every catalogue field not yet
        // assigned stays null when the loops below read it.
        try {
            // One parser instance reads all fifteen streams in turn.
            parse = new JsonColorParser();
            cmykco = parse.leerFlujoJson(jsoncmykco);
            cmykun = parse.leerFlujoJson(jsoncmykun);
            metallic = parse.leerFlujoJson(jsonmetallic);
            pms = parse.leerFlujoJson(jsonpms);
            solidco = parse.leerFlujoJson(jsonsolidco);
            solidun = parse.leerFlujoJson(jsonsolidun);
            pastelco = parse.leerFlujoJson(jsonpastelco);
            pastelun = parse.leerFlujoJson(jsonpastelun);
            bridgeco = parse.leerFlujoJson(jsonbridgeco);
            bridgeun = parse.leerFlujoJson(jsonbridgeun);
            year15 = parse.leerFlujoJson(jsonyear15);
            year16 = parse.leerFlujoJson(jsonyear16);
            year17 = parse.leerFlujoJson(jsonyear17);
            year18 = parse.leerFlujoJson(jsonyear18);
            year19 = parse.leerFlujoJson(jsonyear19);
            System.out.println("Lectura Json terminada");
        }catch (IOException ex){
            ex.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // Every loop appends the same four values per color, which keeps the index of one color
        // identical across coloresHexa, coloresPantone, coloresRgb and coloresCmyk; every search
        // relies on that shared index.
        for (PantoneColor color : cmykco) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : cmykun) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        // The append order, not the parse order, decides indexes and the order of rows in result
        // dialogs: metallic is parsed third but appended after the pastel lists.
        for (PantoneColor color : pms) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : pastelco) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : pastelun) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : metallic) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : solidco) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : solidun) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : bridgeco) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : bridgeun) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        // Colors present in more than one catalogue are appended again, so a search can list the
        // same name more than once.
        for (PantoneColor color : year15) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : year16) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : year17) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : year18) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
        for (PantoneColor color : year19) {
            coloresHexa.add(color.getHexadecimal());
            coloresPantone.add(color.getPantone());
            coloresRgb.add(color.getRgb());
            coloresCmyk.add(color.getCmyk());
        }
    }

    /**
     * Combined search that picks its model from the first non-empty field, in the order name, hex,
     * RGB, CMYK, and falls back to converting the typed value when nothing matches.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void buscarColor(View view) {
        // Starts true and is cleared by any match; resultado keeps the index of the last match
        // found.
        boolean noencontrado = true;
        List nombre = new ArrayList<>();
        List color = new ArrayList<>();
        int i, resultado = 0;

        // The field checks sit inside the loop but do not depend on i, so the same branch is taken
        // for every catalogue entry.
        for (i = 0; i < coloresPantone.size(); i++) {
            if (edPantone.getText().toString().trim().length() > 0) {
                String nombreColor = coloresPantone.get(i).toString().toLowerCase();
                // Case-insensitive substring test: typing blue matches every name containing blue;
                // only this branch collects indexes and names for a choice dialog.
                if (nombreColor.contains(edPantone.getText().toString().toLowerCase())) {
                    noencontrado = false;
                    resultado = i;
                    color.add(i);
                    nombre.add(nombreColor);
                }
            } else if (edHex.getText().toString().trim().length() > 0) {
                // Hex matching ignores case and accepts partial input, so a short code matches
                // every stored hex that contains it.
                if (coloresHexa.get(i).toString().toUpperCase().contains(edHex.getText().toString().toUpperCase())) {
                    noencontrado = false;
                    resultado = i;
                }
            } else if (edR.getText().toString().trim().length() > 0 && edG.getText().toString().trim().length() > 0 && edB.getText().toString().trim().length() > 0) {
                String R = edR.getText().toString();
                String G = edG.getText().toString();
                String B = edB.getText().toString();
                // Builds R,G,B with commas and no spaces and tests whether the upper-cased stored
                // RGB text contains it.
                if (coloresRgb.get(i).toString().toUpperCase().contains(R + "," + G + "," + B)) {
                    noencontrado = false;
                    resultado = i;
                }
            } else if (edC.getText().toString().trim().length() > 0 && edM.getText().toString().trim().length() > 0 && edY.getText().toString().trim().length() > 0 && edK.getText().toString().trim().length() > 0) {
                String C = edC.getText().toString();
                String M = edM.getText().toString();
                String Y = edY.getText().toString();
                String K = edK.getText().toString();
                if (coloresRgb.get(i).toString().toUpperCase().contains(C + "," + M + "," + Y + "," + K)) {
                    noencontrado = false;
                    resultado = i;
                }
            }
        }
        // With a typed name and no match, there is nothing to convert, so only the no-results
        // message is shown; otherwise the typed value is turned into the other models.
        if (noencontrado) {
            if (nombre.isEmpty() && edPantone.getText().toString().trim().length() > 0) {
                Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            } else {
                // Defaults used when no model branch below produces a value: white for the swatch
                // and an underscore for the missing RGB or CMYK text.
                String hexa ="#ffffff";
                String rgb = "_";
                String cmyk = "_";

                if (edR.getText().toString().trim().length() > 0 && edG.getText().toString().trim().length() > 0 && edB.getText().toString().trim().length() > 0) {
                    String R = edR.getText().toString();
                    String G = edG.getText().toString();
                    String B = edB.getText().toString();
                    // Each channel is written as two lowercase hex digits, so 255, 128, 0 gives
                    // #ff8000.
                    hexa = String.format("#%02x%02x%02x", Integer.parseInt(R), Integer.parseInt(G), Integer.parseInt(B));
                    rgb = R + ", " + G + ", " + B;

                    // RGB to CMYK percentages; pure black is handled apart to avoid dividing by zero
                    double c, m, y, k;
                    if( (Integer.parseInt(R) == 0) && (Integer.parseInt(G) == 0) && (Integer.parseInt(B) == 0)) {
                        c = 0;
                        m = 0;
                        y = 0;
                        k = 100;
                    }else {
                        // Example 255, 128, 0: c = 0, m = 1 - 128/255 ≈ 0.498, y = 1 and k = min =
                        // 0; after removing k and scaling this gives 0, 50, 100, 0.
                        c = 1 - (Integer.parseInt(R) / 255.0);
                        m = 1 - (Integer.parseInt(G) / 255.0);
                        y = 1 - (Integer.parseInt(B) / 255.0);
                        k = Math.min(c, Math.min(m, y));

                        // Removing k and dividing by 1 - k re-expresses the remaining ink relative
                        // to the non-black part; only pure black makes 1 - k zero, which the
                        // branch above excludes.
                        c = (c - k) / (1 - k);
                        m = (m - k) / (1 - k);
                        y = (y - k) / (1 - k);

                        c = Math.round(c * 100);
                        m = Math.round(m * 100);
                        y = Math.round(y * 100);
                        k = Math.round(k * 100);
                    }
                    cmyk = (int)c + ", " + (int)m + ", " + (int)y + ", " + (int)k;

                } else if (edC.getText().toString().trim().length() > 0 && edM.getText().toString().trim().length() > 0 && edY.getText().toString().trim().length() > 0 && edK.getText().toString().trim().length() > 0) {
                    // C, M and Y stay as percentages and are divided by 100 inside the formula,
                    // while K is turned into a fraction here.
                    double C = Double.parseDouble(edC.getText().toString());
                    double M = Double.parseDouble(edM.getText().toString());
                    double Y = Double.parseDouble(edY.getText().toString());
                    double K = Double.parseDouble(edK.getText().toString()) / 100;

                    // Example C 0, M 50, Y 100, K 20: K = 0.2, R = 255 × (1 - 0.2) = 204, G = 255
                    // × (1 - 0.6) = 102, B = 255 × (1 - 1.0) = 0, giving #cc6600.
                    double R = 255 * (1 - Math.min(1, (C / 100 * (1 - K) + K)));
                    double G = 255 * (1 - Math.min(1, (M / 100 * (1 - K) + K)));
                    double B = 255 * (1 - Math.min(1, (Y / 100 * (1 - K) + K)));

                    // Rounded before the int casts below, so 101.6 becomes 102 rather than being
                    // truncated to 101.
                    R = Math.round(R);
                    G = Math.round(G);
                    B = Math.round(B);

                    hexa = String.format("#%02x%02x%02x", (int)R, (int)G, (int)B);
                    rgb =  (int)R + ", " + (int)G + ", " + (int)B;
                    cmyk = edC.getText().toString() + ", " + edM.getText().toString() + ", " + edY.getText().toString() + ", " + edK.getText().toString();

                } else {
                    // The hex field holds digits only and the # is added here; the pattern accepts
                    // lowercase 3, 6 or 8 digit codes, so uppercase letters do not match.
                    hexa = "#" + edHex.getText().toString();
                    if (Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})").matcher(hexa).matches()) {

                        // parseColor reads #RRGGBB or #AARRGGBB; Color.red, green and blue then
                        // extract the channels, ignoring alpha.
                        int intColor = Color.parseColor(hexa);
                        int R = Color.red(intColor);
                        int G = Color.green(intColor);
                        int B = Color.blue(intColor);
                        rgb = R + ", " + G + ", " + B;

                        double c, m, y, k;
                        // Same RGB to CMYK rule as the branch above, applied to the channels
                        // parsed from the hex code.
                        if( R == 0 && G == 0 && B == 0) {
                            c = 0;
                            m = 0;
                            y = 0;
                            k = 100;
                        }else {
                            c = 1 - (R / 255.0);
                            m = 1 - (G / 255.0);
                            y = 1 - (B / 255.0);
                            k = Math.min(c, Math.min(m, y));

                            c = (c - k) / (1 - k);
                            m = (m - k) / (1 - k);
                            y = (y - k) / (1 - k);

                            c = Math.round(c * 100);
                            m = Math.round(m * 100);
                            y = Math.round(y * 100);
                            k = Math.round(k * 100);
                        }
                        cmyk = (int)c + ", " + (int)m + ", " + (int)y + ", " + (int)k;

                    } else {
                        Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
                    }
                }
                // The swatch text is drawn at 0.8 of the color's channels so it stays a visibly
                // darker shade of the swatch itself.
                busqueda = hexa;
                tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                tvBackground.setEnabled(true);
                tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.8f));

                // Final copies so the anonymous click listener below can capture the values
                // computed in this call.
                final String finalHexa = hexa;
                final String finalRgb = rgb;
                final String finalCmyk = cmyk;
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {

                        // The detail screen receives the derived values as strings under the four
                        // COLOR_* keys.
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", finalHexa);
                        intent.putExtra("COLOR_RGB", finalRgb);
                        intent.putExtra("COLOR_CMYK", finalCmyk);
                        // A converted color has no catalogue entry, so the Pantone extra carries
                        // the noxiste resource string instead of a name.
                        intent.putExtra("COLOR_PANTONE", getResources().getString(R.string.noxiste));
                        // Scene transition from the tapped swatch under the shared name color; the
                        // target layout has to use the same transition name for the animation to
                        // connect.
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        } else {
            // color is non-empty only when the name branch matched, so a name search always goes
            // through the choice dialog, even with a single match.
            if (!color.isEmpty()){
                CharSequence[] stockArr = new CharSequence[nombre.size()];
                // nombre holds Strings, which implement CharSequence, so toArray can fill the
                // CharSequence array the dialog needs.
                stockArr = (CharSequence[]) nombre.toArray(stockArr);
                // A one-element array lets the dialog callback store the chosen index for the
                // swatch listener to read; it starts at 0, so a swatch tap before a choice opens
                // catalogue entry 0.
                final int[] finalResultado = new int[1];
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.resultado) + " " + edPantone.getText());
                builder.setItems(stockArr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvBackground.setEnabled(true);
                        // color holds boxed catalogue indexes; which is the row position in the
                        // dialog, which maps back through color to the shared index.
                        busqueda = coloresHexa.get((Integer) color.get(which)).toString();

                        finalResultado[0] = (int)color.get(which);
                        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                    }
                });
                builder.show();
                // Attached at once, before the user picks a row; it reads finalResultado only when
                // tapped, so it sees the latest choice.
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado[0]).toString());

                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }else {
                // A hex, RGB or CMYK match with no name input shows only the last matching entry,
                // with no dialog.
                tvBackground.setEnabled(true);
                tvBackground.setBackgroundColor(Color.parseColor(coloresHexa.get(resultado).toString()));
                final int finalResultado1 = resultado;
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado1).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado1).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado1).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado1).toString());
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        }
    }

    /**
     * Name search over all catalogues: collects every entry whose name contains the typed text and
     * lets the user pick one from a dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void buscarColorPantone(View view) {

        boolean encontrado = false;
        List nombre = new ArrayList<>();
        List color = new ArrayList<>();

        // Every index is checked, so a broad query such as a single letter can list thousands of
        // rows.
        for (int i = 0; i < coloresPantone.size(); i++) {

            if (edPantone.getText().toString().trim().length() > 0) {
                String nombreColor = coloresPantone.get(i).toString().toLowerCase();
                // Both sides are lower-cased, so the match ignores case; the dialog rows show the
                // lower-cased names.
                if (nombreColor.contains(edPantone.getText().toString().toLowerCase())) {
                    encontrado = true;
                    color.add(i);
                    nombre.add(nombreColor);
                }
            }
        }
        // Any match shows the dialog, even a single one, so the swatch is only painted after a row
        // is chosen.
        if (encontrado) {

            CharSequence[] stockArr = new CharSequence[nombre.size()];
            stockArr = (CharSequence[]) nombre.toArray(stockArr);
            // Shared holder between the dialog callback and the swatch listener; the dialog writes
            // the chosen index and the swatch reads it.
            final int[] finalResultado = new int[1];
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(getString(R.string.resultado) + " " + edPantone.getText());
            builder.setItems(stockArr, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    tvBackground.setEnabled(true);
                    // The chosen row's index maps through color to the shared catalogue index,
                    // which then selects the hex used to paint the swatch.
                    busqueda = coloresHexa.get((Integer) color.get(which)).toString();

                    finalResultado[0] = (int)color.get(which);
                    tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                    tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                }
            });

            // Until a row is picked there is no result, so the swatch opens nothing.
            tvBackground.setEnabled(false);
            builder.show();
            // Listener set while the swatch is disabled; the dialog callback enables the swatch,
            // after which finalResultado holds the picked index.
            tvBackground.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado[0]).toString());
                    intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado[0]).toString());
                    intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado[0]).toString());
                    intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado[0]).toString());

                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    view,
                                    "color");
                    startActivity(intent, options.toBundle());
                }
            });
        } else {
            // No match: the swatch turns light grey and is disabled, so a listener left from an
            // earlier search cannot open a stale result.
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            tvBackground.setBackgroundColor(Color.LTGRAY);
            tvBackground.setTextColor(darker(Color.LTGRAY, 0.5f));
            tvBackground.setEnabled(false);

        }
    }
    /**
     * RGB search: all three channels must be filled; an entry matches when its stored RGB text
     * contains the typed channels joined by commas.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void buscarColorRGB(View view) {

        boolean encontrado = false;
        List nombre = new ArrayList<>();
        List color = new ArrayList<>();

        String rgbBuscado = "";
        for (int i = 0; i < coloresPantone.size(); i++) {

            // If any channel is empty no entry is tested, encontrado stays false and the
            // no-results path below runs.
            if (edR.getText().toString().trim().length() > 0 && edG.getText().toString().trim().length() > 0 && edB.getText().toString().trim().length() > 0) {
                String R = edR.getText().toString();
                String G = edG.getText().toString();
                String B = edB.getText().toString();
                String rgb = coloresRgb.get(i).toString().toUpperCase();
                // Rebuilt on every pass with the same value; after the loop it serves as the
                // dialog title.
                rgbBuscado = R + "," + G + "," + B;
                String nombreColor = coloresPantone.get(i).toString().toLowerCase();
                // A substring test, so it also hits any stored RGB text that merely contains
                // R,G,B, for example with extra digits before the first channel.
                if (rgb.contains(rgbBuscado.toUpperCase())) {
                    encontrado = true;
                    color.add(i);
                    nombre.add(nombreColor);
                }
            }
        }
        if (encontrado) {

            CharSequence[] stockArr = new CharSequence[nombre.size()];
            stockArr = (CharSequence[]) nombre.toArray(stockArr);
            final int[] finalResultado = new int[1];
            // Two or more matches go through the choice dialog; exactly one is painted at once.
            if (color.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.resultado) + " " + rgbBuscado);
                builder.setItems(stockArr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvBackground.setEnabled(true);
                        busqueda = coloresHexa.get((Integer) color.get(which)).toString();

                        finalResultado[0] = (int) color.get(which);
                        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                    }
                });

                // Disabled until the user picks a row, as in buscarColorPantone, because until
                // then there is no chosen result to open.
                tvBackground.setEnabled(false);
                builder.show();
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado[0]).toString());

                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }else {
                // One match: the swatch is painted and enabled immediately and its click opens
                // entry color.get(0).
                tvBackground.setEnabled(true);
                busqueda = coloresHexa.get((Integer) color.get(0)).toString();
                tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get((Integer) color.get(0)).toString());
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        } else {
            // No match: grey, disabled swatch plus the no-results message, as in the other
            // searches.
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            tvBackground.setBackgroundColor(Color.LTGRAY);
            tvBackground.setTextColor(darker(Color.LTGRAY, 0.5f));
            tvBackground.setEnabled(false);
        }
    }

    /**
     * Hex search: any stored hex containing the typed digits matches, ignoring case, so a partial
     * code can match several entries.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void buscarColorHEX(View view) {

        boolean encontrado = false;
        List nombre = new ArrayList<>();
        List color = new ArrayList<>();

        String hex = "";
        for (int i = 0; i < coloresPantone.size(); i++) {

            if (edHex.getText().toString().trim().length() > 0) {

                String nombreColor = coloresPantone.get(i).toString().toLowerCase();
                String hexaColor = coloresHexa.get(i).toString().toUpperCase();
                // Upper-casing both sides lets ff0000 find a code stored as FF0000 and the other
                // way round.
                hex=edHex.getText().toString().toUpperCase();
                if (hexaColor.contains(hex)) {
                    encontrado = true;
                    color.add(i);
                    nombre.add(nombreColor);
                }
            }

        }
        if (encontrado) {

            CharSequence[] stockArr = new CharSequence[nombre.size()];
            stockArr = (CharSequence[]) nombre.toArray(stockArr);
            final int[] finalResultado = new int[1];
            // Several matches open the choice dialog titled with the upper-cased search text; a
            // single one is shown directly.
            if (color.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.resultado) + " " + hex);
                builder.setItems(stockArr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvBackground.setEnabled(true);
                        busqueda = coloresHexa.get((Integer) color.get(which)).toString();

                        finalResultado[0] = (int) color.get(which);
                        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                    }
                });

                // The swatch stays disabled until a dialog row is chosen.
                tvBackground.setEnabled(false);
                builder.show();
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado[0]).toString());

                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }else {
                // Exactly one entry matched, so it is painted and linked directly.
                tvBackground.setEnabled(true);
                busqueda = coloresHexa.get((Integer) color.get(0)).toString();
                tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get((Integer) color.get(0)).toString());
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        } else {
            // Nothing contains the typed digits: no-results message and a grey, disabled swatch.
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            tvBackground.setBackgroundColor(Color.LTGRAY);
            tvBackground.setTextColor(darker(Color.LTGRAY, 0.5f));
            tvBackground.setEnabled(false);
        }
    }

    /**
     * CMYK search: all four percentages must be filled; an entry matches when its stored CMYK
     * text, upper-cased, contains C,M,Y,K joined by commas.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void buscarColorCMYK(View view) {

        boolean encontrado = false;
        List nombre = new ArrayList<>();
        List color = new ArrayList<>();

        String cmykBuscado = "";
        for (int i = 0; i < coloresPantone.size(); i++) {

            if (edC.getText().toString().trim().length() > 0 && edM.getText().toString().trim().length() > 0 && edY.getText().toString().trim().length() > 0 && edK.getText().toString().trim().length() > 0) {

                String C = edC.getText().toString();
                String M = edM.getText().toString();
                String Y = edY.getText().toString();
                String K = edK.getText().toString();
                String cmyk = coloresCmyk.get(i).toString().toUpperCase();
                cmykBuscado = C + "," + M + "," + Y + "," + K;
                // Names are upper-cased here, while the name, RGB and hex searches show them
                // lower-cased.
                String nombreColor = coloresPantone.get(i).toString().toUpperCase();
                // Substring test against the stored CMYK text, the same rule as the RGB search.
                if (cmyk.contains(cmykBuscado)) {

                    encontrado = true;
                    color.add(i);
                    nombre.add(nombreColor);
                }
            }
        }
        if (encontrado) {

            CharSequence[] stockArr = new CharSequence[nombre.size()];
            stockArr = (CharSequence[]) nombre.toArray(stockArr);
            final int[] finalResultado = new int[1];
            // More than one match opens the dialog titled with the C,M,Y,K string; a single match
            // is shown directly.
            if (color.size() > 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(getString(R.string.resultado) + " " + cmykBuscado);
                builder.setItems(stockArr, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        tvBackground.setEnabled(true);
                        busqueda = coloresHexa.get((Integer) color.get(which)).toString();

                        finalResultado[0] = (int) color.get(which);
                        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                    }
                });

                // Disabled until a row is picked in the dialog.
                tvBackground.setEnabled(false);
                builder.show();
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get(finalResultado[0]).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get(finalResultado[0]).toString());

                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }else {
                // Single match: painted, enabled and linked to color.get(0) straight away.
                tvBackground.setEnabled(true);
                busqueda = coloresHexa.get((Integer) color.get(0)).toString();
                tvBackground.setBackgroundColor(Color.parseColor(busqueda));
                tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.5f));
                tvBackground.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                        intent.putExtra("COLOR_HEXADECIMAL", coloresHexa.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_PANTONE", coloresPantone.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_CMYK", coloresCmyk.get((Integer) color.get(0)).toString());
                        intent.putExtra("COLOR_RGB", coloresRgb.get((Integer) color.get(0)).toString());
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                        view,
                                        "color");
                        startActivity(intent, options.toBundle());
                    }
                });
            }
        } else {
            // No match: no-results message and a grey, disabled swatch.
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            tvBackground.setBackgroundColor(Color.LTGRAY);
            tvBackground.setTextColor(darker(Color.LTGRAY, 0.5f));
            tvBackground.setEnabled(false);
        }
    }

    /**
     * Converts typed R, G, B channels into a hex code and CMYK percentages and shows the result on
     * the swatch.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void convertirRGB(View view) {

        // Stays empty when any channel is missing, which the length check below turns into a
        // no-results message.
        String hexa = "";
        String rgb = "_";
        String cmyk = "_";
        if (edR.getText().toString().trim().length() > 0 && edG.getText().toString().trim().length() > 0 && edB.getText().toString().trim().length() > 0) {
            String R = edR.getText().toString();
            String G = edG.getText().toString();
            String B = edB.getText().toString();

            // Example 0, 128, 255 gives #0080ff; a channel of 256 prints as 100, three digits,
            // which makes the code longer than seven characters.
            hexa = String.format("#%02x%02x%02x", Integer.parseInt(R), Integer.parseInt(G), Integer.parseInt(B));
            rgb = R + ", " + G + ", " + B;
            // RGB to CMYK percentages; pure black is handled apart to avoid dividing by zero
            double c, m, y, k;
            if( (Integer.parseInt(R) == 0) && (Integer.parseInt(G) == 0) && (Integer.parseInt(B) == 0)) {
                c = 0;
                m = 0;
                y = 0;
                k = 100;
            }else {
                // Example 0, 128, 255: c = 1, m ≈ 0.498, y = 0 and k = 0, giving 100, 50, 0, 0.
                c = 1 - (Integer.parseInt(R) / 255.0);
                m = 1 - (Integer.parseInt(G) / 255.0);
                y = 1 - (Integer.parseInt(B) / 255.0);
                k = Math.min(c, Math.min(m, y));

                c = (c - k) / (1 - k);
                m = (m - k) / (1 - k);
                y = (y - k) / (1 - k);

                c = Math.round(c * 100);
                m = Math.round(m * 100);
                y = Math.round(y * 100);
                k = Math.round(k * 100);
            }
            cmyk = (int)c + ", " + (int)m + ", " + (int)y + ", " + (int)k;

        }
        // With a field empty, or a channel above 255, there is no six-digit hex to show.
        if (hexa.length() != 7) {
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            return;
        }
        // Only a well-formed seven-character code reaches this point, so parseColor below receives
        // #RRGGBB.
        busqueda = hexa;

        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
        tvBackground.setEnabled(true);
        // Text is drawn at 0.8 of the swatch color, as for every conversion result.
        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.8f));

        // Final copies for the listener; the RGB extra keeps the channels as typed, with spaces
        // after the commas.
        final String finalHexa = hexa;
        final String finalRgb = rgb;
        final String finalCmyk = cmyk;
        tvBackground.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                intent.putExtra("COLOR_HEXADECIMAL", finalHexa);
                intent.putExtra("COLOR_RGB", finalRgb);
                intent.putExtra("COLOR_CMYK", finalCmyk);
                // No catalogue lookup is made, so the Pantone extra is the noxiste resource
                // string.
                intent.putExtra("COLOR_PANTONE", getResources().getString(R.string.noxiste));

                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                view,
                                "color");
                startActivity(intent, options.toBundle());
            }
        });
    }
    /**
     * C, M and Y are divided by 100 inside the formula, while K is divided here. With any of the
     * four fields empty there is nothing to convert, and noresults is shown.
     */
    void convertirCMYK(View view) {
        // Each empty field is tested separately, so one missing value is enough to stop the
        // conversion.
        if (TextUtils.isEmpty(edC.getText()) || TextUtils.isEmpty(edM.getText()) || TextUtils.isEmpty(edY.getText()) || TextUtils.isEmpty(edK.getText())) {
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
            return;
        }

        double C = Double.parseDouble(edC.getText().toString());
        double M = Double.parseDouble(edM.getText().toString());
        double Y = Double.parseDouble(edY.getText().toString());
        // Example C 100, M 0, Y 0, K 0: K = 0, R = 255 × (1 - 1) = 0, G = B = 255, giving #00ffff.
        double K = Double.parseDouble(edK.getText().toString()) / 100;

        // CMYK percentages to 0-255 RGB channels
        double R = 255 * (1 - Math.min(1, (C / 100 * (1 - K) + K)));
        // Math.min(1, …) keeps the ink sum at most 1, so R, G and B never go below 0.
        double G = 255 * (1 - Math.min(1, (M / 100 * (1 - K) + K)));
        double B = 255 * (1 - Math.min(1, (Y / 100 * (1 - K) + K)));

        // Rounded before the int casts so values such as 127.5 become 128 rather than 127.
        R = Math.round(R);
        G = Math.round(G);
        B = Math.round(B);
        // Each channel is printed as two lowercase hex digits after #, e.g. 204, 102, 0 gives
        // #cc6600.
        String hexa = String.format("#%02x%02x%02x", (int)R, (int)G, (int)B);
        String rgb =  (int)R + ", " + (int)G + ", " + (int)B;
        // The CMYK extra repeats the fields as typed, not a normalised form.
        String cmyk = edC.getText().toString() + ", " + edM.getText().toString() + ", " + edY.getText().toString() + ", " + edK.getText().toString();

        busqueda = hexa;

        tvBackground.setBackgroundColor(Color.parseColor(busqueda));
        tvBackground.setEnabled(true);
        tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.8f));

        // hexa, rgb and cmyk are effectively final locals, which lets the anonymous listener
        // capture them without copies.
        tvBackground.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                intent.putExtra("COLOR_HEXADECIMAL", hexa);
                intent.putExtra("COLOR_RGB", rgb);
                intent.putExtra("COLOR_CMYK", cmyk);
                intent.putExtra("COLOR_PANTONE", getResources().getString(com.galvivio.pantonera.R.string.noxiste));

                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                view,
                                "color");
                startActivity(intent, options.toBundle());
            }
        });

    }
    /**
     * Converts typed hex digits into RGB and CMYK and shows the result; input that is not 3, 6 or
     * 8 lowercase hex digits gives a no-results message.
     */
    void convertirHEX(View view) {

        // The field holds the digits without #, which is added here before the pattern test.
        String nomhexa = "#" + edHex.getText().toString();

        // Eight digits are read by parseColor as alpha followed by RGB, so 80ff0000 is
        // half-transparent red and its RGB is 255, 0, 0.
        if (Pattern.compile("#([0-9a-f]{3}|[0-9a-f]{6}|[0-9a-f]{8})").matcher(nomhexa).matches()) {
            // parseColor reads six or eight digits only, so a three-digit code is doubled out: abc
            // becomes aabbcc.
            String hexa = nomhexa.length() == 4 ? nomhexa.replaceAll("([0-9a-f])", "$1$1") : nomhexa;
            // With the short form expanded above, the code here is always six or eight digits.
            int intColor = Color.parseColor(hexa);
            int R = Color.red(intColor);
            int G = Color.green(intColor);
            int B = Color.blue(intColor);

            String rgb = R +", "+ G +", "+ B;

            double c, m, y, k;
            // Example #ff0000: c = 0, m = 1, y = 1, k = 0, giving 0, 100, 100, 0; all-zero
            // channels take the pure black branch, 0, 0, 0, 100.
            if( R==0 && G==0 &&B==0) {
                c = 0;
                m = 0;
                y = 0;
                k = 100;
            }else {
                c = 1 - (R / 255.0);
                m = 1 - (G / 255.0);
                y = 1 - (B / 255.0);
                k = Math.min(c, Math.min(m, y));

                c = (c - k) / (1 - k);
                m = (m - k) / (1 - k);
                y = (y - k) / (1 - k);

                c = Math.round(c * 100);
                m = Math.round(m * 100);
                y = Math.round(y * 100);
                k = Math.round(k * 100);
            }
            String cmyk = (int)c + ", " + (int)m + ", " + (int)y + ", " + (int)k;

            // busqueda and the COLOR_HEXADECIMAL extra get the expanded form, so abc is passed on
            // as #aabbcc.
            busqueda = hexa;

            tvBackground.setBackgroundColor(Color.parseColor(busqueda));
            tvBackground.setEnabled(true);
            // Text is drawn at 0.8 of the parsed color, matching the other conversions.
            tvBackground.setTextColor(darker(Color.parseColor(busqueda), 0.8f));

            tvBackground.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    Intent intent = new Intent(getActivity(), ColorDetailActivity.class);
                    intent.putExtra("COLOR_HEXADECIMAL", hexa);
                    intent.putExtra("COLOR_RGB", rgb);
                    intent.putExtra("COLOR_CMYK", cmyk);
                    // Hex conversion does no catalogue lookup either, so the Pantone extra is the
                    // noxiste resource string.
                    intent.putExtra("COLOR_PANTONE", getResources().getString(com.galvivio.pantonera.R.string.noxiste));

                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                                    view,
                                    "color");
                    startActivity(intent, options.toBundle());
                }
            });
        } else
            Snackbar.make(view, getString(R.string.noresults), Snackbar.LENGTH_LONG).setAction("Action", null).show();
    }
}
