/*
 * Click handler that stores its captured index as the adapter's selectedIndex and then passes the
 * icons entry at that index to onEmojiPicked. The selection is therefore already updated when the
 * callback runs.
 */
package app.ui.adapter;

import android.view.View;

public class IndexClickListener implements View.OnClickListener {

    public final int position;
    public final ShapeAdapter adapter;

    public IndexClickListener(ShapeAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = position;
        adapter.listener.onEmojiPicked(
                adapter.icons[adapter.selectedIndex]
        );
    }

}
