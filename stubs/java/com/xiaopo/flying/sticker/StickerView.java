package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sticker library's view (the library is not served): it holds the stickers added
 * to it and draws each one centred over its children. The last one added is selected and drawn with
 * a frame until the selection is cleared.
 */
public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private Sticker selected;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        framePaint.setColor(Color.WHITE);
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    /** Drops the selection frame, so a capture shows the stickers alone. */
    public void clearSelection() {
        selected = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            int left = (getWidth() - sticker.getWidth()) / 2;
            int top = (getHeight() - sticker.getHeight()) / 2;
            canvas.save();
            canvas.translate(left, top);
            sticker.draw(canvas);
            if (sticker == selected) {
                canvas.drawRect(0, 0, sticker.getWidth(), sticker.getHeight(), framePaint);
            }
            canvas.restore();
        }
    }
}
