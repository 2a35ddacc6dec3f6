/*
 * Checks the speed warning settings screen: entering a limit, refusing an empty one, the warning
 * switch, the warn mode toggle and the banner fallback. Settings are kept in the "limit"
 * SharedPreferences file, which setUp opens after resetState, and the limit is also kept in
 * Values, which the speed tracker service reads, so the first test follows a saved limit into the
 * service's bubble. open() builds a new SettingsActivity and idles the main looper; tests call it
 * again to check that a fresh screen reads back what the last one saved.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the speed warning settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsActivity settings;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetState();
        // Every setting checked here lives in this file, under the keys limit, alarm and warn
        // mode.
        prefs = app().getSharedPreferences("limit", 0);
    }

    private void open() {
        // Replaces the field, so after a reopen every lookup goes to the new screen; idling runs
        // work the screen posted while starting.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    /**
     * Static form for views outside the activity, such as the tracker's bubble.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens the limit dialog, types the input, taps set and returns the dialog whether or not it
     * closed.
     */
    private Dialog enterLimit(String input) {
        settings.findViewById(R.id.maxLimit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_input_speed)).setText(input);
        dialog.findViewById(R.id.setSpeedLimit).performClick();
        return dialog;
    }

    @Test
    public void theLimitDialogSavesTheLimitTheTrackerWarnsAt() throws Exception {
        open();
        // After resetState no limit is saved, so the label shows 0.
        assertEquals("0", text(R.id.limit));
        Dialog dialog = enterLimit("60");
        assertFalse(dialog.isShowing());
        assertEquals(60, prefs.getInt("limit", 0));
        assertEquals(60, Values.getLimit());
        assertEquals("60", text(R.id.limit));

        // The speed tracker warns at this limit.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ServiceController<SpeedTrackService> tracker = Robolectric.buildService(SpeedTrackService.class).create();
        // The tracker's bubble, taken from the service's view field.
        View bubble = AppTestSupport.field(tracker.get(), "view");
        assertEquals("60", text(bubble, R.id.speedLimit));
        ImageView icon = bubble.findViewById(R.id.info_text);
        // 16.5 m/s is 59.4 km/h, just under the limit of 60, so the bubble keeps its normal image.
        AppTestSupport.fix(48, 11, 16.5f);
        assertEquals(R.drawable.chathead_bubble, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // 17 m/s is 61.2 km/h, over 60, so the bubble turns red.
        AppTestSupport.fix(49, 11, 17f);
        assertEquals(R.drawable.big_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anEmptyLimitShowsAnErrorAndKeepsTheDialog() {
        open();
        Dialog dialog = enterLimit("");
        // An empty input is refused: the dialog stays open, the error sits on the input field, and
        // no limit key is written.
        assertTrue(dialog.isShowing());
        assertEquals("Please Enter a Speed Limit(>0)", ((TextView) dialog.findViewById(R.id.tv_input_speed)).getError().toString());
        assertFalse(prefs.contains("limit"));
    }

    @Test
    public void theWarningSwitchHidesTheLimitAndLocksIt() {
        open();
        Switch warning = settings.findViewById(R.id.warning);
        // With nothing saved the warning starts on.
        assertTrue(warning.isChecked());
        warning.setChecked(false);
        assertEquals(View.GONE, settings.findViewById(R.id.warningHolder).getVisibility());
        // The default passed here is true, so false proves a saved false.
        assertFalse(prefs.getBoolean("alarm", true));

        settings.findViewById(R.id.maxLimit).performClick();
        // With the warning off, tapping the limit opens no dialog and a toast says why.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("enable Warning to set Speed Limit", ShadowToast.getTextOfLatestToast());

        // Reopened with the warning off, the screen shows the switch off and the label in kmph.
        open();
        assertFalse(((Switch) settings.findViewById(R.id.warning)).isChecked());
        // With the warning off the label gains a kmph suffix, unlike the plain 0 shown when the
        // warning is on.
        assertEquals("0 kmph", text(R.id.limit));
        ((Switch) settings.findViewById(R.id.warning)).setChecked(true);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.warningHolder).getVisibility());
        assertTrue(prefs.getBoolean("alarm", false));
    }

    @Test
    public void theWarnModeFlipsAndExplainsItself() {
        open();
        // Automatic is the default; a tap on the holder flips it to Manual, saves false under warn
        // mode and shows an explanation.
        assertEquals("Automatic", text(R.id.warn_mode));
        settings.findViewById(R.id.warningHolder).performClick();
        assertEquals("Manual", text(R.id.warn_mode));
        assertFalse(prefs.getBoolean("warn mode", true));
        AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("In Manual mode warning will stop only when user turns it off",
                shadowOf(explanation).getMessage().toString());
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button dismisses the explanation; idling lets the dismissal take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(explanation.isShowing());

        // Reopened, the screen shows the saved mode, and a tap flips it back.
        open();
        assertEquals("Manual", text(R.id.warn_mode));
        settings.findViewById(R.id.warningHolder).performClick();
        assertEquals("Automatic", text(R.id.warn_mode));
        // Automatic is saved as true.
        assertTrue(prefs.getBoolean("warn mode", false));
    }

    @Test
    public void theFacebookBannerFallsBackToAdMob() {
        open();
        ViewGroup adMob = settings.findViewById(R.id.am_banner_e_speedo_sett);
        // The fallback shows: the AdMob container is visible and its first child is an AdView.
        assertEquals(View.VISIBLE, adMob.getVisibility());
        assertTrue(adMob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
    }
}
