package com.drip.effect.widget.progress;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * A progress message laid over the activity's content: added by the caller, shown by ShowAction,
 * animated away by the caller and removed by OnEndAction.
 */
public class ProgressOverlay {
    public final ProgressView progressView;
    public ViewGroup container;
    public String text;
    /** Vertical position of the view, in pixels from the top of the content. */
    public int offset;
    public boolean showRequested, shown, visible, dismissPending;

    public ProgressOverlay(Context context) {
        progressView = new ProgressView(context);
        container = ((Activity) context).findViewById(android.R.id.content);
    }

    /** Places the view at the offset, hidden until ShowAction runs. */
    public void prepareView() {
        progressView.setTranslationY(offset);
        shown = false;
        dismissPending = false;
    }
}
