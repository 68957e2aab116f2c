/*
 * Shows the edited image kept in AppHelper, saves it as a PNG in an app-named Pictures folder on a
 * background task, and shares it by inserting a JPEG into MediaStore and opening a send chooser.
 * onCreate points AppHelper.saveImage at the edited image, binds a SaveState and a ContextHolder
 * to the layout, and starts loading an interstitial ad that is shown only once loaded.
 * SaveImageTask drives a ProgressOverlay through its flags: onPreExecute adds the view at zero
 * alpha, doInBackground writes the file and records the result in the bound state, and
 * onPostExecute scans the file and hides the overlay. Dialogs link to other apps' store pages and
 * ask for a rating, which sets the "isRate" preference.
 */
package com.zalmera.drippingeffect.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.util.AppHelper;

import app.ui.binding.SaveBinding;
import app.ui.listener.SaveState;
import com.drip.effect.widget.progress.OnEndAction;
import com.drip.effect.widget.progress.ProgressOverlay;
import com.drip.effect.widget.progress.ShowAction;

import com.zalmera.drippingeffect.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

public class SaveActivity extends AppCompatActivity {

    /**
     * Its mState is written from SaveImageTask's background thread, so onCreate must have called
     * setState before any save runs.
     */
    public SaveBinding binding;

    // Ad
    public InterstitialAd interstitialAd;
    // Ad

    public SharedPreferences preferences;


    /**
     * The dispatcher's fallback is the framework's default back handling, so unless another
     * callback is registered this finishes the activity without reaching the overridden
     * onBackPressed and its dialog again.
     */
    public static void finishActivity(SaveActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    // Image Saving Task
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * A mutable ARGB_8888 copy made in the constructor; the background thread compresses this
         * copy, not the bitmap passed in.
         */
        public Bitmap bitmap;
        public ProgressOverlay progressHelper;
        /**
         * Set in doInBackground and read in onPostExecute for the media scan.
         */
        public String filePath = null;

        public SaveImageTask(Context context, Bitmap originalBitmap) {


            // Get Screen Height And Width
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenHeight = displaymetrics.heightPixels;
            // Get Screen Height And Width

            this.bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            this.progressHelper = new ProgressOverlay(context);
            this.progressHelper.progressView.setProgressColor(Color.RED);
            this.progressHelper.text = "Saving...";
            this.progressHelper.progressView.setText(this.progressHelper.text);
            // Half the screen height, e.g. 960 on a 1920 px tall screen; onPostExecute adds it to
            // the upward exit translation.
            this.progressHelper.offset = screenHeight / 2;
            this.progressHelper.progressView.setBorderColor(Color.LTGRAY);
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public Void doInBackground(Void... params) {
            // The folder is made with any missing parents only when it does not exist yet.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + "/Pictures/" + getResources().getString(R.string.app_name));

            if (!directory.exists())
                directory.mkdirs();

            try {
                // Format Date For File Name
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                java.util.Date d1 = new java.util.Date();
                // The pattern has one-second resolution, so two saves in the same second get the
                // same path and the later FileOutputStream truncates the earlier file.
                filePath = directory.getAbsolutePath() + "/" + dateFormat.format(d1) + ".png";

            } catch (Exception e1) {
            }

            // Starts null so the finally block can reach it; if opening fails, close() on null
            // throws and the Throwable catch absorbs it.
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(filePath);
                // saved records whether PNG compression succeeded. It stays unchanged when
                // opening the file throws before compress runs.
                binding.mState.saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // Failures are only logged; the task still returns normally and onPostExecute
                // still runs.
                e.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (Throwable ignore) {
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Registers the new PNG with the media store so gallery apps list it; this runs on the
            // UI thread after the write.
            MediaScannerConnection.scanFile(SaveActivity.this, new String[]{filePath}, null, null);
            // Three cases: not shown yet defers the dismissal, shown and visible animates out,
            // shown but already hidden does nothing.
            if (!progressHelper.shown) {
                // not on screen yet: dismiss once it is
                progressHelper.dismissPending = true;
            } else if (progressHelper.visible) {
                progressHelper.progressView.stopAnimation();
                // Cleared before animating so this branch cannot start a second exit; the exit
                // waits 1000 ms, fades over 300 ms and ends at translationY = -height + offset,
                // e.g. a 120 px view with offset 960 ends at 840.
                progressHelper.visible = false;
                // animate the progress view away, then let OnEndAction clean up
                progressHelper.progressView.animate().setStartDelay(1000).alpha(0.0F)
                        .translationY((float) (-progressHelper.progressView.getHeight() + progressHelper.offset))
                        .setInterpolator(new AccelerateInterpolator()).setDuration(300L).setListener(new OnEndAction(progressHelper)).start();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the overlay is attached before any
            // file work begins.
            progressHelper.showRequested = true;
            progressHelper.prepareView();
            progressHelper.visible = true;
            progressHelper.container.addView(progressHelper.progressView,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Added fully transparent, so nothing is drawn before the ShowAction posted on the
            // next line runs.
            progressHelper.progressView.setAlpha(0.0F);
            progressHelper.container.postDelayed(new ShowAction(progressHelper), 1L);
        }

    } // Image Saving Task

    @Override
    public void onBackPressed() {
        // Confirmation cannot be dismissed by touching outside; "No" just closes it and only "Yes"
        // leaves the page.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        Spanned spannedTitle = Html.fromHtml("<font color='#2196F3'>HEY!</font>");
        builder.setTitle(spannedTitle);
        Spanned spannedMessage = Html.fromHtml("<font color='#FFFFFF'>Do you want to exit this page?</font>");
        builder.setMessage(spannedMessage);
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishActivity(SaveActivity.this);
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The window background is set after show(), once the dialog's window is in use.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
        // Tried on every back press, alongside the dialog; it appears only if loading has
        // finished.
        showInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Remove Status Bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // Remove Status Bar


        binding = DataBindingUtil.setContentView(this, R.layout.activity_save);

        // Plain reference assignment; both fields point at the same Bitmap.
        AppHelper.saveImage = AppHelper.editedImage;

        // setState must come first: the generated binding keeps the state in mState, which the
        // next lines and SaveImageTask write to.
        binding.setState(new SaveState(this));
        binding.setSaveActions(new ContextHolder(this));
        binding.mState.image = AppHelper.saveImage;


        // admob intersistial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.inter_ads));
        // Loading is asynchronous; showInterstitialAd checks isLoaded before showing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // admob ad

        // Get Screen Height And Width
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int screenHeight = displaymetrics.heightPixels;


        // The same private "BlendPage" file that showRatingDialog writes "isRate" into.
        preferences = getSharedPreferences("BlendPage", MODE_PRIVATE);


        // GET ANIMATION
        Animation anim = AnimationUtils.loadAnimation(SaveActivity.this, R.anim.scale);
        // One Animation instance is started on all four promo icons.
        binding.autoBlurIcon.startAnimation(anim);
        binding.blendPhotoIcon.startAnimation(anim);
        binding.stickerMakerIcon.startAnimation(anim);
        binding.emojiBackgroundIcon.startAnimation(anim);
        // GET ANIMATION

    }


    /**
     * Passed to the layout as its saveActions variable; owner exposes this activity, so binding
     * expressions can call its public methods.
     */
    public class ContextHolder {
        public Context context;
        public final SaveActivity owner = SaveActivity.this;

        public ContextHolder(Context context) {
            this.context = context;
        }
    }

    public final void showInterstitialAd() {

        // Does nothing while the ad is null, still loading, or failed; no reload happens here.
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * An empty app string lets the chooser list every handler; a non-empty one limits the intent
     * to that package.
     */
    public final void shareImage(Bitmap image, String app) {
        final Intent shareIntent = new Intent(
                android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");

        // Each call inserts a new MediaStore entry, so every share adds another image to the
        // shared collection.
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE,
                "title");

        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri imageFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream imageFileOS = getContentResolver().openOutputStream(imageFileUri);
            // Compressed from a fresh immutable ARGB_8888 copy at JPEG quality 100, matching the
            // image/jpeg type set on the intent.
            image.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.JPEG, 100, imageFileOS);
            imageFileOS.close();
        } catch (Exception e) {
            // No entry or no written image: nothing to share, so no chooser opens.
            System.err.println(e.toString());
            return;
        }
        // The content Uri from MediaStore, not a file path, is what receiving apps read.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageFileUri);
        if (app.length() > 0) {
            shareIntent.setPackage(app);
        }
        startActivity(Intent.createChooser(shareIntent,
                "Share Image"));
    }

    /**
     * Maps one of four labels to an icon, description and package; any other label leaves the
     * layout's defaults and an empty package for the download link.
     */
    public final void showAppDialog(final String data) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.app_dialog);

        ImageView appImage = dialog.findViewById(R.id.appImage);
        TextView description = dialog.findViewById(R.id.description);

        final String packageName;
        if (data.equals("Blend Photo")) {
            appImage.setImageResource(R.drawable.blend_photo);
            packageName = "com.example.blendphoto";
            description.setText("You will love Blend your photo easily!");

        } else if (data.equals("Auto Blur")) {

            appImage.setImageResource(R.drawable.auto_blur);
            packageName = "com.example.autoblur";
            description.setText("You will love Focus your photo easily!");

        } else if (data.equals("Sticker Maker")) {

            appImage.setImageResource(R.drawable.sticker_maker);
            packageName = "com.example.stickermaker";
            description.setText("You will love to create My Sticker Maker app!");

        } else if (data.equals("Emoji Background")) {

            appImage.setImageResource(R.drawable.emoji_bg);
            packageName = "com.example.emojibackground";
            description.setText("You will love Auto Change Emoji Background photo easily!");

        } else {
            packageName = "";
        }
        // get the Refferences of views
        final Button downnloadnow = dialog.findViewById(
                R.id.iconDownload);

        final ImageView cross = dialog.findViewById(R.id.iconCross);

        downnloadnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme is tried first; when no app handles it, the same listing
                // opens as a web URL.
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + packageName)));

                } catch (
                        android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + packageName)));
                }
                // Dismissed after either branch, once the store intent has started.
                dialog.dismiss();
            }
        });

        cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Same full-screen dialog style as showAppDialog, but linking to this app's own listing.
     */
    public final void showRatingDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Wallpaper_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialog.setContentView(R.layout.rating_dialog);

        Button mRate = dialog.findViewById(R.id.rate_us);
        Button mCancel = dialog.findViewById(R.id.cancel);
        mRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isRate", true);
                // commit() writes synchronously, so the flag is stored before the store page
                // opens.
                editor.commit();

                // Uses getPackageName, so the link always targets this app's own listing.
                try {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id="
                                    + getPackageName())));

                } catch (
                        ActivityNotFoundException anfe) {
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

                dialog.dismiss();

            }

        });

        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel leaves "isRate" unchanged.
                dialog.dismiss();
            }
        });


        dialog.show();
    }
}
