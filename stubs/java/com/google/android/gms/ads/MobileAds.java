package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the Google Mobile Ads SDK entry point: there is nothing to initialise.
 */
public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
