/*
 * Click handler that passes the adapter's options entry at its captured position to the listener's
 * onOptionPicked.
 */
package app.ui.adapter;

import android.view.View;

public class OptionClickListener implements View.OnClickListener{
    public final OptionAdapter adapter;
    public final int position;

    public OptionClickListener(OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOptionPicked(adapter.options[position]);
    }
}
