/*
 * Click handler that takes the drip id at its captured position from drawables rather than
 * thumbnails and passes it to onDripPicked.
 */
package app.ui.adapter;

import android.view.View;

public class DripClickListener implements View.OnClickListener {

    public final DripAdapter adapter;
    public final int position;

    public DripClickListener(DripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDripPicked(
                adapter.drawables[position]
        );
    }
}
