/*
 * Drives the spiral editor, opened through the home screen's second option with the made photo. It
 * covers the cut-out over a blurred copy, fitting when sizing ends early, and spiral, preset, wing
 * and sticker picks. It also covers dragging before and after the lock, the blur slider, the tool
 * panels, the focus round trip, the Done capture and the discard question.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;


import app.editor.ImageHolder;
import app.ui.binding.SpiralBinding;

import com.zalmera.drippingeffect.view.FocusActivity;
import com.zalmera.drippingeffect.view.SpiralActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiralTest {
    private SpiralActivity screen;
    private SpiralBinding binding;

    @Before
    public void openFromHome() throws Exception {
        Photos.runTasksInline();
        screen = Robolectric.buildActivity(SpiralActivity.class, Photos.pickFromHome(1, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

    /**
     * Renders motionView afresh on every call, so each check reads its current state at view
     * coordinates.
     */
    private int layers(int x, int y) {
        return Photos.render(binding.motionView).getPixel(x, y);
    }

    @Test
    public void showsTheCutOutOverTheBlurredCopy() {
        assertEquals(View.INVISIBLE, binding.progressLayout.getVisibility());
        int w = binding.motionView.getWidth(), h = binding.motionView.getHeight();
        assertEquals(Photos.FIGURE, layers(w / 2, h / 2));
        assertEquals(0, Color.alpha(layers(w / 2, h / 10)));
        Bitmap blurred = Photos.render(binding.blurImage);
        // w*60/200 is the figure's left edge (x 60 of 200) scaled to the view width; the blurred
        // copy mixes red and white there, so this pixel must be neither colour.
        int edge = blurred.getPixel(w * 60 / 200, h / 2);
        assertNotEquals(Photos.FIGURE, edge);
        assertNotEquals(Photos.BACKGROUND, edge);
    }

    @Test
    public void photoIsFittedWhenTheSizingTaskEndsBeforeTheFirstLayout() throws Exception {
        SpiralActivity early = Photos.openWithTaskDoneBeforeLayout(SpiralActivity.class, 1, Photos.figure());
        assertEquals(View.INVISIBLE, early.binding.progressLayout.getVisibility());
        assertEquals(binding.rlContainer.getWidth(), early.binding.rlContainer.getWidth());
        assertEquals(binding.rlContainer.getHeight(), early.binding.rlContainer.getHeight());
    }

    @Test
    public void spiralPickSetsTheLayersAndItemZeroClearsThem() {
        // c is the centre of an imageSize square. It shows the figure until spiral 1 puts an
        // opaque, different colour in front, and item 0 must bring the figure back.
        int c = SpiralActivity.imageSize / 2;
        assertEquals(Photos.FIGURE, layers(c, c));
        Photos.tapItem(binding.spiralList, 1);
        int front = layers(c, c);
        assertNotEquals(Photos.FIGURE, front);
        assertEquals(255, Color.alpha(front));
        Photos.tapItem(binding.spiralList, 0);
        assertEquals(Photos.FIGURE, layers(c, c));
    }

    @Test
    public void dragMovesTheSpiralLayersAndAfterTheLockThePerson() {
        int c = SpiralActivity.imageSize / 2;
        Photos.tapItem(binding.spiralList, 1);
        int front = layers(c, c);
        // With a spiral set, the 60-pixel downward drag moves the spiral layers rather than the
        // person: the figure shows at the centre again, and the spiral's colour appears 60 pixels
        // lower.
        Photos.stroke(binding.motionView, c, c, c, c + 60);
        assertEquals(Photos.FIGURE, layers(c, c));
        assertEquals(front, layers(c, c + 60));

        // After clearing the spiral and locking, the drag moves the person, so the point 30% down,
        // inside rows 80 to 220 of 300, becomes transparent.
        Photos.tapItem(binding.spiralList, 0);
        binding.lockButton.performClick();
        int top = binding.motionView.getHeight() * 30 / 100;
        assertEquals(Photos.FIGURE, layers(binding.motionView.getWidth() / 2, top));
        Photos.stroke(binding.motionView, c, top, c, top + 80);
        assertEquals(0, Color.alpha(layers(binding.motionView.getWidth() / 2, top)));
    }

    @Test
    public void presetWingAndStickerListsAddTheirLayers() {
        int c = SpiralActivity.imageSize / 2;
        // Preset 1 covers the centre. Wing 1 must leave the figure showing there and add an opaque
        // pixel a tenth of imageSize across on the middle row. Sticker 0 must then be opaque at
        // the sticker view's centre.
        Photos.tapItem(binding.presetList, 1);
        assertNotEquals(Photos.FIGURE, layers(c, c));
        Photos.tapItem(binding.wingList, 1);
        assertEquals(Photos.FIGURE, layers(c, c));
        assertNotEquals(0, Color.alpha(layers(c / 5, c)));
        Photos.tapItem(binding.stickerList, 0);
        Bitmap stickers = Photos.render(binding.stickerView);
        assertEquals(255, Color.alpha(stickers.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
    }

    @Test
    public void blurSliderSetsTheBlurredLayersAlpha() {
        // The blur alpha is progress/100, so 40 gives 0.4.
        binding.seekBar.setProgress(40);
        assertEquals(0.4f, binding.blurImage.getAlpha(), 0.001f);
    }

    @Test
    public void eachToolShowsItsPanel() {
        // Tools and panels pair by index; each click must show only its own panel and hide the
        // other four.
        View[] tools = {binding.spiralTabButton, binding.wingTabButton, binding.shapeTabButton, binding.stickerTabButton, binding.blurTabButton};
        View[] panels = {binding.spiralPanel, binding.wingPanel, binding.shapePanel, binding.stickerPanel, binding.blurPanel};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void focusEraseStrokeReturnsAMaskTheSpiralScreenShows() {
        binding.focusButton.performClick();
        Intent intent = Photos.startedForResult(screen, FocusActivity.class);
        FocusActivity focus = Robolectric.buildActivity(FocusActivity.class, intent).setup().get();
        Photos.idle();

        focus.binding.eraseButton.performClick();
        View mask = focus.binding.eraseView;
        // A 40-pixel erase stroke through the mask's centre; Done must set RESULT_OK and finish
        // FocusActivity.
        float cx = mask.getWidth() / 2f, cy = mask.getHeight() / 2f;
        Photos.stroke(mask, cx - 20, cy, cx + 20, cy);
        Photos.render(mask);
        focus.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(focus).getResultCode());
        assertTrue(focus.isFinishing());

        // Returning the result must cut the stroke out of the person: the centre becomes
        // transparent, while 35% down, off the stroke, keeps the figure.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        int w = binding.motionView.getWidth(), h = binding.motionView.getHeight();
        assertEquals(0, Color.alpha(layers(w / 2, h / 2)));
        assertEquals(Photos.FIGURE, layers(w / 2, h * 35 / 100));
    }

    @Test
    public void doneCapturesTheFrameForTheEditorPageAndItsResultCloses() {
        // The rlContainer capture must equal that exact colour at its centre, not the figure
        // colour, and show the figure 35% down.
        binding.btnDone.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.rlContainer);
        Bitmap capture = ImageHolder.bitmap;
        assertEquals(0xFFFF4081, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));
        assertEquals(Photos.FIGURE, capture.getPixel(capture.getWidth() / 2, capture.getHeight() * 35 / 100));

        // Result 999 from the editor page must finish the spiral screen.
        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        // ivBack must ask the discard question, and Yes finishes the screen.
        binding.ivBack.performClick();
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }
}
