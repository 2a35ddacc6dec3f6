/*
 * Starts whatever activity the manifest marks MAIN/LAUNCHER under Robolectric with native graphics
 * and lets due main-looper work run. It then prints the text of each visible, non-empty TextView
 * in depth-first order and renders the decor view to a PNG file.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as the launcher does, under Robolectric: the manifest's MAIN/LAUNCHER activity.
 * Prints the texts that show on its screen and saves a picture of it to target/launch.png.
 * Run: mvn -q test -Dtest=AppLauncher (not part of the test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first matching activity is taken; if the manifest declares none, get(0) throws.
        ActivityInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        main.setClassName(launcher.packageName, launcher.name);
        // Building from the resolved class name keeps this in step with the manifest, and passing
        // the launch intent gives the activity the same action and category a real launch has.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), main).setup().get();
        // Runs the main-looper tasks that are already due, so work posted during setup has taken
        // effect before the screen is read; delayed posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + launcher.name);
        printTexts(screen);
        // Bitmap.createBitmap throws if the decor view has zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // directory is missing.
        try (OutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/launch.png");
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, so none of its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
