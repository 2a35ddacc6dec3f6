/*
 * Runs a five-page intro carousel that is hosted in a navigation fragment, with a row of dot
 * indicators and a next button. On an ordinary launch it shows only once: the first run clears the
 * "first" flag in the "launch" preferences, and later launches go straight on to SplashActivity.
 * Opened with the "help" extra set to true, it skips that check and closes at the end. Page
 * numbers posted to data drive the dots and the button icon, while the button moves the
 * NavController forward one page at a time.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HelpActivity extends AppCompatActivity {
    /**
     * Filled by addBottomDots in onCreate; kept per activity, so a finished one is not held. The
     * observer indexes it with integer-1, so published page numbers must be 1 to 5.
     */
    TextView dots[] = new TextView[5];
    LinearLayout dotsLayout;
    /**
     * Static page channel. Any page number posted here reaches the observer only while this
     * activity is at least started, because the activity is passed as the lifecycle owner.
     */
    public static MutableLiveData<Integer> data= new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);
        dotsLayout=findViewById(R.id.layoutDots);
        FloatingActionButton next=findViewById(R.id.next);
        // Must run before the observer is registered, because the observer reads every dots entry.
        addBottomDots();
        // An absent extra counts as false, so ordinary launches go through the first-run check.
        if(getIntent().getBooleanExtra("help",false)==false){
            SharedPreferences sp=getSharedPreferences("launch",MODE_PRIVATE);
            if (sp.getBoolean("first",true)){
                getSharedPreferences("launch",MODE_PRIVATE).edit().putBoolean("first",false).apply();
            }else{
                // finish() does not return early, so the rest of onCreate still runs on this
                // closing activity.
                startActivity(new Intent(getApplicationContext(),SplashActivity.class));
                finish();
            }
        }
        final Observer<Integer> observer=page -> {
            // Resets all five dots to translucent white and then brightens the dot for this page.
            // For example, page 3 brightens dots[2].
            dots[0].setTextColor(Color.parseColor("#96FFFFFF"));
            dots[2].setTextColor(Color.parseColor("#96FFFFFF"));
            dots[1].setTextColor(Color.parseColor("#96FFFFFF"));
            dots[3].setTextColor(Color.parseColor("#96FFFFFF"));
            dots[4].setTextColor(Color.parseColor("#96FFFFFF"));
            dots[page-1].setTextColor(Color.parseColor("#FFFFFF"));
            try{

                if (page==5){
                    next.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
                }else {
                    next.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        };
        data.observe(this, observer);

        // Each tap follows one graph action from intro1 towards intro5. A null current destination
        // or an unknown id does nothing.
        next.setOnClickListener(v->{
            NavController controller= Navigation.findNavController(HelpActivity.this, R.id.fragment);
            NavDestination destination= controller.getCurrentDestination();
            if (destination!=null){
                switch(destination.getId()){

                    case R.id.intro2:
                        controller.navigate(R.id.action_intro2_to_intro3);
                        break;
                    case R.id.intro1:
                        controller.navigate(R.id.action_intro1_to_intro2);
                        break;
                    case R.id.intro3:
                        controller.navigate(R.id.action_intro3_to_intro4);
                        break;
                    case R.id.intro4:
                        controller.navigate(R.id.action_intro4_to_intro5);
                        // Sets the done icon here as well, so it shows even before page 5 is
                        // posted to data.
                        next.setImageDrawable(getResources().getDrawable(R.drawable.ic_done));
                        break;
                    case R.id.intro5:
                        // On the last page, a first-run viewer goes on to SplashActivity, while a
                        // help viewer just returns to the caller.
                        if (getIntent().getBooleanExtra("help", false) == false) {
                            startActivity(new Intent(getApplicationContext(), SplashActivity.class));
                            finish();
                        } else {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }
    /**
     * Appends five bullet TextViews in the inactive colour to dotsLayout. Calling it again would
     * add another five views and overwrite the array entries.
     */
    public void addBottomDots() {
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.dot_inactive_black));
            dotsLayout.addView(dots[i]);
        }


    }
}
