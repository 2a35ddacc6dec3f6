/*
 * Keeps process-wide trip state in static fields: speed samples with their running average and
 * maximum, trip locations with the distance accumulated between them, recorded durations, flags
 * and one shared SpeedTrackListener. Derived values are updated inside the setters, so setSpeed
 * and addTripLocation must be called once per reading for the totals to stay current. Nothing here
 * resets the speed samples, maxSpeed or totalDistance; clearTripLocations empties only the list.
 * setPage and isNetworkConnected are instance methods and need a Values object, while the rest are
 * static.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.HelpActivity;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;

import java.util.ArrayList;

public class Values {
    private static int limit;
    private static float speed, maxSpeed, avgSpeed;
    private static double totalDistance, distance;
    private static boolean serviceStatus, foreground;
    private static SpeedTrackListener listener;
    /**
     * Every sample since the class loaded is kept, because the average is recomputed from all of
     * them.
     */
    private static ArrayList<Float> speeds = new ArrayList<>();
    private static ArrayList<Location> tripLocation = new ArrayList<>();
    private static ArrayList<Long> durations = new ArrayList<>();
    public static Location lastLocation;
    private static boolean speedStat;

    public static ArrayList<Long> getDurations() {
        return durations;
    }

    public static void addDuration(long duration) {
        Values.durations.add(duration);
    }

    public static void setDurations(ArrayList<Long> durations) {
        Values.durations = durations;
    }

    public static ArrayList<Location> getTripLocation() {
        return tripLocation;
    }

    public static void addTripLocation(Location tripLocation) {
        if (Values.tripLocation.size() > 0) {
            // Adds the straight-line meters from the previous stored fix, and the first fix adds
            // nothing. Example: fixes 120 m and then 80 m apart give a totalDistance of 200.
            totalDistance += Values.tripLocation.get(Values.tripLocation.size() - 1).distanceTo(tripLocation);
        }
        Values.tripLocation.add(tripLocation);
    }

    public static void clearTripLocations() {
        Values.tripLocation.clear();
    }

    /**
     * Appends to the current list instead of replacing it, and adds nothing to totalDistance.
     */
    public static void setTripLocation(ArrayList<Location> tripLocation) {
        Values.tripLocation.addAll(tripLocation);
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean foreground) {
        Values.foreground = foreground;
    }

    public static boolean isSpeedStat() {
        return speedStat;
    }

    public static void setSpeedStat(boolean speedStat) {
        Values.speedStat = speedStat;
    }

    public static double getTotalDistance() {
        return totalDistance;
    }

    /**
     * Stores a value apart from totalDistance, which only addTripLocation changes.
     */
    static void setDistance(double distance) {
        Values.distance = distance;
    }

    public static int getLimit() {
        return limit;
    }

    public static void setLimit(int limit) {
        Values.limit = limit;
    }

    public static float getSpeed() {
        return speed;
    }

    private static float getTotalSpeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses stream summing from API 24 and a loop otherwise; both give the same sum, and
            // each call walks every sample.
            return speeds.stream().reduce(0.0f, Float::sum);
        } else {
            float total = 0;
            for (Float speed : speeds) {
                total += speed;
            }
            return total;
        }
    }

    public static void setSpeed(float speed) {
        speeds.add(speed);
        Values.speed = speed;

        // speeds.size() is at least 1 here because the sample was just added. Example: samples 4,
        // 6 and 11 give an average of 21/3 = 7 and a maximum of 11; maxSpeed starts at 0, so only
        // positive samples can raise it.
        avgSpeed = getTotalSpeed() / speeds.size();
        Values.maxSpeed = speed > Values.maxSpeed ? speed : Values.maxSpeed;
    }

    public static float getMaxSpeed() {
        return maxSpeed;
    }

    public static float getAvgSpeed() {
        return avgSpeed;
    }

    public static boolean isServiceRunning(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Integer.MAX_VALUE asks for every running service, and matching is by
                // SpeedTrackService's full class name. A match also sets serviceStatus to true,
                // while a false result leaves it unchanged; a null manager or any exception yields
                // false.
                for (ActivityManager.RunningServiceInfo serviceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (SpeedTrackService.class.getName().equals(serviceInfo.service.getClassName())) {
                        return serviceStatus = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setListener(SpeedTrackListener listener) {
        Values.listener = listener;
    }

    public static SpeedTrackListener getListener() {
        return listener;
    }

    public static Location getLastLocation() {
        // Needs at least two stored fixes, so with exactly one, null is returned even though a fix
        // exists. The public lastLocation field is separate and is not read here.
        if (tripLocation.size() > 1)
            return tripLocation.get(tripLocation.size() - 1);
        return null;
    }
    public  void setPage(int page){
        HelpActivity.data.setValue(page);
    }
    public boolean isNetworkConnected(Activity act) {
        ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = (cm != null) ? cm.getActiveNetworkInfo() : null;
        // True only when a manager exists and reports an active network that is connected.
        return ni != null && ni.isConnected();
    }
}
