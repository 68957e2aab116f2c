package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

/**
 * Stand-in for the sticker library's sticker (the library is not served): something of a given
 * size that draws itself from its top-left corner.
 */
public abstract class Sticker {
    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
