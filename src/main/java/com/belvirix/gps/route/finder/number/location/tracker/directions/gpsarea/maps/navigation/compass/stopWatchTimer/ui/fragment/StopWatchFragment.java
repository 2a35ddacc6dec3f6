/*
 * Runs the stopwatch screen. A tap on the dial clicks hidden start and pause buttons, which start
 * or stop BackgroundStopWatchService. The service reports elapsed milliseconds back through
 * callBackListener. Each report is turned into an HH:MM:SS label, rotations for the hand views, a
 * progress ring within the minute, and an update to an ongoing notification. Timing counters, the
 * running flag and the lap list are static fields in POJO shared with LapsFragment. POJO status
 * true means stopped. Whether the service is running is found by searching the ActivityManager's
 * running services, not by a stored flag.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.ObjectWrapperForBinder;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.StopWatchCallBackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.BackgroundStopWatchService;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.CircleProgressBar;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.StopWatchActivity;

import java.util.Locale;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class StopWatchFragment extends Fragment
{
    private Button start, pause, reset, lap;
    private TextView textView, start_stop_txt;
    private View blue, red, white, base, start_stop, lap_hand;
    private CircleProgressBar progressBar;
    private Activity activity;
    private Context context;
    private View view, dial;
    private SpannableString zeroTime;
    private boolean visible = false;
    private ExtendedFloatingActionButton lapFab, resetFab;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;

    public StopWatchFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_stop_watch, null, false);
        context = getContext();
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setStartPositionInDegrees(270);
        progressBar.setProgress(0);
        progressBar.setLinearGradientProgress(true, new int[]{Color.parseColor("#ffa16c"), Color.parseColor("#ff4a5c")});
        progressBar.setRoundEdgeProgress(true);
        // The Activity is kept for vibrate, showTapTargets and the check in setUserVisibleHint,
        // which can run before this method.
        activity = getActivity();

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        textView = view.findViewById(R.id.textView);
        start = view.findViewById(R.id.button);
        pause = view.findViewById(R.id.button2);
        reset = view.findViewById(R.id.button3);
        lap = view.findViewById(R.id.button4);
        start_stop_txt = view.findViewById(R.id.txt_start_stop);
        blue = view.findViewById(R.id.minute_hand);
        red = view.findViewById(R.id.seconds_hand);
        white = view.findViewById(R.id.hour_hand);
        base = view.findViewById(R.id.base);
        start_stop = view.findViewById(R.id.btn_start_stop);
        lap_hand = view.findViewById(R.id.lap_hand);
        dial = view.findViewById(R.id.dial);
        lapFab = view.findViewById(R.id.lap);
        resetFab = view.findViewById(R.id.reset);

        // The dial is the single start/pause toggle; it drives the hidden buttons so that both
        // paths share one implementation.
        dial.setOnClickListener(v -> {
            if (isMyServiceRunning(getActivity()))
            {
                pause.performClick();
                ((ImageView)start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                start_stop_txt.setText("Start");
                // status true marks the stopwatch as stopped; the lap FAB reads it to refuse laps.
                POJO.setStatus(true);
            }
            else
            {
                start.performClick();
                ((ImageView)start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                start_stop_txt.setText("Pause");
                POJO.setStatus(false);
                // showNotification also creates builder and notificationManager, which
                // callBackListener needs for its updates.
                showNotification();
            }
        });
        lapFab.setOnClickListener(v -> {
            // Laps are taken only while status is false, that is, while running.
            if (!POJO.isStatus())
                lap.performClick();
            else
                Toast.makeText(context, "StopWatch Not Running", Toast.LENGTH_SHORT).show();
        });
        resetFab.setOnClickListener(v -> {
            // Reset is refused while the display still reads 00:00:00.
            if (!textView.getText().toString().equals("00:00:00"))
                reset.performClick();
            else
                Toast.makeText(context, "StopWatch Not Running", Toast.LENGTH_SHORT).show();
        });

        zeroTime = new SpannableString("00:00:00");
        textView.setText(zeroTime);

        start.setOnClickListener(v -> {
            // Time from the earlier runs is folded into TimeBuff, and StartTime is set to the
            // current uptime before the service starts.
            POJO.TimeBuff += POJO.MillisecondTime;
            POJO.StartTime = SystemClock.uptimeMillis();
            startService();
        });
        pause.setOnClickListener(v -> {
            stopService();
            reset.setEnabled(true);
        });
        reset.setOnClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                // Animates the layout change, such as the hour hand being hidden below.
                TransitionManager.beginDelayedTransition(view.findViewById(R.id.constraintLayout));
            }

            // Clears the shared counters before stopping the service, so the next start counts
            // from zero.
            POJO.MillisecondTime = 0L;
            POJO.StartTime = 0L;
            POJO.TimeBuff = 0L;
            POJO.UpdateTime = 0L;
            POJO.Seconds = 0;
            POJO.Minutes = 0;
            POJO.MilliSeconds = 0;

            textView.setText(zeroTime);
            // Empties the lap list; LapsFragment then reports zero rows.
            POJO.clearListElementArrayList();
            progressBar.setProgress(0);
            stopService();
            // The hands sweep back to 0 degrees over 1000 ms rather than jumping.
            red.animate().rotation(0.f).setDuration(1000).start();
            blue.animate().rotation(0.f).setDuration(1000).start();
            white.animate().rotation(0.f).setDuration(1000).start();
            white.setVisibility(View.GONE);
            POJO.setStatus(true);
            ((ImageView)start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            start_stop_txt.setText("Start");
        });
        lap.setOnClickListener(v -> {
            vibrate();
            // The lap marker copies the seconds hand's current angle.
            lap_hand.setRotation(red.getRotation());
            lap_hand.setVisibility(View.VISIBLE);
            // POJO holds the laps RecyclerView only after LapsFragment has created it, hence the
            // null checks.
            if (POJO.getrView() != null && POJO.getrView().getAdapter() != null)
                POJO.getrView().getAdapter().notifyDataSetChanged();
            // Records the displayed HH:MM:SS text, which is the format LapsFragment parses to find
            // lap lengths.
            POJO.addListElement(textView.getText().toString());
        });

        // A visibility hint that arrived before the views existed was kept in visible and is acted
        // on here.
        if (visible)
            showTapTargets();

        // Re-sync the dial state with a service that is already running
        new Handler().postDelayed(() -> {
            // The 200 ms delay lets the view settle before the service is checked.
            if (isMyServiceRunning(getActivity()))
            {
                // The first click takes the running branch and stops the service. The second
                // click, if the service is then reported stopped, restarts it with this fragment's
                // callBackListener and rebuilds the notification, leaving the button on Pause.
                dial.performClick();
                dial.performClick();
            }
        }, 200);
    }

    /**
     * Vibrates for 200 ms. Before Android O it uses the plain duration call, and from O on it uses
     * a one-shot VibrationEffect. Any failure is printed and ignored.
     */
    private void vibrate()
    {
        try
        {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null)
            {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    vibrator.vibrate(200);
                else
                    vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            }
        }
        catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Does nothing when the fragment is detached or no service is found running.
     */
    private void stopService()
    {
        if (getActivity() != null)
            if (isMyServiceRunning(getActivity()))
                getActivity().stopService(new Intent(getContext(), BackgroundStopWatchService.class));
    }

    /**
     * The listener travels to the service as a binder extra under "object_value", so the service
     * can call this fragment directly. No second service is started while one runs.
     */
    private void startService()
    {
        if (getActivity() != null)
            if (!isMyServiceRunning(getActivity()))
            {
                Bundle bundle = new Bundle();
                bundle.putBinder("object_value", new ObjectWrapperForBinder(callBackListener));
                getActivity().startService(new Intent(getContext(), BackgroundStopWatchService.class).putExtras(bundle));
            }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Kept so that onActivityCreated can show the prompts when the hint came before activity
        // was set.
        visible = isVisibleToUser;
        if (activity != null && isVisibleToUser)
            showTapTargets();
    }

    /**
     * Receives ticks from the service; value is the elapsed time in milliseconds as a decimal
     * string.
     */
    private StopWatchCallBackListener callBackListener = new StopWatchCallBackListener() {
        @Override
        public void onCalledBack(String key, String value)
        {
            try
            {
                // Any other key or a null value goes to the else branch, which clicks reset.
                if (key.equals(POJO.stopWatch) && value != null)
                {
                    POJO.UpdateTime = Long.parseLong(value);
                    // For example, 3725400 ms gives 3725 s, then Minutes 62 and Seconds 5,
                    // MilliSeconds 400, Hours 1 and Minutes 2, which shows as 01:02:05.
                    POJO.Seconds = (int) (POJO.UpdateTime / 1000);
                    POJO.Minutes = POJO.Seconds / 60;
                    POJO.Seconds = POJO.Seconds % 60;
                    POJO.MilliSeconds = (int) (POJO.UpdateTime % 1000);
                    POJO.Hours = POJO.Minutes / 60;
                    if (POJO.Hours > 0)
                        POJO.Minutes = POJO.Minutes - (POJO.Hours * 60);

                    String timeText = String.format(Locale.ENGLISH, "%02d", POJO.Hours) + ":" + String.format(Locale.ENGLISH, "%02d", POJO.Minutes) + ":" + String.format(Locale.ENGLISH, "%02d", POJO.Seconds);
                    SpannableString timeSpan = new SpannableString(timeText);

                    textView.setText(timeSpan);

                    // Each value is elapsed time in thousandths of one hand revolution. The
                    // seconds hand turns once a minute, the minute hand once an hour and the hour
                    // hand once per 60 hours. The int casts make the hands move in steps of 1/1000
                    // turn.
                    int seconds = (int) (POJO.UpdateTime / 1000f / 60f * 1000f);
                    int minutes = (int) (POJO.UpdateTime / 1000f / 60f / 60f * 1000f);
                    int hours = (int) (POJO.UpdateTime / 1000f / 60f / 60f / 60f * 1000f);

                    // Angles keep growing past 360. For 3725400 ms, seconds is 62090, so the
                    // rotation is 22352.4 degrees, which places the hand at 32.4 degrees, matching
                    // 5.4 s.
                    red.setRotation(seconds / 1000f * 360f);

                    // The test uses the minutes left after hours were removed, so at 01:00:30 the
                    // minute hand is hidden.
                    if (POJO.Minutes > 0)
                    {
                        blue.setVisibility(View.VISIBLE);
                        blue.setRotation(minutes / 1000f * 360f);
                    }
                    else
                        blue.setVisibility(View.GONE);

                    if (POJO.Hours > 0)
                    {
                        white.setRotation(hours / 1000f * 360f);
                        white.setVisibility(View.VISIBLE);
                    }
                    else
                        white.setVisibility(View.GONE);

                    // The ring fills over each minute; 30 s gives progress 50.
                    progressBar.setProgress((POJO.Seconds / 60f) * 100f);

                    // UPDATE NOTIFICATION
                    builder.setContentText(timeSpan);
                    // builder and notificationManager stay null until showNotification has run.
                    // Until then this throws, and the catch prints it.
                    builder.setSound(null);
                    builder.setVibrate(null);
                    builder.setPriority(NotificationCompat.PRIORITY_LOW);
                    // Id 999 matches showNotification, so each tick replaces the same
                    // notification.
                    notificationManager.notify(999, builder.build());
                }
                else
                    reset.performClick();
            }
            catch (Exception e) { e.printStackTrace(); }
        }
    };

    private void showTapTargets()
    {
        // The prompts appear once per install, guarded by "first_sw" in the "tapTargets"
        // preferences.
        if (activity.getSharedPreferences("tapTargets", Context.MODE_PRIVATE).getBoolean("first_sw", true))
        {
            new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(R.id.reset)
                    .setPrimaryText("Click Here")
                    .setSecondaryText("To reset Stop Watch")
                    .setBackgroundColour(Color.parseColor("#E04595"))
                    .setFocalColour(getResources().getColor(android.R.color.transparent))
                    .setPromptStateChangeListener((prompt, state) -> {
                        // The lap prompt is built only inside this listener, so it follows the
                        // reset prompt once that is dismissed.
                        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED)
                            prompt.dismiss();
                        else if (state == MaterialTapTargetPrompt.STATE_REVEALED)
                            new Handler().postDelayed(() -> {
                                // Auto-dismisses the reset prompt 2 s after it is revealed, unless
                                // it is already closing or closed.
                                if (prompt.getState() != MaterialTapTargetPrompt.STATE_DISMISSED && prompt.getState() != MaterialTapTargetPrompt.STATE_DISMISSING
                                        && prompt.getState() != MaterialTapTargetPrompt.STATE_FINISHED && prompt.getState() != MaterialTapTargetPrompt.STATE_FINISHING)
                                    prompt.dismiss();
                            }, 2000);
                        else if (state == MaterialTapTargetPrompt.STATE_DISMISSED)
                            new MaterialTapTargetPrompt.Builder(activity)
                                    .setTarget(R.id.lap)
                                    .setPrimaryText("Click Here")
                                    .setSecondaryText("To record a Lap")
                                    .setBackgroundColour(Color.parseColor("#E04595"))
                                    .setFocalColour(getResources().getColor(android.R.color.transparent))
                                    .setPromptStateChangeListener((pr, st) -> {
                                        // The lap prompt follows the same rules: a focal press
                                        // dismisses it, and it closes by itself after 2 s.
                                        if (st == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED)
                                            pr.dismiss();
                                        else if (st == MaterialTapTargetPrompt.STATE_REVEALED)
                                            new Handler().postDelayed(() -> {
                                                if (pr.getState() != MaterialTapTargetPrompt.STATE_DISMISSED && pr.getState() != MaterialTapTargetPrompt.STATE_DISMISSING
                                                        && pr.getState() != MaterialTapTargetPrompt.STATE_FINISHED && pr.getState() != MaterialTapTargetPrompt.STATE_FINISHING)
                                                    pr.dismiss();
                                            }, 2000);
                                    })
                                    .show();
                    })
                    .show();

            // The flag is cleared as soon as the first prompt is shown, not when the user finishes
            // the prompts.
            activity.getSharedPreferences("tapTargets", Context.MODE_PRIVATE).edit().putBoolean("first_sw", false).apply();
        }
    }

    /**
     * Matches each running service's class name against BackgroundStopWatchService.
     */
    private static boolean isMyServiceRunning(Activity activity)
    {
        try
        {
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null)
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
                    if (BackgroundStopWatchService.class.getName().equals(service.service.getClassName()))
                        return true;
        }
        catch (Exception e) { e.printStackTrace(); }

        // A null manager or any exception counts as not running.
        return false;
    }

    /**
     * Builds the ongoing notification with the current display time. It also stores builder and
     * notificationManager for callBackListener to reuse.
     */
    private void showNotification()
    {
        try
        {
            String time = textView.getText().toString();

            // NOTIFICATION
            Intent intent = new Intent(context, StopWatchActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            builder = new NotificationCompat.Builder(context, "999")
                    .setSmallIcon(R.drawable.sw_nav)
                    .setContentTitle("StopWatch Running")
                    .setContentText(time)
                    .setChannelId("999")
                    .setSound(null)
                    .setVibrate(null)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setTicker(getResources().getString(R.string.app_name));
            // The notification is built before the channel exists, but it is only posted after the
            // channel is created below.
            notification = builder.build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs its channel, and the channel id must match
                // the "999" given to the builder. Creating a channel that already exists does not
                // add a second one.
                NotificationChannel notificationChannel = new NotificationChannel("999",
                        "tracker", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("Notification to let User have easy access to stop Watch");
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            notificationManager.notify(999, notification);
        }
        catch (Exception e) { e.printStackTrace(); }
    }
}
