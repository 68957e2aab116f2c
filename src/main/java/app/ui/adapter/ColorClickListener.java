/*
 * Click handler that parses the palette entry again at its captured position and sends the
 * resulting color int to the adapter's ColorListener.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int color = Color.parseColor(adapter.colors[position]);
        adapter.listener.onColorSelected(color);
    }
}
