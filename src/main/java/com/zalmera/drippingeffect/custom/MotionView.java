/*
 * Draws three bitmap layers (back, middle and front) under one shared background transform, and
 * lets pinch and drag gestures move one transform at a time. onTouchEvent feeds every event to a
 * ScaleGestureDetector and a GestureDetector. Their listeners change spiralMatrix (back and front
 * layers), backgroundMatrix (the whole canvas) or userMatrix (middle layer), chosen by the three
 * movement flags in that priority order. fitToView sets backgroundMatrix so the middle bitmap fits
 * and is centred, and resets the other two matrices. onSizeChanged calls it and reads bitmap's
 * size, so setBitmap or setBitmapLayers must run before the view is laid out.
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

public class MotionView extends View{

    /**
     * Gesture targets. When several are true, spiral wins over background and background over
     * user, so only one matrix moves per gesture.
     */
    public boolean backgroundMovement;
    public boolean userMovement;
    public boolean spiralMovement;

    /**
     * backgroundMatrix is concatenated onto the canvas first, so spiralMatrix and userMatrix act
     * inside its space, not in screen pixels.
     */
    public Matrix backgroundMatrix = new Matrix(), userMatrix = new Matrix(), spiralMatrix = new Matrix();
    public boolean spiral = false;
    public Bitmap frontBitmap, backBitmap, bitmap, resultBitmap;
    public Paint paint;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public MotionView(Context context) {
        super(context);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MotionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    public void setLayers(Bitmap back, Bitmap front) {
        backBitmap = back;
        frontBitmap = front;
        invalidate();
    }

    public void setBitmapLayers(Bitmap bitmap, Bitmap back, Bitmap front){

        this.bitmap = bitmap;
        backBitmap = back;
        frontBitmap = front;
        resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Matrix matrix = new Matrix();

        invalidate();
    }

    /**
     * scale is the fit factor applied last in backgroundMatrix; minScale keeps the value computed
     * on the first fit.
     */
    public float scale = 1;
    public float minScale = 1;

    // Clamps the translation when the scaled bitmap is larger than the view, otherwise centres it.
    public void fitToView(Bitmap bitmap, boolean isFirstTime){


        if(isFirstTime){

            // A ratio above 1 means the bitmap is larger than the view on that axis.
            float widthFactor = (float)bitmap.getWidth() / getWidth();
            float heightFactor = (float)bitmap.getHeight() / getHeight();
            // Taking the larger ratio fits the tighter axis: a 2000x1000 bitmap in a 1000x1000
            // view gives ratios 2 and 1, so scale 0.5 and a 1000x500 result.
            minScale = 1 / Math.max(widthFactor, heightFactor);
            scale = minScale;
        }

        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        // The translation is applied before postScale, so screen offsets are divided by scale to
        // turn them into bitmap pixels.
        float transX = translateX / scale;
        float transY = translateY / scale;

        if( width > getWidth()){

            // The allowed range is [-(scaled width - view width), 0], which keeps the bitmap edges
            // at or beyond the view edges on this axis.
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

            // Centres horizontally; continuing the example, (1000 - 1000) / 2 / 0.5 = 0.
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

            // Continuing the example, (1000 - 500) / 2 / 0.5 = 500 bitmap pixels, which the scale
            // turns into 250 screen pixels, so the 500-pixel-high image spans 250 to 750.
            transY = (getHeight() - bitmap.getHeight() * scale) / 2 / scale;
        }

        // Every call resets the spiral and user layers to identity and drops earlier gestures on
        // them; the zoom each layer counts starts again from 1.
        spiralMatrix = new Matrix();
        userMatrix = new Matrix();
        // Rebuilt from identity so the translate-then-scale below does not stack on earlier fits.
        backgroundMatrix = new Matrix();
        spiralScale = backgroundScale = userScale = 1;

        backgroundMatrix.postTranslate(transX, transY);
        // Scale comes after translate, so a bitmap point p maps to (p + trans) * scale.
        backgroundMatrix.postScale(scale, scale);
    }

    public boolean getSpiral(){
        return spiral;
    }

    public void setAlphaValue(int value){

        invalidate();
    }

    public void setSpiralMovement(boolean spiralMovement){

        this.spiralMovement = spiralMovement;
        invalidate();
    }

    public void setBackgroundMovement(boolean backgroundMovement){

        this.backgroundMovement = backgroundMovement;
        invalidate();
    }

    public void setUserMovement(boolean userMovement){

        this.userMovement = userMovement;
        invalidate();
    }

    public void setCount(int count) {

        invalidate();
    }
    public void setDistance(float value){
        invalidate();
    }

    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Applied before every layer, so moving the background moves all three layers together.
        canvas.concat(backgroundMatrix);

        if(bitmap != null){
            // The back and front layers share spiralMatrix, so they move and zoom as one pair,
            // with the middle bitmap drawn between them.
            canvas.drawBitmap(backBitmap, spiralMatrix, paint);
            // Paint alpha is set to opaque for the middle and front layers.
            paint.setAlpha(255);
            canvas.drawBitmap(bitmap, userMatrix, paint);
            canvas.drawBitmap(frontBitmap, spiralMatrix, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, which also discards all gesture changes made so far.
        fitToView(bitmap, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        invalidate();
        // Returning true claims the stream from ACTION_DOWN on, so move events keep arriving for
        // the detectors.
        return true;
    }

    public float translateX = 0;
    public float translateY = 0;
    /**
     * Each layer's accumulated pinch zoom is kept within (min, max]; fitToView sets all three back
     * to 1.
     */
    public float spiralScale = 1;
    public float spiralMinScale = 0.1f;
    public float spiralMaxScale = 10;

    public float backgroundScale = 1;
    public float backgroundMinScale = 0.3f;
    public float backgroundMaxScale = 10;

    public float userScale = 1;
    public float userMinScale = 0.3f;
    public float userMaxScale = 10;

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener{

        /**
         * The pinch focus, a screen point, mapped back through backgroundMatrix into the space the
         * spiral and user layers are drawn in.
         */
        public float[] focusInsideBackground() {
            float[] focus = {scaleDetector.getFocusX(), scaleDetector.getFocusY()};
            Matrix inverse = new Matrix();
            backgroundMatrix.invert(inverse);
            inverse.mapPoints(focus);
            return focus;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            // This is the ratio of the current to the previous pinch span, so steps multiply: 1.1
            // then 1.1 gives 1.21.
            float scaleFactor = scaleDetector.getScaleFactor();

            Matrix matrix;
            if(spiralMovement){

                float newScale = spiralScale * scaleFactor;
                // The lower bound is exclusive and the upper inclusive; with spiralScale 9.5, a
                // factor of 1.1 would give 10.45 and is rejected.
                if(newScale > spiralMinScale && newScale <= spiralMaxScale) {

                    spiralScale *= scaleFactor;
                    matrix = new Matrix();
                    // The layer is drawn inside backgroundMatrix, so the pivot is the focus in
                    // that space.
                    float[] focus = focusInsideBackground();
                    float px = focus[0];
                    float py = focus[1];
                    // Moving the pivot to the origin, scaling, then moving it back keeps the focus
                    // point fixed under the fingers.
                    matrix.postTranslate(-px, -py);
                    matrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                    matrix.postTranslate(px, py);
                    // postConcat applies the step after the existing transform, in the same space
                    // the pivot was computed in.
                    spiralMatrix.postConcat(matrix);
                }
                else{
                    // Returning true even on rejection tells the detector the step was handled, so
                    // the refused zoom is dropped rather than built up for the next event.
                    return true;
                }
            }
            else if(backgroundMovement){

                float newScale = backgroundScale * scaleFactor;
                if(newScale > backgroundMinScale && newScale <= backgroundMaxScale) {

                    backgroundScale *= scaleFactor;
                    matrix = new Matrix();
                    // The raw screen focus works here because backgroundMatrix is the outermost
                    // transform.
                    float px = scaleDetector.getFocusX();
                    float py = scaleDetector.getFocusY();
                    matrix.postTranslate(-px, -py);
                    matrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                    matrix.postTranslate(px, py);
                    backgroundMatrix.postConcat(matrix);
                }
                else{
                    return true;
                }
            }
            else if(userMovement){

                float newScale = userScale * scaleFactor;
                if(newScale > userMinScale && newScale <= userMaxScale) {

                    userScale *= scaleFactor;
                    matrix = new Matrix();
                    // Inside backgroundMatrix too, as in the spiral branch.
                    float[] focus = focusInsideBackground();
                    float px = focus[0];
                    float py = focus[1];
                    matrix.postTranslate(-px, -py);
                    matrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                    matrix.postTranslate(px, py);
                    userMatrix.postConcat(matrix);
                }
                else{
                    return true;
                }
            }
            else {
                // With no layer selected, the pinch is consumed and nothing changes.
                return true;
            }

            postInvalidate();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    public class GestureListener implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent e) {
            // GestureDetector still delivers scroll events. This return value only affects what
            // its onTouchEvent reports, which this view ignores.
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

            if(spiralMovement){
                // The distances are previous minus current position, so they are negated to make
                // the layer follow the finger.
                spiralMatrix.postTranslate(-v, -v2);
            }
            else if(backgroundMovement){
                backgroundMatrix.postTranslate(-v, -v2);
            }
            else if(userMovement){
                userMatrix.postTranslate(-v, -v2);
            }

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
