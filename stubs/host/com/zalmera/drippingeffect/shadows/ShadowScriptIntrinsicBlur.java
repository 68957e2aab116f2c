/*
 * The forEach here always reads and writes 4 bytes a pixel, while the platform's
 * ScriptIntrinsicBlur also accepts single-channel U8 allocations.
 */
package com.zalmera.drippingeffect.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * Stand-in for RenderScript's blur on the host (Robolectric runs it as a no-op): a separable
 * Gaussian blur (kernel spans +-radius, sigma = radius/3) on the Java-side pixels of
 * ShadowAllocation.
 */
@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    @Implementation
    protected static ScriptIntrinsicBlur create(RenderScript rs, Element e) {
        return reflector(BlurReflector.class).create(rs, e); // the real method builds the object
    }

    @Implementation
    protected void setRadius(float r) {
        if (r <= 0 || r > 25) throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        radius = r;
    }

    @Implementation
    protected void setInput(Allocation a) { input = a; }

    @Implementation
    protected void forEach(Allocation out) {
        ShadowAllocation in = Shadow.extract(input), o = Shadow.extract(out);
        if (in.width != o.width || in.height != o.height)
            throw new RSIllegalArgumentException("Input and output sizes differ.");
        int k = (int) Math.ceil(radius);
        float sigma = radius / 3f, sum = 0;
        float[] w = new float[2 * k + 1];
        for (int i = -k; i <= k; i++) sum += w[i + k] = (float) Math.exp(-i * i / (2 * sigma * sigma));
        for (int i = 0; i < w.length; i++) w[i] /= sum;
        o.rgba = pass(pass(in.rgba, in.width, in.height, w, 1, 0), in.width, in.height, w, 0, 1);
    }

    private static byte[] pass(byte[] src, int wd, int ht, float[] w, int dx, int dy) {
        byte[] dst = new byte[src.length];
        int k = w.length / 2;
        for (int y = 0; y < ht; y++)
            for (int x = 0; x < wd; x++)
                for (int c = 0; c < 4; c++) {
                    float v = 0;
                    for (int i = -k; i <= k; i++) {
                        int xx = Math.min(wd - 1, Math.max(0, x + i * dx)), yy = Math.min(ht - 1, Math.max(0, y + i * dy));
                        v += w[i + k] * (src[(yy * wd + xx) * 4 + c] & 0xff);
                    }
                    dst[(y * wd + x) * 4 + c] = (byte) Math.min(255, (int) (v + 0.5f));
                }
        return dst;
    }

    @ForType(ScriptIntrinsicBlur.class)
    interface BlurReflector {
        @Static @Direct ScriptIntrinsicBlur create(RenderScript rs, Element e);
    }
}
