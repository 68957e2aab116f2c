/*
 * Once an ad finishes loading, hides the splash area and moves the activity's native ad view into
 * its native layout container.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.zalmera.drippingeffect.view.HomeActivity;

public class AdViewAttacher extends AdListener {

    public final HomeActivity activity;

    public AdViewAttacher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.binding.clSplash.setVisibility(View.INVISIBLE);
        // A view may have only one parent, so it is detached from any earlier container first;
        // adding it while still attached would throw IllegalStateException.
        if (activity.nativeAdView.getParent() != null) {
            ((ViewGroup) activity.nativeAdView.getParent()).removeView(activity.nativeAdView);
        }
        activity.binding.flNativeLayout.addView(activity.nativeAdView);
    }



}
