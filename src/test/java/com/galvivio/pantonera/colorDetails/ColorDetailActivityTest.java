/*
 * Checks the colour detail screen: what it shows and paints for a colour picked in a catalogue
 * grid, and what each row copies to the clipboard. It also checks that the toolbar button closes
 * the screen, that a recreate keeps the colour, and how RGB and CMYK are derived when only a hex
 * arrives. The intents come from the real flow, home row to grid to detail, so the extras are the
 * ones the grids actually send.
 */
package com.galvivio.pantonera.colorDetails;

import static com.galvivio.pantonera.Screens.color;
import static com.galvivio.pantonera.Screens.snackbar;
import static com.galvivio.pantonera.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galvivio.pantonera.R;
import com.galvivio.pantonera.categories.CategoriesFragmentTest;
import com.galvivio.pantonera.colors.ColorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorDetailActivityTest {

    private static ColorDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(ColorDetailActivity.class, intent).setup().get();
    }

    private static String text(ColorDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Background, Pantone, hex, RGB and CMYK as the screen shows them. */
    private static String shown(ColorDetailActivity activity) {
        // The values are joined with spaces so a whole screen is checked in one assertion,
        // starting with the background's hex from Screens.color.
        return color(activity.findViewById(R.id.imgBackgroundColor)) + " " + text(activity, R.id.tvPantoneColor)
                + " " + text(activity, R.id.tvHexaColor) + " " + text(activity, R.id.tvRgbColor)
                + " " + text(activity, R.id.tvCmykColor);
    }

    private static String clipboard(ColorDetailActivity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip. This fails if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void catalogueColourIsShownPaintedAndCopied() {
        ColorsActivity grid = Robolectric.buildActivity(ColorsActivity.class,
                CategoriesFragmentTest.tapCategory(R.id.txtPms)).setup().get();
        // Position 1 in the PMS grid is Warm Red C, the second entry of the catalogue table in
        // ColorGridsTest.
        tap(grid.findViewById(R.id.gridview), 1);
        ColorDetailActivity activity = open(shadowOf(grid).getNextStartedActivity());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("#F9423A", color(toolbar));
        // The status bar is a darker shade of the toolbar colour: 249,66,58 becomes 199,52,46,
        // which matches each channel times 0.8, rounded down.
        assertEquals(Color.rgb(199, 52, 46), activity.getWindow().getStatusBarColor());
        assertEquals("#F9423A Warm Red C #F9423A 249,66,58 0,73,77,2", shown(activity));

        // The name row copies the colour name with a fixed prefix. The three rows in the loop
        // below copy exactly their shown text.
        activity.findViewById(R.id.pantoneView).performClick();
        assertEquals("Pantone Warm Red C", clipboard(activity));
        assertEquals(activity.getString(R.string.copiar2), snackbar(activity));
        int[][] rows = {{R.id.rgbView, R.id.tvRgbColor}, {R.id.hexView, R.id.tvHexaColor}, {R.id.cmykView, R.id.tvCmykColor}};
        for (int[] row : rows) {
            activity.findViewById(row[0]).performClick();
            assertEquals(text(activity, row[1]), clipboard(activity));
        }

        // The toolbar's navigation button is found by its type among the toolbar's children, and
        // clicking it must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningThePhoneKeepsTheColour() {
        ColorsActivity grid = Robolectric.buildActivity(ColorsActivity.class,
                CategoriesFragmentTest.tapCategory(R.id.txtMetallic)).setup().get();
        tap(grid.findViewById(R.id.gridview), 2);
        // recreate() destroys and rebuilds the activity as a rotation does, so the values must
        // come back from the intent or the saved state.
        ColorDetailActivity activity = Robolectric.buildActivity(ColorDetailActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().recreate().get();

        // Position 2 of the metallic grid is 8003 C.
        assertEquals("#9D8249 8003 C #9D8249 157,130,73 0,17,54,38", shown(activity));
        activity.findViewById(R.id.pantoneView).performClick();
        assertEquals("Pantone 8003 C", clipboard(activity));
    }

    @Test
    public void missingRgbAndCmykAreComputedFromTheHex() {
        // Each case is a hex, the expected RGB and the expected CMYK in whole percents. For
        // #FF8000 the largest channel is 255, so K is 0, C is 0, M is 1 - 128/255, about 49.8 and
        // shown as 50, and Y is 100. For black all channels are 0, and the test expects 0,0,0,100.
        String[][] cases = {{"#FF8000", "255,128,0", "0,50,100,0"}, {"#000000", "0,0,0", "0,0,0,100"}};
        for (String[] values : cases) {
            // Only a hex and a name are given, with no RGB or CMYK extras, so the screen has to
            // compute both.
            ColorDetailActivity activity = open(new Intent()
                    .putExtra("COLOR_HEXADECIMAL", values[0])
                    .putExtra("COLOR_PANTONE", "No Pantone"));
            assertEquals(values[0], text(activity, R.id.tvHexaColor));
            assertEquals(values[1], text(activity, R.id.tvRgbColor));
            assertEquals(values[2], text(activity, R.id.tvCmykColor));
        }
    }
}
