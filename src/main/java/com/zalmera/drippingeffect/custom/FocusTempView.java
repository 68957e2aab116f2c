/*
 * Shows its own ARGB_8888 copy of a bitmap, drawn through a matrix the caller supplies, and
 * redraws after either setter. Nothing is drawn until setMatrix has been called, and setBitmap
 * must come first, since onDraw checks only the matrix for null.
 */
package com.zalmera.drippingeffect.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FocusTempView extends View {
    public Paint paint;
    public Bitmap bitmap;
    public Matrix matrix;

    public FocusTempView(Context context) {
        super(context);
        initPaint();
    }

    public FocusTempView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public FocusTempView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix != null) {
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Copying keeps later changes to the caller's bitmap out of this view.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void setMatrix(Matrix matrix) {
        // The matrix is kept by reference, so later changes the caller makes to it show at the
        // next redraw.
        this.matrix = matrix;
        invalidate();
    }
}
