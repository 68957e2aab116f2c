package com.drip.effect.widget.progress;

/**
 * Shows the overlay's view once it is in the container; hides it again at once if the work ended
 * before it was shown.
 */
public class ShowAction implements Runnable {
    public final ProgressOverlay overlay;

    public ShowAction(ProgressOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        if (!overlay.showRequested) {
            return;
        }
        overlay.shown = true;
        if (overlay.dismissPending) {
            overlay.visible = false;
            overlay.container.removeView(overlay.progressView);
            return;
        }
        overlay.progressView.setAlpha(1f);
        overlay.progressView.startPulse();
    }
}
