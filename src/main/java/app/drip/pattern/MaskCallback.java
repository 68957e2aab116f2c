/*
 * Receives PersonMaskTask's result bitmap, or null, plus a ready flag.
 */
package app.drip.pattern;

import android.graphics.Bitmap;

public interface MaskCallback {
    void onResult(Bitmap mask, boolean ready);
}
