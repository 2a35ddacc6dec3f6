/*
 * Shows a live camera preview with the current speed in km/h drawn over it, and switches a dial
 * image between red and green depending on whether that speed is above the limit from Values.
 * Speed readings come from SpeedTrackService through a SpeedTrackListener registered on Values in
 * onCreate and again in onResume. Before the camera opens, onCreate picks the Camera2 or Camera1
 * engine by checking the hardware level of every camera. The camera opens once the CAMERA
 * permission is granted, closes in onPause and reopens in onResume. A Facebook banner is requested
 * first, and its error callback switches to an AdMob banner sized to the container width.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.overlay.OverlayLayout;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.SpeedTrackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Screen that combines the camera preview, the speed readout and the banner ads, driven by Android
 * lifecycle callbacks and by the speed service's listener.
 */
public class SpeedCamActivity extends AppCompatActivity {

/////////facebook
public static final String bannerIDFB_SPD_CAM = "";
/**
 * Created and loaded in onCreate and destroyed in onDestroy; its error callback is the only path
 * that loads the AdMob banner.
 */
AdView adViewFB_spd_cam;
/////////admob
private FrameLayout adContainerView_am_spd_cam;
/**
 * Stays null until the Facebook banner fails and loadBanner runs, which is why every lifecycle
 * method checks it for null.
 */
private com.google.android.gms.ads.AdView adView_am_spd_cam;
////////////

    private CameraView camera;
    /**
     * Set from onCameraOpened, so it is null until the camera has actually opened.
     */
    CameraOptions cameraOptions;
    /**
     * Receives the rounded km/h value from the speed listener.
     */
    private TextView speedViewTv;
    /**
     * Tag for the log lines written while probing Camera2 support.
     */
    private String TAG="SpeedCam";

    /////////admob
    String AD_UNIT_ID_AM_BANNER_SPD_CAM=""; // admob banner ad unit id
    /////////////


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_cam);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setImmersive(true);
        }

        speedViewTv = findViewById(R.id.speedValueTv);

        // The engine is set on this view below, before startCamera opens it.
        camera = findViewById(R.id.camera);

        ///////////////facebook
        adViewFB_spd_cam = new AdView(this, bannerIDFB_SPD_CAM, AdSize.BANNER_HEIGHT_50);
        // Layout slot that holds the Facebook banner.
        RelativeLayout adContainer1_spd_cam = findViewById(R.id.fb_banner_spd_cam);
        // Add the ad view to your activity layout
        adContainer1_spd_cam.addView(adViewFB_spd_cam);
        // Request an ad
        adViewFB_spd_cam.loadAd();
        /////////////


        /////////AD-MOB
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback does nothing; the AdMob banner is requested only later, from
            // the Facebook error path.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        /////////

        /////////AD-MOB
        adContainerView_am_spd_cam = findViewById(R.id.am_banner_e_spd_cam);
        /////////

        ////////FACEBOOK AD-MOB redirect
        adViewFB_spd_cam.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback: fall back to the AdMob banner
                adContainerView_am_spd_cam.setVisibility(View.VISIBLE);
                // Posting delays loadBanner until the container, just made visible, has had a
                // chance to be laid out, so getAdSize can read a real width instead of falling
                // back to the screen width.
                adContainerView_am_spd_cam.post(new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        /////////////////////

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && checkCamera2Support()) {
            // Camera2 is used only when every camera reports LIMITED, FULL or LEVEL_3 support.
            // Otherwise the Camera1 engine is used.
            camera.setEngine(Engine.CAMERA2);
        } else {
            camera.setEngine(Engine.CAMERA1);
        }

        // With the permission already granted the camera opens now; otherwise the request uses
        // code 123, and onRequestPermissionsResult opens it on approval.
        if (ContextCompat.checkSelfPermission(SpeedCamActivity.this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
        }

        // The "gestured" flag records whether the user has dismissed the intro overlay; while it
        // is false, the overlay is shown and the dial keeps its layout visibility.
        SharedPreferences preferences = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean gestured = preferences.getBoolean("gestured", false);
        if (!gestured) {
            findViewById(R.id.includedLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.includedLayout).setVisibility(View.GONE);
            findViewById(R.id.speedDial).setVisibility(View.VISIBLE);
        }

        // One tap on the overlay hides it, reveals the dial and stores the flag, so later launches
        // skip the overlay.
        findViewById(R.id.includedLayout).setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(findViewById(R.id.speed_cam_base));
            }
            findViewById(R.id.speedDial).setVisibility(View.VISIBLE);
            v.setVisibility(View.GONE);
            getSharedPreferences("prefs", MODE_PRIVATE).edit().putBoolean("gestured", true).apply();
        });

        // Speed tracking starts whether or not the camera permission was granted.
        startSpeedTracker();

    }

    /**
     * Re-attaches the watermark view to the camera with overlay params so it appears on the
     * preview and on picture snapshots, then opens the camera and registers callbacks. The params
     * cast only succeeds when the watermark is a child of the CameraView; any failure here lands
     * in the catch below.
     */
    private void startCamera() {

        try {
            View watermark = findViewById(R.id.watermark_image);
            // The view is removed and added back so that the changed overlay params take effect on
            // re-attachment.
            camera.removeView(watermark);
            OverlayLayout.LayoutParams params = (OverlayLayout.LayoutParams) watermark.getLayoutParams();
            params.drawOnPictureSnapshot = true;
            params.drawOnPreview = true;
            watermark.setLayoutParams(params);
            camera.addView(watermark, params);

            camera.open();
            camera.addCameraListener(new CameraListener() {
                @Override
                public void onCameraOpened(CameraOptions options) {
                    super.onCameraOpened(options);
                    cameraOptions = options;

                }

                @Override
                public void onPictureTaken(PictureResult result) {
                    super.onPictureTaken(result);
                    // Each picture is written to the external storage root as the current
                    // millisecond time plus ".jpg". The toast appears only when the callback gets
                    // back a file that exists, so a failed save shows nothing.
                    result.toFile(new File(Environment.getExternalStorageDirectory()
                            , System.currentTimeMillis() + ".jpg")
                            , file -> {
                                if (file != null && file.exists()) {
                                    Toast.makeText(SpeedCamActivity.this, "Image Saved to Storage", Toast.LENGTH_SHORT).show();
                                }
                            });
                }

                @Override
                public void onCameraError(@NonNull CameraException exception) {
                    super.onCameraError(exception);
                    // Open failures reported by the library, such as the camera being held by
                    // another app, only show a message; the preview stays unavailable.
                    Snackbar.make(findViewById(R.id.speed_cam_base), "Camera is Not Available or it is being used by other app", Snackbar.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Covers setup failures such as a missing watermark view or params of the wrong class.
            e.printStackTrace();
            Snackbar.make(findViewById(R.id.speed_cam_base), "Camera is Not Available or it is being used by other app", Snackbar.LENGTH_SHORT).show();
        }

    }

    /**
     * Registers the listener first, then starts the service only if Values reports it is not
     * running, so repeated visits do not start a second copy. From Android O, a background start
     * has to go through startForegroundService.
     */
    private void startSpeedTracker() {
        Values.setListener(listener);
        if (!Values.isServiceRunning(getApplicationContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(getApplicationContext(), SpeedTrackService.class));
            } else {
                startService(new Intent(getApplicationContext(), SpeedTrackService.class));
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 matches the request code used in onCreate. An empty result array, which a cancelled
        // request produces, counts as a denial.
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(SpeedCamActivity.this, "Camera Permission Required", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Turns service callbacks into UI changes: each speed reading updates the text and the dial
     * colour, and a stop event closes the screen.
     */
    SpeedTrackListener listener = new SpeedTrackListener() {
        @SuppressLint({"SetTextI18n", "LogNotTimber"})
        @Override
        public void onSpeedTracked(float speedMeterPerSecond, boolean isServiceOnStartState) {

            // "#00" rounds to a whole number and pads it to at least two digits, e.g. 0 m/s shows
            // "00" and 13.9 m/s × 3.6 = 50.04 shows "50".
            DecimalFormat format = new DecimalFormat("#00");
            Log.d("MainActivity", "onSpeedTracked: speed =" + speedMeterPerSecond);
            // Readings that arrive while the service is not in its started state are only logged,
            // so the display keeps its last value.
            if (!isServiceOnStartState) {
                return;
            }
            // speed is converted from m/s to km/h
            try {
                if (speedViewTv != null) {
                    speedViewTv.setText(format.format(speedMeterPerSecond * 3.6));
                }
                // The limit is compared in km/h, e.g. with a limit of 60, 20 m/s = 72 km/h shows
                // the red dial and 15 m/s = 54 km/h the green one.
                if ((speedMeterPerSecond * 3.6) > Values.getLimit()) {
                    ((ImageView)findViewById(R.id.speedDial)).setImageResource(R.drawable.red_cam);
                } else {
                    ((ImageView)findViewById(R.id.speedDial)).setImageResource(R.drawable.green_cam);
                }
            } catch (Exception ex) {
                // A failed UI update is only logged, so one bad reading cannot crash the screen.
                ex.printStackTrace();
            }
        }

        @SuppressLint("LogNotTimber")
        @Override
        public void onServiceStopped(boolean stopped) {
            // A stop closes this screen; a pause only informs the user.
            if (stopped) {
                finish();
            } else {
                Toast.makeText(SpeedCamActivity.this, "Speed tracker Paused", Toast.LENGTH_SHORT).show();
            }

        }
    };




    /**
     * Looks up the camera at this index in the id list and reports whether its hardware level is
     * LIMITED, FULL or LEVEL_3. An index beyond the list, or a missing level that fails to unbox
     * into the int, throws and falls into the catch, which returns false.
     */
    public boolean allowCamera2Support(int cameraNumber) {
        CameraManager manager = (CameraManager) SpeedCamActivity.this.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = manager.getCameraIdList()[cameraNumber]; // 0 indicates first camera, 1 second...etc.
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            switch (deviceLevel) {
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                    Log.d(TAG, "Camera " + cameraNumber + " has LEGACY Camera2 support");
                    // LEGACY devices expose Camera2 only through a compatibility layer, so they
                    // count as unsupported.
                    return false;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                    Log.d(TAG, "Camera " + cameraNumber + " has LIMITED Camera2 support");
                    return true;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                    Log.d(TAG, "Camera " + cameraNumber + " has FULL Camera2 support");
                    return true;
                case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                    Log.d(TAG, "Camera " + cameraNumber + " has LEVEL_3 Camera2 support");
                    return true;
                default:
                    Log.d(TAG, "Camera " + cameraNumber + " has unknown Camera2 support?!");
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns false when there are no cameras, when any one camera fails allowCamera2Support, or
     * when an exception occurs; otherwise true. Because getNumberOfCameras returns 0 when listing
     * fails, a device whose ids cannot be read also ends up on Camera1.
     */
    private boolean checkCamera2Support() {
        boolean hasCamera2 = true;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // only run this check on 21+ android (i.e. lollipop)
                if (getNumberOfCameras() == 0) {
                    Log.d(TAG, "0 cameras");
                    return false;
                }
                // getNumberOfCameras queries the camera service again on every iteration.
                for (int i = 0; i < getNumberOfCameras(); i++) {
                    // A single camera without LIMITED, FULL or LEVEL_3 support makes the whole
                    // check fail.
                    if (!allowCamera2Support(i)) { // make sure every camera has limited/full camera2 support
                        Log.d(TAG, "camera " + i + " doesn't have limited or full support for Camera2 API");
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the exception path sets this flag to false; every other false result returns
            // early.
            hasCamera2 = false;
        }
        return hasCamera2;

    }


    /**
     * Returns 0 if listing the camera ids throws, so callers cannot tell "no cameras" apart from
     * "query failed".
     */
    public int getNumberOfCameras() {
        CameraManager manager = (CameraManager) SpeedCamActivity.this.getSystemService(Context.CAMERA_SERVICE);
        int numberOfCameras = 0;
        try {
            String[] cameraIds = manager.getCameraIdList();
            numberOfCameras = cameraIds.length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numberOfCameras;
    }


    /**
     * Returns an empty array rather than null when listing the camera ids throws.
     */
    public String[] getCameraIds() {
        CameraManager manager = (CameraManager) SpeedCamActivity.this.getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIds = {};
        try {
            cameraIds = manager.getCameraIdList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cameraIds;
    }


    /////////admob
    private void loadBanner() {

        // Each call builds a new AdView; removeAllViews drops any earlier one before the new one
        // is added.
        adView_am_spd_cam = new com.google.android.gms.ads.AdView(this);
        adView_am_spd_cam.setAdUnitId(AD_UNIT_ID_AM_BANNER_SPD_CAM);
        adContainerView_am_spd_cam.removeAllViews();
        adContainerView_am_spd_cam.addView(adView_am_spd_cam);
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView_am_spd_cam.setAdSize(adSize);

        // Create an ad request.
        String device_id = "B3EEABB8EE11C2BE770B684D95219ECB";

        // The request marks one device id as a test device for AdMob.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(device_id)
                .build();
        // Start loading the ad in the background.
        adView_am_spd_cam.loadAd(adRequest);


    }

    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Dividing pixels by the display density gives dp, e.g. 1080 px / 2.75 = 392 dp.
        float density = outMetrics.density;

        // getWidth is 0 until the container has been laid out, which is what the check below
        // detects.
        float adWidthPixels = adContainerView_am_spd_cam.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        // The SDK chooses an adaptive banner height for this dp width in the current orientation,
        // e.g. a 720 px container at density 2.0 gives 360 dp.
        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);

    }
    ////////////



    /////////////////////////////////destroy ad /////////////////////////////////////////////
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView_am_spd_cam != null) {
            // Both banners are destroyed before super.onDestroy while the activity is still
            // intact; either may be null if it was never created.
            adView_am_spd_cam.destroy();
        }
        if (adViewFB_spd_cam != null) {
            adViewFB_spd_cam.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Closing on pause releases the camera to other apps while this screen is hidden;
            // onResume opens it again.
            camera.close();
        }
        if (adView_am_spd_cam != null) {
            // Paired with resume in onResume; the banner is only paused if the AdMob fallback was
            // ever created.
            adView_am_spd_cam.pause();
        }
        super.onPause();
    }
    /////////////////////////////////destroy ad /////////////////////////////////////////////





    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null) {
            // Registering again on resume makes sure this screen's listener is the one Values
            // calls back, even if another component set a different listener while this one was
            // paused.
            Values.setListener(listener);
        }
        if (camera != null) {
            // onPause closed the camera, so it opens again whenever the permission is granted;
            // on the first resume the camera that onCreate opened is left as it is, since a second
            // open is ignored. A refused permission is not asked for again here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                camera.open();
            }
        }
        if (adView_am_spd_cam != null) {
            // Restarts the AdMob banner that onPause paused, if the fallback was created.
            adView_am_spd_cam.resume();
        }
    }
}
