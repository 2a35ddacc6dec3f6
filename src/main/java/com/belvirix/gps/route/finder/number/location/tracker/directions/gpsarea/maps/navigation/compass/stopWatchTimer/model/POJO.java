/*
 * Holds stopwatch and timer state in static fields, so every caller shares one copy: two sets of
 * time counters with their hour, minute, second and millisecond parts, a timerMillis value and
 * timeTimer text, two status flags, a RecyclerView reference, a string list and the tab icon ids.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;

import java.util.ArrayList;
import java.util.List;

public class POJO {

    public static String stopWatch = "STOPWATCH";
    public static String timer = "TIMER";

    /**
     * Drawable ids in tab order; getTabIcons hands out this same array, so writes through it
     * change what every caller sees.
     */
    private static int[] tabIcons = {
            R.drawable.sw_nav,
            R.drawable.flag_nav
    };
    private static boolean status = true;

    private static RecyclerView rView;

    private static List<String > ListElementsArrayList = new ArrayList<>();

    /**
     * Only tUpdateTime has an explicit initializer, but static long fields all start at 0 anyway.
     */
    public static long MillisecondTime, StartTime, tMillisecondTime, tStartTime, TimeBuff, tTimeBuff, UpdateTime, tUpdateTime = 0L ;

    public static int Seconds, Minutes, MilliSeconds, Hours, tSeconds, tMinutes, tMilliSeconds, tHours ;

    public static long timerMillis;

    public static void writeData(){

    }


    private static String timeTimer = "";

    public static String getTimeTimer() {
        return timeTimer;
    }

    public static void setTimeTimer(String timeTimer) {
        POJO.timeTimer = timeTimer;
    }

    private static boolean tStatus = true;

    public static boolean istStatus() {
        return tStatus;
    }

    public static void settStatus(boolean tStatus) {
        POJO.tStatus = tStatus;
    }


    public static RecyclerView getrView() {
        return rView;
    }

    public static void setrView(RecyclerView rView) {
        POJO.rView = rView;
    }

    /**
     * Returns the live list rather than a copy; addListElement and clearListElementArrayList act
     * on whatever list was last set.
     */
    public static List<String> getListElementsArrayList() {
        return ListElementsArrayList;
    }

    public static void setListElementsArrayList(List<String> listElementsArrayList) {
        ListElementsArrayList = listElementsArrayList;
    }

    public static void addListElement(String element){
        ListElementsArrayList.add(element);
    }

    public static void clearListElementArrayList(){
        ListElementsArrayList.clear();
    }


    public static int[] getTabIcons() {
        return tabIcons;
    }

    public static boolean isStatus() {
        return status;
    }

    public static void setStatus(boolean status) {
        POJO.status = status;
    }
}
