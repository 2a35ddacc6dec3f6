package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * Shows the recommended apps that SpeedTrackerApplication downloaded at start: the image
 * recAppImage<i>.png from the files dir and, in the prefs DynamicRecApps, the store URL that a tap
 * opens, for i from 0 to recAppsFilesLength - 1. While the application is still downloading, the
 * list is shown again when it reports that the items are in.
 */
public class RecAppsLoadFromServer {
    public interface OnItemsDownloadListener {
        void onItemsDownloaded();
    }

    private final Activity activity;
    private final LinearLayout container;

    public RecAppsLoadFromServer(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void load() {
        if (SpeedTrackerApplication.isDownloading) {
            SpeedTrackerApplication.setListener(() -> activity.runOnUiThread(this::show));
        }
        show();
    }

    private void show() {
        container.removeAllViews();
        SharedPreferences prefs = activity.getSharedPreferences(SpeedTrackerApplication.SHARED_PREF_NAME_DYNAMIC_REC_APPS, Context.MODE_PRIVATE);
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < prefs.getInt(SpeedTrackerApplication.recAppsFilesLengthSharedPrefKey, 0); i++) {
            File image = new File(activity.getFilesDir(), SpeedTrackerApplication.recAppsFileName + i + ".png");
            String url = prefs.getString(SpeedTrackerApplication.recAppsPlayStoreUrlSharedPrefKey + i, null);
            // A failed download leaves no image (or no URL) for its index.
            if (!image.exists() || url == null) {
                continue;
            }
            ImageView view = new ImageView(activity);
            view.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
            view.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
            container.addView(view, new LinearLayout.LayoutParams(size, size));
        }
    }
}
