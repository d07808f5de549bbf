/*
 * Checks the saved-palettes tab, which reads the keyname preference that the photo tab writes.
 * Each test either seeds that key with a Gson JSON list of newline-separated hex strings or leaves
 * it unset, then opens the tab. The tests check the list rows, taps on swatches, deletion by long
 * press with confirmation, and the empty state.
 */
package com.galvivio.pantonera.savedColors;

import static com.galvivio.pantonera.Screens.color;
import static com.galvivio.pantonera.Screens.longPress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvivio.pantonera.MainActivity;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.Screens;
import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SavedColorsFragmentTest {

    /**
     * Palette strings in their stored form, each hex followed by a newline: one with four colours
     * and one with two.
     */
    private static final String FOUR = "#E01018\n#101878\n#F8A8B8\n#688860\n";
    private static final String TWO = "#FF6F61\n#5F4B8B\n";

    private MainActivity activity;
    private View fragment;

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Stores palettes as the photo tab saves them, then opens the saved tab. */
    private ListView openSavedTab(String stored) {
        if (stored != null) {
            // commit() writes synchronously, so the value is in place before the tab reads it.
            preferences().edit().putString("keyname", stored).commit();
        }
        activity = Screens.openTab(R.id.navigation_colores);
        fragment = Screens.shownTab(activity);
        return fragment.findViewById(R.id.lvItems);
    }

    /** The palettes as the photo tab stores them: a JSON list of strings. */
    private static String stored(String... palettes) {
        // For TWO this gives a one-element JSON array holding the string with its newlines
        // escaped.
        return new Gson().toJson(Arrays.asList(palettes));
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPaletteIsListedAndItsSwatchesOpenTheirDetail() {
        ListView list = openSavedTab(stored(FOUR, TWO));

        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, fragment.findViewById(R.id.rlEmptyState).getVisibility());
        View first = list.getChildAt(0);
        // Each row is labelled with the paletta_id string followed by the palette's zero-based
        // index.
        assertEquals(activity.getString(R.string.paletta_id) + "0", text(first, R.id.tvpaletteid));
        // A four-colour palette uses slots 01, 02, 04 and 05 and leaves 03 out. hexes follows slot
        // order, not stored order: stored colour 0, #E01018, lands in slot 04, colours 1 and 2
        // land in 01 and 02, and colour 3 lands in 05.
        int[][] swatches = {{R.id.color01, R.id.tvcolor01}, {R.id.color02, R.id.tvcolor02}, {R.id.color04, R.id.tvcolor04}, {R.id.color05, R.id.tvcolor05}};
        String[] hexes = {"#101878", "#F8A8B8", "#E01018", "#688860"};
        for (int i = 0; i < hexes.length; i++) {
            assertEquals(hexes[i], text(first, swatches[i][1]));
            assertEquals(hexes[i], color(first.findViewById(swatches[i][0])));
        }
        // The unused middle slot must be disabled.
        assertFalse(first.findViewById(R.id.color03).isEnabled());
        assertEquals(activity.getString(R.string.paletta_id) + "1", text(list.getChildAt(1), R.id.tvpaletteid));

        // A swatch tap opens the detail screen with the swatch's hex and the noxiste string as the
        // name.
        first.findViewById(R.id.color02).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvivio.pantonera.colorDetails.ColorDetailActivity", detail.getComponent().getClassName());
        assertEquals("#F8A8B8", detail.getStringExtra("COLOR_HEXADECIMAL"));
        assertEquals(activity.getString(R.string.noxiste), detail.getStringExtra("COLOR_PANTONE"));
    }

    @Test
    public void longPressDeletesAPaletteOnYesAndTheLastLeavesTheEmptyState() {
        ListView list = openSavedTab(stored(FOUR, TWO, FOUR));

        // A long press only asks for confirmation. Nothing is deleted until the positive button is
        // pressed.
        longPress(list, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.borrarseguro), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so that any work posted by the deletion runs before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getCount());
        // The stored list is rewritten without the first palette, and the others keep their order.
        assertEquals(stored(TWO, FOUR), preferences().getString("keyname", null));
        // Each row now shows the next palette: no swatch keeps the old one's colour or state.
        View first = list.getChildAt(0);
        // In the two-colour palette now shown first, slot 01 holds its second colour, #5F4B8B, and
        // slot 05 has no text and no background. The next row holds a four-colour palette again,
        // so its slot 05 must be enabled.
        assertEquals("#5F4B8B", text(first, R.id.tvcolor01));
        assertEquals("", text(first, R.id.tvcolor05));
        assertNull(first.findViewById(R.id.color05).getBackground());
        assertTrue(list.getChildAt(1).findViewById(R.id.color05).isEnabled());

        // Deleting the remaining two palettes one at a time, always at position 0, counts the
        // adapter down to zero.
        for (int left = 1; left >= 0; left--) {
            longPress(list, 0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(left, list.getAdapter().getCount());
        }
        // Deleting the last palette leaves an empty JSON array stored rather than removing the
        // key.
        assertEquals("[]", preferences().getString("keyname", null));
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.rlEmptyState).getVisibility());
    }

    @Test
    public void nothingStoredShowsTheEmptyState() {
        // Passing null skips the seeding, so keyname is absent from the fresh test environment,
        // unlike the [] left after deleting everything.
        ListView list = openSavedTab(null);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.rlEmptyState).getVisibility());
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.imEmptyState).getVisibility());
    }
}
