/*
 * Builds the pages and titles for a tabbed pager: position 1 gets a laps page and every other
 * position a stopwatch page, while the page count comes from the length of the tab icon array in
 * POJO.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.stoper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.model.POJO;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment.LapsFragment;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment.StopWatchFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm) {
        // The pages are told when they become visible; the stopwatch page shows its tap-target
        // prompts then.
        super(fm,   FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created per call; the pager asks for one only when it holds none for
        // that position, so any position other than 1, including 0, becomes a stopwatch page.
        if (position == 1)
            return new LapsFragment();
        else
            return new StopWatchFragment();
    }

    @Override
    public int getCount() {
        // Only positions 0 and 1 have distinct pages and titles, so a longer icon array adds extra
        // stopwatch pages.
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
        // Positions without a named case get an empty title.
        return "";
    }
}
