/*
 * Receives each countdown tick as display text and remaining milliseconds as a string.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

public interface TimerCallBackListener {
    void onCalledBack(String time,String millis);
}
