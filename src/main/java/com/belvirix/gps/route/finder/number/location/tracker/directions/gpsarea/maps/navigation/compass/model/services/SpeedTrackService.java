/*
 * Runs a foreground service that follows the device's speed through fused location updates. It
 * shows that speed in a draggable floating bubble and an ongoing notification, and sounds a
 * warning when the device-reported speed passes a limit read from preferences. Setup runs in
 * onCreate and again for a start intent with any other action than pause or stop: the bubble is
 * built only while no FloatingViewManager exists, then a fresh LocationCallback is registered.
 * Each fix updates the shared Values holder, the bubble, the notification and any screen listener,
 * then checks the limit. The notification's buttons send PAUSE and STOP back through
 * onStartCommand, and stopping or dropping the bubble on the trash ends in onDestroy, which
 * removes updates, the bubble and the sound.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.HomeActivity;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import jp.co.recruit_lifestyle.android.floatingview.FloatingViewListener;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager;
import jp.co.recruit_lifestyle.android.floatingview.FloatingViewManager.Options;

/**
 * Implements FloatingViewListener so the floating-view library can report touches on the bubble
 * and its removal back to this service.
 */
public class SpeedTrackService extends Service implements FloatingViewListener {

    private static final String TAG = "SpeedTrackService";
    /**
     * Key of the start-intent extra holding the safe-area inset passed to setSafeInsetRect, which
     * keeps the bubble clear of a display cutout.
     */
    public static final String EXTRA_CUTOUT_SAFE_AREA = "cutout_safe_area";
    /**
     * Last intent given to onStartCommand. Android calls onCreate before onStartCommand, so this
     * is still null in the first onCreate and the inset step there is skipped on a fresh start.
     */
    Intent intent;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Last speed the device itself reported, in m/s. A fix without a speed leaves it unchanged,
     * and only this value drives the limit check and the listener.
     */
    private float speed_gps = 0;
    Options options;
    /**
     * Speed shown in the bubble and stored in Values, in m/s: the reported speed when a fix has
     * one, otherwise one derived from distance over time.
     */
    float speed = 0;
    private TextView speedTv;
    private TextView speedLimitTv;
    /**
     * Limit in km/h, compared against the m/s speed times 3.6; the default of 0 makes any positive
     * reported speed count as over the limit.
     */
    private int speedLimit;
    private MediaPlayer player;
    private FloatingViewManager mFloatingViewManager;
    private ImageView iconView;
    /**
     * True while updates are removed and the bubble is off the window. Only hideFloatingButton
     * flips it, and the notification reads it for its title, text and button label.
     */
    private boolean isPaused = false;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    View view;
    @Override
    public void onCreate() {
        super.onCreate();
        try {

            speedLimit = getSharedPreferences("limit", Context.MODE_PRIVATE).getInt("limit", 0);
            // The bubble is built only while no manager exists; stopTracking nulls the manager
            // when the service ends.
            if (mFloatingViewManager == null) {
                // set the layout parameter of chathead
                final DisplayMetrics metrics = new DisplayMetrics();
                final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    // Metrics are needed only for the density behind the bubble margin; a new
                    // DisplayMetrics has density 0, so without a window manager the margin becomes
                    // 0.
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                }

                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated without a parent, because FloatingViewManager places the view in its
                // own window container.
                view = inflater.inflate(R.layout.widget_chathead, null, false);

                iconView = view.findViewById(R.id.info_text);
                // Tapping the bubble is the way to silence a looping warning in manual warn mode;
                // the stopped player is released and replaced the next time playBuzzer runs.
                iconView.setOnClickListener(view -> {
                    Log.d(TAG, "floater Clicked");
                    if (player != null && player.isPlaying()) {
                        player.stop();
                    }
                });

                speedTv = view.findViewById(R.id.speedTv);
                speedLimitTv = view.findViewById(R.id.speedLimit);
                // The label comes from Values.getLimit() padded to two characters, e.g. 5 shows as
                // " 5", while the alarm compares against speedLimit from preferences.
                speedLimitTv.setText(String.format(Locale.getDefault(), "%2d", Values.getLimit()));
                mFloatingViewManager = new FloatingViewManager(this, this);
                mFloatingViewManager.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
                mFloatingViewManager.setActionTrashIconImage(R.drawable.ic_trash_action);
                if (intent != null) {
                    mFloatingViewManager.setSafeInsetRect(intent.getParcelableExtra(EXTRA_CUTOUT_SAFE_AREA));
                }
                options = new Options();
                // 16 dp converted to pixels, e.g. 32 px on a density of 2.0, for the margin the
                // bubble may sit past the screen edge.
                options.overMargin = (int) (16 * metrics.density);
                options.usePhysics = true;
                mFloatingViewManager.addViewToWindow(view, options);
            }
            // Order matters: the client must exist before startLocationUpdates uses it, and
            // showNotification is what puts the service in the foreground.
            Values.setSpeedStat(true);
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
            startLocationUpdates();
            showNotification();
            Log.d(TAG, "onStartCommand: service started");
        } catch (Exception e) {
            e.printStackTrace();
            // Even when setup throws, the notification is still posted, so the service still
            // reaches the foreground.
            showNotification();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.intent = intent;
        // Below KitKat, and for intents without an action, this call changes nothing and the setup
        // from onCreate stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (intent != null && intent.getAction() != null) {
                // PAUSE removes location updates and hides the floating view; the same action
                // as RESUME requests them again and shows it, through hideFloatingButton.
                if (Objects.equals(intent.getAction(), "SPEED_SERVICE_PAUSE")) {
                    // No screen may have set a listener, e.g. after the system restarted the
                    // service.
                    if (Values.getListener() != null) Values.getListener().onServiceStopped(false);
                    // isPaused is read here before hideFloatingButton flips it, so a paused
                    // service resumes updates and a running one stops them.
                    if (isPaused) startLocationUpdates(); else stopLocationUpdates();
                    hideFloatingButton();
                } else if (Objects.equals(intent.getAction(), "SPEED_SERVICE_STOP")) {
                    // The listener, if any, is told before stopSelf, and onDestroy then clears the
                    // view and sound.
                    if (Values.getListener() != null) Values.getListener().onServiceStopped(true);
                    stopSelf();
                } else {
                    try {
                        // The limit is read again on each start, so a limit changed in preferences
                        // takes effect when the service is started again.
                        speedLimit = getSharedPreferences("limit", Context.MODE_PRIVATE).getInt("limit", 0);
                        if (mFloatingViewManager == null) {
                            // set the layout parameter of chathead

                            final DisplayMetrics metrics = new DisplayMetrics();
                            final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            if (windowManager != null) {
                                windowManager.getDefaultDisplay().getMetrics(metrics);
                            }

                            LayoutInflater inflater = LayoutInflater.from(this);
                            view = inflater.inflate(R.layout.widget_chathead, null, false);

                            iconView = view.findViewById(R.id.info_text);
                            iconView.setOnClickListener(view -> {
                                Log.d(TAG, "floater Clicked");
                                if (player != null && player.isPlaying()) {
                                    player.stop();
                                }
                            });

                            speedTv = view.findViewById(R.id.speedTv);
                            speedLimitTv = view.findViewById(R.id.speedLimit);
                            speedLimitTv.setText(String.format(Locale.getDefault(), "%2d", Values.getLimit()));
                            mFloatingViewManager = new FloatingViewManager(this, this);

                            mFloatingViewManager.setFixedTrashIconImage(R.drawable.ic_trash_fixed);
                            mFloatingViewManager.setActionTrashIconImage(R.drawable.ic_trash_action);
                            // The intent is known to be non-null here, so a bubble built in this
                            // branch always gets the safe area from the extra.
                            mFloatingViewManager.setSafeInsetRect(intent.getParcelableExtra(EXTRA_CUTOUT_SAFE_AREA));

                            options = new Options();
                            options.overMargin = (int) (16 * metrics.density);
                            options.usePhysics = true;

                            mFloatingViewManager.addViewToWindow(view, options);
                        }
                        Values.setSpeedStat(true);
                        // The callback that onCreate or an earlier start registered goes first.
                        stopLocationUpdates();
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
                        startLocationUpdates();
                        showNotification();
                        Log.d(TAG, "onStartCommand: service started");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showNotification();
                    }
                }
            }
        }

        // The base implementation asks the system to recreate the service after it is killed and
        // then calls this with a null intent, which the checks above ignore.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Toggles the bubble and isPaused together. When no bubble or options were ever built, it
     * returns before either changes.
     */
    private void hideFloatingButton() {
        if (mFloatingViewManager == null || options == null || view == null)
            return;
        try {
            if (isPaused) {
                ((ViewGroup) view.getParent()).removeView(view);
                mFloatingViewManager.removeAllViewToWindow();
                mFloatingViewManager.addViewToWindow(view, options);
                isPaused=false;
            }
            else {
                mFloatingViewManager.removeAllViewToWindow();
                isPaused=true;
            }
            // Reposts the notification so its title, text and button label match the new state.
            showNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Removes the current callback but keeps the reference, and clears the bubble's speed text so
     * no old reading shows while paused.
     */
    private void stopLocationUpdates() {
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            speedTv.setText("");
        }

    }

    /**
     * Called after every fix and every state change. Calling startForeground again with the same
     * id 909 replaces the notification in place instead of adding another.
     */
    private void showNotification() {
        try {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "909");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String description = "Service to read Notifications for Monitoring/Blocking Spam Calls and to show End call prompts";
                String cname = "Background Service";

                // On API 26+ the channel importance, not setPriority, governs how the notification
                // shows: low shows it without a sound on each refresh.
                int importance = NotificationManager.IMPORTANCE_LOW;
                // Creating a channel that already exists does not change its importance, so
                // repeating this on each refresh only sets the name and description again.
                NotificationChannel nChannel = new NotificationChannel("909", cname, importance);
                nChannel.setDescription(description);
                nChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                builder.setChannelId("909");
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(nChannel);
            }

            Intent resultIntent = new Intent(this, HomeActivity.class);
            // Tapping the notification body opens HomeActivity.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //add stop tracking option
            Intent stopServiceIntent = new Intent(getApplicationContext(), SpeedTrackService.class);
            stopServiceIntent.setAction("SPEED_SERVICE_STOP");
            // Stop and pause come back to this service through onStartCommand with their actions;
            // each has its own request code, 1010 and 1011.
            PendingIntent stopIntent = PendingIntent.getService(getApplicationContext(), 1010, stopServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pauseIntent = PendingIntent.getService(getApplicationContext(), 1011, new Intent(getApplicationContext(), SpeedTrackService.class).setAction("SPEED_SERVICE_PAUSE"), PendingIntent.FLAG_UPDATE_CURRENT);

            // Speeds are stored in m/s, and times 3.6 gives km/h without rounding, e.g. 10 m/s
            // shows as 36.0.
            builder.setOngoing(true)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.b)
                    .setSound(null)
                    .setVibrate(null)
                    .setContentText("Speed: " + Values.getSpeed() * 3.6)
                    .setChannelId("909")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.micon_speedometer_stech));
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            String bigText;
            // While paused, a single line replaces the speed, distance and average figures.
            if (isPaused) {
                bigText="Speed Tracker paused";
            } else {
                bigText = "Speed: " + Values.getSpeed() * 3.6 +
                        ",\nMax.Speed: " + Values.getMaxSpeed() * 3.6 +
                        ",\nDistance: " + Values.getTotalDistance() + " meters" +
                        ",\nAvg.Speed: " + Values.getAvgSpeed() * 3.6;
            }
            builder.setStyle(bigTextStyle
                            .bigText(bigText))
                    .setContentTitle(isPaused?"Speed Tracker paused":"Speed Tracker is Running")

                    .addAction(R.drawable.ic_stop_black_24dp, "Stop", stopIntent)
                    .addAction(R.drawable.ic_pause, isPaused?"RESUME":"PAUSE", pauseIntent);
            // Priority matters only where there are no channels; on API 26 and later the channel's
            // low importance is what counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPriority(NotificationCompat.PRIORITY_HIGH).setCategory(NotificationCompat.CATEGORY_SERVICE);
            }
            startForeground(909, builder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocationUpdates() {
        try {
            // Each call makes a new callback object and overwrites the field, which is why the old
            // one must be removed first: its reference would otherwise be lost while it is still
            // registered.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Preferences are read on every fix, so changes to the alarm and warn-mode
                    // switches apply without restarting the service.
                    boolean isAlarmOn = getSharedPreferences("limit", Context.MODE_PRIVATE).getBoolean("alarm", true);
                    Log.d(TAG, "onLocationResult: location updated");
                    // The pattern #00 pads to at least two digits and drops the decimals, e.g. 5.4
                    // km/h shows as 05.
                    DecimalFormat format = new DecimalFormat("#00");
                    if (locationResult == null) {
                        return;
                    }
                    ArrayList<Location> trip = Values.getTripLocation();
                    long elapsed = 0;
                    float distance = 0;
                    Location lastLocation = Values.getLastLocation();
                    // Only the first fix of a batch is used, and its time is added to the trip
                    // duration in Values.
                    Location location = locationResult.getLocations().get(0);
                    long time = location.getTime();
                    Values.addDuration(time);
                    // Until the trip holds two points, distance and elapsed stay 0 and every fix
                    // joins the trip.
                    if (trip.size() > 1) {
                        // The local lastLocation was read before this assignment, so distance and
                        // elapsed are both measured from the last point of the trip.
                        Values.lastLocation = trip.get(trip.size() - 1);
                        if (lastLocation != null) {
                            distance = location.distanceTo(lastLocation);
                            elapsed = time - lastLocation.getTime();
                        }
                    }
                    // Fixes 1 to 100 m from the last point do not join the trip; every fix still
                    // updates the speed and the limit check.
                    if (distance == 0 || distance > 100) {
                        Values.addTripLocation(location);
                    }

                    // A reported 0 counts too, so the speed and the warning end when the user
                    // stops.
                    if (location.hasSpeed()) {
                        speed_gps = location.getSpeed();
                        speed = speed_gps;
                    } else if (distance != 0 && elapsed != 0) {
                        // Metres over seconds, e.g. 150 m in 5000 ms gives 30 m/s, shown as 108.
                        // When either value is 0, the previous speed stays.
                        speed = distance / (elapsed / 1000f);
                    }
                    // Stored before the listener runs, so the max and average it shows
                    // include this fix.
                    Values.setSpeed(speed);
                    if (speedTv != null) {
                        speedTv.setText(format.format(speed * 3.6));
                    }
                    // The listener is called only while Values marks the app as in the foreground,
                    // and it receives speed_gps rather than the derived speed.
                    if (Values.isForeground()) {
                        if (Values.getListener() != null) {
                            Values.getListener().onSpeedTracked(speed_gps, true);
                        }
                    } else {
                        Log.d("Speed Track service", "onLocationResult: app in background");
                    }


                    // The comparison is in km/h: with a limit of 60, a reported 17 m/s (61.2 km/h)
                    // turns the bubble red and plays the warning if the alarm preference is on.
                    if (speed_gps * 3.6 > speedLimit) {
                        Log.d(TAG, "onLocationResult: " + speed_gps + " " + speedLimit);
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.big_red);
                        }
                        if (isAlarmOn) playBuzzer();
                    } else {
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.chathead_bubble);
                        }
                        // Automatic warn mode (the default) stops the sound below the limit;
                        // in manual mode only a tap on the floating view stops it.
                        if (getSharedPreferences("limit", Context.MODE_PRIVATE).getBoolean("warn mode", true)) stopBuzzer();
                    }
                    // Refreshes the notification on every fix, roughly every 1 to 3 seconds given
                    // the request below.
                    showNotification();
                }
            };
            // Before API 23 permissions are granted at install, so the check runs only on M and
            // later. When it fails, no updates are requested, but the callback field is still set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ((checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {


                // Asks for high-accuracy fixes about every 3 s and accepts them as often as every
                // 1 s. With a null looper, callbacks arrive on the calling thread's looper (the
                // main thread for these service methods), so the callback may touch the views.
                fusedLocationClient.requestLocationUpdates(new LocationRequest().setInterval(3000).setFastestInterval(1000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY),
                        locationCallback,
                        null);
                Values.setSpeedStat(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Stops the sound but keeps the player; playBuzzer releases it before building a new one.
     */
    private void stopBuzzer() {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playBuzzer() {
        try {
            // A new player is made only when none is playing, so repeated overspeed fixes don't
            // restart the sound. A stopped player is released and replaced rather than restarted,
            // since it would need preparing again.
            if (player == null || !player.isPlaying()) {
                if (player != null) player.release();
                // The warning sound is read from the app's assets.
                AssetFileDescriptor afd = getAssets().openFd("warning.mp3");
                player = new MediaPlayer();
                // the asset lives inside the APK, so its offset and length must be given
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                // In manual warn mode the warning repeats until the floating view is tapped.
                player.setLooping(!getSharedPreferences("limit", Context.MODE_PRIVATE).getBoolean("warn mode", true));
                player.prepare();
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            Values.setSpeedStat(false);
            if (fusedLocationClient != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }

            if (player != null && player.isPlaying()) {
                player.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Reached through stopSelf, either from the STOP action or from onFinishFloatingView.
        stopTracking();
        super.onDestroy();
    }

    @Override
    public void onFinishFloatingView() {
        // The floating-view library calls this when the bubble is finished, such as after it is
        // dropped on the trash; stopSelf then leads to onDestroy and stopTracking.
        stopSelf();
        Log.d(TAG, "Delet finished");
    }

    @Override
    public void onTouchFinished(boolean isFinishing, int x, int y) {
        // Only logs; isFinishing tells whether the touch ended in a way that will remove the
        // bubble.
        if (isFinishing) {
            Log.d(TAG, "Deleted Soon");
        } else {
            Log.d(TAG, "Deleted at x" + x + " y" + y);
        }
    }

    private void stopTracking() {
        // The service is started, never bound, so onUnbind does not run: fixes must stop here.
        stopLocationUpdates();
        if (mFloatingViewManager != null) {
            mFloatingViewManager.removeAllViewToWindow();
            // Nulling the manager makes the null checks in hideFloatingButton and onStartCommand
            // treat the bubble as gone.
            mFloatingViewManager = null;
        }
        stopBuzzer();
        if (Values.getListener() != null) {
            // Sends the last stored speed with false as the second argument, where every fix sends
            // true, so the listener can tell that tracking has ended.
            Values.getListener().onSpeedTracked(Values.getSpeed(), false);
        }

    }

}
