/*
 * Tests for the home screen: its six labelled options, each opening its editor with the picked
 * photo stored in ImageHolder.sourceImage, the chooser's cancel and unreadable-file cases, the
 * storage permission prompt, the tutorial, the help menu rows, and the exit dialog's rate button.
 * start builds a fresh HomeActivity for each test, so no screen state carries over.
 */
package com.zalmera.drippingeffect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.editor.ImageHolder;
import app.ui.binding.HomeBindingImpl;

import com.zalmera.drippingeffect.view.BorderActivity;
import com.zalmera.drippingeffect.view.DrippingActivity;
import com.zalmera.drippingeffect.view.HomeActivity;
import com.zalmera.drippingeffect.view.NeonActivity;
import com.zalmera.drippingeffect.view.OverlayActivity;
import com.zalmera.drippingeffect.view.SpiralActivity;
import com.zalmera.drippingeffect.view.TutorialActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void showsSixLabelledOptionsWithTutorialAndHelp() {
        // The generated HomeBindingImpl is cast to so the unnamed label views can be read.
        HomeBindingImpl binding = (HomeBindingImpl) start().binding;
        TextView[] labels = {binding.mboundView4, binding.mboundView6, binding.mboundView8,
                binding.mboundView10, binding.mboundView12, binding.mboundView14};
        String[] texts = new String[6];
        for (int i = 0; i < 6; i++) {
            texts[i] = labels[i].getText().toString();
            assertTrue(labels[i].hasOnClickListeners());
        }
        assertArrayEquals(new String[]{"Drip", "Spiral", "Neon", "Overlay", "Border", "Wings"}, texts);
        assertTrue(binding.tutorialButton.hasOnClickListeners());
        assertTrue(binding.helpButton.hasOnClickListeners());
    }

    @Test
    public void eachOptionPutsThePickedPhotoInItsEditor() throws Exception {
        // The sixth option, labelled Wings, opens SpiralActivity, the same editor as the second.
        Class<?>[] editors = {DrippingActivity.class, SpiralActivity.class, NeonActivity.class,
                OverlayActivity.class, BorderActivity.class, SpiralActivity.class};
        for (int i = 0; i < editors.length; i++) {
            // Cleared first, so the pixel checks prove that this pick stored the photo.
            ImageHolder.sourceImage = null;
            Intent editor = Photos.pickFromHome(i, Photos.figure());
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            // The figure pixel and the background corner show that the stored photo is the one
            // picked.
            assertEquals(Photos.FIGURE, ImageHolder.sourceImage.getPixel(100, 150));
            assertEquals(Photos.BACKGROUND, ImageHolder.sourceImage.getPixel(5, 5));
        }
    }

    @Test
    public void cancelledOrUnreadablePickStartsNothing() throws Exception {
        // Granting storage access makes the option open the chooser instead of the permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = start();
        ShadowActivity shadow = shadowOf(home);
        home.binding.firstOptionButton.performClick();
        Intent chooser = shadow.getNextStartedActivity();
        // The chooser wraps a GET_CONTENT intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadow.receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // An OK result pointing at a text file is not readable as an image, so no editor is
        // started.
        File text = File.createTempFile("not-an-image", ".txt");
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void deniedPermissionShowsTheGateDialogInsteadOfTheChooser() {
        // With no permission granted, the option shows a prompt, starts nothing and does not set
        // thirdOptionSelected.
        HomeActivity home = start();
        home.binding.thirdOptionButton.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.thirdOptionSelected);

        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Photos.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // The positive button requests storage permission with request code 123.
        assertEquals(123, request.requestCode);
        assertTrue(java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_EXTERNAL_STORAGE));

        home.binding.thirdOptionButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Photos.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tutorialShowsItsPageAndClosesOnNext() {
        HomeActivity home = start();
        home.binding.tutorialButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), intent.getComponent().getClassName());

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        // The pager holds one page, and its centre pixel must be the colour checked below.
        assertEquals(1, pager.getChildCount());
        Bitmap page = Photos.render(pager.getChildAt(0));
        assertEquals(0xFF009688, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));

        tutorial.findViewById(R.id.button).performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void helpButtonShowsTheMenuAndCloseHidesIt() {
        HomeActivity home = start();
        View menu = home.binding.layoutHelp.getRoot();
        // The help menu starts hidden; the help button shows it and its close button hides it
        // again.
        assertEquals(View.INVISIBLE, menu.getVisibility());
        home.binding.helpButton.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        home.binding.layoutHelp.closeButton.performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void helpMenuRowsStartTheirIntents() {
        HomeActivity home = start();
        ShadowActivity shadow = shadowOf(home);
        home.binding.layoutHelp.feedbackRow.performClick();
        // Feedback and share are wrapped in choosers, so their real intents are read from
        // EXTRA_INTENT; rate and the two web rows start view intents directly.
        Intent feedback = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:feedback@example.com", feedback.getDataString());

        home.binding.layoutHelp.rateRow.performClick();
        assertEquals("market://details?id=com.zalmera.drippingeffect", shadow.getNextStartedActivity().getDataString());

        home.binding.layoutHelp.shareAppRow.performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.zalmera.drippingeffect"));

        home.binding.layoutHelp.privacyPolicyRow.performClick();
        assertEquals("https://www.example.com/privacy-policy", shadow.getNextStartedActivity().getDataString());

        home.binding.layoutHelp.developerPageRow.performClick();
        assertEquals("https://www.example.com/developer", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWhoseRateStoresTheFlagAndOpensTheStore() {
        HomeActivity home = start();
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.rateButton).performClick();

        // Rate writes isRate to the BlendPage preferences and sets isRated, opens the store page,
        // and dismisses the dialog.
        assertTrue(home.getSharedPreferences("BlendPage", Activity.MODE_PRIVATE).getBoolean("isRate", false));
        assertTrue(home.isRated);
        assertEquals("market://details?id=com.zalmera.drippingeffect", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(exit.isShowing());
    }
}
