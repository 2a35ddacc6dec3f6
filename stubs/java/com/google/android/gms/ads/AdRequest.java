package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served here; ads are not rebuilt): an ad request.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
