package com.google.android.gms.ads.formats;

/**
 * Stand-in for the Google Mobile Ads native ad (the ads SDK is not served for this build).
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
