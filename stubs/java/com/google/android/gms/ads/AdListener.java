package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener (the ads SDK is not served for this build).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
