/*
 * Runs the app's launch activity on a simulated device from a plain main method. main hands the
 * single test to JUnitCore, prints each failure's trace and turns the outcome into the process
 * exit code. The test looks up the activity from the package's launch intent, brings it to the
 * resumed state, renders its decor view into a bitmap and saves it as a PNG.
 */
package com.galvivio.pantonera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.Toolbar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not a test): Robolectric plays the device. It opens the launcher's activity as the
 * launcher does, writes a picture of its window to target/start.png and prints the toolbar title.
 * Run it with: mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        // Going through JUnitCore, rather than calling start() directly, lets the
        // RobolectricTestRunner annotation take effect and build the Android environment the test
        // needs.
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the run had no failures, so a calling script can tell that
        // the start failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.galvivio.pantonera");
        // The class name comes from the launch intent's component, so this follows whichever
        // activity the manifest declares as the launcher.
        Class<? extends Activity> activityClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the window is laid out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

        View window = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode on the class makes this draw real pixels into the bitmap.
        window.draw(new Canvas(picture));
        // The target directory must already exist, because FileOutputStream does not create
        // missing directories.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }
}
