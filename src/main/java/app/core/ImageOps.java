/*
 * Holds one lazily created RenderScript context for the process and offers rotation of an
 * allocation. getInstance and getRenderScript are synchronized, so concurrent first calls still
 * create one of each. getRenderScript uses AppContext.context, which the application sets in
 * onCreate.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

/**
 * The app's shared RenderScript context and the image operations on allocations.
 */
public class ImageOps {
    private static ImageOps instance;
    private RenderScript renderScript;

    public static synchronized ImageOps getInstance() {
        if (instance == null) {
            instance = new ImageOps();
        }
        return instance;
    }

    public synchronized RenderScript getRenderScript() {
        if (renderScript == null) {
            renderScript = RenderScript.create(AppContext.context);
        }
        return renderScript;
    }

    /** A new allocation holding the image turned by the given degrees. */
    public Allocation rotate(Allocation allocation, RenderScript rs, int width, int height, int degrees) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        allocation.copyTo(bitmap);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The matrix form of createBitmap sizes the result to the turned bounds: a 640×480 image
        // turned 90 degrees comes back 480×640.
        return Allocation.createFromBitmap(rs, Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true));
    }
}
