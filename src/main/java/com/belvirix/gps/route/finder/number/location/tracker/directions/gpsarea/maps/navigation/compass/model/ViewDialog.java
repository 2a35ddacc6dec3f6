package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A plain message dialog with one button that closes it.
 */
public class ViewDialog {
    public void showDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
