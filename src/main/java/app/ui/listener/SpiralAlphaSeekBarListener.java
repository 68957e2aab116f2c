/*
 * Maps seek bar progress onto the alpha of the activity's blurImage view; touch start and stop do
 * nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.zalmera.drippingeffect.view.SpiralActivity;

public class SpiralAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SpiralActivity activity;

    public SpiralAlphaSeekBarListener(SpiralActivity activity) {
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
        // progress of 50 yields alpha 0.5.
        activity.binding.blurImage.setAlpha((float)progress / 100);
    }

}
