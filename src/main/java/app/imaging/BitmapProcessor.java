/*
 * Produces a resized, optionally rotated ARGB_8888 bitmap from a source bitmap using RenderScript
 * buffers. process wraps the source in an ImageBuffer and records that buffer's allocation and
 * size in the public fields. It then rotates by the rotation field when that is nonzero, resizes
 * to the requested size, and copies the result into a new bitmap. On later calls the recorded
 * allocation is used as the source instead of the bitmap.
 */
package app.imaging;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.util.Log;
import android.util.Size;

import app.core.ImageBuffer;
import app.core.ImageOps;

public class BitmapProcessor {
    public SourceKind sourceKind;
    public Allocation allocation;
    public int width, height;

    public Bitmap bitmap;
    public int rotation;

    public BitmapProcessor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
        this.sourceKind = SourceKind.BITMAP;
    }

    public Bitmap process(Size outputSize) {
        long startTime = System.currentTimeMillis();
        // The bitmap is read only while no allocation has been recorded. After the first call,
        // changing bitmap has no effect unless allocation is set back to null.
        ImageBuffer buffer = (allocation == null && sourceKind == SourceKind.BITMAP)
                ? new ImageBuffer(this.bitmap)
                : new ImageBuffer(allocation, width, height);

        if (rotation == 0) {
            allocation = buffer.allocation;
            width = buffer.width;
            height = buffer.height;

            buffer.resize(outputSize);

            Bitmap outputBitmap = Bitmap.createBitmap(buffer.width, buffer.height, Bitmap.Config.ARGB_8888);
            buffer.allocation.copyTo(outputBitmap);
            return outputBitmap;
        }

        ImageOps singleton = ImageOps.getInstance();

        // The unrotated allocation is cached, so later calls turn the source once, not a copy
        // already turned.
        allocation = buffer.allocation;
        width = buffer.width;
        height = buffer.height;

        /* Rotate the buffer by the stored rotation */
        buffer.allocation = singleton.rotate(buffer.allocation, buffer.renderScript, buffer.width, buffer.height, rotation);
        // Quarter turns swap width and height: a 400×300 buffer rotated by 90 becomes 300×400
        // before the resize, so the resize and the output bitmap use the turned dimensions.
        if (rotation == 90 || rotation == 270) {
            int temp = buffer.width;
            buffer.width = buffer.height;
            buffer.height = temp;
        }

        buffer.resize(outputSize);

        Bitmap outputBitmap = Bitmap.createBitmap(buffer.width, buffer.height, Bitmap.Config.ARGB_8888);
        buffer.allocation.copyTo(outputBitmap);

        Log.d("c.d.a.f", "Image Processing Time(ms): " + (System.currentTimeMillis() - startTime));
        return outputBitmap;
    }

    public enum SourceKind { BITMAP }
}
