/*
 * Row click handler that sends the two previewIds entries at its position, plus the position, to
 * the adapter's listener; position 2 sends wing2, blank_empty and 2.
 */
package app.ui.spiral;

import android.view.View;

public class WingClickListener implements View.OnClickListener {

    public final WingAdapter holder;
    public final int position;

    public WingClickListener(WingAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onWingSelected(holder.previewIds[0][position],
                holder.previewIds[1][position], position);
    }

}
