package com.google.android.gms.location;

/**
 * Stand-in for Google Play services location: receives the fixes of a location request.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
