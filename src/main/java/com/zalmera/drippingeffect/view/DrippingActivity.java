/*
 * Combines the person cut-out of the shared photo with a drip pattern over a gradient or solid
 * backdrop, and lets the user add movable shapes and stickers. onCreate starts PersonMaskTask.
 * onResult captures both the photo and the returned mask through the same image view, stores the
 * mask in ImageHolder.maskImage and captures the drip layout as blendBitmap. combineBitmaps then
 * cuts the drip screenshot against the mask for the top image, and it runs again when a drip is
 * picked or request 201 returns. Result code 999 from other screens closes this one.
 */
package com.zalmera.drippingeffect.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.CenteringHelper;
import app.editor.ImageHolder;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.google.android.gms.ads.AdRequest;

import app.ui.adapter.DripAdapter;
import app.ui.adapter.GradientAdapter;
import app.ui.adapter.PickerListener;
import app.ui.adapter.ShapeAdapter;
import app.ui.adapter.StickerAdapter;
import app.ui.adapter.PatternAdapter;
import app.drip.pattern.MaskCallback;
import app.drip.pattern.GradientBackgroundDrawable;
import app.drip.pattern.PersonMaskTask;
import app.ui.binding.AbstractDrippingActivityBinding;

import com.zalmera.drippingeffect.R;

public class DrippingActivity extends AppCompatActivity implements PickerListener, MaskCallback {

    public AbstractDrippingActivityBinding binding;

    /**
     * previewBitmap is a copy of the photo. blendBitmap is the latest capture of the drip layout,
     * null until onResult or a drip pick.
     */
    public Bitmap previewBitmap, blendBitmap;

    /**
     * After onResult, this holds the mask captured at the view's size; a copy also goes into
     * ImageHolder.maskImage.
     */
    public Bitmap maskBitmap;

    /**
     * Used as the side of the square that picked shapes are scaled to.
     */
    public int screenWidth;

    public StickerAdapter stickerAdapter;
    public ShapeAdapter shapeAdapter;
    public DripAdapter dripAdapter;
    public GradientAdapter gradientAdapter;
    public PatternAdapter patternAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart the shared photo is gone, so the screen closes instead of
        // failing on it.
        if (ImageHolder.sourceImage == null) {
            finish();
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dripping);
        binding.setActivity(new ToolTabStyler(DrippingActivity.this));

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;

        previewBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        // Both copies are mutable ARGB_8888 and separate from ImageHolder.sourceImage.
        maskBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);

        if (previewBitmap != null) {
            binding.progressLayout.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= 1) {
                if (ImageHolder.sourceImage != null) {
                    // The mask arrives later in onResult, and the progress layout stays visible
                    // until then.
                    new PersonMaskTask(DrippingActivity.this, ImageHolder.sourceImage).execute();
                }
            }
        }

        // Each adapter is given this activity, which implements PickerListener.
        dripAdapter = new DripAdapter(this);
        patternAdapter = new PatternAdapter(this);
        gradientAdapter = new GradientAdapter(this);
        shapeAdapter = new ShapeAdapter(this);
        stickerAdapter = new StickerAdapter(this);

        CenteringHelper.apply(0, false, binding.rvDripAct);
        binding.rvDripAct.setAdapter(dripAdapter);
        // The initial background needs at least one entry in gradientAdapter.gradientColors.
        binding.rootParent.setBackgroundDrawable(new GradientBackgroundDrawable(gradientAdapter.gradientColors[0], 1));
    }

    @Override
    public void onEmojiPicked(int emoji) {
        // The shape at index 0 is fixed; any other choice can be moved.
        if (shapeAdapter.selectedIndex == 0) {
            binding.shapeView.setIsShapeMovable(false);
        } else {
            binding.shapeView.setIsShapeMovable(true);
        }
        // The resource is decoded and scaled to a square of the screen width, e.g. 1080 x 1080 on
        // a 1080-pixel-wide screen.
        binding.shapeView.setBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), emoji), screenWidth, screenWidth, true));
    }

    @Override
    public void onStickerPicked(int selectedSticker) {
        Drawable drawable = ContextCompat.getDrawable(DrippingActivity.this, selectedSticker);
        binding.stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onGradientPicked(int[] gradient) {
        // A new gradient replaces the background drawable, and a solid colour from onColorPicked
        // replaces it again, so the last pick wins.
        binding.rootParent.setBackgroundDrawable(new GradientBackgroundDrawable(gradient, 1));
    }

    @Override
    public void onColorPicked(int selectedColor) {
        binding.rootParent.setBackgroundColor(selectedColor);
    }

    @Override
    public void onDripPicked(int drip) {
        binding.dripImage.setImageResource(drip);
        // The drip layout is recaptured so the composite uses the new drip. It is cut against
        // ImageHolder.maskImage, not maskBitmap.
        blendBitmap = ImageHolder.capture(binding.dripLayout);
        binding.finalDripImage.setImageBitmap(combineBitmaps(ImageHolder.maskImage, blendBitmap));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 999 from request 100 is passed on to the caller before closing. From 499,
        // this screen just closes.
        if (requestCode == 100 && resultCode == 999) {
            setResult(999);
            finish();
        } else if (requestCode == 499 && resultCode == 999) {
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 201) {
                // Request 201 redraws the composite from the current ImageHolder.maskImage and
                // blendBitmap.
                binding.finalDripImage.setImageBitmap(combineBitmaps(ImageHolder.maskImage, blendBitmap));
            }
        }
    }

    @Override
    public void onResult(Bitmap bitmap, boolean isError) {
        // With no bitmap, a copy of ImageHolder.sourceImage is used instead. The toast says whether
        // detection failed or simply found no person.
        if (bitmap == null) {
            bitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
            if (isError)
                Toast.makeText(this, "Your device does not support detection!", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, "Person not detected, please click Focus.", Toast.LENGTH_SHORT).show();
        }
        // ImageHolder.sourceImage is captured through the same view as maskBitmap, so later
        // composites line up pixel for pixel.
        binding.userImage.setImageBitmap(ImageHolder.sourceImage);
        ImageHolder.sourceImage = ImageHolder.capture(binding.userImage);
        // The same view now shows the mask, so its capture matches the photo capture in size and
        // placement.
        binding.userImage.setImageBitmap(bitmap);
        maskBitmap = ImageHolder.capture(binding.userImage);
        // The drip layout is captured here too, so the first composite appears without a drip
        // pick.
        blendBitmap = ImageHolder.capture(binding.dripLayout);
        ImageHolder.maskImage = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.finalDripImage.setImageBitmap(combineBitmaps(maskBitmap, blendBitmap));
        binding.progressLayout.setVisibility(View.INVISIBLE);
    }

    public final Bitmap combineBitmaps(Bitmap personMask, Bitmap blendedScreenshot) {
        // The output takes personMask's size, and both bitmaps are drawn from (0, 0).
        Bitmap bitmap = Bitmap.createBitmap(personMask.getWidth(), personMask.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Canvas canvasDest = new Canvas(bitmap);
        // The screenshot is laid down first, as the destination.
        canvasDest.drawBitmap(blendedScreenshot, 0, 0, paint);
        // SRC_OUT keeps each personMask pixel scaled by one minus the screenshot's alpha and drops
        // the screenshot beneath it. Where the drip is opaque the result is clear, where it is
        // transparent the person pixel stays, and at alpha 0.25 the person pixel stays at 75
        // percent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvasDest.drawBitmap(personMask, 0, 0, paint);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back leaves only after the user confirms in a non-cancelable dialog; No just closes the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(Html.fromHtml("<font color='#2196F3'>UH OH!</font>"));
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>"));
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", (dialogInterface, i) -> discardChanges());
        Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
    }

    private void discardChanges() {
        // Calls the superclass directly, since this class's own onBackPressed would show the
        // dialog again.
        super.onBackPressed();
    }

    /**
     * Bound to the layout through binding.setActivity. selectTab resets all five tab icons to
     * white, then tints currentTab with the accent colour.
     */
    public class ToolTabStyler {
        public Context context;
        public DrippingActivity activity = DrippingActivity.this;
        public ToolTabStyler(Context context) {
            this.context = context;
        }
        public final void selectTab(ImageView currentTab) {
            binding.gradientTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.dripTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.colorTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.shapeTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.stickerTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            currentTab.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
    }
}
