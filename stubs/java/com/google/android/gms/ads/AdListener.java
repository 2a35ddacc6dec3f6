package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: ad events; the stand-in ads raise none.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
