/*
 * Tests for the three mask editors (erase, focus and border focus), each built without an intent
 * from the photo and mask left in ImageHolder. The checks cover that a tap in zoom mode does not
 * erase, that restore mode paints erased pixels back, and that the size and hardness sliders show
 * their value and a brush preview only while the finger is down. centreAlpha reads the mask's
 * centre alpha, where 255 means untouched and 0 means erased.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.ImageHolder;

import com.zalmera.drippingeffect.view.EraseActivity;
import com.zalmera.drippingeffect.view.FocusActivity;
import com.zalmera.drippingeffect.view.FocusBorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mask editors the Drip, Spiral, Neon and Border screens open on their photo and cut-out. */
@RunWith(RobolectricTestRunner.class)
public class BrushScreensTest {

    @Before
    public void photoAndCutOutAsTheEditorsHandThemOn() {
        // These statics are shared across tests, so both are reset before each test to the figure
        // bitmap the editors start from.
        ImageHolder.sourceImage = Photos.figure();
        ImageHolder.maskImage = Photos.figure();
    }

    /** A finger put down and lifted again at the view's centre. */
    private static void tap(View view) {
        // Down and up events at the same point, 50 ms apart, with no move between them; idle then
        // runs any work the view posted.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Photos.idle();
    }

    private static int centreAlpha(Bitmap bitmap) {
        return Color.alpha(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void fingerLiftedInZoomModeBeforeAnyStrokeLeavesTheMaskAlone() {
        // In zoom mode, a bare tap must not be taken as an erase stroke, so the mask centre stays
        // opaque in each editor.
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class).setup().get();
        erase.binding.zoomButton.performClick();
        tap(erase.binding.eraserView);
        Photos.render(erase.binding.eraserView);
        assertEquals(255, centreAlpha(erase.binding.eraserView.getFinalBitmap()));

        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
        focus.binding.zoomButton.performClick();
        tap(focus.binding.eraseView);
        Photos.render(focus.binding.eraseView);
        assertEquals(255, centreAlpha(focus.binding.eraseView.getFinalBitmap()));

        FocusBorderActivity border = Robolectric.buildActivity(FocusBorderActivity.class).setup().get();
        border.binding.zoomButton.performClick();
        tap(border.binding.borderEraseView);
        Photos.render(border.binding.borderEraseView);
        assertEquals(255, centreAlpha(border.binding.borderEraseView.getFinalBitmap()));
    }

    @Test
    public void restoreModePaintsTheMaskBackWhereItWasErased() {
        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
        View mask = focus.binding.eraseView;
        float cx = mask.getWidth() / 2f, cy = mask.getHeight() / 2f;
        // The holder's mask is cleared after the screen is built, so what follows depends only on
        // the mask the editor already has.
        ImageHolder.maskImage = null;
        focus.binding.eraseButton.performClick();
        Photos.stroke(mask, cx - 20, cy, cx + 20, cy);
        Photos.render(mask);
        // The erase stroke leaves the centre fully transparent.
        assertEquals(0, centreAlpha(focus.binding.eraseView.getFinalBitmap()));

        // The undo button switches to the mode the test calls restore, and the same stroke brings
        // back a red centre pixel.
        focus.binding.undoButton.performClick();
        Photos.stroke(mask, cx - 20, cy, cx + 20, cy);
        Photos.render(mask);
        assertEquals(Color.RED, focus.binding.eraseView.getFinalBitmap().getPixel(
                focus.binding.eraseView.getFinalBitmap().getWidth() / 2, focus.binding.eraseView.getFinalBitmap().getHeight() / 2));
    }

    /** Drags the slider's thumb to its end and holds it there, then lifts the finger. */
    private static void dragAndCheck(SeekBar slider, View preview, TextView value) {
        long t = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // The finger moves to the slider's right end but is not lifted, so the checks below see
        // the state during dragging.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, slider.getWidth() - 1, y, 0));
        Photos.idle();
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertNotNull(((android.widget.ImageView) preview).getDrawable());
        // At the right end, the value label reads 100.
        assertEquals("100", value.getText().toString());
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));
        Photos.idle();
        // Once the finger is lifted, the preview is hidden again.
        assertEquals(View.INVISIBLE, preview.getVisibility());
    }

    @Test
    public void slidersShowTheirValueAndTheBrushPreviewWhileDragged() {
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class).setup().get();
        SeekBar size = erase.findViewById(R.id.seekBar_size);
        // The seekBar_size id resolves to the same view the binding exposes as opacitySeekBar.
        assertTrue(size == erase.binding.opacitySeekBar);
        dragAndCheck(size, erase.binding.previewImage, erase.binding.opacityValue);

        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class).setup().get();
        // On the focus screen, the hardness slider's value is shown in sizeText.
        dragAndCheck(focus.findViewById(R.id.seekBar_hardness), focus.binding.previewImage, focus.binding.sizeText);

        // Hardness dragged down to 0 on the border's mask: the brush stays hard and still erases.
        FocusBorderActivity border = Robolectric.buildActivity(FocusBorderActivity.class).setup().get();
        SeekBar hardness = border.findViewById(R.id.seekBar_hardness);
        // Dragging from the middle to the left end sets hardness to 0.
        Photos.stroke(hardness, hardness.getWidth() / 2f, hardness.getHeight() / 2f, 0, hardness.getHeight() / 2f);
        assertEquals(0, hardness.getProgress());
        border.binding.eraseButton.performClick();
        View mask = border.binding.borderEraseView;
        Photos.stroke(mask, mask.getWidth() / 2f - 20, mask.getHeight() / 2f, mask.getWidth() / 2f + 20, mask.getHeight() / 2f);
        Photos.render(mask);
        // At hardness 0 the stroke still clears the centre alpha to 0.
        assertEquals(0, centreAlpha(border.binding.borderEraseView.getFinalBitmap()));
    }
}
