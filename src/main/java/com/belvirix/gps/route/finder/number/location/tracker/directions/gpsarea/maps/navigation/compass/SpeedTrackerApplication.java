/*
 * Application class that, at startup and only when a network is available, fetches a spreadsheet
 * of recommended apps on a background thread. It parses the rows, downloads each app's image to a
 * PNG in internal storage and stores the matching store links in shared preferences. The steps run
 * in order: getRecommendedApps, processJSON, processJsonForRecApps, then
 * startDownloadImagesAndSaveToFilesAsync. They share the static playstoreUrls and imageUrls lists,
 * whose indexes must stay aligned. The isDownloading flag and the listener tell other code when a
 * fetch is running or has ended, and a nested tracker counts started activities to report
 * foreground state to Values.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.RecAppsLoadFromServer.OnItemsDownloadListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeedTrackerApplication extends MultiDexApplication {

    /**
     * Preference file for the saved store links and the saved image count, read elsewhere through
     * these package-visible keys.
     */
    static final String SHARED_PREF_NAME_DYNAMIC_REC_APPS = "DynamicRecApps";
    static final String recAppsFilesLengthSharedPrefKey = "recAppsFilesLength";
    /**
     * Store links are saved under this prefix plus the row index, e.g. recAppImage_playstore_url_0
     * for the first kept row.
     */
    static final String recAppsPlayStoreUrlSharedPrefKey = "recAppImage_playstore_url_";
    /**
     * Signature read from the last sheet. It is compared with the value saved under "sig" in the
     * "prefs" file to decide whether the sheet changed.
     */
    private static String sig = "";
    private static final String TAG = "Speed Track Application";
    private static final String DOC_KEY = "YOUR_SPREADSHEET_KEY"; // spreadsheet document key

    /**
     * Filled by processJsonForRecApps and read by the download loop. Index i of both lists belongs
     * to the same sheet row, so entries are only added in pairs.
     */
    private static ArrayList<String> playstoreUrls = new ArrayList<>();
    private static ArrayList<String> imageUrls = new ArrayList<>();
    private static ArrayList<String> playstoreUrlsFromSharedPref = new ArrayList<>();
    private static ArrayList<String> downloadedImageNamesFromSharedPref = new ArrayList<>();


    private static int promotionalAppsFilesLength = 0;
    private static int recAppsFilesLength = 0;

    /**
     * Base name for saved images: row i is written as recAppImage{i}.png in the app's files
     * directory.
     */
    static String recAppsFileName = "recAppImage";

    public static boolean isDownloading = false;

    /**
     * Called when a download pass ends, on the fetch's background thread rather than the main
     * thread. A pass only happens when the sheet signature changed.
     */
    public static OnItemsDownloadListener listener = null;


    /**
     * Number of activities currently between onStart and onStop. Leaving 0 marks foreground and
     * returning to 0 marks background.
     */
    private int numStarted = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // The two tracker instances share numStarted through the outer class. Only the activity
        // callbacks change the count, while the trim callback can also mark background.
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        registerComponentCallbacks(new AppLifecycleTracker());
        // No fetch is made without a connected or connecting network. This is the only call of
        // getRecommendedApps, so this process makes no later attempt.
        if (haveNetworkConnection(this)) {
            getRecommendedApps(this);
        }
    }


    private void getRecommendedApps(Context context) {
        // The system property "recapps.sheets.url" points runs and tests at a local sheet server.
        final String url = System.getProperty("recapps.sheets.url", "https://spreadsheets.google.com") + "/tq?key=" + DOC_KEY;
        // Network and parsing run on AsyncTask's shared executor, because Android forbids network
        // I/O on the main thread.
        AsyncTask.execute(() -> {
            isDownloading = true;

            try {
                //Connect
                HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
                // Read timeout is 15 s and connect timeout is 20 s. A timeout throws and ends in
                // the catch below.
                urlConnection.setReadTimeout(15000);
                urlConnection.setConnectTimeout(20000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setDoInput(true);
                urlConnection.connect();

                //Read
                urlConnection.getResponseCode();
                // getInputStream throws for HTTP error statuses, so an error response also ends in
                // the catch.
                InputStream in = urlConnection.getInputStream();

                if (in != null) {

                    String jsonString = convertStreamToString(in);
                    in.close();
                    processJSON(jsonString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also ends a fetch that downloaded nothing: an unchanged sheet or a failure.
            isDownloading = false;
        });
    }

    private void processJSON(String jsonString) {

        try {
            // Keeps the text from the first {"version": up to three characters before the end. The
            // final newline added by convertStreamToString is one of those three. If the marker is
            // missing, indexOf gives -1 and substring throws, so processing stops.
            String newJsonString = jsonString.substring(jsonString.indexOf("{\"version\":"), jsonString.length() - 3);
            JSONObject jsonObject = new JSONObject(newJsonString);

            sig = jsonObject.getString("sig");
            String sigInSharedPref = getSharedPreferences("prefs", MODE_PRIVATE).getString("sig", "");
            // Work happens only when the signature differs from the saved one. On first run the
            // saved value is empty, so any non-empty sig triggers a download.
            if (!sig.equals(sigInSharedPref)) {

                // The new sig is saved before the rows are processed. If a later step fails, the
                // same sheet is not processed again on the next launch.
                getSharedPreferences("prefs", MODE_PRIVATE).edit().putString("sig", sig).apply();

                // Cuts from the "table": key to four characters before the end, one more than
                // above, then removes the key text so only the table object remains.
                String tableNode = jsonString.substring(jsonString.indexOf("\"table\":"), jsonString.length() - 4).replace("\"table\":", "");
                Log.d("Val", "processJSON: " + tableNode);

                JSONObject table = new JSONObject(tableNode);
                // Rows must be parsed first, because the download loop reads the lists this call
                // fills.
                processJsonForRecApps(this, table);
                startDownloadImagesAndSaveToFilesAsync(table);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startDownloadImagesAndSaveToFilesAsync(JSONObject json) {
        try {
            // Runs on the fetch thread. Picasso's get() blocks until the image loads, so images
            // are fetched one after another.
            for (int i = 0; i < imageUrls.size(); i++) {

                try {
                    final Bitmap bitmap = Picasso.with(this).load(imageUrls.get(i)).get();
                    if (bitmap != null) {

                        SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREF_NAME_DYNAMIC_REC_APPS, MODE_PRIVATE).edit();
                        // The link is saved only when its image loaded. A failed image leaves no
                        // link at its index, and later rows still use their own i.
                        editor.putString(recAppsPlayStoreUrlSharedPrefKey + i, playstoreUrls.get(i));
                        editor.commit();

                        FileOutputStream out = null;
                        try {
                            // An existing file at the same index is deleted and rewritten, so
                            // images from an older sheet are replaced index by index.
                            File file = new File(getFilesDir(), recAppsFileName + i + ".png");
                            Log.d(TAG, "downloadAndSaveImageURLToFile: " + file);
                            if (file.exists()) {
                                Log.d(TAG, "downloadAndSaveImageURLToFile: file exists " + file.toString());
                                file.delete();
                            } else {
                                Log.d(TAG, "downloadAndSaveImageURLToFile: file not exists");
                            }
                            out = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                            // PNG is a lossless format, the compression factor (100) is ignored
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            Log.d(TAG, "downloadAndSaveImageURLToFile: finally");
                            try {
                                if (out != null) {
                                    out.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREF_NAME_DYNAMIC_REC_APPS, MODE_PRIVATE).edit();
            Log.d(TAG, "downloadAndSaveImageURLToFile:1234 " + imageUrls.size());
            // The saved count is the number of kept rows, not the number of images that
            // downloaded.
            editor.putInt(recAppsFilesLengthSharedPrefKey, imageUrls.size());
            editor.apply();
            isDownloading = false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if an exception escaped the loop, so a registered listener hears that the
            // pass ended.
            if (listener != null) {
                listener.onItemsDownloaded();
            }
        }

    }


    private void processJsonForRecApps(Context context, JSONObject jsonObject) {
        JSONArray rowsArray;
        try {
            rowsArray = jsonObject.getJSONArray("rows");
            // Both lists are cleared together so index i refers to the same row in each. An
            // exception part way through leaves only the rows read so far.
            playstoreUrls.clear();
            imageUrls.clear();
            for (int i = 0; i < rowsArray.length(); i++) {

                JSONObject rowObject = rowsArray.getJSONObject(i);
                JSONArray rowArray = rowObject.getJSONArray("c");
                // Columns are taken by position: the third cell is the store link and the fourth
                // the image link. A missing cell or value throws and ends the whole loop.
                String playstoreUrl = rowArray.getJSONObject(2).getString("v");
                String imageUrl = rowArray.getJSONObject(3).getString("v");

                if (playstoreUrl != null && imageUrl != null) {
                    Log.d(TAG, playstoreUrl + " processJson: " + imageUrl);
                    // Rows whose store link contains this app's package name are skipped, so the
                    // app never recommends itself.
                    if (!playstoreUrl.contains(context.getPackageName())) {
                        playstoreUrls.add(playstoreUrl);
                        imageUrls.add(imageUrl);
                    }
                } else {
                    Log.d(TAG, "processJson: something went wrong");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // True when an active network exists and is connected or connecting. No active network
        // gives false.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public static void setListener(OnItemsDownloadListener listener) {
        SpeedTrackerApplication.listener = listener;
    }

    // Function to convert stream to String
    private String convertStreamToString(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sBuilder = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // readLine strips line endings, so a newline is added after each line. The result
                // ends with a newline whenever a line was read, which the fixed-length cuts in
                // processJSON count among the characters they remove.
                sBuilder.append(line).append("\n");
            }
        } catch (IOException e) {
            // On a read error, the text read so far is returned.
            e.printStackTrace();
        } finally {
            try {
                // The stream is closed here, and the caller closes it again afterwards.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sBuilder.toString();

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the app's secondary dex files when the base context is attached, before onCreate
        // runs.
        MultiDex.install(this);
    }

    private class AppLifecycleTracker implements ActivityLifecycleCallbacks, ComponentCallbacks2 {

        //For ActivityLifecycleCallbacks
        @Override
        public void onActivityStarted(Activity activity) {
            // Going from zero to one started activity means the app came to the foreground.
            if (numStarted == 0) {
                // app went to foreground
                Values.setForeground(true);
            }
            numStarted++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decremented before the check, so the background state is set when the last started
            // activity stops.
            numStarted--;
            if (numStarted == 0) {
                // app went to background
                Values.setForeground(false);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        //For ComponentCallbacks2
        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden. This gives a
            // second route to background besides the start count.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                // app went to background
                Values.setForeground(false);
            }
        }
    }
}
