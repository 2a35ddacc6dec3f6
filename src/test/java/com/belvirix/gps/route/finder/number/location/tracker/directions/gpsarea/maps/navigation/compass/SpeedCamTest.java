/*
 * Checks the speed camera screen as reached from the home screen: the hint shown once, the camera
 * preview's setup, pausing and resuming the preview, the speed drawn over it and a refused camera
 * permission. openFromHome allows overlay drawing, taps the home screen's camera entry and builds
 * SpeedCamActivity from the intent that tap started, so each test follows the user's path. setUp
 * grants camera and location; the speed test also runs the started tracker service so location
 * fixes reach the dial.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.SpeedTrackService;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.engine.orchestrator.CameraState;
import com.otaliastudios.cameraview.gesture.Gesture;
import com.otaliastudios.cameraview.gesture.GestureAction;
import com.otaliastudios.cameraview.overlay.OverlayLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Job 6: the speed camera. */
@RunWith(RobolectricTestRunner.class)
public class SpeedCamTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetState();
        // Granted up front; the refusal test takes camera back.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static ActivityController<SpeedCamActivity> openFromHome() {
        // Set before the tap, so the home screen's camera entry finds overlay drawing allowed.
        ShadowSettings.setCanDrawOverlays(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_speed_cam).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Built from the intent the home screen started, so the activity gets whatever that intent
        // carries.
        return Robolectric.buildActivity(SpeedCamActivity.class, intent).setup();
    }

    @Test
    public void theHintShowsOnceAndThePreviewTakesWatermarkedPictures() {
        SpeedCamActivity cam = openFromHome().get();
        View hint = cam.findViewById(R.id.includedLayout);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, cam.findViewById(R.id.speedDial).getVisibility());
        // A tap on the hint hides it and shows the speed dial.
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.speedDial).getVisibility());

        // A second open finds the hint already seen and shows the dial straight away.
        cam = openFromHome().get();
        assertEquals(View.GONE, cam.findViewById(R.id.includedLayout).getVisibility());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.speedDial).getVisibility());

        CameraView camera = cam.findViewById(R.id.camera);
        // A tap takes a snapshot of the preview, audio is off, and the watermark is drawn on both
        // the preview and snapshot pictures.
        assertEquals(GestureAction.TAKE_PICTURE_SNAPSHOT, camera.getGestureAction(Gesture.TAP));
        assertEquals(Audio.OFF, camera.getAudio());
        OverlayLayout.LayoutParams watermark = (OverlayLayout.LayoutParams) cam.findViewById(R.id.watermark_image).getLayoutParams();
        assertTrue(watermark.drawOnPreview && watermark.drawOnPictureSnapshot);
    }

    @Test
    public void thePreviewOpensAgainWhenTheScreenReturns() throws Exception {
        // Registers camera 0 so the engine has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ActivityController<SpeedCamActivity> controller = openFromHome();
        // The CameraView's engine, taken from its mCameraEngine field.
        CameraEngine engine = AppTestSupport.field(controller.get().findViewById(R.id.camera), "mCameraEngine");
        controller.pause();
        // Pausing sets the engine's target to OFF; resuming sets it back to PREVIEW.
        assertEquals(CameraState.OFF, engine.getTargetState());
        controller.resume();
        assertEquals(CameraState.PREVIEW, engine.getTargetState());
    }

    @Test
    public void theSpeedShowsOverThePreviewAgainstTheSavedLimit() {
        app().getSharedPreferences("limit", 0).edit().putInt("limit", 50).apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        SpeedCamActivity cam = openFromHome().get();
        // Runs the tracker service that was started, so fixes reach the dial.
        AppTestSupport.runStartedService(SpeedTrackService.class);
        ImageView dial = cam.findViewById(R.id.speedDial);
        TextView speed = cam.findViewById(R.id.speedValueTv);

        // 10 m/s is 36 km/h, under the limit of 50: green dial.
        AppTestSupport.fix(48, 11, 10f);
        assertEquals("36", speed.getText().toString());
        assertEquals(R.drawable.green_cam, shadowOf(dial.getDrawable()).getCreatedFromResId());
        // 20 m/s is 72 km/h, over 50: red dial.
        AppTestSupport.fix(49, 11, 20f);
        assertEquals("72", speed.getText().toString());
        assertEquals(R.drawable.red_cam, shadowOf(dial.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRefusedCameraPermissionIsToldToTheUser() {
        shadowOf(app()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<SpeedCamActivity> controller = openFromHome();
        SpeedCamActivity cam = controller.get();
        // The screen asked for the camera permission with request code 123.
        ShadowActivity.PermissionsRequest request = shadowOf(cam).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // -1 is PackageManager.PERMISSION_DENIED.
        cam.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("Camera Permission Required", ShadowToast.getTextOfLatestToast());
        // The screen comes back after the refusal: nothing asks again.
        controller.pause().resume();
        // assertSame proves no newer request was recorded after the pause and resume.
        assertSame(request, shadowOf(cam).getLastRequestedPermission());
    }
}
