/*
 * Click handler that records the tapped position as the adapter's selectedPosition, then reports
 * the group at that position together with the position itself.
 */
package app.ui.adapter;

import android.view.View;

public class EmojiClickListener implements View.OnClickListener{

    public final EmojiAdapter adapter;
    public final int position;

    public EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPosition = position;
        adapter.listener.onItemSelected(adapter.groups[adapter.selectedPosition],position);
    }
}
