/*
 * Runs a stopwatch as a foreground service so it keeps ticking while its screen is closed. Each
 * start reads the "time" extra and a StopWatchCallBackListener wrapped in ObjectWrapperForBinder,
 * shows a notification, and schedules a runnable on a main-thread Handler. The runnable derives
 * elapsed time from POJO's static StartTime and TimeBuff, which the starter must set beforehand;
 * the service itself writes only MillisecondTime and UpdateTime. Ticks stop when onDestroy removes
 * the runnable.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.ObjectWrapperForBinder;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.StopWatchCallBackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;

public class BackgroundStopWatchService extends Service {
    /**
     * Holds the "time" extra of the latest start, which is shown as the notification text.
     */
    String time = "";
    private Handler handler;
    private StopWatchCallBackListener callBackListener;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // After a sticky restart the intent is null, so this block throws early, no ticking
            // starts and the service ends.
            super.onStartCommand(intent, flags, startId);
            time = intent.getStringExtra("time");
            POJO.setTimeTimer(time);
            // Runs before the binder lookup, so the service is in the foreground even if the
            // extra is missing or the cast fails, before it ends.
            startForeground();
            callBackListener = ((ObjectWrapperForBinder) intent.getExtras().getBinder("object_value")).getData();
            // A second start replaces the ticks of the first instead of running beside them.
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
            handler = new Handler();
            // A zero delay runs the first tick as soon as the looper is free, and ticks follow no
            // fixed interval.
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
        // Without removing the runnable, the self-reposting chain would keep running on the main
        // looper after the service is gone.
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
        // Tapping the notification opens StopWatchActivity in a new task, clearing any existing
        // one; FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent that already
        // uses request code 2.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        // Create notification builder.
        String channelId = "999";
        // The text is the time value at start, and it is not refreshed as the stopwatch runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.sw_nav)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setContentText(time)
                .setTicker(getResources().getString(R.string.app_name))
                .setContentIntent(pendingIntent);


        // Build the notification.
        Notification notification = builder.build();
        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must equal the builder's; before Android O there are no channels and
            // the id is ignored.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "tracker", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Notification to let User have easy access to stop Watch");
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Start foreground service.
        startForeground(999, notification);

    }

    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                // StartTime must also come from SystemClock.uptimeMillis, or the difference is
                // meaningless. Example: StartTime 10000, TimeBuff 5000 and uptime 12500 give a
                // MillisecondTime of 2500 and an UpdateTime of 7500 ms.
                POJO.MillisecondTime = SystemClock.uptimeMillis() - POJO.StartTime;

                POJO.UpdateTime = POJO.TimeBuff + POJO.MillisecondTime;

                if (callBackListener != null) {
                    // The service does not write POJO.stopWatch, so the text passed is whatever
                    // POJO currently holds.
                    callBackListener.onCalledBack(POJO.stopWatch, String.valueOf(POJO.UpdateTime));
                }

                // Reposting with zero delay reruns the tick whenever the main looper is idle. An
                // exception before this line skips the repost and ends the ticks.
                handler.postDelayed(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };


}
