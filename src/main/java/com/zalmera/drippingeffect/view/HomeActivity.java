/*
 * Starts fullscreen with a data-bound layout whose handler is HomeActions, reads the stored rating
 * flag and requests a native ad. When a gallery pick with ImagePicker's request code returns,
 * onActivityResult decodes the photo, stores it in ImageHolder.sourceImage and starts the editor
 * chosen by the option flags. Back opens an exit dialog rather than leaving.
 */
package com.zalmera.drippingeffect.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import app.editor.ImageHolder;
import app.ui.binding.HomeBindingBase;
import app.ui.listener.AdViewAttacher;
import app.ui.listener.ExitAppClickListener;
import app.ui.listener.HomeAdListener;
import app.ui.listener.RateAppClickListener;
import app.util.ImagePicker;

import com.zalmera.drippingeffect.R;

import java.io.InputStream;

/**
 * The launcher: six options that each pick a photo for an editor, the tutorial, the help menu and
 * the exit dialog.
 */
public class HomeActivity extends AppCompatActivity {

    public HomeBindingBase binding;

    /**
     * Set by the option that opened the gallery; the picked photo goes to that option's editor.
     */
    public boolean firstOptionSelected, secondOptionSelected, thirdOptionSelected,
            fourthOptionSelected, fifthOptionSelected, sixthOptionSelected;

    /**
     * The same "BlendPage" file the save screen keeps its "isRate" flag in.
     */
    public SharedPreferences prefs;
    public boolean isRated;

    public UnifiedNativeAdView nativeAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag and the mask are the same value, so only the fullscreen bit of the window
        // changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.setHandler(new HomeActions(this));

        prefs = getSharedPreferences("BlendPage", MODE_PRIVATE);
        // Reads false when the key has never been written.
        isRated = prefs.getBoolean("isRate", false);

        nativeAdView = new UnifiedNativeAdView(this);
        // The ad unit id comes from a string resource. HomeAdListener receives the loaded native
        // ad, and AdViewAttacher gets this load's ad events.
        new AdLoader.Builder(this, getString(R.string.native_ads))
                .forUnifiedNativeAd(new HomeAdListener(this))
                .withAdListener(new AdViewAttacher(this))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void populateNativeAd(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without a Uri.
        if (requestCode != ImagePicker.REQUEST_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Bitmap photo;
        // try-with-resources closes the stream. Any failure to open or decode leaves photo null,
        // and then no editor starts.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            photo = null;
        }
        if (photo == null) {
            return;
        }
        // The photo reaches the editor through this static field, not through the Intent, so it is
        // set before startActivity.
        ImageHolder.sourceImage = photo;
        // The first set flag in this order wins. For example, with the first and third flags set,
        // DrippingActivity opens. With none of the first five set, SpiralActivity opens.
        Class<?> editor = firstOptionSelected ? DrippingActivity.class
                : secondOptionSelected ? SpiralActivity.class
                : thirdOptionSelected ? NeonActivity.class
                : fourthOptionSelected ? OverlayActivity.class
                : fifthOptionSelected ? BorderActivity.class
                : SpiralActivity.class;
        startActivity(new Intent(this, editor));
    }

    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.findViewById(R.id.exitButton).setOnClickListener(new ExitAppClickListener(this, dialog));
        dialog.findViewById(R.id.rateButton).setOnClickListener(new RateAppClickListener(this, dialog));
        dialog.show();
    }

    public static void sendFeedbackEmail(HomeActivity activity) {
        // ACTION_SENDTO with a mailto Uri limits the chooser to apps that handle mail addresses.
        // The subject is the app name followed by " feedback".
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        email.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        activity.startActivity(Intent.createChooser(email, "Send feedback"));
    }

    /**
     * As an inner class, its methods call the enclosing activity's startActivity, getString and
     * getPackageName. Both activity and homeActivity point at that activity.
     */
    public class HomeActions {
        public Context context;
        public HomeActivity activity = HomeActivity.this;
        public HomeActivity homeActivity = HomeActivity.this;

        public HomeActions(Context context) {
            this.context = context;
        }

        public void shareApp() {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)
                    + ": https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share app"));
        }

        /**
         * Opens the store app's page for this package. If no activity handles that Uri, the
         * ActivityNotFoundException is caught and the same page opens over https.
         */
        public void rateApp() {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }

        public void openPrivacyPolicy() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
        }

        public void openDeveloperPage() {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_page_url))));
        }
    }
}
