/*
 * Lets one finger erase or restore parts of an image through a mask, while two fingers zoom and
 * pan. setImages stores the source, copies or derives a mask and sizes an empty result.
 * onSizeChanged fits the image into the view in transform, and onDraw tiles the pattern_w drawable
 * behind the image, then rebuilds the result as the source cut by the mask, plus any live stroke.
 * Touches mapped into bitmap coordinates grow a smoothed path that finishStroke draws into the
 * mask; a second finger hands events to the scale and scroll detectors until the last finger
 * lifts. setImages must run before the first size change.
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

import app.util.CenteringHelper;

import com.zalmera.drippingeffect.R;

public class EraserView extends View {
    public Context context;

    //Canvas for composing the result bitmap
    public Canvas bufferCanvas;

    //Bitmap to display
    public Bitmap sourceBitmap;
    /**
     * Only this bitmap's alpha counts, because onDraw applies it with DST_IN; transparent mask
     * pixels hide the source and opaque ones show it.
     */
    public Bitmap maskBitmap;
    /**
     * Source-sized composite that onDraw rebuilds and getFinalBitmap hands out.
     */
    public Bitmap resultBitmap;

    //Mask related objects
    public Canvas maskCanvas;

    //Paints
    public Paint maskPaint;
    public Paint strokePaint;
    public Paint patternPaint;
    public Paint bitmapPaint;
    public Paint cursorPaint;

    //Shader used in draw mode
    public Shader bitmapShader;
    /**
     * Last accepted path point in bitmap coordinates, reused as the quad control point and as the
     * stroke's final point.
     */
    public float lastX = 0;
    public float lastY = 0;
    /**
     * Touch point in bitmap coordinates, truncated to integers, where the cursor ring is drawn.
     */
    public int touchX, touchY;

    //Mode
    public boolean zoomMode = false;
    /**
     * pressed covers a finger that is down and still, stroking covers one that has moved; while
     * either is set, onDraw shows the live path and cursor.
     */
    public boolean pressed = false;
    public boolean stroking = false;

    //Erase Stroke
    public Path strokePath = new Path();
    /**
     * Brush width in bitmap pixels at zoomLevel 1; the paint receives strokeSize / zoomLevel.
     */
    public float strokeSize = 25f;
    //Gesture Detectors
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    //zoomming & dragging variables
    public float fitScale = 1.0f;
    public float scale = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    /**
     * Bitmap-to-view mapping, concatenated in onDraw, inverted for touches and changed in place by
     * the pinch and scroll listeners.
     */
    public Matrix transform = new Matrix();

    //zoomming
    public float zoomLevel = 1.0f;
    public float minZoom = 0.7f;
    public float maxZoom = 10.0f;

    public EraserView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public EraserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public final void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //initialize gesture detectors
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        //Initialize paints
        patternPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        patternPaint.setStyle(Paint.Style.FILL);
        // REPEAT on both axes tiles the drawable across the whole view, behind the transformed
        // image.
        patternPaint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_w), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

        maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // DST_IN keeps the source already on the buffer only where the mask has alpha, weighted by
        // that alpha.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        strokePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(strokeSize);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAlpha(255);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Starts with a 12.5 blur radius for a soft edge until setHardness replaces the filter.
        strokePaint.setMaskFilter(new BlurMaskFilter(25f / 2.0f, BlurMaskFilter.Blur.NORMAL));

        cursorPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        cursorPaint.setAntiAlias(true);
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(5);
    }

    public void setImages(Bitmap sourceBitmap, Bitmap maskBitmap) {
        //set source bitmap which provides us with details bitmap
        this.sourceBitmap = sourceBitmap;
        //if there is no mask bitmap, generate mask bitmap
        if (maskBitmap != null) {
            this.maskBitmap = maskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            // Lacking a mask, a copy of the source serves as one, so the source's alpha decides
            // what is visible at first.
            this.maskBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        //default from Eraser Mode
        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        strokePaint.setShader(null);
        // Erase mode is the default, and CLEAR empties mask pixels under the brush.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        //Set resulting bitmap
        resultBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultBitmap.eraseColor(Color.TRANSPARENT);

        // Strokes go into the mask copy only, never into the bitmap the caller passed.
        maskCanvas = new Canvas(this.maskBitmap);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //Scale Match
        float wFactor = (float) sourceBitmap.getWidth() / (float) getWidth();
        float hFactor = (float) sourceBitmap.getHeight() / (float) getHeight();
        float factor = Math.max(wFactor, hFactor);

        fitScale = 1 / factor;
        scale = fitScale;

        // Offsets are screen pixels, but translation comes before scaling in the matrix, so they
        // are divided by scale.
        float translateX = offsetX / scale;
        float translateY = offsetY / scale;

        // An image wider than the view after scaling keeps offsetX within [-(scaledWidth -
        // viewWidth), 0]; a narrower one is centred through CenteringHelper. The height is handled
        // the same way.
        if (sourceBitmap.getWidth() * scale > getWidth()) {
            float minOffset = -(sourceBitmap.getWidth() * scale - getWidth());
            if (offsetX < minOffset) {
                offsetX = minOffset;
                translateX = offsetX / scale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                translateX = offsetX / scale;
            }
        } else {
            translateX = CenteringHelper.centerOffset(sourceBitmap.getWidth(), scale, getWidth(), 2.0f, scale);
        }
        if (sourceBitmap.getHeight() * scale > getHeight()) {
            float minOffset = -(sourceBitmap.getHeight() * scale - getHeight());
            if (offsetY < minOffset) {
                offsetY = minOffset;
                translateY = offsetY / scale;
            }
            if (offsetY > 0) {
                offsetY = 0;
                translateY = offsetY / scale;
            }
        } else {
            translateY = CenteringHelper.centerOffset(sourceBitmap.getHeight(), scale, getHeight(), 2.0f, scale);
        }
        // Translating first and then scaling maps a bitmap point p to (p + translate) * scale.
        transform = new Matrix();
        transform.postTranslate(translateX, translateY);
        transform.postScale(scale, scale);
        // The new transform holds no pinch zoom, so the zoom starts again from the fit.
        zoomLevel = 1.0f;
        // At zoomLevel 1, the stroke takes strokeSize bitmap pixels and the cursor ring 5.
        strokePaint.setStrokeWidth(strokeSize / zoomLevel);
        cursorPaint.setStrokeWidth(5 / zoomLevel);
    }

    public void setDrawMode() {
        // Draw mode fills the mask under the brush from the source shader with normal blending,
        // restoring what erase mode removed.
        strokePaint.setShader(bitmapShader);
        strokePaint.setXfermode(null);
    }

    public void setEraseMode() {
        // Back to erase mode: no shader, and CLEAR makes touched mask pixels transparent.
        strokePaint.setShader(null);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Function to draw the stroke Path onto the mask
     */
    public final void finishStroke() {
        pressed = false;
        stroking = false;
        // Outside zoom mode the path is closed to the last point and drawn into the mask; a stroke
        // broken off by a pinch is never committed.
        if (!zoomMode) {
            strokePath.lineTo(lastX, lastY);
            maskCanvas.drawPath(strokePath, strokePaint);
        }
        // Reset empties the path, including its start point, ready for the next ACTION_DOWN.
        strokePath.reset();
    }

    public Bitmap getFinalBitmap() {
        return resultBitmap;
    }

    public void setHardness(float value) {
        // The radius is a quarter of the value, so 20 gives 5. A zero value becomes 0.1 because
        // BlurMaskFilter needs a positive radius.
        float hardness = value / 4f;
        if (hardness == 0) hardness = 0.1f;
        strokePaint.setMaskFilter(new BlurMaskFilter(hardness, BlurMaskFilter.Blur.NORMAL));
    }

    public void setOpacity(int value) {
        // A percentage from 0 to 100 becomes an alpha from 0 to 255; 50 gives 127 after
        // truncation.
        strokePaint.setAlpha((int) (value * 2.55f));
    }

    public void setSize(int value) {
        // The value is halved, so 40 gives 20. Dividing by zoomLevel keeps the on-screen width
        // steady across pinch zooms.
        strokeSize = value / 2.0f;
        strokePaint.setStrokeWidth(strokeSize / zoomLevel);
        cursorPaint.setStrokeWidth(5 / zoomLevel);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pattern is drawn before the transform, so it stays fixed while the image zooms and
        // pans over it.
        canvas.drawPaint(patternPaint);
        canvas.concat(transform);
        if (sourceBitmap != null) {
            // The composite is rebuilt every frame from a cleared bitmap, so getFinalBitmap returns
            // what the last onDraw drew.
            bufferCanvas = new Canvas(resultBitmap);
            resultBitmap.eraseColor(Color.TRANSPARENT);
            bufferCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);

            // After this step, the result holds the source only where the mask has alpha.
            bufferCanvas.drawBitmap(maskBitmap, 0, 0, maskPaint);

            //Draw stroke Path
            if (stroking || pressed) {
                if (strokePath != null) {
                    // The path is drawn on the composite, not the mask, as a preview until
                    // finishStroke writes it for good.
                    bufferCanvas.drawPath(strokePath, strokePaint);
                }
            }
            canvas.drawBitmap(resultBitmap, 0, 0, bitmapPaint);

            //Draw cursor with doughnut shape
            if (stroking || pressed) {
                // The ring sits just outside the brush: a 25-pixel stroke and a 5-pixel ring give
                // a radius of 17.5.
                canvas.drawCircle(touchX, touchY, strokePaint.getStrokeWidth() / 2.0f + cursorPaint.getStrokeWidth(), cursorPaint);
            }
        }
    }

    public boolean getZoomMode() {
        return zoomMode;
    }

    public void setZoomMode(boolean flag) {
        zoomMode = flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While zooming, both detectors see each event; ACTION_UP ends the mode after finishStroke
        // has dropped the unfinished path.
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            int action = event.getAction();
            int pureAction = action & MotionEvent.ACTION_MASK;
            switch (pureAction) {
                case MotionEvent.ACTION_UP:
                    finishStroke();
                    zoomMode = false;
                    break;
                default:
                    return true;
            }
        } else {
            //translate coordinate system
            Matrix inverse = new Matrix();
            // The inverse matrix turns view coordinates into bitmap coordinates, so the path lands
            // on the right mask pixels.
            transform.invert(inverse);
            float[] pt = {event.getX(), event.getY()};
            inverse.mapPoints(pt);
            final int x = (int) pt[0];
            final int y = (int) pt[1];
            touchX = x;
            touchY = y;

            //start touch
            int action = event.getAction();
            int pureAction = action & MotionEvent.ACTION_MASK;
            switch (pureAction) {
                case MotionEvent.ACTION_DOWN:
                    if (strokePath == null) strokePath = new Path();
                    lastX = x;
                    lastY = y;
                    strokePath.moveTo(lastX, lastY);
                    pressed = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(x - lastX);
                    float dy = Math.abs(y - lastY);

                    // Moves shorter than 4 pixels on both axes do not extend the path. Each kept
                    // move curves through the previous point to the midpoint, so from (0,0) to
                    // (8,0) the curve ends at (4,0).
                    if (dx >= 4 || dy >= 4) {
                        strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                        lastX = x;
                        lastY = y;
                    }
                    stroking = true;
                    pressed = false;
                    break;
                case MotionEvent.ACTION_UP:
                    finishStroke();
                    break;
                // A second finger starts zoom mode, and the stroke in progress will not be
                // committed.
                case MotionEvent.ACTION_POINTER_DOWN:
                    zoomMode = true;
                    scaleDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    return true;
                default:
                    return true;
            }
        }

        // Reached only by actions that break out of the switch; all others return without a
        // redraw.
        postInvalidate();
        return true;
    }

    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's factor is relative to the last event, so zoomLevel multiplies up; any
            // step leaving (0.7, 10] is dropped whole, so from 0.75 a factor of 0.9 gives 0.675
            // and is ignored.
            float newZoom = zoomLevel * scaleDetector.getScaleFactor();
            if (newZoom > minZoom && newZoom <= maxZoom) {
                zoomLevel = newZoom;
                Matrix transformMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Translating the focus to the origin, scaling, and translating back zooms around
                // the point between the fingers, applied after the current transform.
                transformMatrix.postTranslate(-focusX, -focusY);
                transformMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                transformMatrix.postTranslate(focusX, focusY);
                transform.postConcat(transformMatrix);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Widths catch up only when the pinch ends.
            strokePaint.setStrokeWidth(strokeSize / zoomLevel);
            cursorPaint.setStrokeWidth(5 / zoomLevel);
        }
    }

    public class GestureListener implements GestureDetector.OnGestureListener {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(final MotionEvent event) {

        }

        @Override
        public boolean onSingleTapUp(final MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(final MotionEvent event1, final MotionEvent event2, final float deltaX, final float deltaY) {
            // The scroll distances are old minus new position, so negating them drags the image
            // along with the finger.
            transform.postTranslate(-deltaX, -deltaY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(final MotionEvent event) {

        }

        @Override
        public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
            return false;
        }
    }
}
