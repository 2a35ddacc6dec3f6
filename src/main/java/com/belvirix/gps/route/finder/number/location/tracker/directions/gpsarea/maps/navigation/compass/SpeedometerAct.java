/*
 * Shows a live speedometer screen fed by SpeedTrackService. The start/stop button starts or stops
 * the service, asking for location permission first where needed. Readings come back through the
 * SpeedTrackListener registered with the shared Values holder, which moves the arc and needle and
 * fills the speed, max, average and distance texts. The screen also switches between analog
 * (needle) and digital (arc) layouts with ConstraintSet, toggles a speed-limit buzzer preference,
 * opens settings behind an interstitial, and shows a com.facebook.ads banner that falls back to a
 * gms banner on error. The listener is registered again in startService and onResume so that
 * Values calls this instance.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.PermissionHelperDialog;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.SpeedTrackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.CircleProgressBar;

import java.text.DecimalFormat;

public class SpeedometerAct extends AppCompatActivity implements View.OnClickListener {
    public static final String bannerIDFB_SPEEDO = "YOUR_FB_BANNER_PLACEMENT_ID";
    private FrameLayout adContainerView_am_speedo;
    AdView adViewFB_speedo;
    private com.google.android.gms.ads.AdView adView_am_speedo;
    ImageView alarm;
    TextView analog;
    TextView avgSpeed;
    TextView digital;
    TextView distance;
    private InterstitialAd mInter_am_sett_speedo;
    TextView maxSpeed;
    ConstraintLayout parent;
    CircleProgressBar progressBar;
    ImageView settings;
    ImageView speedHand;
    ConstraintLayout speed_meter;
    ImageView startStop;
    TextView speedTv;
    /**
     * Cached copy of the "alarm" flag in the "limit" preferences, defaulting to true; onCreate and
     * every buzzer tap read it again from preferences, so the stored value is what counts.
     */
    private boolean alarmStatus = true;
    /**
     * Callback that Values calls with each reading. Speed arrives raw and is multiplied by 3.6 for
     * display, which is the m/s to km/h factor; max and average are scaled the same way.
     */
    SpeedTrackListener listener = new SpeedTrackListener() {
        @Override
        public void onSpeedTracked(float speed, boolean tracking) {

            DecimalFormat decimalFormat = new DecimalFormat("#00");

            double spd = speed * 3.6d;
            Log.d("MainActivity", "onSpeedTracked: speed =" + spd);
            // When tracking is false the screen keeps its last values; nothing is cleared.
            if (tracking) {
                // Needle maths: progress = speed·6/270·100, then rotation = −135 +
                // progress·270/100, which simplifies to −135 + 6·speed degrees. For speed 10,
                // progress ≈ 22.2 and rotation = −75°. At speed 45 progress reaches 100 and the
                // needle stands at +135°.
                float progress = ((speed * 6f) / 270) * 100f;
                try {
                    progressBar.setProgress(progress);
                    speedHand.setRotation(-135 + ((progress * 270) / 100f));
                    if (speedTv != null) {
                        speedTv.setText(decimalFormat.format(spd));
                    }
                    if (maxSpeed != null) {
                        maxSpeed.setText(decimalFormat.format(Values.getMaxSpeed() * 3.6d));
                    }
                    if (avgSpeed != null) {
                        avgSpeed.setText(decimalFormat.format(Values.getAvgSpeed() * 3.6d));
                    }
                    if (distance != null) {
                        // Total distance is divided by 1000 and printed with the whole-number
                        // pattern, so 2500 shows as "03".
                        distance.setText(decimalFormat.format(Values.getTotalDistance() / 1000.0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceStopped(boolean stopped) {
            // true means the service has ended for good, so the screen closes; false only reports
            // a pause.
            if (stopped) {
                finish();
            } else {
                Toast.makeText(SpeedometerAct.this, "Speed tracker Paused", Toast.LENGTH_SHORT).show();
            }
        }
    };
    String AD_UNIT_ID_AM_BANNER_SPEEDO = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    String AD_UNIT_ID_AM_INTER_SETT_SPEEDO = "";

    /**
     * Views are bound before anything reads them, and Values.setListener is the last step, so the
     * listener never runs before its views are set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speedo);


        speed_meter = findViewById(R.id.speed_meter);
        parent = findViewById(R.id.speed_layout);

        startStop = findViewById(R.id.speed_start);
        speedTv = findViewById(R.id.speed_tv);
        maxSpeed = findViewById(R.id.speed_max);
        avgSpeed = findViewById(R.id.speed_avg);
        distance = findViewById(R.id.tot_distance);
        speedHand = findViewById(R.id.speed_hand);
        settings = findViewById(R.id.settings);
        alarm = findViewById(R.id.alarm);
        digital = findViewById(R.id.digital_dial);
        analog = findViewById(R.id.analog_dial);

        progressBar = findViewById(R.id.progressBar_speed);
        progressBar.setStartPositionInDegrees(135);
        progressBar.setCustomMax(270);

        // Initial arc fill uses a different scale from the listener: speed·3.6/180·100, so speed
        // 10 gives 20. A speed of exactly 0 fills the arc fully (100) rather than leaving it
        // empty.
        progressBar.setProgress(Values.getSpeed() != 0 ? ((float) (Values.getSpeed() * 3.6d / 180)) * 100 : 100f);
        progressBar.setLinearGradientProgress(true, new int[]{Color.parseColor("#ffa16c"), Color.parseColor("#ff4a5c")});
        progressBar.setRoundEdgeProgress(true);

        // One-time rate prompt gated by a static flag. Setting the flag to 2 before showing means
        // later onCreate calls skip it unless other code sets it back to 1. The dialog cannot be
        // cancelled, so it closes only through its two buttons.
        if (PermissionHelperDialog.dialog == 1) {
            PermissionHelperDialog.dialog = 2;
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialogue_rate_us_n);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            View rateUs = dialog.findViewById(R.id.rate_us_txt_id);
            View no = dialog.findViewById(R.id.no_txt_id);
            rateUs.setOnClickListener(v -> {
                final String appPackageName = getPackageName(); // package name of the app
                try {
                    // The market: URI is tried first. If no app handles it, startActivity throws,
                    // and the web store URL is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialog.dismiss();
            });
            no.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        }

        // The com.facebook.ads banner loads first. The gms banner is built only if this one
        // reports an error.
        adViewFB_speedo = new AdView(this, bannerIDFB_SPEEDO, AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer_am_speedo = findViewById(R.id.fb_banner_speedo);
        adContainer_am_speedo.addView(adViewFB_speedo);
        adViewFB_speedo.loadAd();

        // Initialization result is ignored; ad loads below do not wait for it.
        MobileAds.initialize(this, initializationStatus -> {
        });
        adContainerView_am_speedo = findViewById(R.id.am_banner_e_speedo);

        // onError makes the gms container visible and posts loadBanner to it. Posting lets the
        // container be laid out first, so getAdSize can read a real width. The other callbacks do
        // nothing.
        adViewFB_speedo.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainerView_am_speedo.setVisibility(View.VISIBLE);
                // Add the adaptive ad banner to the UI hierarchy.
                adContainerView_am_speedo.post(() -> loadBanner());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // Load the settings interstitial
        mInter_am_sett_speedo = new InterstitialAd(getApplicationContext());
        // Interstitial is requested once here and requested again only after it is closed from the
        // settings path.
        mInter_am_sett_speedo.setAdUnitId(AD_UNIT_ID_AM_INTER_SETT_SPEEDO);
        mInter_am_sett_speedo.loadAd(new AdRequest.Builder().build());

        // Button icon mirrors whether the service already runs, for example when the screen is
        // reopened during a trip.
        if (Values.isServiceRunning(this)) {
            startStop.setImageResource(R.drawable.layered_pause);
        } else {
            startStop.setImageResource(R.drawable.layered_start);
        }
        digital.setOnClickListener(this);
        analog.setOnClickListener(this);
        startStop.setOnClickListener(this);
        settings.setOnClickListener(this);
        alarm.setOnClickListener(this);

        // Text labels forward taps with performClick, so they go through the same onClick branches
        // as their icons.
        findViewById(R.id.settings_tv).setOnClickListener(v -> settings.performClick());
        findViewById(R.id.buzzer_tv).setOnClickListener(v -> alarm.performClick());
        findViewById(R.id.info).setOnClickListener(v -> startActivity(new Intent(getApplicationContext(), AboutActivity.class)));
        alarmStatus = getSharedPreferences("limit", MODE_PRIVATE).getBoolean("alarm", true);

        alarm.setImageResource(alarmStatus ? R.drawable.speed_alarm : R.drawable.speed_alarm_2);

        Values.setListener(listener);
    }

    /**
     * The delayed transition starts before the switch, so whatever layout or visibility change the
     * chosen case makes is animated.
     */
    public void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager.beginDelayedTransition(parent);
        }
        switch (v.getId()) {
            case R.id.speed_start:
                // Start and stop toggle on the live service state, not on the button icon.
                if (Values.isServiceRunning(this)) {
                    stopLocationUpdates();
                    startStop.setImageResource(R.drawable.layered_start);
                } else {
                    startLocationUpdates();
                    startStop.setImageResource(R.drawable.layered_pause);
                }
                return;
            case R.id.settings:
                // When the interstitial is ready, settings open only after it is closed. At that
                // point a new ad is requested first. Otherwise settings open at once.
                if (mInter_am_sett_speedo.isLoaded()) {
                    mInter_am_sett_speedo.show();
                    mInter_am_sett_speedo.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            mInter_am_sett_speedo.loadAd(new AdRequest.Builder().build());
                            Intent intent = new Intent(SpeedometerAct.this, SettingsActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                }
                return;
            case R.id.alarm:
                // Reads the stored flag afresh, flips it, and writes it back with apply, which
                // commits asynchronously. The icon and toast show the new state.
                alarmStatus = getSharedPreferences("limit", MODE_PRIVATE).getBoolean("alarm", true);
                if (alarmStatus) {
                    getSharedPreferences("limit", MODE_PRIVATE).edit().putBoolean("alarm", false).apply();
                    ((ImageView) v).setImageResource(R.drawable.speed_alarm_2);
                    Toast.makeText(this, "speed limit buzzer disabled", Toast.LENGTH_SHORT).show();
                } else {
                    getSharedPreferences("limit", MODE_PRIVATE).edit().putBoolean("alarm", true).apply();
                    ((ImageView) v).setImageResource(R.drawable.speed_alarm);
                    Toast.makeText(this, "speed limit buzzer enabled", Toast.LENGTH_SHORT).show();
                }

                return;
            // Analog mode shows the needle, hides the arc, and moves the speed text 100 dp down.
            case R.id.analog_dial: {
                speedHand.setVisibility(View.VISIBLE);
                ConstraintSet analog = new ConstraintSet();
                analog.clone(speed_meter);
                // In analog mode the button sits at the top and the speed text is pushed 100 dp
                // down.
                analog.setMargin(startStop.getId(), ConstraintSet.TOP, 0);
                analog.setMargin(speedTv.getId(), ConstraintSet.TOP, getDimen(100));
                analog.applyTo(speed_meter);
                v.setBackgroundResource(R.drawable.speed_mode_bg_selected);
                digital.setBackgroundResource(R.drawable.speed_mode_bg);
                findViewById(R.id.speed_arc).setVisibility(View.GONE);
                speed_meter.invalidate();
                return;
            }
            case R.id.digital_dial: {
                // Digital mode is the reverse of analog: it hides the needle, shows the arc,
                // pushes the button 175 dp down and zeroes the text margin. Each mode clones the
                // current constraints, so only these two margins change.
                speedHand.setVisibility(View.GONE);
                ConstraintSet digital = new ConstraintSet();
                digital.clone(speed_meter);
                digital.setMargin(startStop.getId(), ConstraintSet.TOP, getDimen(175));
                digital.setMargin(speedTv.getId(), ConstraintSet.TOP, 0);
                digital.applyTo(speed_meter);
                v.setBackgroundResource(R.drawable.speed_mode_bg_selected);
                analog.setBackgroundResource(R.drawable.speed_mode_bg);
                findViewById(R.id.speed_arc).setVisibility(View.VISIBLE);
                speed_meter.invalidate();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Converts dp to pixels with the system display density and truncates the result. At density
     * 2.75, 100 dp gives 275 px.
     */
    public int getDimen(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

    /**
     * From Android M, location is a runtime permission. If fine or coarse is already granted the
     * service starts at once; otherwise request 112 is sent and onRequestPermissionsResult
     * continues. From Q the request also asks for background location. Below M, permissions are
     * granted at install, so the service starts directly.
     */
    private void startLocationUpdates() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (locationGranted()) {
                    startService();
                } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 112);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 112);
                }
            } else {
                startService();
            }
        } catch (Exception e) {
            // Exceptions from the permission request or service start are logged only; the button
            // icon is left as onClick set it.
            e.printStackTrace();
        }
    }

    private void stopLocationUpdates() {
        // Does nothing if the service is not running. Otherwise it stops the service and resets
        // the button and arc, with the arc set to full (100), the same value onCreate shows at
        // zero speed.
        if (Values.isServiceRunning(this)) {
            stopService(new Intent(this, SpeedTrackService.class));
            startStop.setImageResource(R.drawable.layered_start);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(speed_meter);
            }
            progressBar.setProgress(100f);
            Toast.makeText(this, "Tracker stopped", Toast.LENGTH_SHORT).show();
        }
    }

    private void startService() {
        // Registers the listener again before starting, so the new service's readings reach this
        // screen.
        Values.setListener(listener);
        if (!Values.isServiceRunning(this)) {
            // From Android O the service is started with startForegroundService; older versions
            // use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), SpeedTrackService.class));
            } else {
                startService(new Intent(getApplicationContext(), SpeedTrackService.class));
            }

            startStop.setImageResource(R.drawable.layered_pause);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(speed_meter);
            }
            // Arc is emptied at start; the first tracked reading then sets it.
            progressBar.setProgress(0f);
            Toast.makeText(this, "Speed tracker Started", Toast.LENGTH_SHORT).show();
        } else {
            // Reached when a permission result arrives while the service is already running.
            Toast.makeText(this, "Service is already running", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called with the outcome of request 112 sent by startLocationUpdates.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 112 is handled. Fine or coarse location is enough to start, whatever became
        // of the background location asked for first from Q on; a cancelled request starts
        // nothing.
        if (requestCode == 112 && locationGranted()) {
            startService();
        }
    }

    /** Either fine or coarse location is enough to start. */
    private boolean locationGranted() {
        return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds the fallback gms banner inside its container. removeAllViews keeps repeated onError
     * calls from stacking banners.
     */
    private void loadBanner() {
        // Create the adaptive banner view.
        adView_am_speedo = new com.google.android.gms.ads.AdView(this);
        adView_am_speedo.setAdUnitId(AD_UNIT_ID_AM_BANNER_SPEEDO);

        adContainerView_am_speedo.removeAllViews();
        adContainerView_am_speedo.addView(adView_am_speedo);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView_am_speedo.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build();

        // Start loading the ad in the background.
        adView_am_speedo.loadAd(adRequest);

    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView_am_speedo.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixel width is converted to dp for the adaptive size. For example, 1080 px at density
        // 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);

    }

    @Override
    public void onPause() {
        // The gms banner exists only after the other banner failed, so it may still be null here
        // and in onResume and onDestroy.
        if (adView_am_speedo != null) {
            adView_am_speedo.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            DecimalFormat decimalFormat = new DecimalFormat("#00");
            DecimalFormat d = new DecimalFormat("#00.00");

            // Registers the listener again on return, so Values reports to this instance.
            Values.setListener(listener);
            // Redraws from the last stored reading with the same needle maths as the listener, so
            // the screen is current before the next callback. Max, average and distance use two
            // decimals here, but switch to whole numbers once tracked updates arrive.
            float speed = Values.getSpeed();
            float progress = ((speed * 6f) / 270) * 100f;
            progressBar.setProgress(progress);
            speedHand.setRotation(-135 + ((progress * 270) / 100f));
            if (speedTv != null) {
                speedTv.setText(decimalFormat.format(speed * 3.6d));
            }
            if (maxSpeed != null) {
                maxSpeed.setText(d.format(Values.getMaxSpeed() * 3.6d));
            }
            if (avgSpeed != null) {
                avgSpeed.setText(d.format(Values.getAvgSpeed() * 3.6d));
            }
            if (distance != null) {
                distance.setText(d.format(Values.getTotalDistance() / 1000.0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adView_am_speedo != null) {
            adView_am_speedo.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Both banners are destroyed before super.onDestroy; each is null-checked because either
        // may never have been created.
        if (adView_am_speedo != null) {
            adView_am_speedo.destroy();
        }
        if (adViewFB_speedo != null){
            adViewFB_speedo.destroy();
        }

        super.onDestroy();
    }

}
