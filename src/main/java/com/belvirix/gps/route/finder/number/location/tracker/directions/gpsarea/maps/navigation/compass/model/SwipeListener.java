/*
 * Receives the direction of a recognised swipe, with one method per direction.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

public interface SwipeListener {
 void onSwipeTop();
 void onSwipeBottom();
 void onSwipeLeft();
 void onSwipeRight();
}
