/*
 * Edits the speed-warning settings kept in the "limit" preferences: an "alarm" switch, a "warn
 * mode" toggle and a numeric "limit" that is also pushed to Values when saved. The limit row and
 * the mode row are usable only while the switch is on, because the mode row is hidden and the
 * limit row shows a toast instead of the dialog. A Facebook banner is requested first, and its
 * error callback makes the AdMob container visible and loads an adaptive AdMob banner there as a
 * fallback. The pause, resume and destroy lifecycle calls are forwarded to the banners, with null
 * checks because the AdMob view exists only after that fallback has fired.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.TransitionManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.textfield.TextInputEditText;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.Values;
import com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model.ViewDialog;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Handle to the "limit" preferences file. setSpeedLimit reassigns it to the same file.
     */
    SharedPreferences sp;
    /**
     * Read once in onCreate and not updated when the dialog saves a new limit.
     */
    int speedLimit;
    View feedBack,help;
    Switch warning;
    View maxSpeed;

    //admob
    private com.google.android.gms.ads.AdView adView_am_speedo_sett;
    /**
     * Fallback slot that stays hidden until the Facebook banner reports an error.
     */
    private FrameLayout adContainerView_am_speedo_sett;
    String AD_UNIT_ID_AM_BANNER_SPEEDO_SETT = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    // fb_ads
    public static final String bannerIDFB_SPEEDO_SETT = "YOUR_FB_BANNER_PLACEMENT_ID";
    AdView adViewFB_speedo_sett;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        sp=getSharedPreferences("limit",MODE_PRIVATE);
        // Defaults to 0 when no limit has ever been saved, so a fresh install shows "0 kmph".
        speedLimit=sp.getInt("limit",0);
        ((TextView)findViewById(R.id.limit)).setText(String.valueOf(speedLimit)+" kmph");


        // Flattens the action bar and shows the up arrow when an action bar is present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(0);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }

        warning=findViewById(R.id.warning);
        maxSpeed=findViewById(R.id.maxLimit);


        //banner fb
        adViewFB_speedo_sett = new AdView(this, bannerIDFB_SPEEDO_SETT, AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.fb_banner_speedo_sett);
        adContainer.addView(adViewFB_speedo_sett);
        adViewFB_speedo_sett.loadAd();

        //admob banner
        MobileAds.initialize(this, initializationStatus -> {});
        // The AdMob SDK is initialised before any fallback banner can be requested.
        this.adContainerView_am_speedo_sett = findViewById(R.id.am_banner_e_speedo_sett);

        //listener fb ads
        adViewFB_speedo_sett.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                adContainerView_am_speedo_sett.setVisibility(View.VISIBLE);
                // Posting defers loadBanner until after the pending layout pass, so the
                // now-visible container may already have a width for getAdSize to use.
                adContainerView_am_speedo_sett.post(() -> {
                    loadBanner();
                });
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // "alarm" defaults to true, so the warning starts enabled. setChecked runs here before the
        // listener is attached, so restoring the state writes nothing back.
        if(getSharedPreferences("limit",MODE_PRIVATE).getBoolean("alarm",true)){
            // Animates the change in the holder's visibility.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                TransitionManager.beginDelayedTransition(findViewById(R.id.settingsPage));
            warning.setChecked(true);
            findViewById(R.id.warningHolder).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.limit)).setText(String.valueOf(getSharedPreferences("limit",MODE_PRIVATE).getInt("limit",0)));
        }else{
            findViewById(R.id.warningHolder).setVisibility(View.GONE);
            warning.setChecked(false);
        }
        // The label shows the saved mode, and a tap flips "warn mode" based on the label. True
        // means automatic, where the warning stops below the limit. False means manual, where the
        // user must turn it off.
        ((TextView)findViewById(R.id.warn_mode)).setText(getString(sp.getBoolean("warn mode",true)?R.string.automatic:R.string.manual));
        // The new mode is chosen from the label text, compared case-insensitively with
        // "Automatic", so the R.string.automatic text must read that way for the toggle to flip
        // back and forth.
        findViewById(R.id.warningHolder).setOnClickListener(v->{
            if(((TextView)findViewById(R.id.warn_mode)).getText().toString().equalsIgnoreCase("Automatic")){
                getSharedPreferences("limit",MODE_PRIVATE).edit().putBoolean("warn mode",false).apply();
                ((TextView)findViewById(R.id.warn_mode)).setText(getString(R.string.manual));
                new ViewDialog().showDialog(SettingsActivity.this,"In Manual mode warning will stop only when user turns it off");
            }else{
                getSharedPreferences("limit",MODE_PRIVATE).edit().putBoolean("warn mode",true).apply();
                ((TextView)findViewById(R.id.warn_mode)).setText(getString(R.string.automatic));
                new ViewDialog().showDialog(SettingsActivity.this,"In Automatic mode warning will stop once user's speed comes below speed limit");
            }
        });
        // Persists "alarm" and shows or hides the mode row. The setChecked calls inside pass the
        // state the switch already has, so CompoundButton does not fire this listener again.
        warning.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                TransitionManager.beginDelayedTransition(findViewById(R.id.settingsPage));
            if(isChecked) {
                findViewById(R.id.warningHolder).setVisibility(View.VISIBLE);
                warning.setChecked(true);
                getSharedPreferences("limit", MODE_PRIVATE).edit().putBoolean("alarm", true).apply();
            }else{
                findViewById(R.id.warningHolder).setVisibility(View.GONE);
                warning.setChecked(false);
                getSharedPreferences("limit", MODE_PRIVATE).edit().putBoolean("alarm", false).apply();
            }
        });
        // The limit can be edited only while the warning switch is on.
        maxSpeed.setOnClickListener(view -> {
            if(warning.isChecked()){
                setSpeedLimit();
            }else{
                Toast.makeText(this,"enable Warning to set Speed Limit",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dialog for entering the limit. Empty input or 0 shows an error and leaves the dialog open.
     * Non-empty text goes straight to Integer.parseInt, so it must be digits within int range.
     */
    private void setSpeedLimit() {
        Dialog dialog = new Dialog(SettingsActivity.this);
        dialog.setContentView(R.layout.dialog_speed_limit);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        TextInputEditText etSpeed = dialog.findViewById(R.id.tv_input_speed);
        dialog.findViewById(R.id.setSpeedLimit).setOnClickListener(v->{
            v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),android.R.anim.fade_in));
            if(etSpeed!=null && etSpeed.getText()!=null) {
                String speed=etSpeed.getText().toString();
                int limit=speed.isEmpty()?0:Integer.parseInt(speed);
                // A positive value is saved to preferences, pushed to Values and echoed from
                // preferences into the label. For example, typing "80" stores 80 and the label
                // reads "80".
                if(limit>0){
                    sp=getSharedPreferences("limit",MODE_PRIVATE);
                    sp.edit().putInt("limit",limit).apply();
                    Values.setLimit(limit);
                    dialog.dismiss();
                    ((TextView)findViewById(R.id.limit)).setText(String.valueOf(getSharedPreferences("limit",MODE_PRIVATE).getInt("limit",0)));
                }else{
                    etSpeed.setError("Please Enter a Speed Limit(>0)");
                }
            }
        });
        // Back or an outside tap closes the dialog without saving anything.
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Builds a new AdMob view on each call. removeAllViews keeps at most one banner in the
     * container, and the size must be set before loadAd.
     */
    private void loadBanner() {
        adView_am_speedo_sett = new com.google.android.gms.ads.AdView(this);
        adView_am_speedo_sett.setAdUnitId(AD_UNIT_ID_AM_BANNER_SPEEDO_SETT);
        adContainerView_am_speedo_sett.removeAllViews();
        adContainerView_am_speedo_sett.addView(adView_am_speedo_sett);
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView_am_speedo_sett.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView_am_speedo_sett.loadAd(adRequest);
    }

    /**
     * Computes the banner width in dp from the container width, or from the screen width when the
     * container has not been laid out yet. For example, a container width of 0 on a 1080 px screen
     * at density 2.75 gives (int) 392.7 = 392.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView_am_speedo_sett.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * The AdMob view is null unless the Facebook banner has failed.
     */
    @Override
    public void onPause() {
        if (adView_am_speedo_sett != null) {
            adView_am_speedo_sett.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView_am_speedo_sett != null) {
            adView_am_speedo_sett.resume();
        }
        super.onResume();
    }

    /**
     * Releases both banner views. The Facebook view is created in onCreate, so it is normally
     * present.
     */
    @Override
    public void onDestroy() {
        if (adView_am_speedo_sett != null) {
            adView_am_speedo_sett.destroy();
        }
        if(adViewFB_speedo_sett!=null) {
            adViewFB_speedo_sett.destroy();
        }
        super.onDestroy();
    }
}
