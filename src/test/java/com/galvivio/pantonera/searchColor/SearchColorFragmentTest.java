/*
 * Exercises the search tab of the main activity under Robolectric by typing into its fields and
 * pressing either the floating action button or the keyboard's search action. It then checks what
 * appears: the result swatch, the picker dialog, the snackbar, field errors and the detail intent.
 * Each test starts from openSearchTab, and the helpers share the steps: type fills fields, run
 * submits, picker reads the dialog and assertOpens taps the swatch. Fields keep their text between
 * steps of one test, so later steps clear any field they no longer want searched. Checking the
 * radioButtonConvertir radio button switches from lookup to conversion.
 */
package com.galvivio.pantonera.searchColor;

import static com.galvivio.pantonera.Screens.color;
import static com.galvivio.pantonera.Screens.snackbar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galvivio.pantonera.MainActivity;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchColorFragmentTest {

    /**
     * Both are set afresh before each test; fragment is the root view of the shown tab, so every
     * lookup goes through findViewById on it.
     */
    private MainActivity activity;
    private View fragment;

    @Before
    public void openSearchTab() {
        // Runs before every test, so each one starts on the search tab with empty state.
        activity = Screens.openTab(R.id.navigation_buscar);
        fragment = Screens.shownTab(activity);
    }

    /** Types each value into its field, in the order given: field id, text, field id, text... */
    private void type(Object... fieldsAndTexts) {
        // Reads the arguments in pairs, id then text, so an odd count makes the last index i + 1
        // run past the array and throw.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) fragment.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
    }

    /**
     * Submits the search with the fab, so any caller must first have put the screen in a state
     * where the fab is visible; after submitting, the fab must be hidden.
     */
    private void run() {
        View fab = fragment.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Idling the main looper runs the work queued by the click, so the swatch, dialog and
        // snackbar are in place before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fab.getVisibility());
    }

    private View swatch() {
        return fragment.findViewById(R.id.textViewColor);
    }

    /** Taps the result swatch and checks the detail that it opens. */
    private void assertOpens(String hex, String pantone, String rgb, String cmyk) {
        swatch().performClick();
        // Each call takes the next started intent off the queue, so every assertOpens checks the
        // detail opened by its own tap.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvivio.pantonera.colorDetails.ColorDetailActivity", detail.getComponent().getClassName());
        assertEquals(hex, detail.getStringExtra("COLOR_HEXADECIMAL"));
        assertEquals(pantone, detail.getStringExtra("COLOR_PANTONE"));
        assertEquals(rgb, detail.getStringExtra("COLOR_RGB"));
        assertEquals(cmyk, detail.getStringExtra("COLOR_CMYK"));
    }

    /**
     * Checks the newest dialog's title and its rows in order; repeated names are expected, because
     * every hit gets its own row.
     */
    private AlertDialog picker(String title, String... names) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertArrayEquals(names, shadowOf(dialog).getItems());
        return dialog;
    }

    @Test
    public void nameSearchListsEveryHitInAPickerFromTheKeyboard() {
        type(R.id.editTextNomPantone, "RED");
        ((EditText) fragment.findViewById(R.id.editTextNomPantone)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // RED matches three rows, listed in lowercase; index 2 picks the row for Warm Red U, whose
        // extras keep their original case.
        AlertDialog dialog = picker("Results for RED", "warm red c", "warm red c", "warm red u");
        shadowOf(dialog).clickOnItem(2);
        assertEquals("#F5554A", color(swatch()));
        assertOpens("#F5554A", "Warm Red U", "245,85,74", "0,65,70,4");

        // A picker closed with no row picked leaves nothing to open.
        ((EditText) fragment.findViewById(R.id.editTextNomPantone)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Cancelling picks no row, so the swatch stays disabled.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        assertFalse(swatch().isEnabled());
    }

    @Test
    public void hexSearchPaintsItsOneHit() {
        type(R.id.editTextNomHexadecimal, "0085ca");
        run();
        // A single hit is painted straight away and no dialog is ever built.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("#0085CA", color(swatch()));
        assertOpens("#0085CA", "Process Blue C", "0,133,202", "100,34,0,21");
    }

    @Test
    public void rgbSearchPaintsItsOneHit() {
        type(R.id.editTextNomR, "0", R.id.editTextNomG, "131", R.id.editTextNomB, "193");
        run();
        assertEquals("#0083C1", color(swatch()));
        assertOpens("#0083C1", "Process Blue U", "0,131,193", "100,32,0,24");
    }

    @Test
    public void cmykSearchPaintsItsOneHit() {
        type(R.id.editTextNomC, "100", R.id.editTextNomM, "0", R.id.editTextNomY, "28", R.id.editTextNomK, "36");
        run();
        assertEquals("#00A376", color(swatch()));
        assertOpens("#00A376", "Green U", "0,163,118", "100,0,28,36");
    }

    @Test
    public void severalHexOrRgbHitsGoThroughThePicker() {
        type(R.id.editTextNomHexadecimal, "FEDD00");
        run();
        // Two hits share one name, so both show up as separate rows.
        shadowOf(picker("Results for FEDD00", "yellow c", "yellow c")).clickOnItem(1);
        assertOpens("#FEDD00", "Yellow C", "254,221,0", "0,13,100,0");

        // The hex field is cleared so that the RGB fields drive the next search.
        type(R.id.editTextNomHexadecimal, "", R.id.editTextNomR, "0", R.id.editTextNomG, "20", R.id.editTextNomB, "137");
        run();
        shadowOf(picker("Results for 0,20,137", "reflex blue c", "reflex blue c")).clickOnItem(0);
        assertEquals("#001489", color(swatch()));
    }

    @Test
    public void noHitSaysNoResultsAndGreysTheSwatch() {
        type(R.id.editTextNomHexadecimal, "0085CA");
        run();
        // A miss after a hit resets the swatch: it turns light grey and is disabled, with the
        // no-results snackbar shown.
        type(R.id.editTextNomHexadecimal, "123456");
        run();
        assertEquals(activity.getString(R.string.noresults), snackbar(activity));
        assertEquals(Color.LTGRAY, ((ColorDrawable) swatch().getBackground()).getColor());
        assertFalse(swatch().isEnabled());
    }

    @Test
    public void valuesOutOfRangePutAnErrorOnTheirField() {
        // R at 256 gets the error while B at 255 does not, so 255 is still accepted.
        type(R.id.editTextNomR, "256", R.id.editTextNomG, "0", R.id.editTextNomB, "255");
        run();
        assertEquals(activity.getString(R.string.errorcolor), ((EditText) fragment.findViewById(R.id.editTextNomR)).getError());
        assertNull(((EditText) fragment.findViewById(R.id.editTextNomB)).getError());

        // RGB is cleared so that the CMYK fields are read; M at 101 fails and Y at 100 passes, the
        // bound for these fields.
        type(R.id.editTextNomR, "", R.id.editTextNomG, "", R.id.editTextNomB, "",
                R.id.editTextNomC, "0", R.id.editTextNomM, "101", R.id.editTextNomY, "100", R.id.editTextNomK, "0");
        run();
        assertEquals(activity.getString(R.string.errorcolor2), ((EditText) fragment.findViewById(R.id.editTextNomM)).getError());
        assertNull(((EditText) fragment.findViewById(R.id.editTextNomY)).getError());
    }

    @Test
    public void rgbConvertsToHexAndCmyk() {
        // In convert mode the extras use lowercase hex and comma-plus-space lists, and the Pantone
        // name is the noxiste text.
        fragment.<RadioButton>findViewById(R.id.radioButtonConvertir).setChecked(true);
        String noPantone = activity.getString(R.string.noxiste);
        type(R.id.editTextNomR, "255", R.id.editTextNomG, "128", R.id.editTextNomB, "0");
        run();
        assertEquals("#FF8000", color(swatch()));
        // 255,128,0 gives M = 1 - 128/255 ≈ 0.498, shown as 50; Y = 100 and C = K = 0, because the
        // largest channel is 255.
        assertOpens("#ff8000", noPantone, "255, 128, 0", "0, 50, 100, 0");

        type(R.id.editTextNomR, "0", R.id.editTextNomG, "0", R.id.editTextNomB, "0");
        run();
        // Black gives K = 100, with C, M and Y shown as 0.
        assertOpens("#000000", noPantone, "0, 0, 0", "0, 0, 0, 100");

        // In this mode an out-of-range R shows the no-results snackbar instead of a field error.
        type(R.id.editTextNomR, "300");
        run();
        assertEquals(activity.getString(R.string.noresults), snackbar(activity));
        type(R.id.editTextNomR, "", R.id.editTextNomG, "7");
        run();
    }

    @Test
    public void cmykConvertsToRgbAndHex() {
        fragment.<RadioButton>findViewById(R.id.radioButtonConvertir).setChecked(true);
        // 50,0,100,20 gives R = 255·0.5·0.8 = 102, G = 255·0.8 = 204 and B = 0, which is #66CC00.
        type(R.id.editTextNomC, "50", R.id.editTextNomM, "0", R.id.editTextNomY, "100", R.id.editTextNomK, "20");
        run();
        assertEquals("#66CC00", color(swatch()));
        assertOpens("#66cc00", activity.getString(R.string.noxiste), "102, 204, 0", "50, 0, 100, 20");

        // With K cleared the CMYK set is incomplete, and the result is no results.
        type(R.id.editTextNomK, "", R.id.editTextNomC, "40");
        run();
        assertEquals(activity.getString(R.string.noresults), snackbar(activity));
    }

    @Test
    public void lowercaseHexConvertsToRgbAndCmyk() {
        fragment.<RadioButton>findViewById(R.id.radioButtonConvertir).setChecked(true);
        String noPantone = activity.getString(R.string.noxiste);
        type(R.id.editTextNomHexadecimal, "ff8000");
        run();
        assertOpens("#ff8000", noPantone, "255, 128, 0", "0, 50, 100, 0");

        type(R.id.editTextNomHexadecimal, "000000");
        run();
        assertOpens("#000000", noPantone, "0, 0, 0", "0, 0, 0, 100");

        // The three-digit form doubles each digit, so f80 becomes ff8800; M = 1 - 136/255 ≈ 0.467,
        // shown as 47.
        type(R.id.editTextNomHexadecimal, "f80");
        run();
        assertOpens("#ff8800", noPantone, "255, 136, 0", "0, 47, 100, 0");

        // The same value in uppercase gives no results in convert mode.
        type(R.id.editTextNomHexadecimal, "FF8000");
        run();
        assertEquals(activity.getString(R.string.noresults), snackbar(activity));
    }

    @Test
    public void changingModeShowsTheFabWhileAFieldHasText() {
        type(R.id.editTextNomHexadecimal, "ff8000");
        run();
        // Switching mode brings the fab back while a field still holds text.
        fragment.<RadioButton>findViewById(R.id.radioButtonConvertir).setChecked(true);
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.fab).getVisibility());

        type(R.id.editTextNomHexadecimal, "");
        run();
        // With every field empty, switching back leaves the fab hidden.
        fragment.<RadioButton>findViewById(R.id.radioButtonBuscar).setChecked(true);
        assertEquals(View.GONE, fragment.findViewById(R.id.fab).getVisibility());
    }
}
