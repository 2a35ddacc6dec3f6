/*
 * Receives each stopwatch tick as display text and total elapsed milliseconds as a string.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

public interface StopWatchCallBackListener {
    void onCalledBack(String time,String millis);
}
