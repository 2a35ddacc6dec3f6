package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.PermissionHelperDialog;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.TimerActivity;

/**
 * The home screen: opens the speedometer, the speed camera, the stopwatch and the timer, and shows
 * the recommended apps. The speed screens start the floating speed view, which needs the "display
 * over other apps" permission; while it is missing, PermissionHelperDialog shows instead.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_speedometer).setOnClickListener(v -> openSpeedScreen(SpeedometerAct.class));
        findViewById(R.id.home_speed_cam).setOnClickListener(v -> openSpeedScreen(SpeedCamActivity.class));
        findViewById(R.id.home_stopwatch).setOnClickListener(v ->
                startActivity(new Intent(this, StopWatchActivity.class).putExtra("pos", 0)));
        findViewById(R.id.home_timer).setOnClickListener(v -> startActivity(new Intent(this, TimerActivity.class)));
        new RecAppsLoadFromServer(this, findViewById(R.id.rec_apps)).load();
    }

    private void openSpeedScreen(Class<?> screen) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            new PermissionHelperDialog().showDialog(this);
        } else {
            startActivity(new Intent(this, screen));
        }
    }
}
