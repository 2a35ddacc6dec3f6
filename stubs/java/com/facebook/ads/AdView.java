package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

/**
 * Stand-in for the Facebook Audience Network banner (ads are not rebuilt). There is no ad network
 * here, so every load ends in a no-fill error, reported on the main thread after loadAd returns:
 * the screens register their listener after loadAd and then fall back to their AdMob banner.
 */
public class AdView extends RelativeLayout implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError("No fill"));
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
