/*
 * Receives a loaded unified native ad and hands it, together with the activity's native ad view,
 * to the activity's populateNativeAd method for display.
 */
package app.ui.listener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.zalmera.drippingeffect.view.HomeActivity;

public class HomeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final HomeActivity activity;

    public HomeAdListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        activity.populateNativeAd(ad, activity.nativeAdView);
    }

}
