package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK: a banner size; the stand-in banner shows nothing at any
 * size.
 */
public class AdSize {
    private AdSize() {
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
