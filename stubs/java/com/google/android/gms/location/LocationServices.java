package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services location (Play services is not on these machines): the entry
 * point that hands out the fused location client.
 */
public class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
