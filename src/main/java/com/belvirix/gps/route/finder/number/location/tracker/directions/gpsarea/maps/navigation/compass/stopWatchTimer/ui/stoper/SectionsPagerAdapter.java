package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.stoper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment.LapsFragment;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment.StopWatchFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        // Only the visible page is moved to resumed; pages kept alongside it stop at started.
        super(fm,   FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 1 gets a stopwatch page.
        if (position == 1)
            return new LapsFragment();
        else
            return new StopWatchFragment();
    }

    @Override
    public int getCount() {
        // Page count follows the icon array length, so icons and titles must stay in step.
        return POJO.getTabIcons().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "Stop Watch";
            case 1:
                return "Laps";
        }
        // Positions beyond 1 get an empty title.
        return "";
    }
}
