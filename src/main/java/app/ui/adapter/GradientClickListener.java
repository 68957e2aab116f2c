/*
 * Click handler that passes the gradientColors row at its captured position to onGradientPicked.
 */
package app.ui.adapter;

import android.view.View;

public class GradientClickListener implements View.OnClickListener{

    public final GradientAdapter adapter;
    public final int position;

    public GradientClickListener(GradientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onGradientPicked(
            adapter.gradientColors[position]
        );
    }
}
