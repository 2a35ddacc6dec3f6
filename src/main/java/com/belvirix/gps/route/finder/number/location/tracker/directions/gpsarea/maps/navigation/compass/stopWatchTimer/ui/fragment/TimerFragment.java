/*
 * Runs a countdown timer screen whose time keeping lives in BackgroundTimerService and whose
 * shared numbers sit in static POJO fields. Tapping the dial pauses a running service, or starts
 * one, first asking for a duration in a picker dialog when none is set. The start handler records
 * an uptime start and hands the service a callback wrapped in a binder. Each callback turns
 * POJO.tUpdateTime into h:m:s text, three hand angles and a remaining-time percentage, posted to
 * the UI thread. Pause folds the finished run into POJO.tTimeBuff and stops the service, and reset
 * zeroes the duration and run counters and the display.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.ObjectWrapperForBinder;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.TimerCallBackListener;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.services.BackgroundTimerService;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.CircleProgressBar;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;

import java.util.Locale;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class TimerFragment extends Fragment {


    private TextView textView;
    /**
     * The start, pause and reset buttons hold the actual start, pause and reset logic; the dial
     * and the floating buttons reach it through performClick.
     */
    private Button start, pause, reset, lap;
    private ListView listView;
    private TextView start_stop_txt;
    /**
     * Red, blue and white are the seconds, minute and hour hands of the dial; start_stop is cast
     * to ImageView when its icon is swapped.
     */
    private View red, blue, white, start_stop;
    /**
     * True while the timer is stopped or paused, false while it runs; each change is copied to
     * POJO so a new fragment instance reads it back.
     */
    private boolean status;
    private Context context;
    private View view;
    private Activity activity;
    private ExtendedFloatingActionButton lapFab, resetFab;
    /**
     * Set from setUserVisibleHint, possibly before the views exist, so onActivityCreated can show
     * the first-run prompts late.
     */
    private boolean visible;

    private CircleProgressBar progressBar;


    public TimerFragment() {
        visible = false;
    }


    private SpannableString zeroTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here but its children are looked up in onActivityCreated, which
        // runs after this method has stored the view.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_timer, listView, false);
        context = getContext();
        activity = getActivity();

        status = POJO.istStatus();
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        textView = view.findViewById(R.id.textView);
        start = view.findViewById(R.id.button);
        pause = view.findViewById(R.id.button2);
        reset = view.findViewById(R.id.button3);
        lap = view.findViewById(R.id.button4);

        listView = view.findViewById(R.id.listview1);

        start_stop_txt = view.findViewById(R.id.txt_start_stop);

        blue = view.findViewById(R.id.minute_hand);
        red = view.findViewById(R.id.seconds_hand);
        white = view.findViewById(R.id.hour_hand);
        start_stop = view.findViewById(R.id.btn_start_stop);
        View dial = view.findViewById(R.id.dial);

        lapFab = view.findViewById(R.id.lap);
        resetFab = view.findViewById(R.id.reset);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setStartPositionInDegrees(270);
        progressBar.setLinearGradientProgress(true, new int[]{Color.parseColor("#ffa16c"), Color.parseColor("#ff4a5c")});
        progressBar.setRoundEdgeProgress(true);
        dial.setOnClickListener(v -> {
            // A running service means the tap is a pause: the pause handler stops it, and the icon
            // and label switch back to Start.
            if (isMyServiceRunning(getActivity())) {
                pause.performClick();
                ((ImageView) start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
                start_stop_txt.setText("Start");
                status = true;
                POJO.settStatus(status);

            } else {

                status = false;//Means Started
                // A duration below 1 ms means none is set, as after a reset; the dialog then sets
                // POJO.timerMillis and clicks start itself when confirmed.
                if (POJO.timerMillis < 1) {
                    showDialogue();
                } else
                    start.performClick();


                ((ImageView) start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_pause));
                start_stop_txt.setText("Pause");

                POJO.settStatus(status);


            }


        });
        // The small start/stop control forwards to the dial, so both follow the same
        // pause-or-start rule.
        start_stop.setOnClickListener(v -> dial.performClick());

        lapFab.setOnClickListener(v -> {
            // This adds one minute, 60000 ms, to the duration. The text is only redrawn while
            // stopped, because while running the service callback redraws it; after a pause it
            // shows what is left, the duration less the time already run.
            POJO.timerMillis += 60000;
            if (status)
                updateTextView(POJO.timerMillis - POJO.tTimeBuff);

        });
        resetFab.setOnClickListener(v -> {
            // The arc is refilled first, but the reset handler runs only when the text is not all
            // zeros; otherwise a toast is shown.
            progressBar.setProgress(100f);
            if (!textView.getText().toString().equals("00:00:00"))
                reset.performClick();
            else
                Toast.makeText(context, "Timer Not Running", Toast.LENGTH_SHORT).show();
        });


        zeroTime = new SpannableString("00:00:00");

        textView.setText(zeroTime);


        // The list shows POJO's shared list, so its entries outlive this fragment.
        ArrayAdapter<String> adapter = new ArrayAdapter<>
                (context, android.R.layout.simple_list_item_1, POJO.getListElementsArrayList());

        listView.setAdapter(adapter);


        //Button Start , Pause , Reset
        start.setOnClickListener(v -> {

            // A fresh uptime start is taken on each start; time from earlier runs is kept in
            // POJO.tTimeBuff, not here. Reset is disabled while running.
            POJO.tStartTime = SystemClock.uptimeMillis();

            startService();
            reset.setEnabled(false);

        });

        pause.setOnClickListener(v -> {

            // Adds this run's POJO.tMillisecondTime to the buffer before stopping, so used time is
            // summed across runs; runs of 20,000 and 15,000 ms leave tTimeBuff at 35,000.
            POJO.tTimeBuff += POJO.tMillisecondTime;
            stopService();
            reset.setEnabled(true);

        });

        reset.setOnClickListener(v -> {

            // Asks the layout to animate the visibility and size changes made below; the call
            // exists only from API 19 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(view.findViewById(R.id.constraintLayout));
            }
            // With POJO.timerMillis back to 0, the next dial tap opens the duration dialog again.
            POJO.tMillisecondTime = 0L;
            POJO.timerMillis = 0;
            POJO.tStartTime = 0L;
            POJO.tTimeBuff = 0L;
            POJO.tUpdateTime = 0L;
            POJO.tSeconds = 0;
            POJO.tMinutes = 0;
            stopService();

            zeroTime = new SpannableString("00:00:00");
            // The hands swing back to zero over one second, and the hour hand is hidden as the
            // countdown would start below an hour.
            red.animate().rotation(0).setDuration(1000).start();
            blue.animate().rotation(0).setDuration(1000).start();
            white.animate().rotation(0).setDuration(1000).start();
            white.setVisibility(View.GONE);
            status = true;
            POJO.settStatus(status);
            ((ImageView) start_stop).setImageDrawable(getResources().getDrawable(R.drawable.ic_play));
            start_stop_txt.setText("Start");
            textView.setText(zeroTime);
            progressBar.setProgress(100f);
        });


        if (visible) {
            showTapTargets();
        }
        // When the view is rebuilt while the service runs, the first click takes the pause path;
        // the second takes the start path, which gives the service this fragment's callback bound
        // to the current views.
        if (isMyServiceRunning(getActivity())) {
            dial.performClick();
            dial.performClick();
        }
    }

    private void stopService() {

        // Stopping is skipped when the fragment is detached or the service is not listed as
        // running.
        if (getActivity() != null && isMyServiceRunning(getActivity())) {
            getActivity().stopService(new Intent(
                    getContext(),
                    BackgroundTimerService.class
            ));
        }
    }

    private void startService() {
        if (getActivity() != null && !isMyServiceRunning(getActivity())) {
            // The callback is passed as a binder under "object_value", since a Bundle can carry a
            // binder but not a plain listener; no second service is started while one is listed as
            // running.
            Bundle bundle = new Bundle();
            bundle.putBinder("object_value", new ObjectWrapperForBinder(callBackListener));
            getActivity().startService(new Intent(
                    getContext(),
                    BackgroundTimerService.class
            ).putExtras(bundle));
        }
    }

    /**
     * Calls with keys other than POJO.timer are ignored. While POJO.tUpdateTime is positive the
     * display is refreshed; at zero or below the reset handler ends the countdown.
     */
    private TimerCallBackListener callBackListener = (key, value) -> {
        if (key.equals(POJO.timer)) {
            if (POJO.tUpdateTime > 0) {
                // timeText runs before the UI post and writes POJO.tMinutes and POJO.tHours, which
                // the posted block reads to decide which hands to show.
                SpannableString timeSpan = timeText(POJO.tUpdateTime);
                // Each hand value is in thousandths of a turn. The red hand turns once a minute,
                // blue once an hour and white once every 60 hours. For 3,725,000 ms, seconds =
                // 62083, so red shows 62.083 turns, or 29.88 degrees.
                int seconds = (int) (POJO.tUpdateTime / 1000.f / 60.f * 1000);
                int minutes = (int) ((POJO.tUpdateTime / 1000.f / 60.f / 60.f) * 1000);
                int hours = (int) ((POJO.tUpdateTime / 1000.f / 60.f / 60.f / 60.f) * 1000);


                // The part of the duration still left, as a whole percent: 60,000 ms set with
                // 15,000 buffered and 15,000 in this run gives 30,000 / 60,000 * 100 = 50.
                int percentage = (int) ((float) (POJO.timerMillis - (POJO.tTimeBuff + POJO.tMillisecondTime)) / POJO.timerMillis * 100f);
                // The callback comes from the service and may not be on the main thread. View
                // updates are posted to the UI thread, while the fragment still has its activity.
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    textView.setText(timeSpan);
                    red.setRotation(seconds / 1000.f * 360);
                    // The minute hand shows only once the time has a whole minute, and the hour
                    // hand only once it has a whole hour.
                    if (POJO.tMinutes > 0) {
                        blue.setVisibility(View.VISIBLE);
                        blue.setRotation((minutes / 1000.f) * 360);
                    } else {
                        blue.setVisibility(View.GONE);
                    }
                    if (POJO.tHours > 0) {
                        white.setRotation(hours / 1000.f * 360);
                        white.setVisibility(View.VISIBLE);
                    } else {
                        white.setVisibility(View.GONE);
                    }


                    progressBar.setProgress(percentage);


                });
            } else {

                reset.performClick();
            }
        }
    };


    private void showTapTargets() {
        // The prompts appear once: the "first_timer" flag is cleared right after the first prompt
        // is shown, even if the user never finishes it.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("tapTargets", Context.MODE_PRIVATE);
        if (sharedPreferences.getBoolean("first_timer", true)) {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(activity)
                    .setTarget(resetFab)
                    .setPrimaryText("Click Here")
                    .setSecondaryText("To reset current Timer")
                    .setBackgroundColour(Color.parseColor("#E04595"))
                    .setFocalColour(getResources().getColor(android.R.color.transparent));
            builder.setPromptStateChangeListener((prompt, state) -> {
                if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                    prompt.dismiss();
                } else if (state == MaterialTapTargetPrompt.STATE_REVEALED) {
                    // An unanswered prompt closes itself after two seconds unless it is already
                    // closing or closed; that dismissal also brings on the second prompt.
                    new Handler().postDelayed(() -> {
                        if (prompt.getState() != MaterialTapTargetPrompt.STATE_DISMISSED && prompt.getState() != MaterialTapTargetPrompt.STATE_DISMISSING && prompt.getState() != MaterialTapTargetPrompt.STATE_FINISHED && prompt.getState() != MaterialTapTargetPrompt.STATE_FINISHING) {
                            prompt.dismiss();
                        }
                    }, 2000);
                } else if (state == MaterialTapTargetPrompt.STATE_DISMISSED) {
                    // Once the reset prompt is dismissed, a second prompt for the add-minute
                    // button follows it.
                    MaterialTapTargetPrompt.Builder lapBuilder = new MaterialTapTargetPrompt.Builder(activity)
                            .setTarget(lapFab)
                            .setPrimaryText("Click Here")
                            .setSecondaryText("To Add a minute to current timer")
                            .setBackgroundColour(Color.parseColor("#E04595"))
                            .setFocalColour(getResources().getColor(android.R.color.transparent));
                    // The add-minute prompt follows the same tap and two-second rules but starts
                    // no further prompt.
                    lapBuilder.setPromptStateChangeListener((prompt1, state1) -> {
                        if (state1 == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED) {
                            prompt1.dismiss();
                        } else if (state1 == MaterialTapTargetPrompt.STATE_REVEALED) {
                            new Handler().postDelayed(() -> {
                                if (prompt1.getState() != MaterialTapTargetPrompt.STATE_DISMISSED && prompt1.getState() != MaterialTapTargetPrompt.STATE_DISMISSING && prompt1.getState() != MaterialTapTargetPrompt.STATE_FINISHED && prompt1.getState() != MaterialTapTargetPrompt.STATE_FINISHING) {
                                    prompt1.dismiss();
                                }
                            }, 2000);
                        }
                    });
                    lapBuilder.show();
                }
            });
            builder.show();
            sharedPreferences.edit().putBoolean("first_timer", false).apply();
        }
    }


    private void updateTextView(long updatedTimer) {
        // Goes through timeText, so the POJO h:m:s fields are overwritten as well.
        textView.setText(timeText(updatedTimer));
    }

    /**
     * Splits milliseconds into POJO's h:m:s and gives them as text. For example, 3,725,000 ms is
     * 3725 s, which is 62 min 5 s, which is 1 h 2 min, shown as "01:02:05". Part seconds count as
     * a whole second, so the countdown starts on the set time and ends on 00:00:01.
     */
    private SpannableString timeText(long millis) {
        POJO.tSeconds = (int) ((millis + 999) / 1000);
        POJO.tMinutes = POJO.tSeconds / 60;
        POJO.tSeconds = POJO.tSeconds % 60;
        POJO.tHours = POJO.tMinutes / 60;
        POJO.tMinutes = POJO.tMinutes - POJO.tHours * 60;
        // Locale.ENGLISH keeps the digits ASCII whatever the device language is.
        String formatted =
                String.format(Locale.ENGLISH, "%02d", POJO.tHours) + ":"
                        + String.format(Locale.ENGLISH, "%02d", POJO.tMinutes) + ":"
                        + String.format(Locale.ENGLISH, "%02d", POJO.tSeconds);
        return new SpannableString(formatted);
    }


    private void showDialogue() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(getActivity().getLayoutInflater().inflate(R.layout.timer_dialog, null, false));
        NumberPicker hourPicker = dialog.findViewById(R.id.hours);
        NumberPicker minutePicker = dialog.findViewById(R.id.minutes);
        NumberPicker secondsPicker = dialog.findViewById(R.id.seconds);
        // Hours go up to 99 and minutes and seconds up to 59, so the largest duration, 359,999,000
        // ms, still fits in int arithmetic.
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(99);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        secondsPicker.setMinValue(0);
        secondsPicker.setMaxValue(59);

        dialog.findViewById(R.id.ok).setOnClickListener(v -> {

            // For 1 h 2 min 5 s this is 3,600,000 + 120,000 + 5,000 = 3,725,000 ms.
            POJO.timerMillis = (hourPicker.getValue() * 60 * 60 * 1000) + (minutePicker.getValue() * 60 * 1000) + (secondsPicker.getValue() * 1000);
            textView.setText(zeroTime);
            dialog.dismiss();
            int seconds = (int) (POJO.timerMillis / 1000.f / 60.f * 1000);
            int minutes = (int) ((POJO.timerMillis / 1000 / 60.f / 60.f) * 1000);
            int hours = (int) ((POJO.timerMillis / 1000.f / 60.f / 60.f / 60.f) * 1000);

            // The hands preview the chosen duration before the first service callback moves them.
            red.setRotation((seconds / 1000.f * 360));
            blue.setRotation((minutes / 1000.f) * 360);
            white.setRotation((hours / 1000.f * 360));

            progressBar.setProgress(100f);
            // Starting is done here, since the dial handler only opened the dialog.
            start.performClick();
        });
        dialog.show();
        // Back presses and touches outside can't close the dialog, so it is left only through OK,
        // which always sets a duration.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        visible = isVisibleToUser;

        // Before onCreateView the activity is still null, so the hint is only stored and
        // onActivityCreated shows the prompts.
        if (activity != null) {
            if (isVisibleToUser) {
                showTapTargets();
            }
        }
    }

    private static boolean isMyServiceRunning(Activity activity) {

        try {
            // Scans the running services for BackgroundTimerService by class name; any exception
            // is printed and counts as not running.
            ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (BackgroundTimerService.class.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return false;
    }

}
