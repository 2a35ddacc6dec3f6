package com.google.android.gms.location;

/**
 * Stand-in for Google Play services location: how often fixes are wanted.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** Android's LocationManager has no fastest interval; fixes come at most once per interval. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** The fixes come from the GPS provider, the high-accuracy one, whatever the priority. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
