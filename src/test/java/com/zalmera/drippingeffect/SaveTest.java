/*
 * Checks the save screen, reached the way a user reaches it. The overlay editor's action button
 * starts the editor page, whose continue button starts SaveActivity, and each screen is built from
 * the Intent its predecessor started for a result. ImageHolder.bitmap, set by the editor's
 * capture, is the reference that every shown or saved image is compared with. The tests cover
 * sharing, the back and home questions, and the rating and promo dialogs.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;


import app.editor.ImageHolder;
import app.ui.binding.SaveBinding;

import com.drip.effect.widget.progress.ProgressView;
import com.zalmera.drippingeffect.view.OverlayActivity;
import com.zalmera.drippingeffect.view.SaveActivity;
import com.zalmera.editor.EditorPage;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {
    private OverlayActivity editor;
    private Intent editorPageIntent;
    private EditorPage page;
    private Intent saveIntent;
    private SaveActivity save;
    private SaveBinding binding;

    @Before
    public void reachTheSaveScreenFromAnEditor() throws Exception {
        // The Intents are kept so results can later be fed back along the same chain: save screen
        // to page, then page to editor.
        Photos.runTasksInline();
        editor = Robolectric.buildActivity(OverlayActivity.class, Photos.pickFromHome(3, Photos.figure())).setup().get();
        Photos.idle();
        editor.binding.actionButton.performClick();
        editorPageIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        page = Robolectric.buildActivity(EditorPage.class, editorPageIntent).setup().get();
        page.findViewById(R.id.editorContinue).performClick();
        saveIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        save = Robolectric.buildActivity(SaveActivity.class, saveIntent).setup().get();
        Photos.idle();
        binding = save.binding;
    }

    @Test
    public void editorPageAndSaveScreenShowTheCapturedImage() {
        // The editor page's image and the save preview must both equal the capture pixel for
        // pixel.
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) page.findViewById(R.id.editorImage)).getDrawable()).getBitmap();
        assertTrue(shown.sameAs(ImageHolder.bitmap));
        assertEquals(SaveActivity.class.getName(), saveIntent.getComponent().getClassName());
        assertTrue(((BitmapDrawable) binding.previewImage.getDrawable()).getBitmap().sameAs(ImageHolder.bitmap));
    }

    @Test
    public void saveWritesThePngShowsTheOverlayAndThenSaysAlreadySaved() throws Exception {
        // Saving adds a ProgressView reading "Saving..." as the last child of the content frame;
        // after one second of main-looper time it must be detached.
        binding.saveButton.performClick();
        ViewGroup content = save.findViewById(android.R.id.content);
        TextView overlay = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay instanceof ProgressView);
        assertEquals("Saving...", overlay.getText().toString());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(overlay.getParent() != null);

        // Exactly one PNG must be in that folder under external storage, and it must decode to the
        // captured bitmap. A second tap must then report that the image is already saved with a
        // toast.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Dripping Effect").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        byte[] png = java.nio.file.Files.readAllBytes(saved[0].toPath());
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(ImageHolder.bitmap));

        binding.saveButton.performClick();
        assertEquals("Image saved!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareStartsAChooserWithTheImage() {
        // Share must wrap an ACTION_SEND carrying a stream extra inside a chooser.
        binding.shareButton.performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backAsksBeforeLeavingThePage() {
        binding.backButton.performClick();
        Photos.answerYes("Do you want to exit this page?");
        assertTrue(save.isFinishing());
    }

    @Test
    public void homeYesClosesTheSaveScreenTheEditorPageAndTheEditor() {
        // Home Yes finishes the save screen with 999. Feeding that code to the page must finish it
        // with 999, and passing the page's code on finishes the editor, so one answer unwinds all
        // three screens.
        binding.homeButton.performClick();
        Photos.answerYes("Do you want to go to home page?");
        assertTrue(save.isFinishing());
        assertEquals(999, shadowOf(save).getResultCode());

        shadowOf(page).receiveResult(saveIntent, shadowOf(save).getResultCode(), null);
        assertTrue(page.isFinishing());
        assertEquals(999, shadowOf(page).getResultCode());
        shadowOf(editor).receiveResult(editorPageIntent, shadowOf(page).getResultCode(), null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void ratingDialogStoresTheFlagAndOpensTheStore() {
        // Rate us must set isRate in the BlendPage preferences and open the store page.
        binding.rateButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rate_us).performClick();
        assertTrue(save.getSharedPreferences("BlendPage", Activity.MODE_PRIVATE).getBoolean("isRate", false));
        assertEquals("market://details?id=com.zalmera.drippingeffect", shadowOf(save).getNextStartedActivity().getDataString());
    }

    @Test
    public void promoIconShowsItsDialogWhoseDownloadOpensTheStore() {
        // The promo dialog's download button must open its store page and dismiss the dialog.
        binding.blendPhotoIcon.performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertEquals("You will love Blend your photo easily!", ((TextView) promo.findViewById(R.id.description)).getText().toString());
        promo.findViewById(R.id.iconDownload).performClick();
        assertEquals("market://details?id=com.example.blendphoto", shadowOf(save).getNextStartedActivity().getDataString());
        assertFalse(promo.isShowing());
    }
}
