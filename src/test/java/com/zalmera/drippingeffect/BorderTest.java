/*
 * Robolectric tests that open the border screen the way the home screen's fifth option (index 4)
 * does, with a figure photo, and then check pixels of the bordered cut-out after colour, width,
 * glow, blur, tab, sticker, mask and save actions. Setup runs the screen's background tasks inline
 * and then idles, so each test starts from a finished border. The helpers bordered and
 * outsideFigure read that result from borderImage's drawable. Results from the mask editor and the
 * editor page are sent back with receiveResult, as the system would send them.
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
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.editor.ImageHolder;
import app.ui.binding.BaseBorderActivityBinding;

import com.zalmera.drippingeffect.view.BorderActivity;
import com.zalmera.drippingeffect.view.FocusBorderActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class BorderTest {
    /**
     * Rebuilt before each test by openFromHome; one test replaces it with a screen whose tasks it
     * runs by hand.
     */
    private BorderActivity screen;
    private BaseBorderActivityBinding binding;

    /**
     * Inline task running is set before the screen is built, and idle is called after it, so the
     * progress layer is already hidden when each test begins.
     */
    @Before
    public void openFromHome() throws Exception {
        Photos.runTasksInline();
        screen = Robolectric.buildActivity(BorderActivity.class, Photos.pickFromHome(4, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

    /** The cut-out with its border, as the screen shows it. */
    private Bitmap bordered() {
        // The cast expects borderImage to hold a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) binding.borderImage.getDrawable()).getBitmap();
    }

    /** The pixel this many pixels left of the figure's left edge, at half height. */
    private int outsideFigure(int distance) {
        Bitmap b = bordered();
        // Walks left from the centre row while pixels equal FIGURE, so the centre pixel must be
        // part of the figure. If the figure starts at column 100, the loop stops at x = 99, and a
        // distance of 2 reads column 98.
        int y = b.getHeight() / 2, x = b.getWidth() / 2;
        while (b.getPixel(x, y) == Photos.FIGURE) x--;
        return b.getPixel(x + 1 - distance, y);
    }

    @Test
    public void drawsABandOfThePickedColourAroundTheFigure() {
        assertEquals(View.INVISIBLE, binding.progressLayout.getVisibility());
        // Two pixels out from the figure lies the border band, which is white before any colour is
        // picked.
        assertEquals(Color.WHITE, outsideFigure(2));
        Photos.tapItem(binding.borderColorList, 4);
        assertEquals(Color.parseColor("#9A9B9F"), outsideFigure(2));
        // The picked colour is applied only around the figure; its centre keeps the figure colour.
        assertEquals(Photos.FIGURE, bordered().getPixel(bordered().getWidth() / 2, bordered().getHeight() / 2));
    }

    @Test
    public void photoIsFittedWhenTheSizingTaskEndsBeforeTheFirstLayout() throws Exception {
        // Runs the sizing task before the first layout, and then checks that the drawing view ends
        // up the same size as in the usual path.
        BorderActivity early = Photos.openWithTaskDoneBeforeLayout(BorderActivity.class, 4, Photos.figure());
        assertEquals(View.INVISIBLE, early.binding.progressLayout.getVisibility());
        assertEquals(binding.drawingView.getWidth(), early.binding.drawingView.getWidth());
        assertEquals(binding.drawingView.getHeight(), early.binding.drawingView.getHeight());
    }

    @Test
    public void choicesMadeBeforeTheCutOutArrivesAreUsedWhenItDoes() throws Exception {
        // Width of the bitmap built with default choices, for comparison once the larger width is
        // applied.
        int usualWidth = bordered().getWidth();
        List<Runnable> tasks = new ArrayList<>();
        // Queues each async task in the list instead of running it, so tasks can be run one at a
        // time in a known order.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        screen = Robolectric.buildActivity(BorderActivity.class, Photos.pickFromHome(4, Photos.figure())).setup().get();
        binding = screen.binding;
        Photos.idle();
        tasks.remove(0).run(); // the sizing task: the photo is fitted and the cut-out starts
        Photos.idle();

        // The glow, width and colour choices are made while the cut-out task is still queued.
        binding.shadowSeekBar.setProgress(80);
        View slider = binding.borderSeekBar;
        Photos.stroke(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() - 1, slider.getHeight() / 2f);
        Photos.tapItem(binding.borderColorList, 4);

        tasks.remove(0).run(); // the cut-out
        Photos.idle();
        assertEquals(Color.parseColor("#9A9B9F"), outsideFigure(2));
        // The wider border chosen before the cut-out arrived makes the bitmap larger than the
        // default one.
        assertTrue(bordered().getWidth() > usualWidth);
    }

    @Test
    public void widthSliderRebuildsTheBorderOnRelease() {
        int width = bordered().getWidth();
        // At seven pixels out, the default band is too narrow, so this pixel is not yet border
        // white.
        assertNotEquals(Color.WHITE, outsideFigure(7));
        View slider = binding.borderSeekBar;
        // A stroke from the slider's middle to its right end, ending in a release, sets progress
        // to 100 and triggers the rebuild.
        Photos.stroke(slider, slider.getWidth() / 2f, slider.getHeight() / 2f, slider.getWidth() - 1, slider.getHeight() / 2f);
        assertEquals(100, binding.borderSeekBar.getProgress());
        assertTrue(bordered().getWidth() > width);
        assertEquals(Color.WHITE, outsideFigure(7));
    }

    @Test
    public void glowAndBlurSlidersChangeTheirLayers() {
        Bitmap before = bordered();
        binding.shadowSeekBar.setProgress(0);
        // Changing the glow keeps the bitmap size but changes its pixels.
        assertTrue(bordered().getWidth() == before.getWidth() && !bordered().sameAs(before));
        binding.blurSeekBar.setProgress(30);
        // The blur layer's alpha follows progress over 100: 30 gives 0.3.
        assertEquals(0.3f, binding.blurImage.getAlpha(), 0.001f);
    }

    @Test
    public void eachTabShowsItsPanel() {
        // Tabs and panels are paired by index, so tab i must show panel i and hide all the others.
        View[] tabs = {binding.borderTabButton, binding.stickerTabButton, binding.colorTabButton, binding.blurTabButton, binding.shadowTabButton};
        View[] panels = {binding.borderPanel, binding.stickerPanel, binding.colorPanel, binding.blurPanel, binding.shadowPanel};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
            Bitmap icon = Photos.render(tabs[i]);
            assertEquals(screen.getResources().getColor(R.color.colorAccent), icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        }
        // Shadow is the last tab clicked, so the blur tab is unselected here and its icon centre
        // is white rather than the accent colour.
        Bitmap blur = Photos.render(binding.blurTabButton);
        assertEquals(Color.WHITE, blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2));
    }

    @Test
    public void focusBorderStrokeReturnsAMaskTheBorderScreenRedraws() {
        binding.focusBorderButton.performClick();
        // The screen starts FocusBorderActivity for a result, and that intent is used to build the
        // editor, so the editor gets the same extras.
        Intent intent = Photos.startedForResult(screen, FocusBorderActivity.class);
        FocusBorderActivity focus = Robolectric.buildActivity(FocusBorderActivity.class, intent).setup().get();
        Photos.idle();

        focus.binding.eraseButton.performClick();
        View mask = focus.binding.borderEraseView;
        float cx = mask.getWidth() / 2f, cy = mask.getHeight() / 2f;
        // A 40-pixel erase stroke across the centre of the mask.
        Photos.stroke(mask, cx - 20, cy, cx + 20, cy);
        Photos.render(mask);
        focus.binding.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(focus).getResultCode());

        // Delivers the editor's OK result to the border screen, which redraws from the edited
        // mask.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        Bitmap b = bordered();
        assertNotEquals(Photos.FIGURE, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        // A point at 35% of the height lies outside the stroke and still shows the figure.
        assertEquals(Photos.FIGURE, b.getPixel(b.getWidth() / 2, b.getHeight() * 35 / 100));
    }

    @Test
    public void glowColourListRecoloursTheGlowAndStickersAdd() {
        binding.shadowTabButton.performClick();
        View list = binding.shadowColorList;
        // Swipes the reversed list to its far end, where the greens are.
        for (int i = 0; i < 4; i++) Photos.stroke(list, 5, list.getHeight() / 2f, list.getWidth() - 5, list.getHeight() / 2f);
        // Item 25 is only reachable after the swipes above.
        Photos.tapItem(binding.shadowColorList, 25);
        int glow = outsideFigure(7), green = Color.parseColor("#013F32");
        // The glow is blended, so each channel is compared within 1 of the expected colour.
        assertEquals(Color.red(green), Color.red(glow), 1);
        assertEquals(Color.green(green), Color.green(glow), 1);
        assertEquals(Color.blue(green), Color.blue(glow), 1);
        // The glow colour does not change the white border band at two pixels.
        assertEquals(Color.WHITE, outsideFigure(2));

        binding.borderTabButton.performClick();
        Photos.tapItem(binding.borderColorList, 4);
        assertEquals(Color.parseColor("#9A9B9F"), outsideFigure(2));
        // A new border colour leaves the glow pixel at seven pixels unchanged.
        assertEquals(glow, outsideFigure(7));

        binding.stickerTabButton.performClick();
        Photos.tapItem(binding.stickerList, 0);
        Bitmap stickers = Photos.render(binding.stickerView);
        // A fully opaque centre pixel shows that the picked sticker was drawn.
        assertEquals(255, Color.alpha(stickers.getPixel(stickers.getWidth() / 2, stickers.getHeight() / 2)));
    }

    @Test
    public void backAsksBeforeDiscarding() {
        binding.backButton.performClick();
        // The discard prompt is answered with yes, which closes the screen.
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveCapturesTheFrameForTheEditorPage() {
        binding.saveButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.drawingView);
        Bitmap capture = ImageHolder.bitmap;
        // The capture of the drawing view is stored in ImageHolder.bitmap, the bitmap EditorPage
        // shows.
        assertEquals(0xFFFF4081, capture.getPixel(capture.getWidth() / 2, capture.getHeight() / 2));

        // Code 999 is the one EditorPage passes back when its next screen closes; the border
        // screen must then finish as well.
        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }
}
