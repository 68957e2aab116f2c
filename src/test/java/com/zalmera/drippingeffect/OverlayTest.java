/*
 * Drives the overlay editor, opened through the home screen's fourth option with the made photo.
 * It checks the fitted photo and dragging it, shape and colour picks on the overlay layer,
 * stickers, the save capture and the discard question. Views are drawn to bitmaps and single
 * pixels compared.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;


import app.editor.ImageHolder;
import app.ui.binding.OverlayActivityBinding;

import com.zalmera.drippingeffect.view.OverlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private OverlayActivity screen;
    private OverlayActivityBinding binding;

    @Before
    public void openFromHome() throws Exception {
        screen = Robolectric.buildActivity(OverlayActivity.class, Photos.pickFromHome(3, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

    @Test
    public void showsThePhotoFittedAndDragPansIt() {
        Bitmap photo = Photos.render(binding.motionView);
        // Both the centre and the point 30% down lie in the figure (rows 80 to 220 of 300). After
        // an 80-pixel downward drag pans the photo, the point 30% down shows the white background
        // above the figure.
        int x = photo.getWidth() / 2, top = photo.getHeight() * 30 / 100;
        assertEquals(Photos.FIGURE, photo.getPixel(x, photo.getHeight() / 2));
        assertEquals(Photos.FIGURE, photo.getPixel(x, top));
        Photos.stroke(binding.motionView, x, top, x, top + 80);
        assertEquals(Photos.BACKGROUND, Photos.render(binding.motionView).getPixel(x, top));
    }

    @Test
    public void shapeThenColourPickDrawsTheOverlayInThatColourAndTheSliderSetsItsAlpha() {
        // Shape 0 must draw white at its centre until a colour is picked. Colour 4 must then
        // repaint that same pixel in exactly the parsed colour, and slider 50 sets the overlay's
        // alpha to 0.5.
        Photos.tapItem(binding.shapeList, 0);
        Bitmap shape = Photos.render(binding.imageBackground);
        int cx = shape.getWidth() / 2, cy = shape.getHeight() / 2;
        assertEquals(Color.WHITE, shape.getPixel(cx, cy));

        // The colour tool swaps the panels: the colour panel is shown and the shape panel hidden.
        binding.colorToolButton.performClick();
        assertEquals(View.VISIBLE, binding.colorPanel.getVisibility());
        assertEquals(View.INVISIBLE, binding.shapePanel.getVisibility());
        Photos.tapItem(binding.colorList, 4);
        assertEquals(Color.parseColor("#9A9B9F"), Photos.render(binding.imageBackground).getPixel(cx, cy));

        binding.seekBar.setProgress(50);
        assertEquals(0.5f, binding.imageBackground.getAlpha(), 0.001f);
    }

    @Test
    public void stickerPickAddsASticker() {
        binding.stickerToolButton.performClick();
        assertEquals(View.VISIBLE, binding.stickerPanel.getVisibility());
        Photos.tapItem(binding.stickerList, 2);
        Bitmap stickers = Photos.render(binding.stickerView);
        assertEquals(255, Color.alpha(stickers.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
    }

    @Test
    public void saveCapturesThePictureForTheEditorPage() {
        // Save captures drawingView: 35% down must show the figure, while the centre, under the
        // overlay, must not.
        binding.actionButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.drawingView);
        Bitmap capture = ImageHolder.bitmap;
        assertEquals(Photos.FIGURE, capture.getPixel(capture.getWidth() / 2, capture.getHeight() * 35 / 100));
        assertNotEquals(Photos.FIGURE, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));

        // Result 999 from the editor page must finish this screen.
        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        binding.backButton.performClick();
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }
}
