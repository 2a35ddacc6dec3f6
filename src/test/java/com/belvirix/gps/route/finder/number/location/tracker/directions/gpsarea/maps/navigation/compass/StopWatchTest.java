/*
 * Drives the stopwatch screen under Robolectric. The background service is run by hand through a
 * ServiceController, and time moves with the shadow system clock. Each test opens the screen from
 * home and taps the dial to start. It then runs the service, advances the clock and waits for the
 * service's next write to POJO.UpdateTime before reading the screen. Pausing stops the service and
 * resuming runs a new one, so the controller field is replaced on each start. Laps are read from
 * the second pager page, whose list has one row before the laps and then one row per lap.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.BackgroundStopWatchService;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 7: the stopwatch, its laps and its one-time prompts. */
@RunWith(RobolectricTestRunner.class)
public class StopWatchTest {
    /**
     * Set by openFromHome and read by every helper, so each test opens the screen before using
     * them.
     */
    private StopWatchActivity activity;
    /**
     * Replaced on each start, since a resume runs a fresh service; tests stop whichever one is
     * current.
     */
    private ServiceController<BackgroundStopWatchService> service;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, because the assertions read static POJO values and the prompt
        // counts depend on what earlier opens showed.
        AppTestSupport.resetState();
    }

    /** Opens the stopwatch from home and gives the number of tap-target prompts it showed. */
    private int openFromHome() {
        // A one-element array lets the helper hand back the prompt count, which a plain int
        // argument could not.
        int[] prompts = {0};
        activity = AppTestSupport.openFromHome(R.id.home_stopwatch, StopWatchActivity.class, prompts);
        // Lets the dial's re-sync with a running service pass while none runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return prompts[0];
    }

    /** One tick of the running service, the given time after the last one. */
    private void tick(Duration elapsed) {
        ShadowSystemClock.advanceBy(elapsed);
        // Reads the last tick's stamp first, so the wait ends only after the service has ticked
        // with the moved clock; even a zero advance still waits for one fresh update.
        long before = POJO.UpdateTime;
        AppTestSupport.runUntil(() -> POJO.UpdateTime != before);
    }

    private String time() {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    private void tapDial() {
        activity.findViewById(R.id.dial).performClick();
    }

    @Test
    public void theDialStartsPausesAndResumesAndLapsAreListed() throws Exception {
        AppTestSupport.skipPrompts();
        openFromHome();
        tapDial();
        // The dial tap asks for the service; the controller runs it here and is kept so a later
        // pause can stop it.
        service = AppTestSupport.runStartedService(BackgroundStopWatchService.class);
        assertEquals("Pause", ((TextView) activity.findViewById(R.id.txt_start_stop)).getText().toString());

        tick(Duration.ofSeconds(15));
        assertEquals("00:00:15", time());
        // After 15 s the seconds hand has turned 15/60 of 360°, that is 90°, and the ring holds
        // 15/60 of 100, that is 25.
        assertEquals(90f, activity.findViewById(R.id.seconds_hand).getRotation(), 0.5f);
        assertEquals(25f, (float) AppTestSupport.field(activity.findViewById(R.id.progressBar), "progress"), 0.01f);
        // The service's notification carries the same elapsed time as the screen.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
        assertEquals("00:00:15", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // 15 s plus 50 s makes 65 s, shown as 00:01:05; past the first minute the minute hand
        // shows.
        tick(Duration.ofSeconds(50));
        assertEquals("00:01:05", time());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.minute_hand).getVisibility());
        // The first lap is taken at 65 s.
        activity.findViewById(R.id.lap).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lap_hand).getVisibility());

        tapDial();
        AppTestSupport.stopService(service);
        assertEquals("Start", ((TextView) activity.findViewById(R.id.txt_start_stop)).getText().toString());
        // The clock moves 30 s while no service runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        tapDial();
        service = AppTestSupport.runStartedService(BackgroundStopWatchService.class);
        // 65 s plus 5 s of running gives 70 s.
        tick(Duration.ofSeconds(5));
        // The 30 s of pause do not count.
        assertEquals("00:01:10", time());
        // The second lap is taken at 70 s.
        activity.findViewById(R.id.lap).performClick();

        activity.findViewById(R.id.lap_nav).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        RecyclerView laps = activity.findViewById(R.id.lapsView);
        // One row before the laps, then the two laps.
        assertEquals(3, laps.getAdapter().getItemCount());
        assertRow(laps, 1, "00:00:00", "00:01:05", "00:01:05");
        // The second lap runs from 65 s to 70 s, taking 5 s.
        assertRow(laps, 2, "00:01:05", "00:01:10", "00:00:05");
    }

    /** Binds the row into a holder that showed the header before, as when the list scrolls. */
    @SuppressWarnings("unchecked")
    private static void assertRow(RecyclerView laps, int position, String start, String end, String taken) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) laps.getAdapter();
        // A holder of view type 0 is made, and its counter text size is noted before any binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(laps, 0);
        float rowTextSize = ((TextView) holder.itemView.findViewById(R.id.counter)).getTextSize();
        // Binding row 0 first and then the lap row checks that a reused holder loses row 0's
        // styling; the counter's text size must come back exactly.
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, position);
        assertEquals(rowTextSize, ((TextView) holder.itemView.findViewById(R.id.counter)).getTextSize(), 0f);
        assertEquals(start, ((TextView) holder.itemView.findViewById(R.id.startTime)).getText().toString());
        assertEquals(end, ((TextView) holder.itemView.findViewById(R.id.endTime)).getText().toString());
        assertEquals(taken, ((TextView) holder.itemView.findViewById(R.id.timeTaken)).getText().toString());
    }

    @Test
    public void resetAfterPauseStopsTheWatchAndItsLaps() {
        AppTestSupport.skipPrompts();
        openFromHome();
        tapDial();
        service = AppTestSupport.runStartedService(BackgroundStopWatchService.class);
        tick(Duration.ofSeconds(20));
        activity.findViewById(R.id.lap).performClick();
        tapDial();
        AppTestSupport.stopService(service);

        // Reset while paused brings the time to zero and empties the lap list.
        activity.findViewById(R.id.reset).performClick();
        assertEquals("00:00:00", time());
        assertTrue(POJO.getListElementsArrayList().isEmpty());
        // With the watch stopped, Lap only shows a toast and adds nothing.
        activity.findViewById(R.id.lap).performClick();
        assertEquals("StopWatch Not Running", ShadowToast.getTextOfLatestToast());
        assertTrue(POJO.getListElementsArrayList().isEmpty());

        // Reset while running stops the service too.
        tapDial();
        service = AppTestSupport.runStartedService(BackgroundStopWatchService.class);
        tick(Duration.ofSeconds(3));
        activity.findViewById(R.id.reset).performClick();
        AppTestSupport.stopService(service);
        assertEquals("00:00:00", time());
    }

    @Test
    public void thePromptsShowOnlyOnce() {
        // One for Reset, then one for Lap.
        assertEquals(2, openFromHome());
        // setUp ran once for this whole test, so the second open finds the prompts already shown
        // and shows none.
        assertEquals(0, openFromHome());
    }

    @Test
    public void theTabsSwitchPages() {
        AppTestSupport.skipPrompts();
        openFromHome();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The Laps tab turns to page 1, sets its icon to the flag and greys the stopwatch icon;
        // the stopwatch tab reverses this.
        activity.findViewById(R.id.lap_nav).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.flag_nav, shadowOf(((ImageView) activity.findViewById(R.id.lap_ic)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.sw_nav_grey, shadowOf(((ImageView) activity.findViewById(R.id.sw_ic)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.sw_nav).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.sw_nav, shadowOf(((ImageView) activity.findViewById(R.id.sw_ic)).getDrawable()).getCreatedFromResId());
    }
}
