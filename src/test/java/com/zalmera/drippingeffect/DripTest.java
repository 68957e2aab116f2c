package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;


import app.editor.ImageHolder;
import app.ui.adapter.DripAdapter;
import app.ui.adapter.GradientAdapter;
import app.ui.adapter.PatternAdapter;
import app.ui.adapter.ShapeAdapter;
import app.ui.adapter.StickerAdapter;
import app.ui.binding.AbstractDrippingActivityBinding;

import com.zalmera.drippingeffect.view.DrippingActivity;
import com.zalmera.drippingeffect.view.EraseActivity;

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
        Bitmap shown = Photos.render(binding.shadowTabButton);
        return shown.getPixel((int) (shown.getWidth() * x), (int) (shown.getHeight() * y));
    }

    @Test
    public void showsTheCutOutOnceReady() {
        assertEquals(View.INVISIBLE, binding.progressLayout.getVisibility());
        assertEquals(Photos.FIGURE, composite(0.5f, 0.5f));
        assertEquals(0, Color.alpha(composite(0.5f, 0.1f)));
    }

    @Test
    public void dripPickCutsThePersonWhereTheDripIsOpaque() {
        assertEquals(Photos.FIGURE, composite(0.5f, 0.7f));
        assertTrue(binding.rvDripAct.getAdapter() instanceof DripAdapter);
        Photos.tapItem(binding.rvDripAct, 0);
        assertEquals(0, Color.alpha(composite(0.5f, 0.7f)));
        assertEquals(Photos.FIGURE, composite(0.5f, 0.5f));
    }

    @Test
    public void eachTabHighlightsItsIconAndShowsItsList() {
        View[] tabs = {binding.backgroundImage, binding.borderImage, binding.shadowImage, binding.backButton, binding.originalImage};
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
        binding.borderImage.performClick();
        Photos.tapItem(binding.rvDripAct, 0);
        assertEquals(0xFF212121, Photos.render(binding.rootParent).getPixel(2, 2));

        binding.backgroundImage.performClick();
        Photos.tapItem(binding.rvDripAct, 3);
        int gradientCorner = Photos.render(binding.rootParent).getPixel(2, 2);
        assertNotEquals(0xFF212121, gradientCorner);

        binding.shadowImage.performClick();
        Photos.tapItem(binding.rvDripAct, 1);
        Bitmap shown = Photos.render(binding.rootParent);
        int shapeColour = shown.getPixel(shown.getWidth() / 2, (int) (shown.getHeight() * 0.1f));
        assertNotEquals(gradientCorner, shapeColour);
        assertTrue(binding.borderTabButton.movable);
    }

    @Test
    public void stickerPickAddsASticker() {
        binding.backButton.performClick();
        Bitmap before = Photos.render(binding.stickerView);
        Photos.tapItem(binding.rvDripAct, 0);
        Bitmap after = Photos.render(binding.stickerView);
        int cx = after.getWidth() / 2, cy = after.getHeight() / 2;
        assertEquals(0, Color.alpha(before.getPixel(cx, cy)));
        assertEquals(255, Color.alpha(after.getPixel(cx, cy)));
    }

    @Test
    public void applyCapturesThePictureForTheEditorPageAndItsResultCloses() {
        binding.applyButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.rootParent);
        assertEquals(Photos.FIGURE, ImageHolder.bitmap.getPixel(ImageHolder.bitmap.getWidth() / 2, (int) (ImageHolder.bitmap.getHeight() * 0.4f)));

        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        screen.onBackPressed();
        Photos.answerYes("Do you want to discard changes?");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eraseStrokeClearsTheMaskAndTheDripScreenRedrawsFromIt() {
        binding.saveButton.performClick();
        Intent intent = Photos.startedForResult(screen, EraseActivity.class);
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, intent).setup().get();
        Photos.idle();

        View eraser = erase.binding.eraserView;
        float cx = eraser.getWidth() / 2f, cy = eraser.getHeight() / 2f;
        Photos.stroke(eraser, cx - 20, cy, cx + 20, cy);
        Photos.render(eraser);
        erase.binding.saveButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
        assertTrue(erase.isFinishing());
        Bitmap mask = ImageHolder.maskImage;
        assertEquals(0, Color.alpha(mask.getPixel(mask.getWidth() / 2, mask.getHeight() / 2)));
        assertEquals(255, Color.alpha(mask.getPixel(mask.getWidth() / 2, (int) (mask.getHeight() * 0.35f))));

        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(0, Color.alpha(composite(0.5f, 0.5f)));
        assertEquals(Photos.FIGURE, composite(0.5f, 0.35f));
    }
}
