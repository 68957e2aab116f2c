/*
 * Runs the overlay editing screen, where the shared source photo is shown in motionView alongside
 * an imageBackground that can be swapped and tinted, with stickers on top. OverlayAdapter and
 * ColorAdapter call back into onBackgroundSelected and onColorSelected to change imageBackground,
 * and StickerAdapter adds stickers. OverlayControls reaches the layout through the binding to hide
 * panels and highlight the chosen tool. Back press asks for confirmation before leaving, and
 * result code 999 from request 100 is passed on to this screen's caller.
 */
package com.zalmera.drippingeffect.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import app.util.CenteringHelper;
import app.editor.ImageHolder;
import com.xiaopo.flying.sticker.DrawableSticker;

import app.ui.adapter.ColorAdapter;
import com.drip.app.adapter.OverlayAdapter;
import app.ui.adapter.PickerListener;
import app.ui.adapter.StickerAdapter;
import app.ui.binding.OverlayActivityBinding;
import app.ui.listener.OverlayAlphaSeekBarListener;

import com.zalmera.drippingeffect.R;

public class OverlayActivity extends AppCompatActivity
implements OverlayAdapter.OverlayListener,
        PickerListener,
        ColorAdapter.ColorListener {
    /**
     * Generated binding for activity_overlay, set in onCreate and used by every callback and by
     * OverlayControls.
     */
    public OverlayActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_overlay);
        // OverlayControls reaches the layout as its view model through the binding.
        binding.setViewModel(new OverlayControls(this));

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.adView.loadAd(adRequest);

        // Without ImageHolder.sourceImage, motionView is left with no bitmap.
        if (ImageHolder.sourceImage != null)
            binding.motionView.setBitmap(ImageHolder.sourceImage);

        // set Slider Listener
        binding.seekBar.setOnSeekBarChangeListener(new OverlayAlphaSeekBarListener(this));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.shapeList);
        binding.shapeList.setAdapter(new OverlayAdapter(this));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.colorList);
        binding.colorList.setAdapter(new ColorAdapter(this));

        CenteringHelper.apply(RecyclerView.HORIZONTAL, false, binding.stickerList);
        binding.stickerList.setAdapter(new StickerAdapter(this));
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
    public void onColorSelected(int color) {
        // SRC_IN tints the background: each non-transparent pixel takes the chosen colour and
        // keeps its own alpha, so the shape outline stays. The filter stays in place when
        // onBackgroundSelected swaps the image.
        binding.imageBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onBackgroundSelected(int background) {
        // background is a drawable resource id, shown under any tint already set by
        // onColorSelected.
        binding.imageBackground.setImageResource(background);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 999 from request 100 goes to this screen's caller through setResult before
        // closing; 999 from request 499 just closes.
        if (requestCode == 100 && resultCode == 999) {
            setResult(999);
            finish();
        }
        else if(requestCode == 499 && resultCode == 999) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving. The dialog is not cancelable, so only its No or Yes button
        // dismisses it.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);

        final Spanned title = Html.fromHtml("<font color='#2196F3'>UH OH!</font>");
        dialogBuilder.setTitle(title);

        final Spanned message = Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>");

        dialogBuilder
                .setMessage(message)
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", (dialog, whichButton) -> closeActivity(OverlayActivity.this));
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
    public static void closeActivity(OverlayActivity overlayActivity) {
        overlayActivity.getOnBackPressedDispatcher().onBackPressed();
    }
    /**
     * View model for the layout binding; it reaches the activity's binding through the outer
     * instance.
     */
    public class OverlayControls {

        public Context context;

        public final OverlayActivity activity = OverlayActivity.this;

        public OverlayControls(Context context) {
            this.context = context;
        }

        /**
         * Hides all four tool panels with INVISIBLE, so they keep their layout space.
         */
        public void resetTools() {
            binding.shapePanel.setVisibility(View.INVISIBLE);
            binding.colorPanel.setVisibility(View.INVISIBLE);
            binding.opacityPanel.setVisibility(View.INVISIBLE);
            binding.stickerPanel.setVisibility(View.INVISIBLE);
        }

        /**
         * Resets the four tool buttons to white, then tints the given view colorAccent, so that
         * view ends up as the only highlighted one.
         */
        public final void selectTool(ImageView view) {
            binding.shapeToolButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.colorToolButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.opacityToolButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            binding.stickerToolButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            view.setColorFilter(context.getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
        }

    }
}
