/*
 * Shows the recorded laps as a list: row 0 is a header, and each further row is one recorded time
 * from the shared POJO list. A lap's start is the previous recorded time, or 00:00:00 for the
 * first lap, and its end is that lap's own entry. The duration is found by parsing both HH:MM:SS
 * strings to seconds and subtracting. The RecyclerView is handed to POJO so that code elsewhere
 * can call notifyDataSetChanged on it. onCreateView must run before onActivityCreated, because the
 * saved root view is searched there.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;

import java.util.Locale;

public class LapsFragment extends Fragment
{
    private View view;
    private RecyclerView rView;

    public LapsFragment() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.fragment_laps, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // view was set in onCreateView, which the fragment lifecycle runs before this method.
        rView = view.findViewById(R.id.lapsView);

        rView.setHasFixedSize(true);
        rView.setLayoutManager(new LinearLayoutManager(getContext()));
        rView.setAdapter(new RecyclerView.Adapter<LapsViewHolder>()
        {
            @NonNull
            @Override
            public LapsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                return new LapsViewHolder(getLayoutInflater().inflate(R.layout.laps_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LapsViewHolder holder, int position)
            {
                // Rows are shifted by one because of the header, so row p shows list entry p-1 as
                // its end time.
                if (position == 0)
                {
                    holder.counter.setTextSize(12);
                    holder.counter.setText("Lap");
                    holder.startTime.setText("Start Time");
                    holder.endTime.setText("End Time");
                    holder.timeTaken.setText("Time Taken");
                }
                else if (position == 1)
                {
                    // For the first lap, position 1 ends at list[0] and starts at zero; with list
                    // [00:00:40], the row reads 1, 00:00:00, 00:00:40.
                    holder.counter.setText(position + "");
                    holder.startTime.setText("00:00:00");
                    holder.endTime.setText(POJO.getListElementsArrayList().get(position - 1));
                }
                else
                {
                    holder.counter.setText(position + "");
                    // Row p starts where lap p-1 ended; position 3 shows list[1] to list[2].
                    holder.startTime.setText(POJO.getListElementsArrayList().get(position - 2));
                    holder.endTime.setText(POJO.getListElementsArrayList().get(position - 1));
                }
                // A holder that showed the header may come back for a lap row, so the lap rows set
                // the size the header changed.
                if (position > 0) {
                    holder.counter.setTextSize(14);
                    holder.timeTaken.setText(timeTaken(holder.startTime.getText().toString(), holder.endTime.getText().toString()));
                }
            }

            @Override
            public int getItemCount() {
                // An empty list gives zero rows, so the header appears only once a lap exists;
                // with 3 laps there are 4 rows.
                return POJO.getListElementsArrayList().size() > 0 ? POJO.getListElementsArrayList().size() + 1 : 0;
            }
        });
        // Hands the list view to the shared POJO so the lap handler in StopWatchFragment can
        // refresh it.
        POJO.setrView(rView);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment)
    {
        super.onAttachFragment(childFragment);

        // rView is still null if a child attaches before onActivityCreated, so the refresh is
        // skipped then.
        if (rView != null)
            if (rView.getAdapter() != null)
                rView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The length of a lap, end minus start, both as HH:MM:SS.
     */
    private static String timeTaken(String start, String end)
    {
        // For example, start 00:00:50 and end 00:01:05 give 65 - 50 = 15 seconds, which formats as
        // 00:00:15.
        long seconds = seconds(end) - seconds(start);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static long seconds(String time)
    {
        String[] parts = time.split(":");
        // The input needs at least three colon-separated numeric fields; fewer fields or
        // non-digits make the parse throw.
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /**
     * Holds the four text cells of one laps_layout row, looked up once so that onBindViewHolder
     * can reuse them.
     */
    private class LapsViewHolder extends RecyclerView.ViewHolder
    {
        TextView counter, startTime, endTime, timeTaken;

        public LapsViewHolder(@NonNull View itemView)
        {
            super(itemView);

            counter = itemView.findViewById(R.id.counter);
            startTime = itemView.findViewById(R.id.startTime);
            endTime = itemView.findViewById(R.id.endTime);
            timeTaken = itemView.findViewById(R.id.timeTaken);
        }
    }
}
