/*
 * Fills a bitmap of the set view size with emoji images, arranged by one of six preset layouts.
 * The constructor registers the layouts, nextPattern cycles patternIndex through them, and
 * getPatternEmoji lays out rectangles for each tile layer of the current layout, then draws a
 * randomly chosen bitmap from emojiBitmaps into each one. setSize must run before rendering,
 * because viewWidth and viewHeight size both the tiling and the output bitmap.
 */
package app.drip.pattern;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.zalmera.drippingeffect.R;

import java.util.ArrayList;
import java.util.Random;

public class EmojiPatternView extends View {

    /**
     * The View width.
     */
    public int viewWidth;
    /**
     * The View height.
     */
    public int viewHeight;
    public Context context;
    public ArrayList<Bitmap> emojiBitmaps;
    public ArrayList<Rect> rects;
    public PatternLayouts patternLayouts;
    public int patternIndex = 0;

    public EmojiPatternView(Context context) {
        super(context);
        this.context = context;
        emojiBitmaps = new ArrayList<>();
        // A single default image lets rendering work before setEmojis is called.
        emojiBitmaps.add(BitmapFactory.decodeResource(context.getResources(), R.drawable.blank_empty));
        patternLayouts = new PatternLayouts();
        ArrayList<PatternCell> pattern;

        // Each PatternCell is one tile layer, with every value a multiple of baseSize: tile scale,
        // x start of odd rows, x start of even rows, first row y, column step and row step. Layers
        // are drawn in list order, so later layers paint over earlier ones.
        pattern = new ArrayList<>();
        pattern.add(new PatternCell(1f, 0.5f, 1f, 0.863f, 1.745f, 1.636f));
        pattern.add(new PatternCell(0.6f, 1.4f, 0f, 0.2f, 1.745f, 1.69f));
        pattern.add(new PatternCell(0.49f, 1.327f, 0.054f, 1.145f, 1.781f, 1.635f));
        pattern.add(new PatternCell(0.3635f, 0.618f, 0.745f, 0f, 1.745f, 1.617f));
        patternLayouts.layouts.add(pattern);

        pattern = new ArrayList<>();
        pattern.add(new PatternCell(1f, 0f, 0.593f, 0f, 1.093f, 1f));
        patternLayouts.layouts.add(pattern);

        pattern = new ArrayList<>();
        pattern.add(new PatternCell(0.5f, 0f, 0.343f, 0f, 0.686f, 0.5f));
        patternLayouts.layouts.add(pattern);

        pattern = new ArrayList<>();
        pattern.add(new PatternCell(1f, 0.9375f, 0.9375f, 0f, 2f, 2f));
        pattern.add(new PatternCell(1f, 0.148f, 0.148f, 1.312f, 2f, 2f));
        pattern.add(new PatternCell(0.156f, 0.210f, 0.210f, 0.078f, 2f, 2f));
        pattern.add(new PatternCell(0.156f, 1.406f, 1.406f, 0.492f, 2f, 2f));
        pattern.add(new PatternCell(0.156f, 1.671f, 1.671f, 0.828f, 2f, 2f));
        pattern.add(new PatternCell(0.156f, 0.789f, 0.789f, 1.375f, 2f, 2f));
        pattern.add(new PatternCell(0.343f, 0.515f, 0.515f, 0.625f, 2f, 2f));
        pattern.add(new PatternCell(0.343f, 1.445f, 1.445f, 1.484f, 2f, 2f));
        pattern.add(new PatternCell(0.343f, 1.734f, 1.734f, -0.093f, 2f, 2f));
        pattern.add(new PatternCell(0.609f, -0.125f, -0.125f, 0.39f, 2f, 2f));
        pattern.add(new PatternCell(0.765f, 1.14f, 1.14f, 1f, 2f, 2f));
        patternLayouts.layouts.add(pattern);

        pattern = new ArrayList<>();
        pattern.add(new PatternCell(1f, 0f, 0f, 0f, 1.522f, 1.522f));
        pattern.add(new PatternCell(0.716f, 0.600f, 0.600f, 0.895f, 1.522f, 1.522f));
        patternLayouts.layouts.add(pattern);

        pattern = new ArrayList<>();
        pattern.add(new PatternCell(0.75f, 0.5f, 0.5f, 0.5f, 1.0f, 1.0f));
        pattern.add(new PatternCell(0.6f, 0f, 0f, 0f, 1.0f, 1.0f));
        patternLayouts.layouts.add(pattern);
    }

    /**
     * Advances to the next pattern layout (wrapping around) and renders it.
     */
    public Bitmap nextPattern() {
        // Wraps to the first layout after the last, so with six layouts index 5 goes to 0.
        patternIndex++;
        if (patternIndex >= patternLayouts.layouts.size()) {
            patternIndex = 0;
        }
        return getPatternEmoji();
    }


    /**
     * Renders the current pattern layout, drawing a randomly chosen emoji into each cell.
     */
    public Bitmap getPatternEmoji() {
        Random random = new Random();
        rects = new ArrayList<>();
        int w = viewWidth, h = viewHeight;

        // baseSize is about 10.3% of the diagonal, since sqrt(0.010625) is about 0.103; for 1080
        // by 1920 the sum of squares is 4852800, which times 0.010625 gives 51561, whose root
        // truncates to 227.
        double diagonalSquared = Math.pow(w, 2) + Math.pow(h, 2);
        int baseSize = (int) Math.sqrt(diagonalSquared * 0.010625);

        ArrayList<PatternCell> cells = patternLayouts.layouts.get(patternIndex);

        for (int t = 0; t < cells.size(); t++) {
            float scale = cells.get(t).scale;
            float x2 = cells.get(t).xOffset;
            float y2 = cells.get(t).yOffset;
            float s1rate = cells.get(t).rowStep;
            float s2rate = cells.get(t).colStep;
            float startRateY = cells.get(t).size;

            // The first row sits at rowStep times baseSize, and each row's x start comes from the
            // alternation below.
            float x, y = baseSize * s1rate;
            float s2 = baseSize * s2rate, s = baseSize * scale;
            int rowIndex = 0;
            // rows alternate between two horizontal start offsets
            while (y < viewHeight) {
                rowIndex++;
                // rowIndex cycles 1, 2, 1, 2, so odd rows start at xOffset and even rows at
                // yOffset, giving a staggered grid; for the second layout at baseSize 227, that is
                // x 0 and then about 134.6.
                if (rowIndex > 2) rowIndex = 1;
                if (rowIndex == 1) x = baseSize * x2;
                else
                    x = baseSize * y2;
                float rowY = y;
                while (x < viewWidth) {
                    rects.add(new Rect((int) (x - s / 2), (int) (y - s / 2), (int) (x + s / 2), (int) (y + s / 2)));
                    x += s2;
                    // Once x passes the right edge, one extra tile is placed there so the partly
                    // visible column is covered; then y steps down by size times baseSize and the
                    // inner loop ends.
                    if (x > viewWidth) {
                        rects.add(new Rect((int) (x - s / 2), (int) (y - s / 2), (int) (x + s / 2), (int) (y + s / 2)));
                        y += baseSize * startRateY;
                        // If that step crossed the bottom edge, one more staggered row is laid out
                        // below it so partly visible bottom tiles are drawn, and the outer loop
                        // then stops because y is past the height.
                        if (y > viewHeight) {
                            rowIndex++;
                            if (rowIndex > 2) rowIndex = 1;
                            if (rowIndex == 1) x = baseSize * x2;
                            else
                                x = baseSize * y2;

                            while (x < viewWidth) {
                                rects.add(new Rect((int) (x - s / 2), (int) (y - s / 2), (int) (x + s / 2), (int) (y + s / 2)));
                                x += s2;
                                if (x > viewWidth) {
                                    rects.add(new Rect((int) (x - s / 2), (int) (y - s / 2), (int) (x + s / 2), (int) (y + s / 2)));
                                }
                            }
                        }
                    }
                }
                // A row that never passed the right edge (it starts at or past it, or ends exactly on
                // it) steps down here, so the outer loop always advances.
                if (y == rowY) y += baseSize * startRateY;
            }
        }

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // createBitmap throws if viewWidth or viewHeight is zero, so setSize must have supplied a
        // positive size.
        Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < rects.size(); i++) {
            // Each rectangle gets its own uniform pick, and a fresh Random per call makes each
            // render differ; nextInt needs at least one bitmap in the list.
            int index = random.nextInt(emojiBitmaps.size());
            canvas.drawBitmap(emojiBitmaps.get(index), null, rects.get(i), paint);
        }
        return bitmap;

    }

    public void setSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
    }

    public void setEmojis(int[] resources) {
        // The old images are dropped and each resource is decoded in order; an empty array leaves
        // no bitmaps for the next render.
        emojiBitmaps.clear();
        for (int i = 0; i < resources.length; i++) {
            emojiBitmaps.add(BitmapFactory.decodeResource(context.getResources(), resources[i]));
        }
    }

}
