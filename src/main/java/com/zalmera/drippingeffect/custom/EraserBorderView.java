/*
 * A touch-driven mask editor: the image is fitted and centred in the view, one-finger strokes
 * erase from or paint back into a mask bitmap, and a second finger switches to pan and pinch-zoom.
 * setSourceBitmaps must run before layout, because onSizeChanged reads the base bitmap to build
 * imageMatrix. That matrix maps bitmap to view, and touch mapping, drawing and both gesture
 * listeners share it; FocusBorderActivity receives it after each change. Each frame composites the
 * base through the mask into finalBitmap and previews the live stroke. finishStroke commits the
 * path into the mask when the finger lifts.
 */
package com.zalmera.drippingeffect.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.editor.ImageHolder;

import com.zalmera.drippingeffect.R;
import com.zalmera.drippingeffect.view.FocusBorderActivity;

/**
 * The host context is cast to FocusBorderActivity in several places, so this view only works
 * inside that activity; any other context throws ClassCastException.
 */
public class EraserBorderView extends View {

    public Bitmap baseBitmap;
    public Shader baseShader;
    public Context context;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public Bitmap maskBitmap;
    public Paint bitmapPaint;
    public Paint brushPaint;
    public Paint patternPaint;
    public Paint cursorPaint;

    public Paint maskPaint;
    public Canvas finalCanvas;
    public Canvas maskCanvas;
    public Bitmap finalBitmap;
    public Path strokePath = new Path();
    /**
     * Last point added to strokePath, in bitmap coordinates; the move threshold and the closing
     * lineTo both measure from here.
     */
    public float lastX=0, lastY=0;
    /**
     * Cursor centre in bitmap coordinates, drawn after the canvas has been concatenated with
     * imageMatrix.
     */
    public int touchX, touchY;
    public boolean zoomMode = false;

    /**
     * strokeStarted is set on finger down and strokeMoved on the first move; while either is set,
     * onDraw previews the path and the cursor.
     */
    public boolean strokeStarted = false;
    public boolean strokeMoved = false;


    /**
     * Pinch zoom relative to the fitted view; brush and cursor widths are divided by it so they
     * keep the same size on screen.
     */
    public float zoomScale =1;
    public float minZoom =1;
    public float maxZoom =10;
    public float strokeSize = 25;
    /**
     * Fit-to-view scale from onSizeChanged; translateX/translateY are screen offsets clamped
     * against the scaled bitmap size there.
     */
    public float minScale = 1.0f;
    public float scale = 1.0f;
    public float translateX = 0;
    public float translateY = 0;
    public Matrix imageMatrix = new Matrix();


    public EraserBorderView(Context context) {
        super(context);
        this.context=context;
       initialize();
    }
    public EraserBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initialize();
    }
    public EraserBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initialize();
    }
    public final void initialize() {

        // Software rendering is needed because BlurMaskFilter, used for the brush hardness, is not
        // drawn on hardware-accelerated canvases.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        scaleDetector = new ScaleGestureDetector(context, new ZoomGestureListener());

        gestureDetector = new GestureDetector(context, new PanGestureListener());

        patternPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        patternPaint.setStyle(Paint.Style.FILL);
        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pattern_w);
        BitmapShader patternShader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        patternPaint.setShader(patternShader);

        maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the pixels already in finalBitmap only where the mask has alpha, scaled by
        // that alpha, so the mask decides what stays visible.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        brushPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        brushPaint.setAntiAlias(true);
        brushPaint.setDither(true);
        brushPaint.setStrokeWidth(strokeSize);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setAlpha(255);
        brushPaint.setColor(Color.WHITE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);

        // A 12.5 blur radius is what setHardness(50) gives, since it uses progress/4.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(12.5f, BlurMaskFilter.Blur.NORMAL);
        brushPaint.setMaskFilter(blurMaskFilter);

        cursorPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(5);
    }

    /**
     * CLEAR zeroes every pixel under the stroke, so a committed stroke removes mask coverage and
     * the preview punches a hole in finalBitmap.
     */
    public void setEraserMode() {
        brushPaint.setShader(null);

	    brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    /**
     * The base shader has no transform and the path is in bitmap coordinates, so the brush lays
     * down base pixels aligned with the image and restores mask coverage.
     */
    public void setImageMode() {
        brushPaint.setShader(baseShader);

        brushPaint.setXfermode(null);
    }
    public void setSourceBitmaps(Bitmap baseBitmap, Bitmap maskBitmap) {
        // The copies leave the caller's bitmaps untouched; the base copy is then filled solid red,
        // so the composite shows the mask area as red.
        this.baseBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.baseBitmap.eraseColor(Color.RED);
        if (maskBitmap!=null){
            this.maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }else{
            // With no mask given, the caller's original base bitmap, not the red copy, becomes the
            // starting mask.
            this.maskBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        ImageHolder.applyColor(this.maskBitmap,Color.RED);

        // The shader wraps its own copy, so later changes to baseBitmap do not reach the brush;
        // the editor starts in eraser mode.
        baseShader = new BitmapShader(this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(null);

        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // Same size as the base, so the composite lines up pixel for pixel with the base and the
        // mask.
        finalBitmap = this.baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        finalBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas = new Canvas(this.maskBitmap);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Bitmap baseBitmap = this.baseBitmap;


        // Dividing by the larger of the two ratios fits the whole bitmap inside the view. For
        // example, 2000x1000 in a 1000x1000 view gives ratios 2 and 1, so the scale is 0.5.
        float scaleX = (float) baseBitmap.getWidth() / getWidth();
        float scaleY = (float) baseBitmap.getHeight() / getHeight();
        float initialScale = 1.0f / Math.max(scaleX, scaleY);

        minScale = initialScale;
        scale = initialScale;
        // The translation is applied before the scale, so offsets are held in bitmap units by
        // dividing the screen offset by the scale.
        float tx = translateX / scale;
        float ty = translateY / scale;
        if (baseBitmap.getWidth() * scale > getWidth()) {
            float minTranslateX = -(baseBitmap.getWidth() * scale - getWidth());
            if (translateX < minTranslateX) {
                translateX = minTranslateX;
                tx = translateX / scale;
            }
            if (translateX > 0) {
                translateX = 0;
                tx = translateX / scale;
            }
        } else {
            // A bitmap narrower than the view is centred. In the example, the width fills the
            // view, so tx is 0.
            tx = (getWidth() - baseBitmap.getWidth() * scale) / 2f / scale;
        }

        if (baseBitmap.getHeight() * scale > getHeight()) {
            float minTranslateY = -(baseBitmap.getHeight() * scale - getHeight());
            if (translateY < minTranslateY) {
                translateY = minTranslateY;
                ty = translateY / scale;
            }
            if (translateY > 0) {
                translateY = 0;
                ty = translateY / scale;
            }
        } else {
            // In the example, the height is 500 on screen, so ty = (1000-500)/2/0.5 = 500 bitmap
            // units, which is 250 screen pixels after scaling.
            ty = (getHeight() - baseBitmap.getHeight() * scale) / 2f / scale;
        }

        imageMatrix = new Matrix();
        imageMatrix.postTranslate(tx, ty);
        imageMatrix.postScale(scale, scale);

        ((FocusBorderActivity) context).applyMatrix(imageMatrix);
        // The new matrix holds no pinch zoom, so the zoom starts again from the fit.
        zoomScale = 1;
        // With zoomScale reset, the brush returns to strokeSize in bitmap pixels.
        brushPaint.setStrokeWidth(strokeSize/ zoomScale);

        cursorPaint.setStrokeWidth(5/ zoomScale);

    }
    public void setHardness(float mProgress) {
        // A zero radius is rejected by BlurMaskFilter, so it is replaced with 0.1 and a blur filter
        // is always set.
        BlurMaskFilter blurMaskFilter = mProgress/4==0 ? null : new BlurMaskFilter(mProgress/4, BlurMaskFilter.Blur.NORMAL);
        if (mProgress/4==0) {
            blurMaskFilter = new BlurMaskFilter((float) 0.1, BlurMaskFilter.Blur.NORMAL);
        }

        brushPaint.setMaskFilter(blurMaskFilter);
    }

    public void setOpacity(int mProgress) {
        brushPaint.setAlpha(255);
    }


    public void setSize(int mProgress) {

        // Progress maps to half its value in bitmap pixels at no zoom, so 50 gives the initial 25.
        // At zoomScale 2.5 that becomes 10 bitmap pixels.
        strokeSize = mProgress/2f;
        brushPaint.setStrokeWidth(strokeSize/ zoomScale);

        cursorPaint.setStrokeWidth(5/ zoomScale);


    }

    /**
     * This is the frame composited by the last onDraw, so it includes any stroke that was being
     * previewed then.
     */
    public Bitmap getFinalBitmap() {
        return finalBitmap;
    }


    public boolean getZoomMode() {
        return zoomMode;
    }

    public void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.concat(imageMatrix);
        if (baseBitmap != null) {

            // The red base is opaque, so redrawing it each frame fully overwrites the previous
            // composite before the mask is applied.
            finalCanvas = new Canvas(finalBitmap);

            // Draw the background
            finalCanvas.drawBitmap(baseBitmap, 0, 0, bitmapPaint);

            // Apply the mask image
            finalCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

            if (strokeMoved || strokeStarted) {
                // Draw the drawn path
                if (strokePath != null) {
                    // The live stroke is drawn only into this frame's composite; the mask itself
                    // is changed only in finishStroke.
                    finalCanvas.drawPath(strokePath, brushPaint);
                }
            }
            canvas.drawBitmap(finalBitmap, 0, 0, bitmapPaint);


            if (strokeMoved || strokeStarted ){


                // The cursor ring is drawn just outside the brush edge, with the brush width
                // already divided by zoomScale.
                float brushRadius = brushPaint.getStrokeWidth() / 2f;
                canvas.drawCircle(touchX, touchY, brushRadius + cursorPaint.getStrokeWidth(), cursorPaint);
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // Two-finger mode consumes every event up to the final lift without drawing. The path
            // started by the first finger is only reset there, because zoomMode is still true when
            // finishStroke runs.
            if ((event.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_UP) {
                return true;
            }

            finishStroke();
            zoomMode = false;

        } else {
            // Map the touch point into bitmap coordinates
            Matrix inverse = new Matrix();
            imageMatrix.invert(inverse);
            float[] touchPoint = new float[]{event.getX(), event.getY()};
            inverse.mapPoints(touchPoint);
            int x = (int) touchPoint[0];
            int y = (int) touchPoint[1];
            touchX = x;
            touchY = y;

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:


                    if (strokePath == null) {
                        strokePath = new Path();
                    }
                    lastX = x;
                    lastY = y;
                    strokePath.moveTo(lastX, lastY);
                    strokeStarted = true;
                    break;
                case MotionEvent.ACTION_UP:
                    finishStroke();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);
                    // Moves shorter than 4 bitmap pixels on both axes add nothing. They keep
                    // lastX/lastY, so small moves add up until one crosses the threshold.
                    if (dx >= 4 || dy >= 4) {
                        // Curving toward the midpoint, with the previous point as control, smooths
                        // the line. From (0,0) to (10,0) it ends at (5,0), and finishStroke later
                        // closes the rest.
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }

                    strokeMoved = true;
                    strokeStarted = false;

                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A second finger switches to pan and zoom. The stroke in progress is left
                    // uncommitted and is discarded on the final lift.
                    zoomMode = true;
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    return true;
                default:
                    // Other actions are consumed without a redraw.
                    return true;

            }

        }
        postInvalidate();
        return true;
    }

    public final void finishStroke() {
        strokeStarted = false;
        strokeMoved = false;

        if (!zoomMode) {
            // Extends the path to the last sampled point, which the midpoint curves stop short of,
            // before stamping it into the mask with the current brush mode.
            strokePath.lineTo(lastX, lastY);
            maskCanvas.drawPath(strokePath, brushPaint);
        }
        // Resetting keeps the same Path object, so strokePath stays non-null for the next stroke.
        strokePath.reset();
    }




    public class ZoomGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScale = scaleDetector.getScaleFactor();
            // The factor is cumulative. A step whose product would leave the range (minZoom,
            // maxZoom] is ignored entirely rather than clamped: from 9, a factor of 1.2 gives
            // 10.8, so nothing changes.
            float scaleFactorBy = zoomScale * mScale;
            if (scaleFactorBy > minZoom && scaleFactorBy <= maxZoom) {
                zoomScale = scaleFactorBy;
                Matrix delta = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Moving the focus point to the origin, scaling, and moving it back zooms around
                // the fingers. postConcat applies this in screen space on top of the existing
                // transform.
                delta.postTranslate(-focusX, -focusY);
                delta.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                delta.postTranslate(focusX, focusY);
                imageMatrix.postConcat(delta);

                ((FocusBorderActivity) context).applyMatrix(imageMatrix);

                invalidate();
            }

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Widths update only when the pinch ends, so during the gesture the brush keeps its
            // old size.
            brushPaint.setStrokeWidth(strokeSize/ zoomScale);
            cursorPaint.setStrokeWidth(5/ zoomScale);

        }
    }

    public class PanGestureListener implements GestureDetector.OnGestureListener {


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The scroll distance is the previous position minus the current one, so it is negated
            // to make the image follow the fingers in screen space.
            imageMatrix.postTranslate(-distanceX, -distanceY);

            ((FocusBorderActivity) context).applyMatrix(imageMatrix);
            invalidate();
            return true;
        }


        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }



        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }
    }
}
