package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Asks for the "display over other apps" permission that the floating speed view needs, and opens
 * the system screen that grants it.
 */
public class PermissionHelperDialog {
    /**
     * 0 until this dialog has shown, then 1. SpeedometerAct shows its rate-us dialog while it is 1
     * and moves it on to 2.
     */
    public static int dialog = 0;

    public void showDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Display over other apps")
                .setMessage("The speed tracker shows your speed in a floating bubble over other apps. "
                        + "Allow \"Display over other apps\" on the next screen, then come back.")
                .setPositiveButton("Allow", (d, which) -> activity.startActivity(new Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()))))
                .setNegativeButton("Cancel", null)
                .show();
        if (dialog == 0) {
            dialog = 1;
        }
    }
}
