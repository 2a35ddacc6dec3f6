package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' fused location client (Play services is not on these
 * machines). It hands the request on to Android's LocationManager: GPS provider, the request's
 * interval, callbacks on the given looper or, with none, on the caller's. Each fix reaches the
 * callback wrapped in a LocationResult.
 */
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The caller checks the location permission first, as with the real client. */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(location));
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, listener,
                looper != null ? looper : Looper.myLooper());
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
