/*
 * Wraps a RenderScript allocation together with its pixel size, so both travel as one value. A
 * buffer is built from a bitmap or from an existing allocation. resize round-trips through bitmaps
 * and swaps in a new allocation, keeping width and height in step with it.
 */
package app.core;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.util.Size;

/**
 * An image held in a RenderScript allocation, with its size.
 */
public class ImageBuffer {
    public Allocation allocation;
    public int width, height;
    /**
     * Taken from the shared ImageOps context, which is created on first use from
     * AppContext.context.
     */
    public RenderScript renderScript = ImageOps.getInstance().getRenderScript();

    public ImageBuffer(Bitmap bitmap) {
        this(Allocation.createFromBitmap(ImageOps.getInstance().getRenderScript(), bitmap),
                bitmap.getWidth(), bitmap.getHeight());
    }

    public ImageBuffer(Allocation allocation, int width, int height) {
        this.allocation = allocation;
        this.width = width;
        this.height = height;
    }

    /** Stretches the image to exactly that size. */
    public void resize(Size size) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        allocation = Allocation.createFromBitmap(renderScript,
                Bitmap.createScaledBitmap(bitmap, size.getWidth(), size.getHeight(), true));
        width = size.getWidth();
        height = size.getHeight();
    }
}
