/*
 * Checks the speedometer screen and the SpeedTrackService it starts: readings on the screen and on
 * the bubble, trip distance, the over-limit warning and its sound, notification actions, location
 * permission, foreground-only updates and the screen's toggles. openScreen builds SpeedometerAct,
 * start taps its start button and runs the service that tap started, and fix feeds a location
 * through AppTestSupport at a fixed longitude. Readings and trip points pass through the static
 * Values state, so setUp resets it first. The bubble and the buzzer are read from the service's
 * view and player fields; in these tests player is still null until a speed over the limit sounds
 * with the buzzer on.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.PermissionHelperDialog;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4 (speed tracking, speedometer controls) and job 11 (foreground only). */
@RunWith(RobolectricTestRunner.class)
public class SpeedTrackingTest {
    /**
     * Only latitude changes between fixes, so every distance comes from latitude steps alone.
     */
    private static final double LAT = 48.0, LON = 11.0;
    /** About 1112 m of latitude. */
    private static final double KM = 0.01;

    private ActivityController<SpeedometerAct> controller;
    private SpeedometerAct screen;
    private ServiceController<SpeedTrackService> service;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetState();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Longer than the time between fixes, so only the tracker stops the sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private void openScreen() {
        controller = Robolectric.buildActivity(SpeedometerAct.class).setup();
        screen = controller.get();
    }

    private void start() {
        // The service runs only after the click; idling then lets what it posted reach the screen.
        screen.findViewById(R.id.speed_start).performClick();
        service = AppTestSupport.runStartedService(SpeedTrackService.class);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix(double lat, float metresPerSecond) {
        AppTestSupport.fix(lat, LON, metresPerSecond);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int image(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private View bubble() throws Exception {
        return field(service.get(), "view");
    }

    private MediaPlayer player() throws Exception {
        return field(service.get(), "player");
    }

    /**
     * The notification the service last put in the foreground; pausing and resuming change its
     * title.
     */
    private Notification notification() {
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Fires a notification action and delivers the intent it starts to the running service. */
    private void tapNotificationAction(String title) throws Exception {
        for (Notification.Action action : notification().actions) {
            if (action.title.toString().equals(title)) {
                // Sending the PendingIntent only records a started service; delivering that intent
                // to this controller runs onStartCommand with start id 2.
                action.actionIntent.send();
                service.withIntent(shadowOf(app()).getNextStartedService()).startCommand(0, 2);
                idle();
                return;
            }
        }
        // Fails when no action has exactly this title; matching is case-sensitive (PAUSE, RESUME,
        // Stop).
        throw new AssertionError("no action " + title);
    }

    @Test
    public void startTracksSpeedDistanceAndStops() throws Exception {
        openScreen();
        start();
        assertEquals("Speed tracker Started", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.layered_pause, image(screen.findViewById(R.id.speed_start)));
        assertEquals("Speed Tracker is Running", notification().extras.getString(Notification.EXTRA_TITLE));
        // Its channel lets the notification show.
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_NONE would block the notification.
        assertNotEquals(NotificationManager.IMPORTANCE_NONE, notifications.getNotificationChannel(notification().getChannelId()).getImportance());
        // A tap on the notification opens the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(notification().contentIntent).getSavedIntent().getComponent().getClassName());

        // 10 m/s times 3.6 is 36 km/h; with a single fix, current, maximum and average all read
        // 36.
        fix(LAT, 10f);
        assertEquals("36", text(R.id.speed_tv));
        assertEquals("36", text(R.id.speed_max));
        assertEquals("36", text(R.id.speed_avg));
        assertEquals("36", ((TextView) bubble().findViewById(R.id.speedTv)).getText().toString());
        // 10 m/s fills 22.2 % of the arc and turns the needle from -135 to -75 degrees.
        assertEquals(22.22f, (float) field(screen.findViewById(R.id.progressBar_speed), "progress"), 0.01f);
        // 60 degrees for 22.22 % gives a 270 degree sweep, and 36 km/h at 22.22 % puts the end of
        // the arc at 162 km/h.
        assertEquals(-75f, screen.findViewById(R.id.speed_hand).getRotation(), 0.01f);

        // 0.01 degrees north is about 1.11 km: current 72, maximum 72, average (36 + 72) / 2 = 54,
        // and distance shown in whole km as 01.
        fix(LAT + KM, 20f);
        assertEquals("72", text(R.id.speed_tv));
        assertEquals("72", text(R.id.speed_max));
        assertEquals("54", text(R.id.speed_avg));
        assertEquals("01", text(R.id.tot_distance));

        // From the third fix on, a fix 1 to 100 m from the last point stays out of the trip, but
        // its speed counts.
        fix(LAT + KM + 0.0005, 30f);
        // 30 m/s is 108 km/h and counts as the speed, yet the trip keeps 2 points, because the
        // 0.0005 degree step is about 56 m.
        assertEquals("108", text(R.id.speed_tv));
        assertEquals(2, Values.getTripLocation().size());
        // A fix that reports no speed gets it from the distance and the time since the last
        // point of the trip: 111 m in 6 s.
        fix(LAT + KM + 0.001, Float.NaN);
        // The tolerance of 0.2 m/s covers rounding in the distance and time.
        assertEquals(18.5f, Values.getSpeed(), 0.2f);
        // 5 m/s is 18 km/h, the maximum stays 108, and the trip now spans about 2.22 km, shown as
        // 02.
        fix(LAT + 2 * KM, 5f);
        assertEquals("18", text(R.id.speed_tv));
        assertEquals("108", text(R.id.speed_max));
        assertEquals("02", text(R.id.tot_distance));

        screen.findViewById(R.id.speed_start).performClick();
        AppTestSupport.stopService(service);
        assertEquals("Tracker stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.layered_start, image(screen.findViewById(R.id.speed_start)));
        // bubble() may be null here, which counts as detached.
        assertFalse(bubble() == null ? false : bubble().isAttachedToWindow());
        // Once the tracker has ended, a fix reaches neither the screen, nor the trip, nor the buzzer.
        fix(LAT + 3 * KM, 16f);
        assertEquals("18", text(R.id.speed_tv));
        // Four trip points: LAT, LAT + KM, LAT + KM + 0.001 and LAT + 2 KM; the fix after the stop
        // adds none.
        assertEquals(4, Values.getTripLocation().size());
        assertFalse(player().isPlaying());
    }

    @Test
    public void withoutLocationPermissionItAsksAndStartsOnGrant() {
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        openScreen();
        screen.findViewById(R.id.speed_start).performClick();
        // Without permission the tap starts nothing and asks with request code 112.
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(112, shadowOf(screen).getLastRequestedPermission().requestCode);

        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        // Three results, all -1 (denied), one per permission asked; still no service starts.
        screen.onRequestPermissionsResult(112, asked, new int[]{-1, -1, -1});
        assertNull(shadowOf(app()).getNextStartedService());
        // Location while in use is granted, background location is not.
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, asked[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only index 1 is granted (0), and fine location is now granted to the app, which is
        // enough to start the tracker.
        screen.onRequestPermissionsResult(112, asked, new int[]{-1, 0, -1});
        assertEquals(SpeedTrackService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void overTheLimitTheBubbleTurnsRedAndTheBuzzerSounds() throws Exception {
        app().getSharedPreferences("limit", 0).edit().putInt("limit", 50).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        openScreen();
        start();
        // The bubble shows the saved limit of 50.
        assertEquals("50", ((TextView) bubble().findViewById(R.id.speedLimit)).getText().toString());
        ImageView icon = bubble().findViewById(R.id.info_text);

        // 36 km/h is under 50: no player exists yet and the bubble keeps its normal image.
        fix(LAT, 10f);
        assertNull(player());
        assertEquals(R.drawable.chathead_bubble, image(icon));
        // 72 km/h is over 50: the bubble turns red and the sound plays.
        fix(LAT + KM, 20f);
        assertEquals(R.drawable.big_red, image(icon));
        assertTrue(player().isPlaying());
        // Automatic warn mode, the default: below the limit, here at a stop, the sound stops and
        // the bubble is no longer red.
        fix(LAT + 2 * KM, 0f);
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.chathead_bubble, image(icon));
        // A speed of 0 m/s shows as 00.
        assertEquals("00", text(R.id.speed_tv));
    }

    @Test
    public void withTheBuzzerOffOnlyTheBubbleWarns() throws Exception {
        app().getSharedPreferences("limit", 0).edit().putInt("limit", 50).putBoolean("alarm", false).apply();
        openScreen();
        start();
        // 72 km/h against 50 turns the bubble red, but with alarm saved as false no player is
        // made.
        fix(LAT, 20f);
        assertEquals(R.drawable.big_red, image(bubble().findViewById(R.id.info_text)));
        assertNull(player());
    }

    @Test
    public void inManualWarnModeOnlyATapOnTheBubbleStopsTheSound() throws Exception {
        app().getSharedPreferences("limit", 0).edit().putInt("limit", 50).putBoolean("warn mode", false).apply();
        openScreen();
        start();
        fix(LAT, 20f);
        // 18 km/h is back under the limit, yet in manual mode the sound keeps playing.
        fix(LAT + KM, 5f);
        assertTrue(player().isPlaying());
        bubble().findViewById(R.id.info_text).performClick();
        assertFalse(player().isPlaying());
    }

    @Test
    public void notificationPausesAndStopsTheTracker() throws Exception {
        openScreen();
        start();
        // The bubble is attached while the tracker runs; pausing detaches it.
        assertTrue(bubble().isAttachedToWindow());

        tapNotificationAction("PAUSE");
        assertEquals("Speed tracker Paused", ShadowToast.getTextOfLatestToast());
        assertFalse(bubble().isAttachedToWindow());
        assertEquals("Speed Tracker paused", notification().extras.getString(Notification.EXTRA_TITLE));
        fix(LAT, 10f);
        // While paused, the fix at 36 km/h never reaches the screen, which keeps 00.
        assertEquals("00", text(R.id.speed_tv));

        tapNotificationAction("RESUME");
        assertTrue(bubble().isAttachedToWindow());
        fix(LAT + KM, 20f);
        // After resuming, 20 m/s shows as 72 on both the screen and the bubble.
        assertEquals("72", text(R.id.speed_tv));
        assertEquals("72", ((TextView) bubble().findViewById(R.id.speedTv)).getText().toString());

        tapNotificationAction("Stop");
        // Stop finishes the screen and makes the service stop itself.
        assertTrue(screen.isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theNotificationActionsWorkWithNoScreenListening() throws Exception {
        // As after the system restarted the tracker in a new process: no screen has set a listener.
        service = Robolectric.buildService(SpeedTrackService.class).create();
        tapNotificationAction("PAUSE");
        assertEquals("Speed Tracker paused", notification().extras.getString(Notification.EXTRA_TITLE));
        tapNotificationAction("Stop");
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aStartWithAnotherActionLeavesOneLocationRequest() throws Exception {
        openScreen();
        start();
        // A second start with action START goes to the running service; one fix then adds exactly
        // one trip point, which shows only one location request is live.
        service.withIntent(new Intent(app(), SpeedTrackService.class).setAction("START")).startCommand(0, 2);
        fix(LAT, 10f);
        assertEquals(1, Values.getTripLocation().size());
    }

    @Test
    public void readingsReachTheScreenOnlyInTheForeground() {
        openScreen();
        start();
        controller.pause().stop();
        // Pausing and stopping the screen clears the foreground flag in Values.
        assertFalse(Values.isForeground());
        fix(LAT, 10f);
        // The fix sent while in the background leaves the screen at 00.
        assertEquals("00", text(R.id.speed_tv));

        controller.start().resume();
        fix(LAT + KM, 20f);
        assertEquals("72", text(R.id.speed_tv));
    }

    @Test
    public void dialModeAndBuzzerToggles() {
        openScreen();
        screen.findViewById(R.id.digital_dial).performClick();
        // Digital mode hides the needle and shows the arc; analog mode does the opposite.
        assertEquals(View.GONE, screen.findViewById(R.id.speed_hand).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.speed_arc).getVisibility());
        screen.findViewById(R.id.analog_dial).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.speed_hand).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.speed_arc).getVisibility());

        // The buzzer label and the alarm icon both flip the same alarm key; the icon and a toast
        // show the new state.
        screen.findViewById(R.id.buzzer_tv).performClick();
        assertFalse(app().getSharedPreferences("limit", 0).getBoolean("alarm", true));
        assertEquals(R.drawable.speed_alarm_2, image(screen.findViewById(R.id.alarm)));
        assertEquals("speed limit buzzer disabled", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.alarm).performClick();
        assertTrue(app().getSharedPreferences("limit", 0).getBoolean("alarm", false));
        assertEquals(R.drawable.speed_alarm, image(screen.findViewById(R.id.alarm)));

        screen.findViewById(R.id.settings_tv).performClick();
        // The settings label opens SettingsActivity.
        assertEquals(SettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsShowsOnceAfterThePermissionHelper() {
        openScreen();
        // After resetState opening the screen shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // With this static field set to 1, the next open shows the rate dialog.
        PermissionHelperDialog.dialog = 1;
        openScreen();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_us_txt_id).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        // The rate link opens the store page for this app's own package and closes the dialog.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        assertFalse(rate.isShowing());

        openScreen();
        // A third open shows no new dialog; the latest is still the one already rated.
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
