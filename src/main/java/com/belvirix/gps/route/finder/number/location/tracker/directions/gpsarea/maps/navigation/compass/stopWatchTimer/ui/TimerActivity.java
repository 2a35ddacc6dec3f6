/*
 * Hosts a single TimerFragment in the timerFrame container and a banner area below it. A Facebook
 * banner is requested first. Only when that banner reports an error does the AdMob container
 * become visible and, after layout, load an adaptive banner sized to the container's width. The
 * AdMob view exists only after that fallback, so the pause, resume and destroy handlers check it
 * for null before forwarding to it.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.R;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.stopWatchTimer.ui.fragment.TimerFragment;

public class TimerActivity extends AppCompatActivity {


    public static final String bannerIDFB_TIMER_PG="";

    AdView adViewFB_timer_pg;
    String AD_UNIT_ID_AM_BANNER_TIMER_PG="";
    /**
     * Stays null until the Facebook banner fails, hence the null checks in the lifecycle methods.
     */
    private com.google.android.gms.ads.AdView adView_am_timer_pg;
    private FrameLayout adContainerView_am_timer_pg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);


        // replace removes any fragment the frame already holds, including one restored by
        // super.onCreate when the activity is recreated, so the frame keeps a single
        // TimerFragment.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        TimerFragment fragment = new TimerFragment();
        // The only page here is always visible, so the fragment shows its tap-target prompts.
        fragment.setUserVisibleHint(true);
        transaction.replace(R.id.timerFrame, fragment);
        transaction.commit();


        // Facebook banner with a fixed 50dp height.
        adViewFB_timer_pg = new AdView(this, bannerIDFB_TIMER_PG, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        RelativeLayout adContainer_fb_timer_pg = findViewById(R.id.fb_banner_timer);

        // Add the ad view to your activity layout
        adContainer_fb_timer_pg.addView(adViewFB_timer_pg);

        // Request an ad
        adViewFB_timer_pg.loadAd();

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, initializationStatus -> {
        });

        // The AdMob fallback container, shown only from onError.
        adContainerView_am_timer_pg = findViewById(R.id.am_banner_e_timer);

        adViewFB_timer_pg.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Making the container visible before posting lets it be measured, so getAdSize
                // reads its real width rather than 0.
                adContainerView_am_timer_pg.setVisibility(View.VISIBLE);
                adContainerView_am_timer_pg.post(() -> {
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

    }


    /**
     * Called only from the posted Facebook error callback. It clears the container first so only
     * one AdMob view is ever attached, then sets the unit id and size before loading.
     */
    private void loadBanner() {
        adView_am_timer_pg = new com.google.android.gms.ads.AdView(this);

        adView_am_timer_pg.setAdUnitId(AD_UNIT_ID_AM_BANNER_TIMER_PG);
        adContainerView_am_timer_pg.removeAllViews();
        adContainerView_am_timer_pg.addView(adView_am_timer_pg);

        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView_am_timer_pg.setAdSize(adSize);


        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Start loading the ad in the background.
        adView_am_timer_pg.loadAd(adRequest);
    }

    /**
     * Divides the container's pixel width by screen density to get the banner width in dp. For
     * example, 720 px at density 2.0 gives 360 dp, and an unmeasured container (width 0) uses the
     * full screen width instead.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView_am_timer_pg.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }


    /**
     * Forwards pause only to the AdMob view, and only after the fallback has created it.
     */
    @Override
    public void onPause() {
        if (adView_am_timer_pg != null) {
            adView_am_timer_pg.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView_am_timer_pg != null) {
            adView_am_timer_pg.resume();
        }
        super.onResume();
    }

    /**
     * Both banners are destroyed before super.onDestroy; the Facebook view always exists, while
     * the AdMob one may not.
     */
    @Override
    public void onDestroy() {
        if (adView_am_timer_pg != null) {
            adView_am_timer_pg.destroy();
        }

        if (adViewFB_timer_pg != null) {
            adViewFB_timer_pg.destroy();
        }

        super.onDestroy();
    }

}
