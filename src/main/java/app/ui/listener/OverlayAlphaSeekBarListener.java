/*
 * Maps seek bar progress onto the alpha of the activity's imageBackground view; touch start and
 * stop do nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import com.zalmera.drippingeffect.view.OverlayActivity;

public class OverlayAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final OverlayActivity activity;

    public OverlayAlphaSeekBarListener(OverlayActivity activity) {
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
        // progress of 75 yields alpha 0.75.
        activity.binding.imageBackground.setAlpha((float) progress / 100);
    }

}
