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
        Photos.runTasksInline();
        screen = Robolectric.buildActivity(NeonActivity.class, Photos.pickFromHome(2, Photos.figure())).setup().get();
        Photos.idle();
        binding = screen.binding;
    }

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
        assertEquals(View.INVISIBLE, binding.clFilter.getVisibility());
        assertEquals(View.VISIBLE, binding.ivEffect1.getVisibility());
        Bitmap layers = Photos.render(binding.motionView);
        assertEquals(Photos.FIGURE, layers.getPixel(layers.getWidth() / 2, layers.getHeight() / 2));
        assertEquals(0, Color.alpha(layers.getPixel(layers.getWidth() / 2, layers.getHeight() / 10)));
    }

    @Test
    public void neonPickTilesItsFramesNextPatternChangesThemAndItemZeroClears() {
        Photos.tapItem(binding.rvEffects, 1);
        Bitmap pattern = Photos.render(binding.ivEffect1);
        assertTrue(opaquePixels(pattern) > 0);
        assertEquals(View.VISIBLE, binding.ivTool3.getVisibility());

        binding.ivTool3.performClick();
        assertFalse(pattern.sameAs(Photos.render(binding.ivEffect1)));

        Photos.tapItem(binding.rvEffects, 0);
        assertEquals(0, opaquePixels(Photos.render(binding.ivEffect1)));
        assertEquals(View.INVISIBLE, binding.ivTool3.getVisibility());
    }

    @Test
    public void spiralPresetChangesTheLayers() {
        int c = NeonActivity.size / 2;
        assertEquals(Photos.FIGURE, Photos.render(binding.motionView).getPixel(c, c));
        Photos.tapItem(binding.rvFonts, 2);
        assertNotEquals(Photos.FIGURE, Photos.render(binding.motionView).getPixel(c, c));
    }

    @Test
    public void eachToolShowsItsPanel() {
        View[] tools = {binding.ivEffect6, binding.ivTool5, binding.ivTool2, binding.ivTool4, binding.ivEffect4};
        View[] panels = {binding.clBottom, binding.clColor, binding.clText, binding.clTop, binding.clAds};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void doneCapturesTheFrameForTheEditorPage() {
        binding.applyButton.performClick();
        Intent editor = Photos.editorPageWithCaptureOf(screen, binding.rlParent);
        Bitmap capture = ImageHolder.bitmap;
        assertEquals(Photos.FIGURE, capture.getPixel(capture.getWidth() / 2, capture.getHeight() * 35 / 100));

        shadowOf(screen).receiveResult(editor, 999, null);
        assertTrue(screen.isFinishing());
    }
}
