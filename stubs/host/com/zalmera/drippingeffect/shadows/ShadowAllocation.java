package com.zalmera.drippingeffect.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in for RenderScript on the host: Robolectric runs RenderScript calls as no-ops, so this
 * Robolectric shadow does the pixel work in Java. An Allocation made from a Bitmap keeps a copy of
 * the bitmap's pixels (raw RGBA bytes, premultiplied), and copyTo writes them back.
 */
@Implements(Allocation.class)
public class ShadowAllocation {
    int width, height;
    byte[] rgba; // 4 bytes a pixel, the bitmap's own memory layout

    @Implementation
    protected static Allocation createFromBitmap(RenderScript rs, Bitmap b) {
        Allocation a = reflector(AllocationReflector.class).createFromBitmap(rs, b); // the real method
        ShadowAllocation s = Shadow.extract(a);
        s.width = b.getWidth();
        s.height = b.getHeight();
        s.rgba = new byte[b.getByteCount()];
        b.copyPixelsToBuffer(ByteBuffer.wrap(s.rgba));
        return a;
    }

    @Implementation
    protected void copyTo(Bitmap b) {
        if (b.getWidth() != width || b.getHeight() != height || b.getByteCount() != rgba.length)
            throw new RSIllegalArgumentException("Cannot copy between different sizes/configs.");
        b.copyPixelsFromBuffer(ByteBuffer.wrap(rgba));
    }

    @ForType(Allocation.class)
    interface AllocationReflector {
        @Static @Direct Allocation createFromBitmap(RenderScript rs, Bitmap b);
    }
}
