/*
 * Shows a bitmap through one pan-and-zoom matrix, starting with a square as wide as the display.
 * init reads the display metrics through an Activity, so the view must be created with an Activity
 * context. onSizeChanged fits and centres the bitmap and resets the matrix; setBitmap later swaps
 * the image without refitting. Drag and pinch reach the detectors only while
 * setIsShapeMovable(true) is in effect, and the listeners post their changes to matrix.
 */
package com.zalmera.drippingeffect.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class ShapeView extends View{

    public Paint paint;
    public Bitmap bitmap;

    public ShapeView(Context context){
        super(context);
        init(context);
    }

    public ShapeView(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context){

        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // A square of display width by display width.
        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The matrix holds the fit and all gestures together, so drawing at 0,0 is enough.
        canvas.concat(matrix);
        if(bitmap != null)
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    // Fits the bitmap into the view, clamping or centring the translation.
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        float widthFactor = (float)bitmap.getWidth() / getWidth();
        float heightFactor = (float)bitmap.getHeight() / getHeight();
        // On a 1080-wide display the square is 1080x1080. In a 1080x1920 view the ratios are 1 and
        // 0.5625, so scale is 1 and transY is (1920 - 1080) / 2 = 420.
        fitScale = 1 / Math.max(widthFactor, heightFactor);
        scale = fitScale;

        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        // Division by scale puts the offset in bitmap pixels, because the translation is applied
        // before postScale.
        float transX = translateX / scale;
        float transY = translateY / scale;

        if( width > getWidth()){

            // Keeps the translation within [-(scaled width - view width), 0] so the bitmap still
            // covers the view on that axis.
            float topEdge = -(width - getWidth());
            if( translateX < topEdge) {
                translateX = topEdge;
                transX = translateX / scale;
            }
            if( translateX > 0) {
                translateX = 0;
                transX = translateX / scale;
            }
        }
        else{

            transX = (getWidth() - bitmap.getWidth() * scale) / 2 / scale;
        }

        if( height > getHeight()){

            float leftEdge = -(height - getHeight());
            if( translateY < leftEdge) {
                translateY = leftEdge;
                transY = translateY / scale;
            }
            if( translateY > 0) {
                translateY = 0;
                transY = translateY / scale;
            }
        }
        else{

            transY = (getHeight() - bitmap.getHeight() * scale) / 2 / scale;
        }

        // Replaces any pan or zoom from earlier gestures, so the zoom starts again from the fit.
        matrix = new Matrix();
        currentScale = 1;
        matrix.postTranslate(transX, transY);
        matrix.postScale(scale, scale);
    }

    public boolean movable = false;
    public void setIsShapeMovable(boolean movable){

        this.movable = movable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While not movable the touch is still claimed by returning true, but no gesture reaches
        // the detectors and nothing redraws.
        if(movable) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            invalidate();
        }
        return true;
    }

    public void setBitmap(Bitmap bitmap){
        // No refit: the new image is drawn through the existing matrix, so an image of a different
        // size shows at the old fit.
        this.bitmap = bitmap;
        invalidate();
    }

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Matrix matrix = new Matrix();
    public float fitScale = 1;
    public float scale = 1;
    public float translateX = 0;
    public float translateY = 0;
    /**
     * Zoom relative to the fit, kept in (0.3, 10]. A factor that would leave that range is ignored
     * for that event.
     */
    public float currentScale = 1;
    public float minScale = 0.3f;
    public float maxScale = 10;

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // getScaleFactor is the span ratio since the previous event, so multiplying by
            // currentScale gives the total zoom this step would reach.
            float newScale = scaleDetector.getScaleFactor();
            newScale *= currentScale;
            if(newScale > minScale && newScale <= maxScale) {
                currentScale *= scaleDetector.getScaleFactor();
                Matrix m = new Matrix();
                float x = scaleDetector.getFocusX();
                float y = scaleDetector.getFocusY();
                // Pivoting on the focus keeps the content under the fingers in place while
                // scaling.
                m.postTranslate(-x, -y);
                m.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                m.postTranslate(x, y);
                matrix.postConcat(m);
                postInvalidate();
            }
            // Returning true even for a refused step makes the detector forget it rather than
            // accumulate it.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    public class GestureListener implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2) {

            // Negated because the distances run from the new position to the old one. The
            // translation is post-applied, so it is in screen pixels.
            matrix.postTranslate(-v, -v2);
            postInvalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float v, float v2) {
            return false;
        }
    }
}
