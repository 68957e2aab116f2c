/*
 * Tests the person cut-out and the model files behind it. It covers the mask task on the made
 * photo, installing the model from assets and reinstalling it when its recorded version differs,
 * rotation in BitmapProcessor, and a config whose asset cannot be installed.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import app.core.AppContext;
import app.core.Label;
import app.core.ModelFiles;
import app.core.ProcessorConfig;
import app.drip.pattern.PersonMaskTask;
import app.imaging.BitmapProcessor;
import app.imaging.ModelNotFoundException;
import app.imaging.ModelSpec;
import app.imaging.ProcessorHolder;
import app.model.ModelConfig;

import com.zalmera.drippingeffect.view.DrippingActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SegmentationTest {

    @Test
    public void cutOutKeepsTheFigureAndClearsTheBackground() throws Exception {
        // With tasks running inline, execute() does the mask work at once and get() returns its
        // result.
        Photos.runTasksInline();
        Bitmap photo = Photos.figure();
        DrippingActivity screen = Robolectric.buildActivity(DrippingActivity.class,
                Photos.pickFromHome(0, photo)).setup().get();
        Bitmap cutOut = new PersonMaskTask(screen, photo).execute().get();

        assertEquals(photo.getWidth(), cutOut.getWidth());
        assertEquals(photo.getHeight(), cutOut.getHeight());
        // These points are in photo coordinates. (100,150) is the figure's centre and (65,85) lies
        // just inside its top-left corner at (60,80). (100,40), above the figure, and (20,150),
        // left of it, must be transparent.
        assertEquals(Photos.FIGURE, cutOut.getPixel(100, 150));
        assertEquals(Photos.FIGURE, cutOut.getPixel(65, 85));
        assertEquals(0, Color.alpha(cutOut.getPixel(100, 40)));
        assertEquals(0, Color.alpha(cutOut.getPixel(20, 150)));
    }

    @Test
    public void modelIsInstalledFromTheAssetsAndFoundAgain() {
        ModelConfig config = new ModelConfig();
        // Nothing is recorded before the first create. create must copy the model out of the
        // assets into a non-empty file, recorded under the config's version.
        assertNull(ModelFiles.find(AppContext.context, config.name).value);

        ProcessorHolder.processor.create(config);
        ModelSpec found = (ModelSpec) ModelFiles.find(AppContext.context, config.name).value;
        assertEquals(config.version, found.version);
        assertTrue(new File(found.path).isFile());
        assertTrue(new File(found.path).length() > 0);

        // A model recorded under another version is installed again.
        AppContext.context.getSharedPreferences(ModelFiles.PREFS, 0).edit()
                .putInt(config.name + ".version", config.version - 1).commit();
        ProcessorHolder.processor.create(config);
        assertEquals(config.version, ((ModelSpec) ModelFiles.find(AppContext.context, config.name).value).version);
    }

    @Test
    public void aPhotoToTurnIsTurnedOnceOnEveryCall() {
        Bitmap photo = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        photo.setPixel(0, 0, Color.RED);
        BitmapProcessor processor = new BitmapProcessor(photo);
        processor.rotation = 90;
        // A 90-degree clockwise turn maps (x, y) in the 4x2 photo to (1 - y, x) in the 2x4 result,
        // so the red pixel at (0,0) lands at (1,0). A second call must give the same bitmap, not a
        // turn of the already turned one.
        Bitmap first = processor.process(new Size(2, 4));
        assertEquals(Color.RED, first.getPixel(1, 0));
        assertTrue(first.sameAs(processor.process(new Size(2, 4))));
    }

    @Test
    public void modelThatCannotBeInstalledEndsInModelNotFound() {
        ProcessorConfig absent = new ProcessorConfig();
        absent.name = "absent";
        absent.version = 1;
        absent.asset = "absent.tflite";
        absent.labels = new Label[]{Label.NONE, Label.PERSON};
        // A config whose asset, absent.tflite, cannot be installed must make create throw
        // ModelNotFoundException.
        assertThrows(ModelNotFoundException.class, () -> ProcessorHolder.processor.create(absent));
    }
}
