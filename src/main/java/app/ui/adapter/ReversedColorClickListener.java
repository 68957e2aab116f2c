/*
 * Click handler that maps a list position to a color counted from the end of the adapter's colors
 * array, parses it and sends the int to onColorPicked.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

public class ReversedColorClickListener implements View.OnClickListener{

    public final PatternAdapter adapter;
    public final int position;

    public ReversedColorClickListener(PatternAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * With five colors, position 0 reads index 4 and position 4 reads index 0; a position at or
     * past the array length gives a negative index and throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onClick(View v) {
        // Position counts from the end of the colors array.
        adapter.listener.onColorPicked(
                Color.parseColor(adapter.colors[adapter.colors.length-1-position])
        );
    }
}
