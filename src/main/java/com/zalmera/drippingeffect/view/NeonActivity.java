/*
 * Runs the neon editing screen. It copies the shared photo and shows a blurred copy in ivEffect3.
 * It waits until rlParent has been measured, fits the image to it, and then runs person masking;
 * the masked result becomes motionView's main layer. The fitted size sets the emoji pattern's size
 * and the shared size field, which scales the spiral, wing and placeholder layers to squares.
 * Adapter callbacks change the pattern, swap the layer pair or add stickers. ImageHolder's static
 * bitmaps carry the source image and the mask from onResult to onActivityResult.
 */
package com.zalmera.drippingeffect.view;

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
import android.os.AsyncTask;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import app.util.CenteringHelper;
import app.editor.ImageHolder;
import com.xiaopo.flying.sticker.DrawableSticker;

import app.ui.adapter.EmojiAdapter;
import app.ui.adapter.EmojiSelectListener;
import app.ui.adapter.PickerListener;
import app.ui.adapter.StickerAdapter;
import app.drip.pattern.EmojiPatternView;
import app.drip.pattern.MaskCallback;
import app.drip.pattern.PersonMaskTask;
import app.ui.binding.NeonBindingBase;
import app.ui.spiral.PresetAdapter;
import app.ui.spiral.WingAdapter;
import app.ui.listener.NeonAlphaSeekBarListener;

import com.zalmera.drippingeffect.R;

public class NeonActivity extends AppCompatActivity
        implements PickerListener,
        EmojiSelectListener,
        PresetAdapter.SpiralListener,
        WingAdapter.WingSelectionListener,
        MaskCallback {

    /**
     * Thumbnails for the effect picker. Index i pairs with row i of effectFrames; both arrays hold
     * nine entries, and index 0 is the no-effect choice.
     */
    public int[] effectIcons = {R.drawable.ic_noeffect, R.drawable.neon_t1, R.drawable.neon_t2,
            R.drawable.neon_t4, R.drawable.neon_t5,
            R.drawable.neon_t6, R.drawable.neon_t8, R.drawable.neon_t9, R.drawable.neon_t10
    };

    /**
     * Frames for each effect, one to three drawables per row. Row 0 is a single blank frame,
     * matching the no-effect icon, and EmojiAdapter receives both arrays together.
     */
    public int[][] effectFrames = {{R.drawable.blank_empty},
            {R.drawable.neon_a_1}, {R.drawable.neon_b_1, R.drawable.neon_b_2},
            {R.drawable.neon_d_1, R.drawable.neon_d_2}, {R.drawable.neon_e_1, R.drawable.neon_e_2},
            {R.drawable.neon_f_1, R.drawable.neon_f_2}, {R.drawable.neon_h_1, R.drawable.neon_h_2, R.drawable.neon_h_3},
            {R.drawable.neon_i_2, R.drawable.neon_i_3}, {R.drawable.neon_j_1}};

    /**
     * busy is set and cleared around the pattern rebuild in onItemSelected; a selection made while
     * it is set only shows a Wait toast.
     */
    public boolean ready = false, busy = false;
    /**
     * Whether drag and pinch move the person (true) or the spiral layers (false).
     */
    public boolean userMoveEnabled = false;
    /**
     * Created in resizeLayout at the fitted size, so it is null until rlParent has been measured
     * and the image fitted.
     */
    public EmojiPatternView emojiPattern;
    /**
     * Size of rlParent recorded at its first pre-draw. Both values at zero means not measured yet,
     * which ViewSizeTask treats as its signal to wait.
     */
    public int measuredWidth, measuredHeight;
    /**
     * Side length in pixels of the square spiral, wing and placeholder layers. It is 200 at
     * startup, then the smaller side of the fitted image after resizeLayout. Being static, it is
     * shared by every instance.
     */
    public static int size;

    public NeonBindingBase binding;
    /**
     * Working copy of the photo; resizeLayout replaces it with a version scaled to the fitted
     * size.
     */
    public Bitmap bitmap;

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_neon);
        // NeonControls reaches the layout through the binding as its handler.
        binding.setHandler(new NeonControls(this));

        // progressLayout stays visible until onResult hides it once the mask has come back.
        binding.progressLayout.setVisibility(View.VISIBLE);

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        // Works on a mutable copy, so edits here do not touch ImageHolder.sourceImage itself.
        bitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        binding.ivTool1.setImageBitmap(bitmap);

        // blur
        Bitmap tempBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The blurred copy is shown in ivEffect3. A radius of 24 sits inside the range
        // ScriptIntrinsicBlur accepts, which goes up to 25.
        Bitmap originalBitmap = blurBitmap(tempBitmap, 24, NeonActivity.this);

        binding.ivEffect3.setImageBitmap(originalBitmap);

        // Placeholder layers use this default size until resizeLayout sets the fitted one.
        size = 200;
        binding.motionView.setBitmapLayers(bitmap,
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), size, size, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), size, size, true));

        // Sizing is handed to ViewSizeTask because rlParent has no measured size yet during
        // onCreate.
        if (bitmap != null) new ViewSizeTask(this, binding.rlParent, bitmap.getWidth(), bitmap.getHeight()).execute();

        binding.seekBar.setOnSeekBarChangeListener(new NeonAlphaSeekBarListener(this));
        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.rvEffects);
        binding.rvEffects.setAdapter(new EmojiAdapter(this, effectFrames, effectIcons));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.presetList);
        binding.presetList.setAdapter(new PresetAdapter(this));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.wingList);
        binding.wingList.setAdapter(new WingAdapter(this));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.rvStickers);
        binding.rvStickers.setAdapter(new StickerAdapter(this));
    }

    /**
     * Of the PickerListener callbacks, only onStickerPicked acts on this screen; the others do
     * nothing.
     */
    @Override
    public void onEmojiPicked(int drawable) {

    }

    @Override
    public void onColorPicked(int color) {

    }

    @Override
    public void onStickerPicked(int sticker) {
        // sticker is a drawable resource id, and each pick adds another sticker to stickerView.
        Drawable drawable = ContextCompat.getDrawable(this, sticker);
        binding.stickerView.addSticker(new DrawableSticker(drawable));
    }

    @Override
    public void onDripPicked(int drip) {

    }

    @Override
    public void onGradientPicked(int[] gradient) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with RESULT_OK recomposites from ImageHolder.maskImage, which onResult
        // stored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bitmap blendedBitmap = ImageHolder.maskImage;
            // The result takes the mask's size. Both bitmaps are drawn at the origin, so their
            // pixels line up only where the two share a size.
            Bitmap result = Bitmap.createBitmap(blendedBitmap.getWidth(), blendedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            // SRC_IN keeps ImageHolder.sourceImage's pixels only where ImageHolder.maskImage
            // already has alpha, so the result takes ImageHolder.maskImage's shape with
            // ImageHolder.sourceImage's colours.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            Canvas canvas = new Canvas(result);
            // The mask must be drawn first. SRC_IN keeps source pixels only where the canvas
            // already has alpha, so drawing the mask second would leave the result empty.
            canvas.drawBitmap(blendedBitmap, 0, 0, null);
            canvas.drawBitmap(ImageHolder.sourceImage, 0, 0, paint);

            binding.motionView.setBitmap(result);
        } else if (requestCode == 100 && resultCode == 999) {
            setResult(999);
            finish();
        } else if (requestCode == 499 && resultCode == 999) finish();
    }


    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of leaving. The dialog is not cancelable, so
        // only No or Yes dismisses it.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);

        final Spanned title = Html.fromHtml("<font color='#2196F3'>UH OH!</font>");
        dialogBuilder.setTitle(title);

        final Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>");

        dialogBuilder
                .setMessage(message)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, whichButton) -> closeActivity(NeonActivity.this));
        //Creating dialog box
        Dialog dialog  = dialogBuilder.create();
        dialog.show();
        // Gives the dialog window the app's backgroundColor, on which the white message text is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
    }

    /**
     * Passes the back press to the OnBackPressedDispatcher instead of calling onBackPressed here,
     * which would reopen the dialog.
     */
    public static void closeActivity(NeonActivity neonActivity) {
        neonActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Fits the image to rlParent once that view has been laid out.
     */
    public class ViewSizeTask extends AsyncTask<Void, Void, Void> {

        /**
         * view is rlParent; width and height are the image's pixel size, which fitSize scales.
         */
        public View view;
        public int width, height;

        public ViewSizeTask(Context context, View view, int width, int height){
            super();
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Registers a pre-draw listener that records the measured size. It removes itself on
            // its first call, so later frames do not overwrite the values.
            if (measuredWidth == 0 && measuredHeight == 0) {
                view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        measuredWidth = view.getMeasuredWidth();
                        measuredHeight = view.getMeasuredHeight();
                        // Returning true lets the pending frame draw.
                        return true;
                    }
                });
            }
        }

        @Override
        public Void doInBackground(Void... arg0) {
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Before the first pre-draw has recorded the size, this waits for it: a runnable
            // posted to the view runs after its next layout.
            if (measuredWidth == 0 && measuredHeight == 0) {
                view.post(() -> onPostExecute(result));
                return;
            }
            // For example, rlParent at 1000x800 with a 2000x1000 image gives 1000x500 for the
            // layout.
            int size[] = fitSize(measuredWidth, measuredHeight, width, height);
            resizeLayout(size[0], size[1]);
        }
    }

    /**
     * Applies the fitted size to rlParent, rebuilds the emoji pattern at that size and starts
     * person masking on the resized image.
     */
    public void resizeLayout(int width, int height) {

        // Set Layout Size
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.rlParent.getLayoutParams();
        // The cast assumes rlParent sits inside a RelativeLayout.
        layoutParams.width = width;
        layoutParams.height = height;
        binding.rlParent.setLayoutParams(layoutParams);

        // emoji pattern
        emojiPattern = new EmojiPatternView(this);
        emojiPattern.setSize(width, height);
        binding.ivEffect1.setImageBitmap(emojiPattern.getPatternEmoji());

        // Rescales first so ImageHolder.sourceImage and the mask task both get the fitted size.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // ImageHolder.sourceImage becomes a separate copy at the fitted size, so onActivityResult
        // and the mask task work at that size.
        ImageHolder.sourceImage = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Takes the smaller side: a fitted 1080x720 image gives 720, so square layers fit within
        // the shorter dimension.
        if (width >= height){size = height;}
        else if (width < height) {size = width;}

        // Masking runs last, on the fitted image, and its result comes back through onResult.
        if (ImageHolder.sourceImage != null)
            new PersonMaskTask(this, ImageHolder.sourceImage).execute();
    }

    /**
     * Blurs with RenderScript's intrinsic blur and returns outBitmap holding the blurred pixels; a
     * new RenderScript context is made on each call.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int blurRadius, Context context) {

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);

        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation intIn = Allocation.createFromBitmap(rs, scaledBitmap);
        Allocation intOut = Allocation.createFromBitmap(rs, outBitmap);
        // Radius values below 1 are raised to 1.
        script.setRadius(blurRadius < 1 ? 1 : blurRadius);
        script.setInput(intIn);
        // forEach writes the blur into intOut, and copyTo moves the result into outBitmap's
        // pixels.
        script.forEach(intOut);
        intOut.copyTo(outBitmap);
        // Each call makes its own context; destroying it releases its script and allocations.
        rs.destroy();
        return outBitmap;
    }

    // scales the bounds to fit inside maxWidth x maxHeight, keeping the aspect ratio
    public int[] fitSize(float maxWidth, float maxHeight, float boundsX, float boundsY) {
        int[] size = new int[2];

        // Each result is the fraction by which that side exceeds its limit, negative when the side
        // is smaller. Taking the larger fraction picks the tighter side, and ratio is 1 minus it.
        // For example, a 1000x800 view and a 2000x1000 image give 0.5 and 0.2, so ratio is 0.5.
        float result_x = (boundsX - maxWidth) / boundsX;
        float result_y = (boundsY - maxHeight) / boundsY;
        // A smaller image is scaled up: a 1000x800 view and a 500x400 image give -1 for both, so
        // ratio is 2 and the size is 1000x800.
        float ratio = ((result_x > result_y) ? result_x : result_y) * -1 + 1;

        // The int cast truncates, so a side can land a pixel under its limit.
        size[1] = ((int) (boundsY * ratio));
        size[0] = ((int) (boundsX * ratio));

        return size;
    }

    /**
     * Handler object for the layout binding; it reaches the activity's binding through the outer
     * instance.
     */
    public class NeonControls {

        public Context context;

        public final NeonActivity neonActivity = NeonActivity.this;

        public NeonControls(Context context) {
            this.context = context;
        }

        /**
         * Panels use INVISIBLE, so they keep their layout space. ivTool6 uses GONE instead, and
         * its tint is reset to white.
         */
        public void hideToolPanels() {
            binding.clBottom.setVisibility(View.INVISIBLE);
            binding.clColor.setVisibility(View.INVISIBLE);
            binding.clText.setVisibility(View.INVISIBLE);
            binding.blurPanel.setVisibility(View.INVISIBLE);
            binding.clTop.setVisibility(View.INVISIBLE);
            binding.ivTool6.setVisibility(View.GONE);
            binding.ivTool6.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.ivTool3.setVisibility(View.INVISIBLE);
        }

        /**
         * Resets five icons to white, then tints the given view colorAccent. The order matters:
         * the view may be one of the five, and it must end up as the only highlighted one.
         */
        public final void selectTool(ImageView view) {
            binding.ivEffect6.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.ivTool2.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.ivTool5.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.ivTool4.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.ivEffect4.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            view.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Replaces both motionView layers with the two drawables, decoded on each pick and scaled to a
     * size by size square.
     */
    @Override
    public void onSpiralSelected(int spiral1, int spiral2, int isFixed) {

        binding.motionView.setLayers(
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), spiral1), size, size, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), spiral2), size, size, true));

        // An isFixed of 0 turns spiral movement off; any other value turns it on.
        if (isFixed == 0) {
            binding.motionView.setSpiralMovement(false);
        } else {
            binding.motionView.setSpiralMovement(true);
        }
    }

    /**
     * Same as onSpiralSelected, but for the wing pair; isFixed follows the same 0 and nonzero
     * rule.
     */
    @Override
    public void onWingSelected(int wing1, int wing2, int isFixed) {

        binding.motionView.setLayers(
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), wing1), size, size, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), wing2), size, size, true));

        if (isFixed == 0) {
            binding.motionView.setSpiralMovement(false);
        } else {
            binding.motionView.setSpiralMovement(true);
        }
    }

    /**
     * Receives the masking result. It installs the result as motionView's main layer with fresh
     * placeholders and ends the loading state.
     */
    @Override
    public void onResult(Bitmap maskedBitmap, boolean underAndroidP) {
        // With no mask, the toast text depends on underAndroidP and the unmasked
        // ImageHolder.sourceImage is used in its place.
        if (maskedBitmap == null) {
            String message = underAndroidP
                    ? "Your device does not support detection!"
                    : "Person not detected, please click Focus.";

            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            maskedBitmap = ImageHolder.sourceImage.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Separate copies go to motionView and ImageHolder.maskImage, so neither shares the bitmap
        // object passed in.
        binding.motionView.setBitmapLayers(maskedBitmap.copy(Bitmap.Config.ARGB_8888, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), size, size, true),
                Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.blank_), size, size, true));

        // fitToView gets the local maskedBitmap, not the copy given to setBitmapLayers.
        binding.motionView.fitToView(maskedBitmap, true);
        // onActivityResult reads ImageHolder.maskImage for request 100.
        ImageHolder.maskImage = maskedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Hiding progressLayout ends the loading state set in onCreate, and the emoji pattern in
        // ivEffect1 appears only now.
        binding.progressLayout.setVisibility(View.INVISIBLE);
        binding.ivEffect1.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the emoji pattern from the chosen frames and redraws ivEffect1. This needs
     * emojiPattern, which exists only after resizeLayout.
     */
    @Override
    public void onItemSelected(int[] emojis, int previewRes) {
        if (!busy) {
            busy = true;
            emojiPattern.setEmojis(emojis);
            binding.ivEffect1.setImageBitmap(emojiPattern.getPatternEmoji());
            busy = false;
        } else {
            Toast.makeText(this, "Wait", Toast.LENGTH_SHORT).show();
        }

        // ivTool3 shows only when the selected item has a nonzero preview resource.
        if (previewRes != 0) binding.ivTool3.setVisibility(View.VISIBLE);
        else binding.ivTool3.setVisibility(View.INVISIBLE);

    }
}
