package app.ui.listener;

import android.view.View;
import android.view.ViewGroup;

import com.zalmera.drippingeffect.view.HomeActivity;

public class AdViewAttacher extends c.c.b.a.a.c_2 {

    public final HomeActivity activity;

    public AdViewAttacher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void M() {
        activity.binding.adPlaceholder.setVisibility(View.INVISIBLE);
        // A view can have only one parent. addView throws IllegalStateException if nativeAdView is
        // still attached elsewhere.
        if (activity.nativeAdView.getParent() != null) {
            ((ViewGroup) activity.nativeAdView.getParent()).removeView(activity.nativeAdView);
        }
        activity.binding.adContainer.addView(activity.nativeAdView);
    }



}
