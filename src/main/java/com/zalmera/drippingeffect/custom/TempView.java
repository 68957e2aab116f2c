/*
 * Fills its whole area with a drawable resource repeated as tiles. init decodes the image once and
 * wraps it in a BitmapShader set to repeat on both axes. onDraw paints the entire canvas with that
 * shader, so the tiles start at the view's top-left corner.
 */
package com.zalmera.drippingeffect.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zalmera.drippingeffect.R;

public class TempView extends View{

    public TempView(Context context){
        super(context);
        init();
    }

    public TempView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public TempView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init();
    }

    public Paint paint;
    public final void init(){

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // REPEAT on both axes lets the tile cover any view size without scaling the image.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(getResources(), R.drawable.pattern_w), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPaint(paint);
    }

    public void setBitmap(Bitmap bitmap){

        Bitmap b = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        invalidate();
    }

    public void setMatrix(Matrix m){

        invalidate();
    }
}
