/*
 * Shows a swipeable pager of stopwatch pages under two tab buttons, and a banner area. The tab
 * icons and backgrounds follow the selected page, and the intent extra "pos" picks the first page.
 * A Facebook banner is requested first. Only when that banner reports an error does the AdMob
 * container become visible and, once laid out, load an adaptive banner as wide as the container.
 * The AdMob view exists only after that fallback, so every lifecycle method checks it for null.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.stoper.SectionsPagerAdapter;

/**
 * This code is for admob + facebook banner ads
 */

public class StopWatchActivity extends AppCompatActivity {

    /**
     * Icons inside the two tab buttons; each is swapped between a colored and a grey drawable to
     * mark the selected tab.
     */
    ImageView sw_nav;
    ImageView lap_nav;


    View sw_nav_layout;
    View lap_nav_layout;

    /**
     * Placement id passed to the Facebook AdView constructor in onCreate.
     */
    public static final String bannerIDFB_STOP_WATCH="";
    AdView adViewFB_stop_watch;
    /**
     * AdMob unit id, applied only when loadBanner builds the fallback view.
     */
    String AD_UNIT_ID_AM_BANNER_STOP_WATCH="";
    /**
     * Stays null until the Facebook banner fails, which is why onPause, onResume and onDestroy
     * check it.
     */
    private com.google.android.gms.ads.AdView adView_am_stop_watch;
    private FrameLayout adContainerView_am_stop_watch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_timer);

        // Start page index from the launching intent, 0 when the extra is absent; it is applied
        // only after the page listener is registered.
        int pos=getIntent().getIntExtra("pos",0);

        sw_nav=findViewById(R.id.sw_ic);
        lap_nav=findViewById(R.id.lap_ic);
        sw_nav_layout=findViewById(R.id.sw_nav);
        lap_nav_layout=findViewById(R.id.lap_nav);

        // Facebook banner with a fixed 50dp height, placed into its own RelativeLayout container.
        adViewFB_stop_watch = new AdView(this, bannerIDFB_STOP_WATCH, AdSize.BANNER_HEIGHT_50);

        RelativeLayout adContainer_fb_stop_watch = findViewById(R.id.fb_banner_stop_watch);
        adContainer_fb_stop_watch.addView(adViewFB_stop_watch);
        adViewFB_stop_watch.loadAd();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // Container for the AdMob fallback; it is made visible only inside onError.
        adContainerView_am_stop_watch = findViewById(R.id.am_banner_e_stop_watch);

        adViewFB_stop_watch.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The container is shown first so it can be measured; posting loadBanner runs it
                // after that layout pass, letting getAdSize read a real width instead of falling
                // back to the screen width.
                adContainerView_am_stop_watch.setVisibility(View.VISIBLE);
                adContainerView_am_stop_watch.post(() -> {
                    loadBanner();
                });
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {

            }



            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });





        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        // Keeps pages within two of the current one alive, so no page at positions 0 to 2 is
        // destroyed when swiping and their state survives.
        viewPager.setOffscreenPageLimit(2);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each case sets both tabs: the selected one gets its colored icon and the
                // btn_nav_sw background, and the other gets a grey icon and colorPrimaryDark. Page
                // 2 has no tab button, so both tabs turn grey.
                switch (position) {
                    case 0:
                        sw_nav.setImageResource(R.drawable.sw_nav);
                        lap_nav.setImageResource(R.drawable.flag_nav_grey);
                        findViewById(R.id.sw_nav).setBackgroundResource(R.drawable.btn_nav_sw);
                        findViewById(R.id.lap_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        break;

                    case 1:
                        sw_nav.setImageResource(R.drawable.sw_nav_grey);
                        lap_nav.setImageResource(R.drawable.flag_nav);
                        findViewById(R.id.lap_nav).setBackgroundResource(R.drawable.btn_nav_sw);
                        findViewById(R.id.sw_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        break;

                    case 2:
                        sw_nav.setImageResource(R.drawable.sw_nav_grey);
                        lap_nav.setImageResource(R.drawable.flag_nav_grey);
                        findViewById(R.id.sw_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        findViewById(R.id.lap_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selecting the item the pager already shows (0 on a fresh pager) fires no selection
        // callback, so the block below sets the tab styling directly.
        viewPager.setCurrentItem(pos);





        // The tab buttons only jump to pages 0 and 1; page 2 is reached by swiping or through
        // "pos".
        findViewById(R.id.sw_nav).setOnClickListener(view -> viewPager.setCurrentItem(0));

        findViewById(R.id.lap_nav).setOnClickListener(view -> viewPager.setCurrentItem(1));


        // Any current page other than 1, including 2, leaves the stopwatch tab highlighted here,
        // matching case 0 rather than case 2.
        if (viewPager.getCurrentItem()!=1){
            ((ImageView)findViewById(R.id.sw_ic)).setImageResource(R.drawable.sw_nav);
            ((ImageView)findViewById(R.id.lap_ic)).setImageResource(R.drawable.flag_nav_grey);
            findViewById(R.id.sw_nav).setBackgroundResource(R.drawable.btn_nav_sw);
            findViewById(R.id.lap_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        }else {
            ((ImageView)findViewById(R.id.sw_ic)).setImageResource(R.drawable.sw_nav_grey);
            ((ImageView)findViewById(R.id.lap_ic)).setImageResource(R.drawable.flag_nav);
            findViewById(R.id.lap_nav).setBackgroundResource(R.drawable.btn_nav_sw);
            findViewById(R.id.sw_nav).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


        }


    }

    /**
     * Runs on the UI thread from the posted Facebook error callback. removeAllViews keeps exactly
     * one AdMob view in the container even if the error path runs more than once.
     */
    private void loadBanner() {
        adView_am_stop_watch = new com.google.android.gms.ads.AdView(this);

        adView_am_stop_watch.setAdUnitId(AD_UNIT_ID_AM_BANNER_STOP_WATCH);
        adContainerView_am_stop_watch.removeAllViews();
        adContainerView_am_stop_watch.addView(adView_am_stop_watch);

        // The unit id and size are both set before loadAd, which AdMob requires.
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView_am_stop_watch.setAdSize(adSize);


        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Start loading the ad in the background.
        adView_am_stop_watch.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to dp for an adaptive banner in the current
     * orientation. For example, 1080 px at density 2.75 gives 392.7, cast down to 392 dp.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView_am_stop_watch.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Only the AdMob view is paused, and only once the fallback has created it.
     */
    @Override
    public void onPause() {
        if (adView_am_stop_watch != null) {
            adView_am_stop_watch.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView_am_stop_watch != null) {
            adView_am_stop_watch.resume();
        }
        super.onResume();
    }

    /**
     * Both banners are released before super.onDestroy. The Facebook view is created
     * unconditionally, while the AdMob view may still be null.
     */
    @Override
    public void onDestroy() {
        if (adView_am_stop_watch != null) {
            adView_am_stop_watch.destroy();
        }

        if (adViewFB_stop_watch != null) {
            adViewFB_stop_watch.destroy();
        }

        super.onDestroy();
    }
}
