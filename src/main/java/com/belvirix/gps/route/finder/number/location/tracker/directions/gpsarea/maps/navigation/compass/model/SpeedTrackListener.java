/*
 * Receives a tracked speed with a tracking flag, plus a service-stopped notice; it is Serializable
 * so implementations can be serialized.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import java.io.Serializable;

public interface SpeedTrackListener extends Serializable {
    void onSpeedTracked(float speed,boolean tracking);
    void onServiceStopped(boolean stopped);
}
