/*
 * Shows a mutable copy of one bitmap, fitted and centred when the view is sized, then panned by
 * drag and zoomed by pinch through a single matrix. init switches to a software layer and builds
 * the two detectors from the stored context. onTouchEvent feeds both detectors, and their
 * listeners edit matrix, which onDraw concatenates onto the canvas. onSizeChanged reads bitmap's
 * size, so setBitmap must run before layout; setBitmap itself does not redraw.
 */
package com.zalmera.drippingeffect.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class MoveView extends View{

    public Paint paint;
    public Bitmap bitmap;

    public MoveView(Context context){
        super(context);
        // Stored before init, which builds the detectors from this field.
        this.context = context;
        init();
    }

    public MoveView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        init();
    }

    public MoveView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init(){
        // Sets a software layer for the whole view, so its drawing goes through the CPU instead of
        // hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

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
        // The larger ratio picks the tighter axis so the whole bitmap fits. For example, 500x1000
        // in a 1000x1000 view gives ratios 0.5 and 1, so scale 1, and transX becomes (1000 - 500)
        // / 2 = 250.
        fitScale = 1 / Math.max(widthFactor, heightFactor);
        scale = fitScale;

        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        // Dividing by scale converts screen offsets to bitmap pixels, because the translation is
        // applied before postScale.
        float transX = translateX / scale;
        float transY = translateY / scale;

        if( width > getWidth()){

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
        // Translate first, then scale, so a bitmap point p lands on (p + trans) * scale.
        matrix.postScale(scale, scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always returns true, so the view keeps the whole touch stream even when no gesture is
        // recognised.
        return true;
    }

    public void setBitmap(Bitmap bitmap){

        // Stores a new mutable ARGB_8888 copy, so later changes to the caller's bitmap do not
        // reach this view. There is no invalidate, so the image shows at the next redraw.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Context context;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Matrix matrix = new Matrix();
    public float fitScale = 1;
    public float scale = 1;
    public float translateX = 0;
    public float translateY = 0;

    /**
     * Zoom relative to the fit. Steps are accepted only while it stays within (minScale,
     * maxScale], so with minScale 1 the image never shrinks below the fitted size.
     */
    public float currentScale = 1;
    public float minScale = 1;
    public float maxScale = 10;

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float newScale = scaleDetector.getScaleFactor();
            newScale *= currentScale;
            if(newScale > minScale && newScale <= maxScale) {
                // The scale factor is relative to the previous event, so multiplying accumulates
                // the total zoom.
                currentScale *= scaleDetector.getScaleFactor();
                Matrix m = new Matrix();
                float x = scaleDetector.getFocusX();
                float y = scaleDetector.getFocusY();
                // Translate to the focus, scale, translate back: the point under the fingers stays
                // put.
                m.postTranslate(-x, -y);
                m.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                m.postTranslate(x, y);
                matrix.postConcat(m);
                invalidate();
            }
            // Returns true also on rejection, so the detector drops the refused step instead of
            // accumulating it.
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

            // Scroll distances are previous minus current, hence the negation to follow the
            // finger. The translation is post-applied, so it is in screen pixels.
            matrix.postTranslate(-v, -v2);
            invalidate();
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
