/*
 * Drives OnSwipeTouchListener with synthetic drags and records which SwipeListener callbacks fire.
 * A long drag along one axis must give exactly one direction, and a short drag must give none. It
 * also checks that Values.isNetworkConnected follows the active network that Robolectric reports.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.OnSwipeTouchListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.SwipeListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 12: the swipe listener and the network check. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /** The swipe calls a fling from (100, 100) to (100 + dx, 100 + dy) in 100 ms gives. */
    private static List<String> fling(float dx, float dy) {
        // The callbacks append to a shared list, so the result shows both which directions fired
        // and how often.
        List<String> calls = new ArrayList<>();
        OnSwipeTouchListener swipes = new OnSwipeTouchListener(app(), new SwipeListener() {
            public void onSwipeTop() { calls.add("top"); }
            public void onSwipeBottom() { calls.add("bottom"); }
            public void onSwipeLeft() { calls.add("left"); }
            public void onSwipeRight() { calls.add("right"); }
        });
        View view = new View(app());
        // Five events are sent. Step 0 is DOWN at (100, 100) at 0 ms. Steps 1 to 3 are MOVE events
        // at 1/3, 2/3 and all of the offset, at 33, 66 and 99 ms. Step 4 is UP at the full offset
        // at 100 ms. For dx = 300 the x values run 100, 200, 300, 400, 400.
        for (int step = 0; step <= 4; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float share = Math.min(step, 3) / 3f;
            MotionEvent event = MotionEvent.obtain(0, Math.min(step, 3) * 33L + (step == 4 ? 1 : 0), action, 100 + dx * share, 100 + dy * share, 0);
            swipes.onTouch(view, event);
            // The event goes back to the pool once onTouch has used it.
            event.recycle();
        }
        return calls;
    }

    @Test
    public void aFlingPastBothThresholdsGivesOneDirection() {
        // The 300-pixel axis outweighs the 40-pixel one, and its sign picks the direction:
        // positive y is bottom and negative y is top.
        assertEquals(List.of("right"), fling(300, 40));
        assertEquals(List.of("left"), fling(-300, 40));
        assertEquals(List.of("bottom"), fling(40, 300));
        assertEquals(List.of("top"), fling(40, -300));
    }

    @Test
    public void aFlingUnderTheDistanceThresholdGivesNone() {
        // A 90-pixel move in the same 100 ms fires nothing, so the distance threshold lies between
        // 90 and 300 pixels.
        assertEquals(List.of(), fling(90, 10));
        assertEquals(List.of(), fling(10, -90));
    }

    @Test
    public void isNetworkConnectedFollowsTheActiveNetwork() {
        // The activity is only created, not set up, because the check needs just a context.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertTrue(new Values().isNetworkConnected(activity));
        // Robolectric's default active network counts as connected; a null active network makes
        // the check return false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(new Values().isNetworkConnected(activity));
    }
}
