/*
 * Carries one listener inside a Binder so it can travel in an Intent as a binder extra, which the
 * services here read from "object_value". Each constructor fills only its own field and leaves the
 * other two null, so callers must use the matching getter.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import android.os.Binder;

public class ObjectWrapperForBinder extends Binder {

    private StopWatchCallBackListener mData=null;
    private TimerCallBackListener timerData=null;
    private SpeedTrackListener speedData=null;
    public ObjectWrapperForBinder(SpeedTrackListener speedData) {
        this.speedData=speedData;
    }public ObjectWrapperForBinder(StopWatchCallBackListener mData) {
        this.mData=mData;
    }
    public ObjectWrapperForBinder(TimerCallBackListener timerData) {
        this.timerData=timerData;
    }
    public StopWatchCallBackListener getData() {
        return mData;
    }

    public SpeedTrackListener getSpeedData() {
        return speedData;
    }

    public TimerCallBackListener getTimerData() {
        return timerData;
    }
}
