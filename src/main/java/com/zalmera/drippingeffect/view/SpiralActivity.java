/*
 * Lays a photo under animated spiral or wing layers, with a blurred copy behind it and stickers on
 * top. onCreate copies the shared photo, blurs it and starts ScaleTask. ScaleTask waits for
 * rlContainer's measured size and fits the photo into it through computeScaledSize and
 * setImageSize. setImageSize stores the resized photo in ImageHolder and starts PersonMaskTask,
 * whose onResult hands the cut-out to motionView and ImageHolder.maskImage. The spiral and wing
 * pickers then swap motionView's layers at imageSize, and returning from request 100 recomposes
 * the photo through the stored mask.
 */
package com.zalmera.drippingeffect.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.xiaopo.flying.sticker.DrawableSticker;

import app.editor.ImageHolder;
import app.util.CenteringHelper;
import app.ui.adapter.PickerListener;
import app.ui.adapter.StickerAdapter;
import app.drip.pattern.MaskCallback;
import app.drip.pattern.PersonMaskTask;
import app.ui.binding.SpiralBinding;
import app.ui.spiral.SpiralAdapter;
import app.ui.spiral.PresetAdapter;
import app.ui.spiral.WingAdapter;
import app.ui.listener.SpiralAlphaSeekBarListener;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.MotionView;

public class SpiralActivity extends AppCompatActivity implements PickerListener, PresetAdapter.SpiralListener, WingAdapter.WingSelectionListener, MaskCallback {

    /**
     * Working copy of the shared photo; setImageSize replaces it with the resized bitmap.
     */
    public Bitmap sourceBitmap;
    /**
     * Side length in pixels of the square spiral, wing and blank layers. It is 200 until
     * setImageSize sets it to the shorter side of the fitted photo, and being static it is shared
     * by every instance.
     */
    public static int imageSize;

    /**
     * Measured size of rlContainer, recorded by ScaleTask's pre-draw listener; both still 0 means
     * the frame has not been measured yet.
     */
    public int viewWidth, viewHeight;
    public SpiralBinding binding;

    public boolean sizeLocked = false;

    /**
     * doInBackground does no work, so the task only runs onPreExecute and then onPostExecute on
     * the main thread, leaving time for the pre-draw listener to record the frame size.
     */
    public class ScaleTask extends AsyncTask<Void, Void, Void> {

        public int targetWidth, targetHeight;
        public View targetView;

        public ScaleTask(Context context, View view, int width, int height) {
            targetView = view;
            targetWidth = width;
            targetHeight = height;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The listener is registered only while the size is unknown; a later task reuses the
            // size already recorded.
            if (viewWidth == 0 && viewHeight == 0) {
                ViewTreeObserver vto = targetView.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first means the size is read once, on the first
                        // pre-draw; returning true lets that frame draw.
                        targetView.getViewTreeObserver().removeOnPreDrawListener(this);
                        viewWidth = targetView.getMeasuredWidth();
                        viewHeight = targetView.getMeasuredHeight();
                        return true;
                    }
                });
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Before the first pre-draw has recorded the frame size, this waits for it: a runnable
            // posted to the view runs after its next layout.
            if (viewWidth == 0 && viewHeight == 0) {
                targetView.post(() -> onPostExecute(aVoid));
                return;
            }
            // The decoded image size is fitted into the measured frame, and the result resizes
            // both the container and the photo.
            int[] imageSizes = computeScaledSize(viewWidth, viewHeight, targetWidth, targetHeight);
            setImageSize(imageSizes[0], imageSizes[1]);
        }
    }


    /**
     * Bound into the layout, where its methods reset the tool panels and tint the tab icons;
     * context is kept for resource lookups.
     */
    public class ControlsController {
        public Context context;

        public final SpiralActivity activity = SpiralActivity.this;

        public ControlsController(Context context) {
            this.context = context;
        }

        /**
         * INVISIBLE keeps the five panels' layout space while hiding them, whereas GONE removes
         * the lock button from layout; its tint is also reset to white.
         */
        public void hideIcons() {
            binding.spiralPanel.setVisibility(View.INVISIBLE);
            binding.wingPanel.setVisibility(View.INVISIBLE);
            binding.shapePanel.setVisibility(View.INVISIBLE);
            binding.stickerPanel.setVisibility(View.INVISIBLE);
            binding.blurPanel.setVisibility(View.INVISIBLE);
            binding.lockButton.setVisibility(View.GONE);

            binding.lockButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        /**
         * Every tab icon is first reset to white, so after the call only v carries the accent
         * colour.
         */
        public final void tintControls(ImageView v) {
            binding.spiralTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.shapeTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.wingTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.stickerTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.blurTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            v.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving asks for confirmation. The dialog is not cancelable, so only its buttons close
        // it, and "No" has no listener, so it just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(Html.fromHtml("<font color='#2196F3'>UH OH!</font>"));
        builder.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>"));
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog_, int which) {
                discardChanges(SpiralActivity.this);
            }
        });
        Dialog alert = builder.create();
        alert.show();
        // The background is set after show(), replacing the dialog window's default one.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.backgroundColor)));
    }

    /**
     * Hands the back event to the activity's back dispatcher rather than calling finish directly.
     */
    public static void discardChanges(SpiralActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The mask is drawn first, then the photo with SRC_IN, so the photo stays only where the
        // mask has alpha. The result takes the mask's size, and the photo is drawn at 0,0.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            Bitmap resultBit = Bitmap.createBitmap(ImageHolder.maskImage.getWidth(), ImageHolder.maskImage.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Canvas helperCanvas = new Canvas(resultBit);
            helperCanvas.drawBitmap(ImageHolder.maskImage, 0, 0, null);
            helperCanvas.drawBitmap(ImageHolder.sourceImage, 0, 0, paint);
            binding.motionView.setBitmap(resultBit);
        } else if(requestCode == 100 && resultCode == 999) {
            setResult(999);
            finish();
        } else if(requestCode == 499 && resultCode == 999) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a process restart the shared photo is gone, so the screen closes instead of
        // failing on it.
        if (ImageHolder.sourceImage == null) {
            finish();
            return;
        }
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_spiral);
        binding.setActivity(new ControlsController(this));
        // The progress layout stays visible until onResult hides it, once the mask task has
        // reported.
        binding.progressLayout.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);


        // Works on a mutable ARGB_8888 copy, so ImageHolder.sourceImage is not drawn on through
        // sourceBitmap.
        sourceBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        binding.photoImage.setImageBitmap(sourceBitmap);
        // blurBitmap gets its own copy, so the sourceBitmap shown in photoImage is not passed to
        // it.
        binding.blurImage.setImageBitmap(blurBitmap(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), 24, SpiralActivity.this));

        imageSize = 200;
        // Setting default motion imageView
        binding.motionView.setBitmapLayers(sourceBitmap, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), imageSize, imageSize, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), imageSize, imageSize, true));

        if (sourceBitmap != null) {
            // The decoded width and height go in; the fitting itself waits until rlContainer has
            // been measured.
            new SpiralActivity.ScaleTask(this, binding.rlContainer, sourceBitmap.getWidth(), sourceBitmap.getHeight()).execute();
        }


        binding.seekBar.setOnSeekBarChangeListener(new SpiralAlphaSeekBarListener(this));

        // SPIRAL RECYCLER
        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.spiralList);
        binding.spiralList.setAdapter(new SpiralAdapter(this));

        // SELECTION RECYCLER
        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.presetList);
        binding.presetList.setAdapter(new PresetAdapter(this));

        // WING RECYCLER
        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.wingList);
        binding.wingList.setAdapter(new WingAdapter(this));

        // STICKER RECYCLER
        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.stickerList);
        binding.stickerList.setAdapter(new StickerAdapter(this));
    }

    /**
     * Blurs with RenderScript's ScriptIntrinsicBlur. Width and height are the bitmap's own size,
     * so the scaling step keeps the size. The radius is raised to 1 if lower; the intrinsic
     * accepts at most 25, so the 24 used in onCreate is in range.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int rad, Context context) {

        int width = Math.round(bitmap.getWidth() );
        int height = Math.round(bitmap.getHeight());

        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        final RenderScript rs = RenderScript.create(context);
        // U8_4 matches ARGB_8888's four 8-bit channels, which the copies passed in from onCreate
        // use.
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        if (rad < 1) {
            rad = 1;
        }
        theIntrinsic.setRadius(rad);
        theIntrinsic.setInput(tmpIn);
        // forEach writes the blurred pixels into tmpOut, and copyTo brings them back into
        // outputBitmap.
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // Each call makes its own context; destroying it releases its script and allocations.
        rs.destroy();

        return outputBitmap;
    }



    /**
     * Sets the container's layout params, so it must run on the main thread, as it does from
     * ScaleTask.onPostExecute. The order matters: the photo is resized before the shared copy is
     * stored and the mask task is started on it.
     */
    public void setImageSize(int w, int h) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlContainer.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;

        binding.rlContainer.setLayoutParams(layoutParams);

        // ImageHolder.sourceImage becomes the resized copy. The mask and the composite in
        // onActivityResult then work at this size, not the decoded one.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h, true);
        ImageHolder.sourceImage = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // imageSize takes the shorter side, and equal sides give w; for example, 1080x810 gives
        // 810.
        if (w < h)
            imageSize = w;
        else if (w > h)
            imageSize = h;
        else
            imageSize = w;

        if (ImageHolder.sourceImage != null) {
            // Create Area mask
            new PersonMaskTask(this, ImageHolder.sourceImage).execute();
        }
    }

    /**
     * tw and th are the fractions by which the image exceeds the frame on each axis. One minus the
     * larger of them is the single ratio that fits both axes while keeping the aspect ratio. For a
     * frame of 1080x1500 and an image of 2000x3000, tw is 0.46 and th is 0.5, so the ratio is 0.5
     * and the result is 1000x1500. A smaller image gives negative fractions and so scales up:
     * frame 1000x1000 and image 500x250 give tw -1, th -3, ratio 2, and the result 1000x500. The
     * int casts truncate.
     */
    public int[] computeScaledSize(float fixedFrameWidth, float fixedFrameHeight, float originalImageWidth, float originalImageHeight) {
        float tw = (originalImageWidth - fixedFrameWidth) / originalImageWidth;
        float th = (originalImageHeight - fixedFrameHeight) / originalImageHeight;
        float scaledRatio = 1 - (tw > th ? tw : th);
        originalImageHeight = originalImageHeight * scaledRatio;
        originalImageWidth = originalImageWidth * scaledRatio;
        return new int[]{(int) originalImageWidth, (int) originalImageHeight};
    }

    @Override
    public void onColorPicked(int color) {
    }

    @Override
    public void onGradientPicked(int[] gradient) {
    }

    /**
     * stickerId is a drawable resource id, and each pick adds one more sticker to stickerView.
     */
    @Override
    public void onStickerPicked(int stickerId) {
        Drawable drawable = ContextCompat.getDrawable(this, stickerId);
        DrawableSticker stickerDrawable = new DrawableSticker(drawable);
        binding.stickerView.addSticker(stickerDrawable);
    }

    @Override
    public void onDripPicked(int dripId) {

    }

    @Override
    public void onEmojiPicked(int emojiResId) {

    }

    /**
     * The wing and mask resources are decoded and scaled to an imageSize square. isMirror 0 turns
     * spiral movement off, and any other value turns it on.
     */
    @Override
    public void onWingSelected(int wingId, int maskId, int isMirror) {
        binding.motionView.setLayers(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), wingId), imageSize, imageSize, true), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), maskId), imageSize, imageSize, true));

        if(isMirror == 0)
            binding.motionView.setSpiralMovement(false);
        else
            binding.motionView.setSpiralMovement(true);
    }

    /**
     * Works the same way as onWingSelected, with selectionId's image as the second layer.
     */
    @Override
    public void onSpiralSelected(int spiralId, int selectionId, int isMirror) {
        binding.motionView.setLayers(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), spiralId), imageSize, imageSize, true), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), selectionId), imageSize, imageSize, true));

        if(isMirror == 0)
            binding.motionView.setSpiralMovement(false);
        else
            binding.motionView.setSpiralMovement(true);
    }

    /**
     * Called by PersonMaskTask with the cut-out. On null, a toast explains why and both branches
     * fall back to a full copy of the photo, so the whole photo then serves as the mask.
     */
    @Override
    public void onResult(Bitmap resultBitmap, boolean isErrorSdk) {
        if(resultBitmap == null) {
            Toast.makeText(this, isErrorSdk ? "Your device does not support detection!" : "Person not detected, please click Focus.", Toast.LENGTH_SHORT).show();
            if(isErrorSdk)
                resultBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
            else
                resultBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Setting default motion imageView
        binding.motionView.setBitmapLayers(resultBitmap.copy(Bitmap.Config.ARGB_8888, true), Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), imageSize, imageSize, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), imageSize, imageSize, true));
        binding.motionView.fitToView(resultBitmap, true);
        binding.progressLayout.setVisibility(View.INVISIBLE);
        // This copy is the mask that onActivityResult composites with for request 100.
        ImageHolder.maskImage = resultBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
