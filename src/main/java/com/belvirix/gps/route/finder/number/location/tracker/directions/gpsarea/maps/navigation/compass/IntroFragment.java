package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;

/**
 * One intro page of HelpActivity. The navigation graph gives each destination its page number
 * (1 to 5) as the argument "page"; the page shows its text and publishes its number, which moves
 * HelpActivity's dots.
 */
public class IntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = (TextView) inflater.inflate(R.layout.fragment_intro, container, false);
        text.setText(getResources().getStringArray(R.array.intro_pages)[page() - 1]);
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        new Values().setPage(page());
    }

    private int page() {
        return requireArguments().getInt("page");
    }
}
