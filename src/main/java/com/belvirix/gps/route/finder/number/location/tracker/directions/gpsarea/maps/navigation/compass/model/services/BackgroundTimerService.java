/*
 * Runs a countdown as a foreground service whose notification shows the remaining time. Each start
 * reads the "time" extra and a TimerCallBackListener from an ObjectWrapperForBinder, posts
 * notification 909, and schedules a self-reposting runnable on a main-thread Handler. Each pass
 * computes remaining milliseconds from POJO's static timerMillis, tTimeBuff and tStartTime,
 * rewrites the notification and reports to the listener. The chain ends by itself once the
 * remaining time is zero or less, but the runnable does not stop the service.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.ObjectWrapperForBinder;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.TimerCallBackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;

public class BackgroundTimerService extends Service {
    String time = "";
    private Handler handler;
    private TimerCallBackListener callBackListener;
    private Notification notification;
    /**
     * Kept so each tick can repost notification 909 in place; it stays null until startForeground
     * runs, which the runnable checks.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            super.onStartCommand(intent, flags, startId);
            // A sticky restart delivers a null intent, so this block throws, nothing is scheduled
            // and the service ends.
            time = intent.getStringExtra("time");
            POJO.setTimeTimer(time);
            startForeground();
            callBackListener = ((ObjectWrapperForBinder) intent.getExtras().getBinder("object_value")).getTimerData();
            // A second start replaces the ticks of the first instead of running beside them.
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            handler = new Handler();
            // A zero delay runs the first tick as soon as the main looper is free.
            handler.postDelayed(runnable, 0);

        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so no repost follows destruction.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    private void startForeground() {
        // Create notification default intent.
        Intent intent = new Intent(this, StopWatchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Create notification builder.
        String channelId = "909";
        // Fetched before the API check so the runnable can repost the notification on every
        // Android version.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.sw_nav)
                .setContentTitle("Timer")
                .setContentText(time)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentIntent(pendingIntent);


        // Build the notification.
        notification = builder.build();
        // Create notification channel; low importance keeps the repost on every tick silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "tracker", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Notification to let User have easy access to stop Watch");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Start foreground service.
        startForeground(909, notification);

    }

    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                // tStartTime must also come from SystemClock.uptimeMillis. Example: timerMillis
                // 60000, tTimeBuff 10000 and 20000 ms since tStartTime leave a tUpdateTime of
                // 30000.
                POJO.tMillisecondTime = SystemClock.uptimeMillis() - POJO.tStartTime;

                POJO.tUpdateTime = POJO.timerMillis - (POJO.tTimeBuff + POJO.tMillisecondTime);


                // The text uses POJO's tHours, tMinutes and tSeconds, which this service does not
                // derive from tUpdateTime. It shows whatever POJO holds, for example "0h 5m 3s ".
                time = POJO.tHours + "h " + POJO.tMinutes + "m " + POJO.tSeconds + "s ";

                if (builder != null && notificationManager != null) {
                    // Reposting under id 909 replaces the foreground notification instead of
                    // adding a second one. Clearing sound and vibration and lowering priority
                    // keeps the repeated posts quiet on versions without channels.
                    builder.setContentText(time);
                    builder.setSound(null);
                    builder.setVibrate(null);
                    builder.setPriority(Notification.PRIORITY_LOW);
                    notificationManager.notify(909, builder.build());
                }
                if (callBackListener != null) {
                    // This is called before the stop check, so the last report can carry zero or a
                    // negative value.
                    callBackListener.onCalledBack(POJO.timer, String.valueOf(POJO.tUpdateTime));
                }
                if (POJO.tUpdateTime > 0) {
                    // Example: at 1 ms left the runnable reposts, but once tUpdateTime reaches 0
                    // or −4 it does not, and the countdown halts without stopping the service.
                    handler.postDelayed(this, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


}
