/*
 * Checks the photo tab, which builds a colour palette from an image. Before each test, the tab is
 * opened and a four-colour PNG is registered with the content resolver under a fixed URI, so the
 * gallery result can be read. Each test fakes the picker or camera round trip through
 * ShadowActivity. rows() then waits for the palette, which is built off the main thread, and
 * checks each row's text against its colour. Further tests cover tapping a swatch, saving to
 * preferences and a photo that cannot be opened.
 */
package com.galvivio.pantonera.palette;

import static com.galvivio.pantonera.Screens.color;
import static com.galvivio.pantonera.Screens.snackbar;
import static com.galvivio.pantonera.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivio.pantonera.MainActivity;
import com.galvivio.pantonera.R;
import com.galvivio.pantonera.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteFragmentTest {

    /**
     * Only this URI string matters, because openPhotoTab registers the photo's bytes for it.
     */
    private static final Uri PHOTO = Uri.parse("content://com.example.gallery/photos/7");

    private MainActivity activity;
    private View fragment;

    /** A photo of four colours: vivid red, dark blue, light pink and a muted green. */
    public static Bitmap photo() {
        // The 64x64 image is split into four 32x32 quadrants. i % 2 picks the column and i / 2 the
        // row, so red is top left, blue top right, pink bottom left and green bottom right.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.rgb(230, 20, 30), Color.rgb(20, 30, 120), Color.rgb(250, 170, 190), Color.rgb(110, 140, 100)};
        for (int i = 0; i < colors.length; i++) {
            Paint paint = new Paint();
            paint.setColor(colors[i]);
            canvas.drawRect(i % 2 * 32, i / 2 * 32, i % 2 * 32 + 32, i / 2 * 32 + 32, paint);
        }
        return bitmap;
    }

    @Before
    public void openPhotoTab() {
        activity = Screens.openTab(R.id.navigation_foto);
        fragment = Screens.shownTab(activity);
        // The PNG is encoded once. The supplier returns a fresh stream on each open, so the image
        // can be read more than once.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(png.toByteArray()));
    }

    private void pickFromGallery(Uri uri) {
        // menu_search asks for a gallery pick. The started intent is checked before a result is
        // sent back.
        fragment.findViewById(R.id.menu_search).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Delivers RESULT_OK with the URI as its data, the way a gallery answers a pick.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Waits for the palette, made in the background, and returns the grid's rows, each on its colour. */
    private List<String> rows() throws InterruptedException {
        GridView grid = fragment.findViewById(R.id.gvPalette);
        // Polls up to 100 times at 20 ms, about two seconds. The palette is built on another
        // thread and only reaches the grid through work posted to the main looper.
        for (int i = 0; i < 100 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs any work posted after the adapter was set.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Rows are made through the adapter rather than read from the grid's children, so
            // every row counts even if it is not laid out.
            View row = grid.getAdapter().getView(i, null, grid);
            String title = ((TextView) row.findViewById(R.id.color_title)).getText().toString();
            // Each row's title must end with the hex of its own background.
            assertTrue(title.endsWith(color(row.findViewById(R.id.llpalette))));
            rows.add(title);
        }
        return rows;
    }

    @Test
    public void galleryPhotoFillsTheGridWithItsSwatches() throws InterruptedException {
        // The save button starts hidden, before any palette exists.
        assertEquals(View.GONE, fragment.findViewById(R.id.menu_save).getVisibility());
        pickFromGallery(PHOTO);

        List<String> rows = rows();
        assertEquals(4, rows.size());
        // Each reported channel is the painted one with its low three bits cleared, so 230,20,30
        // becomes 224,16,24, which is #E01018. containsAll is used because the row order is not
        // fixed.
        assertTrue(rows.containsAll(Arrays.asList("Vibrant #E01018", "Dark vibrant #101878", "Light vibrant #F8A8B8", "Muted #688860")));
        assertEquals(View.GONE, fragment.findViewById(R.id.rlEmptyState).getVisibility());
        assertEquals(View.VISIBLE, fragment.findViewById(R.id.imgPaletteImage).getVisibility());
        ImageView image = fragment.findViewById(R.id.imgPaletteImage);
        // The image can appear later than the grid, so this polls again, advancing the looper
        // clock by 100 ms each time so delayed posts also run.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
        // A button of the closed menu: shown, no longer gone, when the menu opens.
        assertNotEquals(View.GONE, fragment.findViewById(R.id.menu_save).getVisibility());
    }

    @Test
    public void cameraThumbnailIsUsedTheSameWay() throws InterruptedException {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registering an activity for the capture intent means the tab finds a camera app it can
        // start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(capture, camera);

        fragment.findViewById(R.id.menu_image).performClick();
        ShadowActivity.IntentForResult take = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        // The camera result carries the bitmap in the data extra, the way a thumbnail capture
        // returns it.
        shadowOf(activity).receiveResult(take.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo()));

        assertTrue(rows().contains("Vibrant #E01018"));
    }

    @Test
    public void swatchTapOpensItsDetail() throws InterruptedException {
        pickFromGallery(PHOTO);
        // The row order is not fixed, so the vibrant row's position is looked up first.
        int vibrant = rows().indexOf("Vibrant #E01018");

        tap(fragment.findViewById(R.id.gvPalette), vibrant);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.galvivio.pantonera.colorDetails.ColorDetailActivity", detail.getComponent().getClassName());
        assertEquals("#E01018", detail.getStringExtra("COLOR_HEXADECIMAL"));
        // A photo colour has no catalogue name, so the noxiste string is sent as the name.
        assertEquals(activity.getString(R.string.noxiste), detail.getStringExtra("COLOR_PANTONE"));
    }

    @Test
    public void eachSavedPaletteIsAddedUnderKeyname() throws InterruptedException {
        pickFromGallery(PHOTO);
        rows();
        // Saving twice must append rather than replace. The key then holds a JSON array with one
        // string per save, each listing the hexes in the order shown, each followed by a newline.
        fragment.findViewById(R.id.menu_save).performClick();
        assertEquals(activity.getString(R.string.guardado), snackbar(activity));
        fragment.findViewById(R.id.menu_save).performClick();

        String saved = PreferenceManager.getDefaultSharedPreferences(activity).getString("keyname", null);
        // In the stored JSON each newline appears escaped as a backslash and n, hence the doubled
        // backslashes in this Java literal.
        String palette = "\"#E01018\\n#101878\\n#F8A8B8\\n#688860\\n\"";
        assertEquals("[" + palette + "," + palette + "]", saved);
    }

    @Test
    public void unreadablePhotoSaysSo() {
        // A file URI that points to no file cannot be opened, so no palette is built and an error
        // snackbar appears instead.
        pickFromGallery(Uri.fromFile(new File("/no/such/photo.png")));
        assertEquals(activity.getString(R.string.error3), snackbar(activity));
    }
}
