/*
 * Runs the border-focus screen. The ImageHolder source and mask go to an EraserBorderView through
 * setSourceBitmaps, and the source also goes to a temp view whose matrix applyMatrix replaces.
 * onCreate binds a FocusBorderZoomHandler and a BlurSettingsUpdater, switches the border view to
 * image mode with zoom off, then sets strength and hardness to 1 and clears the brush blur. After
 * that, each seek bar change updates the model, the border view and the brush Paint, and sends a
 * new stamp bitmap to the model. The preview image shows only while a bar is being dragged. Back
 * asks for confirmation before finishing with RESULT_CANCELED.
 */
package com.zalmera.drippingeffect.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.editor.ImageHolder;

import app.ui.binding.FocusBorderActivityBinding;
import app.ui.listener.BlurSettingsUpdater;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.EraserBorderView;

public class FocusBorderActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Brush that draws the preview stamp; it starts unblurred here because onCreate clears its
     * mask filter.
     */
    public Paint paint;
    public FocusBorderActivityBinding binding;
    public BlurSettingsUpdater effect;

    @Override
    public void onBackPressed(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Not cancelable, so only the two buttons close the dialog; "Yes" finishes with
        // RESULT_CANCELED.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(Html.fromHtml("<font color='#2196F3'>UH OH!</font>"));
        alertDialog.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>"));
        alertDialog.setNegativeButton("No", null);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
        Window window = alert.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backgroundColor)));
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

        //Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_focus_border);
        binding.setPresenter(new FocusBorderZoomHandler(this));
        binding.setModel(effect = new BlurSettingsUpdater(this));
        binding.borderEraseView.setSourceBitmaps(ImageHolder.sourceImage, ImageHolder.maskImage);
        // The temp view shows the source alone; applyMatrix changes only its transform.
        binding.tempView.setBitmap(ImageHolder.sourceImage);

        // All three bars call back into this activity and are told apart by id.
        binding.hardnessSeekBar.setOnSeekBarChangeListener(this);
        binding.opacitySeekBar.setOnSeekBarChangeListener(this);
        binding.sizeSeekBar.setOnSeekBarChangeListener(this);

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(15);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAlpha(0xff);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setMaskFilter(new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL));

        // Resets the view to image mode, tints the undo button with the accent colour and turns
        // zoom off if it was on.
        binding.mPresenter.resetAndToggleZoom();
        // Strength on the model and hardness on the border view both become 1 after the reset,
        // overriding their prior values.
        effect.setStrength(1);
        binding.borderEraseView.setHardness(1);
        // Drops the 12.5 blur set above, so stamps stay sharp until the hardness bar installs a
        // new BlurMaskFilter.
        paint.setMaskFilter(null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()){
            case R.id.seekBar_opacity:
                effect.radius = progress;
                effect.notifyPropertyChanged(6);

                binding.borderEraseView.setOpacity(progress);
                // Progress becomes alpha by *2.55: 100 gives 255, and 40 gives 102.
                paint.setAlpha((int)(progress * 2.55f));

                break;
            case R.id.seekBar_hardness:
                effect.strength = progress;
                effect.notifyPropertyChanged(7);

                binding.borderEraseView.setHardness(progress);
                float blurRadius = progress/4.0f;
                // Radius is progress/4 (10 gives 2.5); 0 becomes 0.1 because BlurMaskFilter does
                // not accept a zero radius.
                paint.setMaskFilter(new BlurMaskFilter(blurRadius == 0 ? 0.1f : blurRadius, BlurMaskFilter.Blur.NORMAL));

                break;
            case R.id.seekBar_size:
                effect.size = progress;
                effect.notifyPropertyChanged(5);

                binding.borderEraseView.setSize(progress);
                float size = progress / 2.0f;
                // Half the progress times the border view's scale: progress 30 at scale 2 gives a
                // 30 px stroke.
                paint.setStrokeWidth(size * binding.borderEraseView.scale);

                break;
        }
        // A width of 0 from the size bar at 0 skips the rebuild, and the previous stamp stays in
        // the model.
        if (paint.getStrokeWidth() * 2 > 0){
            effect.setBitmap(createBrushStamp());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        binding.previewImage.setVisibility(View.INVISIBLE);
        // Zoom is switched off at the end of every drag in which it was on, and the zoom button is
        // retinted white.
        if (binding.borderEraseView.getZoomMode())
            binding.mPresenter.toggleZoomMode();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Refreshes the stamp first so the preview that appears matches the current paint.
        if (paint.getStrokeWidth() * 2 > 0)
            effect.setBitmap(createBrushStamp());
        binding.previewImage.setVisibility(View.VISIBLE);
    }

    public final Bitmap createBrushStamp() {
        // Side is 2*(int)(scale*50), e.g. 150x150 at scale 1.5; the paint is drawn at its centre.
        int size = (int) (binding.borderEraseView.scale * 50f);
        int radius = (size * 2);

        Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        float x = canvas.getWidth() / 2;
        float y = canvas.getHeight() / 2;
        // With a round cap, the point draws a disc of the stroke width using the current alpha and
        // mask filter.
        canvas.drawPoint(x, y, paint);

        return bitmap;
    }

    public void applyMatrix(Matrix matrix){
        // Replaces only the temp view's matrix; the border erase view keeps its own state.
        binding.tempView.setMatrix(matrix);
    }

    public class FocusBorderZoomHandler {

        public final FocusBorderActivity activity = FocusBorderActivity.this;

        /**
         * The context parameter is unused; calls go through the outer activity's binding.
         */
        public FocusBorderZoomHandler(Context context) { }

        /**
         * Flips zoom mode and reads it back to tint the zoom button: accent when on, white when
         * off.
         */
        public void toggleZoomMode(){
            EraserBorderView borderEraseView = binding.borderEraseView;
            borderEraseView.setZoomMode(!borderEraseView.getZoomMode());
            if (binding.borderEraseView.getZoomMode())
                binding.zoomButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            else binding.zoomButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        public void resetAndToggleZoom(){
            // Image mode here, unlike the draw mode the spiral view uses in FocusActivity.
            binding.borderEraseView.setImageMode();
            binding.undoButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // A transparent colour under this overload's SRC_ATOP mode leaves the erase button
            // untinted.
            binding.eraseButton.setColorFilter(0);

            // The toggle runs only when zoom is on, so zoom is always off after the reset.
            if (binding.borderEraseView.getZoomMode())
                toggleZoomMode();
        }
    }
}
