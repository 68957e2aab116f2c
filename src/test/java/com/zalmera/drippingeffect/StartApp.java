/*
 * Launches the activity that the manifest registers for MAIN with the LAUNCHER category, runs it
 * through setup under Robolectric, and saves a PNG of its whole window. launcherActivity finds the
 * class through the package manager. start builds the activity, idles the main looper, lays the
 * decor view out by hand if it has no size, draws it onto a bitmap and writes the file.
 */
package com.zalmera.drippingeffect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Start" command: launches the app's LAUNCHER activity (as found in the manifest) under Robolectric
 * and writes a PNG of its window. Not part of the normal test run (excluded in surefire); run with
 *   mvn -q test -Dtest=StartApp [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Class<? extends Activity> cls = launcherActivity();
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Runs the work that setup posted to the main looper, so whatever it draws or changes
        // shows in the capture.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        int w = root.getWidth(), h = root.getHeight();
        // With the qualifiers w360dp-h640dp-xhdpi, the density is 2, so the view is measured and
        // laid out at 720x1280 pixels.
        if (w == 0 || h == 0) { // not laid out by a window: do it by hand at screen size
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A new ARGB_8888 bitmap starts fully transparent, so this fill makes the parts that the
        // views leave undrawn show as black in the PNG.
        bitmap.eraseColor(Color.BLACK);
        root.draw(new Canvas(bitmap));

        // The path is made absolute so that a bare file name still has a parent directory for
        // mkdirs.
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // compress reports failure by returning false, not by throwing, so the check is needed
            // to keep a bad PNG from passing unnoticed.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IllegalStateException("PNG compression failed");
            }
        }
        System.out.println("Started " + cls.getName() + " (" + w + "x" + h + "), screenshot: " + out);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        if (found.isEmpty()) {
            throw new IllegalStateException("no LAUNCHER activity in the manifest");
        }
        // When several activities match, the first is used. The cast is not checked at run time,
        // so a class that is not an Activity would fail later, in buildActivity.
        return (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
    }
}
