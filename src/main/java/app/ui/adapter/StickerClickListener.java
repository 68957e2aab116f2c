/*
 * Click handler that takes the id at its captured position from drawables rather than stickerIcons
 * and passes it to onStickerPicked.
 */
package app.ui.adapter;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onStickerPicked(
                adapter.drawables[position]
        );
    }
}
