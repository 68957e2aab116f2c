/*
 * Lets the user put a coloured outline and a blurred glow around the bitmap PersonMaskTask
 * delivers for the shared photo, shown over a blurred copy of that photo, and add stickers. On
 * create, ResizeTask waits for the drawing view's first layout. computeOffset then fits the photo
 * into that view, and resizeImage scales the photo, replaces ImageHolder.sourceImage and starts
 * PersonMaskTask. Its onResult stores the cut-out in resultBitmap, applyBorder builds the outline
 * into borderedBitmap, and applyShadow adds the glow. Seek bars and colour lists rerun one or both
 * on the stored bitmaps, and results from started screens can supply a new mask or close this one.
 */
package com.zalmera.drippingeffect.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.util.CenteringHelper;
import app.editor.ImageHolder;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.google.android.gms.ads.AdRequest;

import app.ui.adapter.ColorAdapter;
import app.ui.adapter.PickerListener;
import app.ui.adapter.StickerAdapter;
import app.drip.pattern.MaskCallback;
import app.drip.pattern.PersonMaskTask;
import app.ui.binding.BaseBorderActivityBinding;

import com.zalmera.drippingeffect.R;

public class BorderActivity extends AppCompatActivity implements PickerListener, SeekBar.OnSeekBarChangeListener, ColorAdapter.ColorListener, MaskCallback {

    public BaseBorderActivityBinding binding;

    /**
     * Only one of these modes is acted on per colour pick: borderColorMode wins, and
     * shadowColorMode applies only when it is false. With the defaults, picks go to shadowColor.
     */
    public boolean shadowColorMode = true, borderColorMode;

    /**
     * Glow blur radius in pixels. The shadow seek bar sets it to progress / 4, so 12.5 matches a
     * progress of 50.
     */
    public float shadowRadius = 12.5f;

    /**
     * shadowColor fills the outline drawn by applyBorder, while borderColor tints the glow from
     * applyShadow. maxBorderWidth is derived from the photo size in onCreate. viewWidth and
     * viewHeight stay 0 until ResizeTask records the drawing view's first layout.
     */
    public int borderWidth = 1,
            shadowColor = Color.WHITE,
            borderColor = Color.parseColor("#007BC1"),
            maxBorderWidth, viewWidth, viewHeight;

    /**
     * sourceBitmap is the working photo, resultBitmap the cut-out without outline, and
     * borderedBitmap the outlined cut-out before the glow. Each may be null until its step has
     * run.
     */
    public Bitmap sourceBitmap, resultBitmap, borderedBitmap;

    /**
     * Set only around the outline rebuild in onColorSelected, so a nested rebuild is skipped while
     * one is running.
     */
    public boolean colorUpdating = false;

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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_border);
        binding.setActivity(new TabHighlighter(this));

        binding.progressLayout.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        // The bitmap is copied as mutable ARGB_8888 so that this screen's edits never write into
        // ImageHolder.sourceImage.
        sourceBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        binding.photoImage.setImageBitmap(sourceBitmap);
        // The backdrop is a radius-24 blur of a separate copy, so blurring never touches
        // sourceBitmap.
        binding.blurImage.setImageBitmap(applyBlur(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), 24, BorderActivity.this));

        if (sourceBitmap != null) {
            // Sizing waits for layout. The chain continues in resizeImage and, once the mask task
            // finishes, in onResult.
            new ResizeTask(BorderActivity.this, binding.drawingView, sourceBitmap.getWidth(), sourceBitmap.getHeight()).execute();
        }
        // The border width limit follows the image diagonal
        double q = Math.pow(sourceBitmap.getWidth(), 2);
        double w = Math.pow(sourceBitmap.getHeight(), 2);
        // For a 1000 x 1000 photo: (1,000,000 + 1,000,000) * 0.002 = 4000, whose square root
        // truncates to 63, giving maxBorderWidth 31 and a starting borderWidth of 15.
        final int perimeter = (int) Math.sqrt((q + w) * 0.002);
        maxBorderWidth = perimeter / 2;
        borderWidth = maxBorderWidth / 2;

        binding.blurSeekBar.setOnSeekBarChangeListener(this);
        binding.borderSeekBar.setOnSeekBarChangeListener(this);
        binding.shadowSeekBar.setOnSeekBarChangeListener(this);

        // Each colour list gets its own ColorAdapter. Both report to onColorSelected, which tells
        // them apart only through the two mode flags.
        CenteringHelper.apply(0, false, binding.borderColorList);
        binding.borderColorList.setAdapter(new ColorAdapter(this));
        CenteringHelper.apply(0, true, binding.shadowColorList);
        binding.shadowColorList.setAdapter(new ColorAdapter(this));
        CenteringHelper.apply(0, false, binding.stickerList);
        binding.stickerList.setAdapter(new StickerAdapter(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbShadow:
                // Dividing by 4 gives quarter-pixel steps. Progress below 4 drops the radius under
                // 1, so applyShadow shows the outline without glow. Only the glow is redone, from
                // the stored borderedBitmap.
                shadowRadius = progress / 4f;
                binding.shadowValueText.setText(progress + "");
                binding.borderImage.setImageBitmap(applyShadow(borderedBitmap, shadowRadius));
                break;
            case R.id.sbBorder:
                // While dragging, only the label changes; the costly outline rebuild waits for
                // onStopTrackingTouch.
                binding.borderValueText.setText(seekBar.getProgress() + "");
                break;
            case R.id.sbBlur:
                // Progress is divided by 100 to become the backdrop's alpha, e.g. 70 gives 0.7.
                binding.blurImage.setAlpha(progress / 100f);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sbBorder) {
            binding.borderValueText.setText(seekBar.getProgress() + "");
            // The bar is treated as a percentage of maxBorderWidth. With maxBorderWidth 31 and
            // progress 50, 31 / 100 * 50 = 15.5, which truncates to 15 pixels.
            borderWidth = (int) ((maxBorderWidth / 100.0f) * seekBar.getProgress());
            binding.borderImage.setImageBitmap(applyBorder(resultBitmap, borderWidth));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 100 rebuilds the cut-out from whatever mask
        // ImageHolder.maskImage now holds.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Bitmap personMask = ImageHolder.maskImage;
            Bitmap result = Bitmap.createBitmap(personMask.getWidth(), personMask.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_IN keeps the ImageHolder.sourceImage pixels only where the mask drawn first is
            // opaque. The output takes the mask's size.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(personMask, 0, 0, null);
            canvas.drawBitmap(ImageHolder.sourceImage, 0, 0, paint);
            resultBitmap = result;
            // Uses the current borderWidth, so the outline keeps its size across a new mask.
            binding.borderImage.setImageBitmap(applyBorder(resultBitmap, borderWidth));
        }
        else if (requestCode == 100 && resultCode == 999) {
            setResult(999);
            finish();
        }
        else if (requestCode == 499 && resultCode == 999) {
            finish();
        }
    }

    /**
     * The output is 2 * borderWidth larger than src in each dimension. It is stored in
     * borderedBitmap before the shadow is added, so shadow and glow-colour changes can reuse it
     * without redoing the outline. Before the cut-out has arrived src is null and so is the
     * result; onResult then builds the border with the settings chosen meanwhile.
     */
    public final Bitmap applyBorder(Bitmap src, int borderWidth) {
        if (src == null) return null;
        Paint borderPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Works on a mutable copy, so the caller's bitmap is only read.
        Bitmap tempBitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap outline = Bitmap.createBitmap(tempBitmap.getWidth() + 2 * borderWidth, tempBitmap.getHeight() + 2 * borderWidth, Bitmap.Config.ARGB_8888);
        Canvas outlineCanvas = new Canvas(outline);
        // Each pass stamps the cut-out at five offsets: along the diagonal, along the top and left
        // edges, and along the right and bottom edges at 2 * borderWidth. Over i = 0..2 *
        // borderWidth, their union is the silhouette smeared across a square of that size. With
        // borderWidth 15 that is 31 passes and 155 draws, which is why the seek bar rebuilds only
        // on release.
        for (int i = 0; i <= borderWidth * 2; i++) {
            outlineCanvas.drawBitmap(tempBitmap, 0 + i, 0 + i, borderPaint);
            outlineCanvas.drawBitmap(tempBitmap, i + 0, 0, borderPaint);
            outlineCanvas.drawBitmap(tempBitmap, 0, 0 + i, borderPaint);
            outlineCanvas.drawBitmap(tempBitmap, 0 + borderWidth * 2, 0 + i, borderPaint);
            outlineCanvas.drawBitmap(tempBitmap, 0 + i, 0 + borderWidth * 2, borderPaint);
        }
        // SRC_ATOP paints shadowColor only over pixels already drawn and keeps their alpha. The
        // smeared union thus becomes a solid silhouette, and the transparent rest stays clear.
        outlineCanvas.drawColor(shadowColor, PorterDuff.Mode.SRC_ATOP);
        // The unmodified cut-out goes in the centre, at (borderWidth, borderWidth), leaving a band
        // of the fill colour around it.
        outlineCanvas.drawBitmap(tempBitmap, (outlineCanvas.getWidth() - tempBitmap.getWidth()) / 2, (outlineCanvas.getHeight() - tempBitmap.getHeight()) / 2, borderPaint);
        borderedBitmap = outline;
        return applyShadow(borderedBitmap, shadowRadius);
    }

    /**
     * Returns a new bitmap the same size as the input. A radius below 1, or no input yet (no
     * cut-out), returns the input itself, not a copy.
     */
    public final Bitmap applyShadow(Bitmap original, float shadowRadius) {
        if (original == null || shadowRadius < 1) return original;
        Bitmap mResult = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(mResult);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Paint paint2 = new Paint(Paint.FILTER_BITMAP_FLAG);
        BlurMaskFilter filter2 = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
        paint2.setMaskFilter(filter2);
        int[] offset = new int[2];
        // With the blur filter, extractAlpha returns only the blurred alpha channel, which can
        // reach past the input's edges. offset receives the position at which to draw it so it
        // lines up with the input.
        Bitmap bmAlpha = original.extractAlpha(paint2, offset);
        Paint alphaPaint = new Paint();
        alphaPaint.setColor(borderColor);
        // The alpha mask is drawn tinted with borderColor. Any part landing outside the input's
        // bounds is cut off, since the result has the input's size.
        c.drawBitmap(bmAlpha, offset[0], offset[1], alphaPaint);
        // The temporary mask is freed at once, since each shadow-slider move or glow-colour pick
        // makes a new one.
        bmAlpha.recycle();
        // The sharp outlined cut-out goes on top, so the glow shows only around its edges.
        c.drawBitmap(original, 0, 0, paint);
        return mResult;
    }

    public Bitmap applyBlur(Bitmap sentBitmap, int radius, Context context) {

        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, Math.round(sentBitmap.getWidth()), Math.round(sentBitmap.getHeight()), false);
        // outBitmap gets the size and config of bitmap, so the two allocations made from them
        // match.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        scriptIntrinsicBlur(bitmap, outBitmap, context, radius);

        return outBitmap;
    }

    private void scriptIntrinsicBlur(Bitmap src, Bitmap dst, Context context, int radius) {

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur blurInstrinsic = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));

        // Both allocations wrap ARGB_8888 bitmaps, matching the U8_4 element the blur intrinsic
        // was created with.
        Allocation inAlloc = Allocation.createFromBitmap(renderScript, src);
        Allocation outAlloc = Allocation.createFromBitmap(renderScript, dst);

        blurInstrinsic.setInput(inAlloc);
        blurInstrinsic.setRadius(radius < 1 ? 1 : radius);
        blurInstrinsic.forEach(outAlloc);
        // forEach writes only into the allocation; copyTo moves the blurred pixels back into dst.
        outAlloc.copyTo(dst);
        // Each call makes its own context; destroying it releases its script and allocations.
        renderScript.destroy();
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
     * Picker callbacks other than stickers do nothing on this screen.
     */
    @Override
    public void onColorPicked(int color) {

    }

    @Override
    public void onStickerPicked(int sticker) {
        // Each pick adds a new sticker, and earlier ones stay.
        binding.stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(BorderActivity.this, sticker)));
    }

    @Override
    public void onGradientPicked(int[] gradient) {

    }

    @Override
    public void onEmojiPicked(int sticker) {

    }

    @Override
    public void onDripPicked(int drip) {

    }

    @Override
    public void onColorSelected(int color) {
        // borderColor only tints the glow, so redoing applyShadow on the stored borderedBitmap is
        // enough. shadowColor fills the outline itself, so that path rebuilds it from resultBitmap
        // through applyBorder.
        if (borderColorMode) {
            borderColor = color;
            binding.borderImage.setImageBitmap(applyShadow(borderedBitmap, shadowRadius));
        } else {
            if (shadowColorMode) {
                shadowColor = color;
                if (!colorUpdating) {
                    colorUpdating = true;
                    binding.borderImage.setImageBitmap(applyBorder(resultBitmap, borderWidth));
                    colorUpdating = false;
                }
            }
        }
    }

    // Scales the target size to fit inside the source size, keeping its aspect ratio
    public int[] computeOffset(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
        int[] newRect = new int[2];
        float bestScale, scaledWidth, scaledHeight;

        // Each ratio is the share the target must lose to fit that dimension. The larger share
        // wins, so bestScale = 1 - share equals the smaller of source/target. E.g. view 1080 x
        // 1200 and photo 2000 x 1500: wr = 0.46, hr = 0.2, bestScale = 0.54, result 1080 x 810. A
        // target smaller than the source gives negative shares and a scale above 1.
        float wr = (targetWidth - sourceWidth) / targetWidth;
        float hr = (targetHeight - sourceHeight) / targetHeight;
        float targetRatio = wr > hr ? wr : hr;
        bestScale = -targetRatio + 1;
        scaledWidth = bestScale * targetWidth;
        scaledHeight = bestScale * targetHeight;
        newRect[0] = (int) scaledWidth;
        newRect[1] = (int) scaledHeight;
        return newRect;
    }

    public void resizeImage(int width, int height) {
        // The drawing view is set to the fitted size and the photo is scaled to match, so
        // positions in both agree.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.drawingView.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.drawingView.setLayoutParams(params);
        // sourceBitmap is replaced by the scaled copy, and later steps use this size.
        sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, height, true);
        // ImageHolder.sourceImage is replaced with a copy at the laid-out size, so the mask task
        // and the later SRC_IN compose all work at that size.
        ImageHolder.sourceImage = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        binding.photoImage.setImageBitmap(sourceBitmap);
        if (Build.VERSION.SDK_INT >= 1) {
            if (ImageHolder.sourceImage != null) {
                // The mask task reports back through onResult.
                new PersonMaskTask(BorderActivity.this, ImageHolder.sourceImage).execute();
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
            else Toast.makeText(this, "Person not detected, please click Focus.", Toast.LENGTH_SHORT).show();
        }
        // The plain cut-out shows at once and is replaced below by the outlined version.
        binding.borderImage.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        ImageHolder.maskImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Separate copies keep the displayed bitmap, ImageHolder.maskImage and resultBitmap
        // independent of each other.
        resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Border width and colours chosen before the mask arrived take effect here.
        binding.borderImage.setImageBitmap(applyBorder(resultBitmap, borderWidth));
        binding.progressLayout.setVisibility(View.INVISIBLE);
        binding.blurImage.setAlpha(.7F);
    }

    /**
     * Used only for its main-thread hooks. doInBackground does nothing, onPreExecute registers a
     * one-shot listener that records the view's measured size before its first draw, and
     * onPostExecute fits targetWidth x targetHeight into that size.
     */
    public class ResizeTask extends AsyncTask<Void, Void, Void> {

        /**
         * The photo's pixel size, which is fitted into the view.
         */
        public int targetWidth, targetHeight;
        public View v;

        public ResizeTask(Context context, View v, int w, int h) {
            this.v = v;
            targetWidth = w;
            targetHeight = h;
        }

        @Override
        public Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The listener is added only while no size is recorded. It removes itself on its first
            // call, so the size is read once.
            if (viewWidth == 0 && viewHeight == 0) {
                v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        v.getViewTreeObserver().removeOnPreDrawListener(this);
                        viewWidth = v.getMeasuredWidth();
                        viewHeight = v.getMeasuredHeight();
                        // Returning true lets the pending draw go ahead.
                        return true;
                    }
                });
            }
        }

        @Override
        public void onPostExecute(Void myVoid) {
            super.onPostExecute(myVoid);
            // Before the first layout has recorded the view size, this waits for it: a runnable
            // posted to the view runs after its next layout.
            if (viewWidth == 0 && viewHeight == 0) {
                v.post(() -> onPostExecute(myVoid));
                return;
            }
            // viewWidth and viewHeight are the available space; targetWidth and targetHeight are
            // the photo being fitted into it.
            int[] offset = computeOffset(viewWidth, viewHeight, targetWidth, targetHeight);
            resizeImage(offset[0], offset[1]);
        }
    }

    /**
     * Bound to the layout through binding.setActivity; its methods switch tool panels and tab
     * tints.
     */
    public class TabHighlighter {

        public Context context;

        public final BorderActivity borderActivity = BorderActivity.this;

        public TabHighlighter(Context context) {
            this.context = context;
        }

        /**
         * Hides all five tool panels at once.
         */
        public final void hideTabs() {
            binding.borderPanel.setVisibility(View.INVISIBLE);
            binding.colorPanel.setVisibility(View.INVISIBLE);
            binding.shadowPanel.setVisibility(View.INVISIBLE);
            binding.stickerPanel.setVisibility(View.INVISIBLE);
            binding.blurPanel.setVisibility(View.INVISIBLE);
        }

        public final void highlightTab(ImageView currentTab) {
            // Every tab icon is reset to white first, so only currentTab keeps the accent tint.
            binding.borderTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.stickerTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.colorTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.blurTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.shadowTabButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            currentTab.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }
    }
}
