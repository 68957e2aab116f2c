/*
 * Drives the Neon editor under Robolectric. Each test opens the editor through the home screen's
 * third option with the made red-on-white photo. It then taps lists, clicks tools or strokes the
 * layer view, and checks the outcome by drawing views into bitmaps and reading single pixels.
 * Asynchronous work runs inline and is flushed with idle(), so every check sees settled state.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import app.editor.ImageHolder;
import app.ui.binding.NeonBindingBase;

import com.zalmera.drippingeffect.view.NeonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NeonTest {
    private NeonActivity screen;
    private NeonBindingBase binding;

    @Before
    public void openFromHome() throws Exception {
        // Set before the activity is built, so the photo-sizing task started during setup runs at
        // once; the idle() below then delivers its result before binding is read.
        Photos.runTasksInline();
        // Index 2 selects the third home option; the returned Intent is the one home would start,
        // carrying the saved photo.
        screen = Robolectric.buildActivity(NeonActivity.class, Photos.pickFromHome(2, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

    /**
     * Samples every second row and column, about a quarter of the pixels. A result of 0 means
     * every sampled pixel is fully transparent, which is enough for the tests' "something drawn"
     * and "all cleared" checks.
     */
    private static int opaquePixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (Color.alpha(bitmap.getPixel(x, y)) > 0) count++;
            }
        }
        return count;
    }

    @Test
    public void showsTheCutOutAndThePatternLayer() {
        assertEquals(View.INVISIBLE, binding.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.ivEffect1.getVisibility());
        Bitmap layers = Photos.render(binding.motionView);
        // The centre lies inside the figure, which spans rows 80 to 220 of 300 (about 27% to 73%),
        // so it must show the figure colour. A tenth of the way down lies above the figure and
        // must be cleared by the cut-out.
        assertEquals(Photos.FIGURE, layers.getPixel(layers.getWidth() / 2, layers.getHeight() / 2));
        assertEquals(0, Color.alpha(layers.getPixel(layers.getWidth() / 2, layers.getHeight() / 10)));
    }

    @Test
    public void photoIsFittedWhenTheSizingTaskEndsBeforeTheFirstLayout() throws Exception {
        // The same editor is opened with the sizing task finished before the first layout; its
        // frame must match the size reached through openFromHome, so the photo is fitted either
        // way.
        NeonActivity early = Photos.openWithTaskDoneBeforeLayout(NeonActivity.class, 2, Photos.figure());
        assertEquals(View.INVISIBLE, early.binding.progressLayout.getVisibility());
        assertEquals(binding.rlParent.getWidth(), early.binding.rlParent.getWidth());
        assertEquals(binding.rlParent.getHeight(), early.binding.rlParent.getHeight());
    }

    @Test
    public void aTallNarrowPhotoGetsEveryPattern() throws Exception {
        Bitmap tall = Bitmap.createBitmap(30, 300, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Photos.FIGURE);
        NeonActivity narrow = Robolectric.buildActivity(NeonActivity.class, Photos.pickFromHome(2, tall)).setup().get();
        Photos.idle();
        Photos.tapItem(narrow.binding.rvEffects, 1);
        // Next pattern (the ivTool3 button's call) steps through the other layouts, some of whose
        // rows start past a narrow frame's right edge; each is made on a worker, so a layout that
        // never ends fails here instead of hanging.
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task);
            // A daemon thread, so a pattern call still stuck after the timeout cannot keep the
            // test JVM alive.
            thread.setDaemon(true);
            return thread;
        });
        for (int i = 0; i < 5; i++) {
            // get() throws TimeoutException after 30 seconds, which fails the test; each of the
            // five patterns must draw at least one opaque pixel.
            Bitmap pattern = worker.submit(narrow.emojiPattern::nextPattern).get(30, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(opaquePixels(pattern) > 0);
        }
    }

    @Test
    public void neonPickTilesItsFramesNextPatternChangesThemAndItemZeroClears() {
        // Item 1 must tile a pattern into ivEffect1 and show the next-pattern button; the first
        // render is kept to compare with after the click.
        Photos.tapItem(binding.rvEffects, 1);
        Bitmap pattern = Photos.render(binding.ivEffect1);
        assertTrue(opaquePixels(pattern) > 0);
        assertEquals(View.VISIBLE, binding.ivTool3.getVisibility());

        binding.ivTool3.performClick();
        assertFalse(pattern.sameAs(Photos.render(binding.ivEffect1)));

        // Item 0 must leave ivEffect1 fully transparent and hide the next-pattern button again.
        Photos.tapItem(binding.rvEffects, 0);
        assertEquals(0, opaquePixels(Photos.render(binding.ivEffect1)));
        assertEquals(View.INVISIBLE, binding.ivTool3.getVisibility());
    }

    @Test
    public void spiralPresetChangesTheLayers() {
        // c is used for both axes, as the centre of a size-by-size area; the figure shows there
        // until preset 2 covers it.
        int c = NeonActivity.size / 2;
        assertEquals(Photos.FIGURE, Photos.render(binding.motionView).getPixel(c, c));
        Photos.tapItem(binding.presetList, 2);
        assertNotEquals(Photos.FIGURE, Photos.render(binding.motionView).getPixel(c, c));
    }

    @Test
    public void eachToolShowsItsPanel() {
        // Tools and panels pair by index. Clicking each tool in turn must show only its own panel,
        // so each click also checks that the previous panel was hidden.
        View[] tools = {binding.ivEffect6, binding.ivTool5, binding.ivTool2, binding.ivTool4, binding.ivEffect4};
        View[] panels = {binding.clBottom, binding.clColor, binding.clText, binding.clTop, binding.blurPanel};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void wingAndStickerListsAddTheirLayers() {
        // c/5 is a tenth of size across on the middle row, left of the figure, where wing 1 must
        // draw an opaque pixel; sticker 0 must then be opaque at the sticker view's centre.
        int c = NeonActivity.size / 2;
        Photos.tapItem(binding.wingList, 1);
        assertNotEquals(0, Color.alpha(Photos.render(binding.motionView).getPixel(c / 5, c)));
        Photos.tapItem(binding.rvStickers, 0);
        Bitmap stickers = Photos.render(binding.stickerView);
        assertEquals(255, Color.alpha(stickers.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
    }

    @Test
    public void blurSliderFadesTheBlurredCopyAndTheLockMakesDragMoveThePerson() {
        // Progress maps to alpha as progress/100, so 30 gives 0.3 on the blurred copy.
        binding.seekBar.setProgress(30);
        assertEquals(0.3f, binding.ivEffect3.getAlpha(), 0.001f);

        View layers = binding.motionView;
        // 30% down is inside the figure. Before the lock, the 80-pixel drag must leave the figure
        // in place there; after ivTool6, the same drag moves the person and leaves that point
        // transparent.
        int x = layers.getWidth() / 2, top = layers.getHeight() * 30 / 100;
        Photos.stroke(layers, x, top, x, top + 80);
        assertEquals(Photos.FIGURE, Photos.render(layers).getPixel(x, top));
        binding.ivTool6.performClick();
        Photos.stroke(layers, x, top, x, top + 80);
        assertEquals(0, Color.alpha(Photos.render(layers).getPixel(x, top)));
    }

    @Test
    public void focusResultRedrawsThePerson() {
        binding.ivEffect5.performClick();
        Intent intent = Photos.startedForResult(screen, com.zalmera.drippingeffect.view.FocusActivity.class);
        com.zalmera.drippingeffect.view.FocusActivity focus = Robolectric.buildActivity(
                com.zalmera.drippingeffect.view.FocusActivity.class, intent).setup().get();
        Photos.idle();
        // A 40-pixel horizontal erase stroke through the mask's centre is drawn once, then
        // confirmed with Done.
        focus.binding.eraseButton.performClick();
        View mask = focus.binding.eraseView;
        Photos.stroke(mask, mask.getWidth() / 2f - 20, mask.getHeight() / 2f, mask.getWidth() / 2f + 20, mask.getHeight() / 2f);
        Photos.render(mask);
        focus.binding.doneButton.performClick();

        // Returning RESULT_OK must redraw the person with the mask. The centre, on the stroke,
        // turns transparent, while 35% down, off the stroke, keeps the figure.
        shadowOf(screen).receiveResult(intent, android.app.Activity.RESULT_OK, null);
        Bitmap layers = Photos.render(binding.motionView);
        assertEquals(0, Color.alpha(layers.getPixel(layers.getWidth() / 2, layers.getHeight() / 2)));
        assertEquals(Photos.FIGURE, layers.getPixel(layers.getWidth() / 2, layers.getHeight() * 35 / 100));
    }

    @Test
    public void backAsksBeforeDiscarding() {
        binding.ivEffect2.performClick();
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doneCapturesTheFrameForTheEditorPage() {
        // Apply must start the editor page with a capture of rlParent; 35% down, that capture must
        // still show the figure.
        binding.applyButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.rlParent);
        Bitmap capture = ImageHolder.bitmap;
        assertEquals(Photos.FIGURE, capture.getPixel(capture.getWidth() / 2, capture.getHeight() * 35 / 100));

        // Result 999, the code the save screen's home answer passes back, must finish this editor
        // too.
        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }
}
