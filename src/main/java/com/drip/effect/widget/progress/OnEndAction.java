package com.drip.effect.widget.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Removes the overlay's view once its hide animation has ended.
 */
public class OnEndAction extends AnimatorListenerAdapter {
    public final ProgressOverlay overlay;

    public OnEndAction(ProgressOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        overlay.container.removeView(overlay.progressView);
    }
}
