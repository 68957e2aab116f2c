/*
 * Creates a top-to-bottom rectangular gradient from the given colors: linear for type 0, and
 * radial with a 600-pixel radius for type 1; any other type keeps GradientDrawable's defaults.
 */
package app.drip.pattern;

import android.graphics.drawable.GradientDrawable;

public class GradientBackgroundDrawable extends GradientDrawable {

    // type 0: linear gradient, type 1: radial gradient
    public GradientBackgroundDrawable(int[] colors, int type) {
        super(Orientation.TOP_BOTTOM, colors);
        try {
            if (type == 0) {
                setShape(RECTANGLE);
                setGradientType(LINEAR_GRADIENT);
            } else if (1 == type) {
                setShape(RECTANGLE);
                setGradientType(RADIAL_GRADIENT);
                setGradientRadius(600);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
