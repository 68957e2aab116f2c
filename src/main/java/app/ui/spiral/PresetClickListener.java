/*
 * Row click handler that sends the ids stored at its position in previewIds rows 0 and 1, plus the
 * position itself, to the listener held by its PresetAdapter.
 */
package app.ui.spiral;

import android.view.View;

public class PresetClickListener implements View.OnClickListener {

    public final PresetAdapter holder;
    public final int position;

    public PresetClickListener(PresetAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onSpiralSelected(holder.previewIds[0][position],
                holder.previewIds[1][position], position);
    }

}
