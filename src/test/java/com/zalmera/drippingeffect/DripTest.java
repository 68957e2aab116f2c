/*
 * Tests for the Drip screen, opened like the home screen's first option with a figure photo and
 * with its background tasks run inline. composite renders finalDripImage and reads a pixel at
 * fractions of its size. The tests cover the cut-out, drip, colour, gradient, shape and sticker
 * picks, the tab lists, apply to the editor page, the discard prompt, and editors that close when
 * no photo is held. The last test makes its own photo and follows an erase stroke through
 * EraseActivity and ImageHolder.maskImage back into the redrawn composite.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;


import app.editor.ImageHolder;
import app.ui.adapter.DripAdapter;
import app.ui.adapter.GradientAdapter;
import app.ui.adapter.PatternAdapter;
import app.ui.adapter.ShapeAdapter;
import app.ui.adapter.StickerAdapter;
import app.ui.binding.AbstractDrippingActivityBinding;

import com.zalmera.drippingeffect.custom.EraserView;
import com.zalmera.drippingeffect.view.BorderActivity;
import com.zalmera.drippingeffect.view.DrippingActivity;
import com.zalmera.drippingeffect.view.EraseActivity;
import com.zalmera.drippingeffect.view.FocusActivity;
import com.zalmera.drippingeffect.view.FocusBorderActivity;
import com.zalmera.drippingeffect.view.NeonActivity;
import com.zalmera.drippingeffect.view.SpiralActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DripTest {
    private DrippingActivity screen;
    private AbstractDrippingActivityBinding binding;

    @Before
    public void openFromHome() throws Exception {
        Photos.runTasksInline();
        screen = Robolectric.buildActivity(DrippingActivity.class, Photos.pickFromHome(0, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

    /** The drip composite's pixel at a fraction of its width and height. */
    private int composite(float x, float y) {
        Bitmap shown = Photos.render(binding.finalDripImage);
        // The fractions are scaled and truncated: 0.5 of a 401-pixel width gives column 200.
        return shown.getPixel((int) (shown.getWidth() * x), (int) (shown.getHeight() * y));
    }

    @Test
    public void showsTheCutOutOnceReady() {
        assertEquals(View.INVISIBLE, binding.progressLayout.getVisibility());
        assertEquals(Photos.FIGURE, composite(0.5f, 0.5f));
        // At 10% of the height, above the figure, the composite is transparent.
        assertEquals(0, Color.alpha(composite(0.5f, 0.1f)));
    }

    @Test
    public void screensRecreatedWithoutThePhotoCloseInsteadOfFailing() {
        // With no photo held, building each editor without extras must end in finishing, not a
        // crash; the class's simple name labels whichever one fails.
        ImageHolder.sourceImage = null;
        for (Class<? extends Activity> editor : Arrays.asList(DrippingActivity.class, EraseActivity.class,
                SpiralActivity.class, NeonActivity.class, FocusActivity.class, BorderActivity.class,
                FocusBorderActivity.class)) {
            assertTrue(editor.getSimpleName(), Robolectric.buildActivity(editor).setup().get().isFinishing());
        }
    }

    @Test
    public void dripPickCutsThePersonWhereTheDripIsOpaque() {
        // Before any drip is picked, 70% of the height shows the figure; drip item 0 then makes
        // that point transparent while the centre stays.
        assertEquals(Photos.FIGURE, composite(0.5f, 0.7f));
        assertTrue(binding.rvDripAct.getAdapter() instanceof DripAdapter);
        Photos.tapItem(binding.rvDripAct, 0);
        assertEquals(0, Color.alpha(composite(0.5f, 0.7f)));
        assertEquals(Photos.FIGURE, composite(0.5f, 0.5f));
    }

    @Test
    public void eachTabHighlightsItsIconAndShowsItsList() {
        View[] tabs = {binding.gradientTabButton, binding.colorTabButton, binding.shapeTabButton, binding.stickerTabButton, binding.dripTabButton};
        // Adapters are paired with tabs by index, and assertSame on the class requires the exact
        // adapter class.
        Class<?>[] lists = {GradientAdapter.class, PatternAdapter.class, ShapeAdapter.class, StickerAdapter.class, DripAdapter.class};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            assertSame(lists[i], binding.rvDripAct.getAdapter().getClass());
            Bitmap icon = Photos.render(tabs[i]);
            assertEquals(screen.getResources().getColor(R.color.colorAccent), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
    }

    @Test
    public void colourGradientAndShapePicksChangeTheBackground() {
        binding.colorTabButton.performClick();
        Photos.tapItem(binding.rvDripAct, 0);
        // Colour item 0 fills the background, so a pixel near the corner shows it.
        assertEquals(0xFF212121, Photos.render(binding.rootParent).getPixel(2, 2));

        binding.gradientTabButton.performClick();
        // Gradient item 3 changes that corner pixel away from the plain colour.
        Photos.tapItem(binding.rvDripAct, 3);
        int gradientCorner = Photos.render(binding.rootParent).getPixel(2, 2);
        assertNotEquals(0xFF212121, gradientCorner);

        binding.shapeTabButton.performClick();
        Photos.tapItem(binding.rvDripAct, 1);
        Bitmap shown = Photos.render(binding.rootParent);
        int shapeColour = shown.getPixel(shown.getWidth() / 2, (int) (shown.getHeight() * 0.1f));
        assertNotEquals(gradientCorner, shapeColour);
        // The picked shape is drawn at 10% of the height and can be moved.
        assertTrue(binding.shapeView.movable);
    }

    @Test
    public void stickerPickAddsASticker() {
        binding.stickerTabButton.performClick();
        Bitmap before = Photos.render(binding.stickerView);
        Photos.tapItem(binding.rvDripAct, 0);
        Bitmap after = Photos.render(binding.stickerView);
        int cx = after.getWidth() / 2, cy = after.getHeight() / 2;
        // The sticker view's centre is transparent before the pick and opaque after it.
        assertEquals(0, Color.alpha(before.getPixel(cx, cy)));
        assertEquals(255, Color.alpha(after.getPixel(cx, cy)));
    }

    @Test
    public void applyCapturesThePictureForTheEditorPageAndItsResultCloses() {
        binding.applyButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.rootParent);
        // The capture of rootParent shows the figure at 40% of its height.
        assertEquals(Photos.FIGURE, ImageHolder.bitmap.getPixel(ImageHolder.bitmap.getWidth() / 2, (int) (ImageHolder.bitmap.getHeight() * 0.4f)));

        // Result code 999 from the editor page closes the Drip screen.
        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        // Calls onBackPressed directly, since the Drip test has no back button to click.
        screen.onBackPressed();
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }

    /**
     * Where a point of a 400x300 photo lands in a frame of that size that shows it fitted and
     * centred, as the Drip screen does.
     */
    private static float[] fitted(Bitmap frame, float x, float y) {
        // Fit-and-centre mapping: with an 800x900 frame the scale is min(2, 3) = 2, the photo
        // fills 800x600 with a top gap of 150, and the point (300, 150) lands at (600, 450).
        float scale = Math.min(frame.getWidth() / 400f, frame.getHeight() / 300f);
        return new float[]{(frame.getWidth() - 400 * scale) / 2 + x * scale, (frame.getHeight() - 300 * scale) / 2 + y * scale};
    }

    @Test
    public void eraseStrokeClearsTheMaskAndTheDripScreenRedrawsFromIt() throws Exception {
        // A landscape photo with the person right of centre: a yellow head over a pink body.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The head spans x 270 to 330 and y 10 to 40, and the body x 240 to 360 and y 40 to 200,
        // so (300, 25) lies in the head and (300, 150) in the body.
        photo.eraseColor(0xFF708090);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        canvas.drawRect(270, 10, 330, 40, paint);
        paint.setColor(0xFFFF69B4);
        canvas.drawRect(240, 40, 360, 200, paint);
        // Replaces the screen from setup with one opened on this photo.
        screen = Robolectric.buildActivity(DrippingActivity.class, Photos.pickFromHome(0, photo)).setup().get();
        Photos.idle();
        binding = screen.binding;

        binding.eraseButton.performClick();
        // The erase editor is built from the intent the Drip screen started, just as the system
        // would build it.
        Intent intent = Photos.startedForResult(screen, EraseActivity.class);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        Photos.idle();

        EraserView eraser = erase.binding.eraserView;
        Photos.render(eraser);
        // Points are mapped into the mask's size, which assumes the mask is fitted and centred
        // like the Drip screen's frame.
        float[] head = fitted(ImageHolder.maskImage, 300, 25), body = fitted(ImageHolder.maskImage, 300, 150);
        assertEquals(Color.YELLOW, ImageHolder.maskImage.getPixel((int) head[0], (int) head[1]));
        // The head is at the same place in the holder's mask and in the eraser's bitmap, so the
        // two share coordinates.
        assertEquals(Color.YELLOW, eraser.getFinalBitmap().getPixel((int) head[0], (int) head[1]));

        // Cloned so that body keeps its bitmap coordinates; the eraser's transform maps the copy
        // into view coordinates for the touch events.
        float[] stroke = body.clone();
        eraser.transform.mapPoints(stroke);
        Photos.stroke(eraser, stroke[0] - 20, stroke[1], stroke[0] + 20, stroke[1]);
        Photos.render(eraser);
        // Saving returns OK, finishes the editor and writes the edited mask to
        // ImageHolder.maskImage.
        erase.binding.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        assertTrue(erase.isFinishing());
        Bitmap mask = ImageHolder.maskImage;
        assertEquals(0, Color.alpha(mask.getPixel((int) body[0], (int) body[1])));

        // Once the OK result reaches the Drip screen, it redraws from that mask: the body point is
        // transparent and the head is still shown.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        Bitmap shown = Photos.render(binding.finalDripImage);
        assertEquals(0, Color.alpha(shown.getPixel((int) body[0], (int) body[1])));
        assertEquals(Color.YELLOW, shown.getPixel((int) head[0], (int) head[1]));
    }
}
