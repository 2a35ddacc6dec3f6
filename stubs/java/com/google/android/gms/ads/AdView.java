package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner (ads are not rebuilt): an empty view that loads and
 * shows nothing.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
