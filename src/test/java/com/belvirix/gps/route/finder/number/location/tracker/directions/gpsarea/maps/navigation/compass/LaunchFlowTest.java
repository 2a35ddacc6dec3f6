/*
 * Runs the screens a user meets from launch onward under Robolectric. It covers the intro on a
 * first launch through SplashActivity to HomeActivity, a later launch, help mode, home-button
 * routing with and without the overlay permission, and the about screen. Each test starts from
 * AppTestSupport.resetState. Each step's outgoing activity start is checked, and the next screen
 * is then built from that recorded intent.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.PermissionHelperDialog;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.TimerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** Job 1 (launch and intro), job 2 (home) and job 9 (about and privacy policy). */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Before
    public void setUp() throws Exception {
        // Clears static app state, such as the limit, the page, the permission-dialog counter and
        // the stopwatch fields, so nothing one test sets reaches the next.
        AppTestSupport.resetState();
    }

    /**
     * The intent carries the MAIN action and LAUNCHER category with the manifest's launcher class
     * and no "help" extra, as a real launch would.
     */
    private static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
        ActivityInfo activity = info.activityInfo;
        return main.setClassName(activity.packageName, activity.name);
    }

    /**
     * getNextStartedActivity removes the intent it returns from the recorded queue, so each call
     * consumes one start and fails unless that start targets the expected class.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Steps through the five pages with Next, checking that the dots follow the page. */
    private static void walkIntro(HelpActivity help) {
        // Before each check the looper is idled, so the resumed page has published its number into
        // HelpActivity.data. Only the dot at index page - 1 may be white. For example, on page 3
        // only dot 2 is white. Next on page 5 ends the intro, which the callers check with
        // isFinishing.
        LinearLayout dots = help.findViewById(R.id.layoutDots);
        for (int page = 1; page <= 5; page++) {
            idle();
            assertEquals(page, (int) HelpActivity.data.getValue());
            for (int dot = 0; dot < 5; dot++) {
                int colour = ((TextView) dots.getChildAt(dot)).getCurrentTextColor();
                assertEquals(dot == page - 1 ? Color.WHITE : Color.parseColor("#96FFFFFF"), colour);
            }
            help.findViewById(R.id.next).performClick();
        }
    }

    @Test
    public void firstLaunchWalksTheIntroThroughSplashToHome() {
        // The limit is stored before SplashActivity reads the "limit" key from the "limit" prefs.
        app().getSharedPreferences("limit", 0).edit().putInt("limit", 80).apply();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, launcherIntent()).setup().get();
        walkIntro(help);
        assertTrue(help.isFinishing());

        Intent splash = next(help, SplashActivity.class);
        SplashActivity splashActivity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The saved limit reaches the screens and the floating speed view.
        assertEquals(80, Values.getLimit());
        // SplashActivity posts its move to HomeActivity 1000 ms ahead; advancing the clock one
        // second makes that task due and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next(splashActivity, HomeActivity.class);
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToSplash() {
        // A single launcher start of HelpActivity, even without walking the intro, is enough for
        // the next launch to skip it. Anything that first instance started is discarded, so next()
        // sees only the second instance's start.
        Robolectric.buildActivity(HelpActivity.class, launcherIntent()).setup().get().finish();
        shadowOf(app()).clearNextStartedActivities();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, launcherIntent()).setup().get();
        next(help, SplashActivity.class);
        assertTrue(help.isFinishing());
    }

    @Test
    public void helpShowsThePagesAndFinishes() {
        Intent intent = new Intent(app(), HelpActivity.class).putExtra("help", true);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        walkIntro(help);
        assertTrue(help.isFinishing());
        // In help mode, finishing after the last page starts no other activity.
        assertNull(shadowOf(help).getNextStartedActivity());
        // Help leaves the first-launch flag alone.
        assertTrue(app().getSharedPreferences("launch", 0).getBoolean("first", true));
    }

    @Test
    public void homeOpensEachScreen() {
        // With the permission granted, openSpeedScreen starts both speed screens directly instead
        // of showing the dialog.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The arrays are parallel: buttons[i] must start screens[i]. The stopwatch intent also
        // carries "pos" 0.
        int[] buttons = {R.id.home_speedometer, R.id.home_speed_cam, R.id.home_stopwatch, R.id.home_timer};
        Class<?>[] screens = {SpeedometerAct.class, SpeedCamActivity.class, StopWatchActivity.class, TimerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent intent = next(home, screens[i]);
            // Each screen is built from its recorded intent so that it receives the extras, and it
            // must not finish itself during setup.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            assertFalse(screen.isFinishing());
        }
        // No alert dialog appeared for any of the four buttons.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void speedScreenWaitsForTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_speedometer).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog's first show moves the shared counter from 0 to 1.
        assertEquals(1, PermissionHelperDialog.dialog);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers a button's listener through a posted message, so the looper is
        // idled before the started activity is read.
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void aboutShowsTheVersionHelpAndPrivacyPolicy() {
        // The about screen is reached through the speedometer's info button.
        SpeedometerAct speedometer = Robolectric.buildActivity(SpeedometerAct.class).setup().get();
        speedometer.findViewById(R.id.info).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(speedometer, AboutActivity.class)).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        about.findViewById(R.id.about_help).performClick();
        assertTrue(next(about, HelpActivity.class).getBooleanExtra("help", false));

        about.findViewById(R.id.about_privacy).performClick();
        WebPage policy = Robolectric.buildActivity(WebPage.class, next(about, WebPage.class)).setup().get();
        assertTrue(((TextView) policy.findViewById(R.id.text)).getText().toString().contains("Privacy Policy"));
        // The policy page's OK button closes it.
        policy.findViewById(R.id.btn_ok_web).performClick();
        assertTrue(policy.isFinishing());
    }
}
