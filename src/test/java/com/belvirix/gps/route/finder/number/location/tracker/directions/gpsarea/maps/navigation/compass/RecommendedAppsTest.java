/*
 * Checks, under Robolectric, that the application's recommended-apps fetch saves the listed apps'
 * store links and images, skips a sheet that has not changed, and fills the home screen's list.
 * Each test gets a fresh copy of the sheet files in a temporary folder, served over local HTTP at
 * the address set in the recapps.sheets.url system property. setUp replaces AsyncTask's default
 * executor with a list, so an application onCreate only queues its fetch and the test decides when
 * runFetch runs it on its own thread. tearDown restores the serial executor and the property, then
 * stops the server.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import static com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import sheets.SheetServer;

/** Job 10: the recommended apps, fetched from the sheet stand-in in stubs/sheets. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedAppsTest {
    /**
     * Store links expected at saved indexes 0 and 1, in that order; the home test relies on index
     * 1 being the altimeter.
     */
    private static final String COMPASS = "https://play.google.com/store/apps/details?id=com.example.compass";
    private static final String ALTIMETER = "https://play.google.com/store/apps/details?id=com.example.altimeter";

    private HttpServer server;
    private Path sheet;
    /**
     * Fetches the application handed to AsyncTask, kept in order; runFetch always takes the one at
     * the front.
     */
    private final List<Runnable> fetches = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The serial executor runs its tasks in order, so this one ends only after the fetch that
        // the application started when Robolectric created it, however late that fetch ends.
        FutureTask<Void> afterStartupFetch = new FutureTask<>(() -> { }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterStartupFetch);
        // Waits at most 60 s; a startup fetch still running after that makes get throw a
        // TimeoutException and fails setUp.
        afterStartupFetch.get(60, TimeUnit.SECONDS);
        // The reset comes only after the startup fetch has ended, so nothing that fetch writes
        // lands after the fresh state.
        AppTestSupport.resetState();
        // A new folder under target for each test, so the newline one test appends to its sheet
        // never reaches another test.
        Path folder = Files.createTempDirectory(Paths.get("target"), "sheets");
        for (String name : new String[]{"YOUR_SPREADSHEET_KEY.tsv", "compass.png", "altimeter.png", "speed.png"}) {
            // The sheet and the three images are copied rather than served from stubs/sheets
            // itself, because a test appends to the sheet.
            Files.copy(Paths.get("stubs/sheets", name), folder.resolve(name));
        }
        sheet = folder.resolve("YOUR_SPREADSHEET_KEY.tsv");
        // The port actually bound is read back from getAddress on the next line.
        server = SheetServer.start(0, folder);
        System.setProperty("recapps.sheets.url", "http://127.0.0.1:" + server.getAddress().getPort());
        // The application's fetch waits here until the test runs it.
        AsyncTask.setDefaultExecutor(fetches::add);
    }

    @After
    public void tearDown() {
        // Without this, later AsyncTask work in the same run would keep piling up in this test's
        // list.
        AsyncTask.setDefaultExecutor(AsyncTask.SERIAL_EXECUTOR);
        // Points the property away from this test's server before that server is stopped.
        System.setProperty("recapps.sheets.url", "http://127.0.0.1:9");
        server.stop(0);
    }

    /** Starts the application as a new process would, and lets its fetch run to the end. */
    private void startApplicationAndFetch() throws Exception {
        ((SpeedTrackerApplication) app()).onCreate();
        runFetch();
    }

    private void runFetch() throws Exception {
        // remove(0) throws IndexOutOfBoundsException when the application queued no fetch, which
        // fails the test.
        Thread thread = new Thread(fetches.remove(0));
        thread.start();
        // join gives up after 30 s without failing; a fetch still running by then shows up as
        // failed assertions.
        thread.join(30_000);
    }

    /**
     * The image file saved for index i, in the application's files folder.
     */
    private static File image(int i) {
        return new File(app().getFilesDir(), "recAppImage" + i + ".png");
    }

    @Test
    public void aFetchSavesEachAppButThisOneAndTellsTheListener() throws Exception {
        // A one-element array, so the lambda can record that the listener was called.
        boolean[] told = {false};
        SpeedTrackerApplication.setListener(() -> told[0] = true);
        startApplicationAndFetch();

        SharedPreferences saved = app().getSharedPreferences("DynamicRecApps", 0);
        // Three images are served but only two apps are saved, and no file exists for index 2.
        assertEquals(2, saved.getInt("recAppsFilesLength", 0));
        assertEquals(COMPASS, saved.getString("recAppImage_playstore_url_0", null));
        assertEquals(ALTIMETER, saved.getString("recAppImage_playstore_url_1", null));
        // length() is 0 for a missing file, so these also prove both images exist.
        assertTrue(image(0).length() > 0);
        assertTrue(image(1).length() > 0);
        assertFalse(image(2).exists());
        assertTrue(told[0]);
    }

    @Test
    public void anUnchangedSheetIsNotDownloadedAgain() throws Exception {
        startApplicationAndFetch();
        // Deleting image 0 makes a second download visible, since only a fetch that downloads
        // again recreates the file.
        assertTrue(image(0).delete());
        startApplicationAndFetch();
        // The second start, with the sheet unchanged, leaves the file deleted.
        assertFalse(image(0).exists());
        // The home screen then waits for no download.
        assertFalse(SpeedTrackerApplication.isDownloading);

        // Appending one newline changes the sheet's bytes, and that is enough for the next fetch
        // to download again.
        Files.write(sheet, "\n".getBytes(), StandardOpenOption.APPEND);
        startApplicationAndFetch();
        assertTrue(image(0).exists());
    }

    @Test
    public void homeShowsTheSavedAppsAndATapOpensTheStore() throws Exception {
        startApplicationAndFetch();
        // setup() takes the activity through create, start and resume, so the list is built from
        // what the fetch saved.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout apps = home.findViewById(R.id.rec_apps);
        assertEquals(2, apps.getChildCount());
        // Child 1 is the second saved app, so its tap must open the altimeter link.
        apps.getChildAt(1).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(ALTIMETER, store.getDataString());
    }

    @Test
    public void homeOpenedDuringTheDownloadShowsTheAppsWhenItEnds() throws Exception {
        ((SpeedTrackerApplication) app()).onCreate();
        // Set by hand so the home screen opens while a download counts as in progress, and shows
        // no apps.
        SpeedTrackerApplication.isDownloading = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LinearLayout apps = home.findViewById(R.id.rec_apps);
        assertEquals(0, apps.getChildCount());

        runFetch();
        // The fetch ran on its own thread; idling the main looper runs what it posted back, taking
        // the list from 0 to 2 entries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, apps.getChildCount());
    }
}
