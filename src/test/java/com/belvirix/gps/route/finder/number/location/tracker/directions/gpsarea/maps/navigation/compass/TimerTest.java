/*
 * Drives the countdown timer screen under Robolectric. A duration is picked in the dialog the dial
 * opens, and the background timer service is run through a ServiceController. The shadow system
 * clock is advanced before each wait for the service's next write to POJO.tUpdateTime. The Lap
 * button adds one minute to the time left, both while paused and before any start. Pausing stops
 * the service and resuming runs a new one, so paused time is not counted.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.BackgroundTimerService;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.TimerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Job 8: the timer. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    private TimerActivity activity;
    /**
     * Replaced on each start, since a resume runs a new service.
     */
    private ServiceController<BackgroundTimerService> service;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetState();
    }

    /** Opens the timer from home and gives the number of tap-target prompts it showed. */
    private int openFromHome() {
        // A one-element array lets the helper hand back the prompt count.
        int[] prompts = {0};
        activity = AppTestSupport.openFromHome(R.id.home_timer, TimerActivity.class, prompts);
        return prompts[0];
    }

    private void startWithDuration(int hours, int minutes, int seconds) {
        // On a fresh timer the dial tap opens the duration picker; OK must close it before the
        // service is run.
        activity.findViewById(R.id.dial).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.hours)).setValue(hours);
        ((NumberPicker) picker.findViewById(R.id.minutes)).setValue(minutes);
        ((NumberPicker) picker.findViewById(R.id.seconds)).setValue(seconds);
        picker.findViewById(R.id.ok).performClick();
        assertFalse(picker.isShowing());
        service = AppTestSupport.runStartedService(BackgroundTimerService.class);
    }

    /** One tick of the running service, the given time after the last one. */
    private void tick(Duration elapsed) {
        ShadowSystemClock.advanceBy(elapsed);
        // Reads the last stamp first, so the wait ends only once the service has ticked after the
        // clock moved.
        long before = POJO.tUpdateTime;
        AppTestSupport.runUntil(() -> POJO.tUpdateTime != before);
    }

    private String time() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private float ring() throws Exception {
        // The ring's progress, read from its field named progress.
        return AppTestSupport.field(activity.findViewById(R.id.progressBar), "progress");
    }

    @Test
    public void theCountdownPausesResumesAndResets() throws Exception {
        AppTestSupport.skipPrompts();
        openFromHome();
        startWithDuration(0, 1, 5);
        // A zero advance still waits for the first update, which shows the full 65 s.
        tick(Duration.ZERO);
        assertEquals("00:01:05", time());
        // 15.3 s of 65 s leaves 49.7 s, shown as 00:00:50.
        tick(Duration.ofMillis(15_300));
        assertEquals("00:00:50", time());
        // The ring shows the share of the duration left: 50 of 65 s.
        assertEquals(76f, ring(), 0f);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Timer", notification.extras.getString(Notification.EXTRA_TITLE));
        // Reposted on every tick, it makes no sound.
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel(notification.getChannelId()).getImportance());

        activity.findViewById(R.id.dial).performClick();
        AppTestSupport.stopService(service);
        assertEquals("Start", ((TextView) activity.findViewById(R.id.txt_start_stop)).getText().toString());
        // A minute added while paused goes onto what is left: 49.7 s shows as 50 s.
        activity.findViewById(R.id.lap).performClick();
        assertEquals("00:01:50", time());
        // The clock moves 30 s while no service runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        activity.findViewById(R.id.dial).performClick();
        service = AppTestSupport.runStartedService(BackgroundTimerService.class);
        // 109.7 s less 10 s of running leaves 99.7 s, shown as 00:01:40.
        tick(Duration.ofSeconds(10));
        // The 30 s of pause do not count.
        assertEquals("00:01:40", time());

        activity.findViewById(R.id.reset).performClick();
        AppTestSupport.stopService(service);
        assertEquals("00:00:00", time());
        // Reset clears the stored time left as well as the display.
        assertEquals(0, POJO.timerMillis);
    }

    @Test
    public void aMinuteAddedWhileStoppedShowsAndRuns() {
        AppTestSupport.skipPrompts();
        openFromHome();
        // Lap before any start sets 60 s, and the dial then counts down from it.
        activity.findViewById(R.id.lap).performClick();
        assertEquals("00:01:00", time());
        activity.findViewById(R.id.dial).performClick();
        service = AppTestSupport.runStartedService(BackgroundTimerService.class);
        tick(Duration.ofSeconds(1));
        // One second of running leaves 59 s.
        assertEquals("00:00:59", time());
    }

    @Test
    public void reachingZeroResetsTheTimer() {
        AppTestSupport.skipPrompts();
        openFromHome();
        startWithDuration(0, 0, 3);
        tick(Duration.ZERO);
        assertEquals("00:00:03", time());
        // A 4 s advance on a 3 s countdown passes zero; the display stops at 00:00:00 and the
        // button returns to Start.
        tick(Duration.ofSeconds(4));
        assertEquals("00:00:00", time());
        assertEquals("Start", ((TextView) activity.findViewById(R.id.txt_start_stop)).getText().toString());
        AppTestSupport.stopService(service);
        // Nothing ticks any more.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCountdownGoesOnWhenTheTimerPageIsGone() {
        AppTestSupport.skipPrompts();
        openFromHome();
        startWithDuration(0, 1, 0);
        tick(Duration.ZERO);
        // The user leaves: the timer page has no screen any more, and the service still ticks.
        FragmentManager fragments = activity.getSupportFragmentManager();
        // commitNow removes the page at once, so the following ticks run with no timer page.
        fragments.beginTransaction().remove(fragments.getFragments().get(0)).commitNow();
        // The test passes only if both ticks complete with the page gone, so the service keeps
        // updating on its own.
        tick(Duration.ofSeconds(15));
        tick(Duration.ofSeconds(1));
    }

    @Test
    public void thePromptsShowOnlyOnce() {
        // One for Reset, then one for the added minute.
        assertEquals(2, openFromHome());
        // No reset runs between the two opens, so the second shows no prompts.
        assertEquals(0, openFromHome());
    }
}
