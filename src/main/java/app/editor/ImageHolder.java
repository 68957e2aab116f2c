package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

/**
 * The images the screens hand to each other: the picked photo, the person mask, the editor page's
 * input and the screen the editor page opens next.
 */
public class ImageHolder {
    public static Bitmap sourceImage;
    public static Bitmap maskImage;
    public static Bitmap bitmap;
    public static Class<?> nextActivity;

    /**
     * Draws the view into a new ARGB_8888 bitmap of the view's size.
     */
    public static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Paints every non-transparent pixel of the mutable bitmap in the colour, keeping its alpha.
     */
    public static void applyColor(Bitmap bitmap, int color) {
        new Canvas(bitmap).drawColor(color, PorterDuff.Mode.SRC_IN);
    }
}
