package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.PermissionHelperDialog;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.ArrayList;
import java.util.List;

/**
 * What the tests need of the system around the app: the app keeps its state in static fields,
 * which outlive a test in Robolectric's class loader, and Robolectric records a started service
 * without running it or listing it among the running services.
 */
final class AppTestSupport {
    private static final List<ComponentName> running = new ArrayList<>();

    private AppTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state a freshly started process has. */
    static void resetState() throws Exception {
        for (Field field : Values.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                Class<?> type = field.getType();
                field.set(null, type == ArrayList.class ? new ArrayList<>() : type == boolean.class ? false
                        : type.isPrimitive() ? (Object) 0 : null);
            }
        }
        for (Field field : POJO.class.getFields()) {
            if (field.getType() == long.class || field.getType() == int.class) {
                field.set(null, 0);
            }
        }
        POJO.setStatus(true);
        POJO.settStatus(true);
        POJO.clearListElementArrayList();
        POJO.setrView(null);
        PermissionHelperDialog.dialog = 0;
        SpeedTrackerApplication.listener = null;
        running.clear();
    }

    /** Runs the service the app asked the system to start last, as the system would. */
    static <T extends Service> ServiceController<T> runStartedService(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ServiceController<T> controller = Robolectric.buildService(type, intent);
        // Called directly: the controller's steps also idle the main looper, which moves the clock
        // on and never empties while a stopwatch or timer service reposts its tick.
        controller.get().onCreate();
        controller.get().onStartCommand(intent, 0, 1);
        running.add(new ComponentName(app(), type));
        listRunning();
        return controller;
    }

    /** Ends the service the app asked the system to stop, as the system would. */
    static void stopService(ServiceController<? extends Service> controller) {
        Intent intent = shadowOf(app()).getNextStoppedService();
        assertEquals(controller.get().getClass().getName(), intent.getComponent().getClassName());
        controller.destroy();
        running.remove(new ComponentName(app(), controller.get().getClass()));
        listRunning();
    }

    private static void listRunning() {
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (ComponentName name : running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            infos.add(info);
        }
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }

    /**
     * A GPS fix with the speed it reports (NaN: none), three seconds after the last: the speed
     * tracker asks for a fix every three seconds.
     */
    static void fix(double lat, double lon, float metresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        if (!Float.isNaN(metresPerSecond)) {
            location.setSpeed(metresPerSecond);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        location.setTime(ShadowSystem.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stopwatch and timer show their one-time tap-target prompts no more. */
    static void skipPrompts() {
        app().getSharedPreferences("tapTargets", 0).edit().putBoolean("first_sw", false).putBoolean("first_timer", false).apply();
    }

    /**
     * Opens a screen from the home screen's button and counts the tap-target prompts that show
     * over it; each goes away by itself after a while.
     */
    static <T extends Activity> T openFromHome(int button, Class<T> type, int[] prompts) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(button).performClick();
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(home).getNextStartedActivity()).create();
        ((ViewGroup) controller.get().getWindow().getDecorView()).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child.getClass().getSimpleName().equals("PromptView")) {
                    prompts[0]++;
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return controller.start().postCreate(null).resume().visible().get();
    }

    /** Runs main looper tasks one at a time until the condition holds. */
    static void runUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
