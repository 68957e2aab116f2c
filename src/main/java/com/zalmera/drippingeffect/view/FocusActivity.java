/*
 * Runs the focus screen. The source and mask from ImageHolder go to an EraserSpiralView, and the
 * source alone goes to a temp view whose matrix applyMatrix replaces. A FocusZoomHandler and a
 * BlurSettingsUpdater are bound to the layout, and onCreate ends by putting the erase view in draw
 * mode with zoom off. The three seek bars share one callback that updates the model, the erase
 * view and a private brush Paint, then passes a freshly drawn stamp bitmap to the model through
 * setBitmap. The preview image shows only while a bar is being dragged. Back asks for confirmation
 * before finishing with RESULT_CANCELED.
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

import app.ui.binding.FocusActivityBinding;
import app.ui.listener.BlurSettingsUpdater;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.custom.EraserSpiralView;

public class FocusActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Brush used only to render the preview stamp; the opacity, hardness and size bars reshape it.
     */
    public Paint paint;
    public FocusActivityBinding binding;
    /**
     * Receives each new stamp through setBitmap rather than through a direct field write.
     */
    public BlurSettingsUpdater effect;

    @Override
    public void onBackPressed(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Not cancelable, so only "Yes" (finish with RESULT_CANCELED) or "No" (dismiss) closes the
        // dialog.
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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_focus);
        binding.setPresenter(new FocusZoomHandler(this));
        binding.setModel(effect = new BlurSettingsUpdater(this));
        binding.eraseView.setImages(ImageHolder.sourceImage, ImageHolder.maskImage);
        // The temp view gets only the source image; its transform is replaced later through
        // applyMatrix.
        binding.tempView.setBitmap(ImageHolder.sourceImage);

        // One listener serves all three bars; onProgressChanged dispatches on the view id.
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

        // Runs after the paint is built. It selects draw mode, tints the undo button with the
        // accent colour and makes sure zoom starts off.
        binding.mPresenter.resetAndToggleZoom();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()){
            case R.id.seekBar_opacity:
                effect.radius = progress;
                effect.notifyPropertyChanged(6);

                binding.eraseView.setOpacity(progress);
                // Maps progress to alpha: 100 gives 255, and 40 gives 102 after truncation.
                paint.setAlpha((int)(progress * 2.55f));

                break;
            case R.id.seekBar_hardness:
                effect.strength = progress;
                effect.notifyPropertyChanged(7);

                binding.eraseView.setHardness(progress);
                float blurRadius = progress/4.0f;
                // The blur radius is progress/4, so 10 gives 2.5. Zero is replaced by 0.1 because
                // BlurMaskFilter does not accept a zero radius.
                paint.setMaskFilter(new BlurMaskFilter(blurRadius == 0 ? 0.1f : blurRadius, BlurMaskFilter.Blur.NORMAL));

                break;
            case R.id.seekBar_size:
                effect.size = progress;
                effect.notifyPropertyChanged(5);

                binding.eraseView.setSize(progress);
                float size = progress / 2.0f;
                // The stroke is half the progress times the view scale: progress 30 at scale 2
                // gives 30 px.
                paint.setStrokeWidth(size * binding.eraseView.scale);

                break;
        }
        // The stamp is skipped when the size bar is at 0 and the stroke width is 0; the model
        // keeps its last bitmap.
        if (paint.getStrokeWidth() * 2 > 0){
            effect.setBitmap(createBrushStamp());
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        binding.previewImage.setVisibility(View.INVISIBLE);
        // Releasing a bar turns zoom off if it was on, which also retints the zoom button white.
        if (binding.eraseView.getZoomMode())
            binding.mPresenter.toggleZoomMode();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The stamp is refreshed before the preview appears, so it reflects the brush before any
        // progress change arrives.
        if (paint.getStrokeWidth() * 2 > 0)
            effect.setBitmap(createBrushStamp());
        binding.previewImage.setVisibility(View.VISIBLE);
    }

    public final Bitmap createBrushStamp() {
        // The bitmap side is 2*(int)(scale*50): at scale 1.5 that is 150, with the centre at
        // 75,75.
        int size = (int) (binding.eraseView.scale * 50f);
        int radius = (size * 2);

        Bitmap bitmap = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        float x = canvas.getWidth() / 2;
        float y = canvas.getHeight() / 2;
        // A round-capped point becomes a disc of the stroke width, drawn with the current alpha
        // and blur.
        canvas.drawPoint(x, y, paint);

        return bitmap;
    }

    public void applyMatrix(Matrix matrix){
        // Only the temp view's matrix changes; the erase view is left as it is.
        binding.tempView.setMatrix(matrix);
    }

    public class FocusZoomHandler{
        public final FocusActivity activity = FocusActivity.this;

        /**
         * The context is ignored; every call goes through the enclosing activity's binding.
         */
        public FocusZoomHandler(Context context){}

        /**
         * Flips zoom mode, then reads the mode back to tint the zoom button: accent when on, white
         * when off.
         */
        public void toggleZoomMode(){
            EraserSpiralView eraseView = binding.eraseView;
            eraseView.setZoomMode(!eraseView.getZoomMode());
            if (binding.eraseView.getZoomMode())
                binding.zoomButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            else binding.zoomButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        public void resetAndToggleZoom(){
            binding.eraseView.setDrawMode();
            binding.undoButton.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_IN);
            // Colour 0 is transparent, which under this overload's SRC_ATOP mode leaves the erase
            // button drawn untinted.
            binding.eraseButton.setColorFilter(0);

            // toggleZoomMode is called only while zoom is on, so the reset always ends with zoom
            // off.
            if (binding.eraseView.getZoomMode())
                toggleZoomMode();
        }
    }
}
