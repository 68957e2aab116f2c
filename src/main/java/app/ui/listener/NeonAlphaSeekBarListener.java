/*
 * Maps seek bar progress onto the alpha of the activity's ivEffect3 view; touch start and stop do
 * nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.zalmera.drippingeffect.view.NeonActivity;

public class NeonAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final NeonActivity activity;

    public NeonAlphaSeekBarListener(NeonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The float cast avoids integer division, which would give 0 for any progress below 100; a
        // progress of 40 yields alpha 0.4.
        activity.binding.ivEffect3.setAlpha((float)progress / 100);
    }

}
