/*
 * Runs the erase screen for the photo held in ImageHolder. onCreate hands the source and mask
 * images to the eraser view, binds a zoom handler and a BlurSettings model to the layout, and
 * routes all three seek bars to this activity. Each bar change sets a field on the model, passes
 * the value to the eraser view and reshapes a private Paint, then draws a small brush-stamp bitmap
 * with that paint into the model. The preview image is visible only while a bar is being dragged,
 * and ending a drag turns zoom off. Back asks for confirmation before finishing with
 * RESULT_CANCELED.
 */
package com.zalmera.drippingeffect.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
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

import app.ui.binding.EraseActivityBindingBase;
import app.ui.listener.BlurSettings;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.EraserView;

public class EraseActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public EraseActivityBindingBase binding;
    public BlurSettings effect;
    /**
     * Brush used only to draw the preview stamp; its alpha, blur and stroke width follow the
     * opacity, hardness and size bars.
     */
    public Paint paint;

    @Override
    public void onBackPressed(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its two buttons; "No" has no listener
        // and simply dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(Html.fromHtml("<font color='#2196F3'>UH OH!</font>"));
        alertDialog.setMessage(Html.fromHtml("<font color='#FFFFFF'>Do you want to discard changes?</font>"));
        alertDialog.setNegativeButton("No", null);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Discarding reports RESULT_CANCELED to the starting activity before closing.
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


        binding = DataBindingUtil.setContentView(this, R.layout.activity_erase);
        // The handler bound here is the one onStopTrackingTouch later reaches through
        // binding.mEraseState.
        binding.setEraseState(new EraseZoomHandler(this));
        binding.setTempState(effect = new BlurSettings(this));
        binding.eraserView.setImages(ImageHolder.sourceImage, ImageHolder.maskImage);

        // All three bars share this listener; onProgressChanged tells them apart by view id.
        binding.opacitySeekBar.setOnSeekBarChangeListener(this);
        binding.hardnessSeekBar.setOnSeekBarChangeListener(this);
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
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()){
            case R.id.seekBar_opacity:
                effect.radius = progress;
                effect.notifyPropertyChanged(6);

                binding.eraserView.setOpacity(progress);
                // Scales progress to an alpha byte: 100 gives 255, and 40 gives (int)102.0 = 102.
                paint.setAlpha((int)(progress * 2.55f));
                break;
            case R.id.seekBar_hardness:
                effect.strength = progress;
                effect.notifyPropertyChanged(7);

                binding.eraserView.setHardness(progress);
                float blurRadius = progress / 4.0f;
                // A quarter of progress becomes the blur radius, so 10 gives 2.5. At 0 it uses 0.1
                // instead, because BlurMaskFilter does not accept a zero radius.
                paint.setMaskFilter(new BlurMaskFilter(blurRadius == 0 ? 0.1f : blurRadius, BlurMaskFilter.Blur.NORMAL));
                break;
            case R.id.seekBar_size:
                effect.size = progress;
                effect.notifyPropertyChanged(5);

                binding.eraserView.setSize(progress);
                float size = progress / 2.0f;
                // Half the progress, multiplied by the view's scale: progress 30 at scale 2 gives
                // a 30 px stroke.
                paint.setStrokeWidth(size * binding.eraserView.scale);
                break;
        }
        // A zero-width stroke (size bar at 0) skips the rebuild, so the model keeps its previous
        // stamp.
        if (paint.getStrokeWidth() * 2 > 0){
            effect.bitmap = createBrushStamp();
            effect.notifyPropertyChanged(2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Rebuilds the stamp before showing the preview, so the preview matches the current brush
        // even if progress never changes during the drag.
        if (paint.getStrokeWidth() * 2 > 0){
            effect.bitmap = createBrushStamp();
            effect.notifyPropertyChanged(2);
        }
        binding.previewImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        binding.previewImage.setVisibility(View.INVISIBLE);
        // Ending a drag turns zoom mode off if it was on, which also resets the zoom button tint.
        if (binding.eraserView.getZoomMode())
            binding.mEraseState.toggleZoomMode();
    }

    public final Bitmap createBrushStamp() {
        // The bitmap side is twice the truncated value of scale*50: scale 1.5 gives 75, so the
        // bitmap is 150x150.
        int size = (int) (binding.eraserView.scale * 50f);
        int radius = (size * 2);

        Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        float x = canvas.getWidth() / 2;
        float y = canvas.getHeight() / 2;
        // With a round cap, the point renders as a disc as wide as the stroke, softened by the
        // mask filter, at the bitmap's centre (75,75 in that example).
        canvas.drawPoint(x, y, paint);

        return bitmap;
    }

    public class EraseZoomHandler {
        public final EraseActivity activity = EraseActivity.this;

        /**
         * The context argument is unused; the handler works through the enclosing activity's
         * binding.
         */
        public EraseZoomHandler(Context context){}

        /**
         * Flips zoom mode, then tints the zoom button accent while zoom is on and white when off.
         */
        public void toggleZoomMode(){
            EraserView eraserView = binding.eraserView;
            eraserView.setZoomMode(!eraserView.getZoomMode());
            if (binding.eraserView.getZoomMode())
                binding.zoomButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            else binding.zoomButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }
    }
}
