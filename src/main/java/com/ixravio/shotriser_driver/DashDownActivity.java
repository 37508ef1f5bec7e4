/*
 * Plays a fixed sequence of transformation sounds driven by four buttons, and loads an ad banner
 * when the screen is created. Four float flags hold the current stage. Each click handler checks
 * the flags in order, runs the first branch that matches and sets exactly one flag to 1, so slot
 * and trigger must be pressed in turn. Completion listeners on the two key sounds start a looping
 * wait sound only if the flags show that trigger has not been pressed since. Holster (only after a
 * trigger press) and put_on start another screen and release all six players.
 */
package com.ixravio.shotriser_driver;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class DashDownActivity extends AppCompatActivity {

    Button slot;
    Button trigger;
    Button holster;
    Button put_on;
    MediaPlayer mp1;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp4;
    MediaPlayer mp5;
    MediaPlayer mp6;
    ImageView object;

    /**
     * Stage flags that only take 0 or 1, and after onCreate exactly one of them is 1. value1 means
     * the first slot press is awaited. value2 means the authorise sound has played and trigger is
     * awaited. value3 means a trigger sound has played. value4 means the key sound has played and
     * trigger is awaited.
     */
    float value1 = 0;
    float value2 = 0;
    float value3 = 0;
    float value4 = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_down);

        // Initialises the ads SDK with the app ID before the banner requests an ad.
        MobileAds.initialize(this ,"ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Starts the screen in the first stage. value1 is never set back to 1 in this class, so
        // the authorise branch runs once per screen instance.
        value1 = 1;
        mp1 = MediaPlayer.create(this, R.raw.shotrise_authorise);
        mp2 = MediaPlayer.create(this, R.raw.shotrise_henshin_loading);
        mp3 = MediaPlayer.create(this, R.raw.dash_prog_key);
        mp4 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact_loading);
        findViewById(R.id.slot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value1 == 1){
                    // The listener reads value2 when mp1 ends, not when slot is pressed, so a
                    // trigger press in between changes the outcome.
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            performOnEnd();
                            // No loop if trigger was pressed before this sound ended.
                            if (value2 != 1) return;
                            // Rewinding first makes the loop start from the beginning of the
                            // track.
                            mp2.seekTo(0);
                            mp2.start();
                            mp2.setLooping(true);
                        }
                    });
                    findViewById(R.id.object).setBackgroundResource(R.drawable.shotriser_down_dash);
                    mp1.start();
                    value1 = 0;
                    value2 = 1;
                    value3 = 0;
                    value4 = 0;
                    return;}
                if (value3 == 1){
                    // Cuts off the henshin sound if slot comes while it still plays. The try only
                    // logs a failed pause, so the key sound still starts.
                    if(mp5.isPlaying()) {
                        try {
                            mp5.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            performOnEnd();
                            // No loop if trigger was pressed before this sound ended.
                            if (value4 != 1) return;
                            mp4.seekTo(0);
                            mp4.start();
                            mp4.setLooping(true);
                        }
                    });
                    // Example: pressing trigger, then slot before the henshin sound ends, pauses
                    // mp5 and plays the key sound. When that sound ends, value4 is still 1, so mp4
                    // loops until trigger is pressed.
                    mp3.start();
                    value1 = 0;
                    value2 = 0;
                    value3 = 0;
                    value4 = 1;
                    return;}
            }});

        // The slot handler above refers to mp5. Clicks are only delivered after onCreate returns,
        // so mp5 exists by the time that handler runs.
        mp5 = MediaPlayer.create(this, R.raw.shotrise_dash_henshin);
        mp6 = MediaPlayer.create(this, R.raw.shotrise_dash_fever_impact);
        findViewById(R.id.trigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value2 == 1){
                    if(mp2.isPlaying()) {
                        try {
                            mp2.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    findViewById(R.id.object).setBackgroundResource(R.drawable.shotriser_down_dash_light);
                    // Rewound because a slot press may have left mp5 paused partway through.
                    mp5.seekTo(0);
                    mp5.start();
                    value1 = 0;
                    value2 = 0;
                    value3 = 1;
                    value4 = 0;
                    return;}
                if (value4 == 1){
                    if(mp4.isPlaying()) {
                        try {
                            mp4.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // mp6 is not rewound. Once finished, the fever impact replays from its start
                    // on the next start().
                    mp6.start();
                    value1 = 0;
                    value2 = 0;
                    // Returns to the value3 stage rather than a new one. From here, slot and
                    // trigger keep alternating between the key sound with its loop and the fever
                    // impact.
                    value3 = 1;
                    value4 = 0;
                    return;}
            }});

        findViewById(R.id.holster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In any stage other than value3 the holster press does nothing.
                if (value3 == 1){
                    openDashUpActivity();
                    // startActivity only queues the next screen, so this handler finishes
                    // releasing the players first.
                    mp1.release();
                    mp2.release();
                    mp3.release();
                    mp4.release();
                    mp5.release();
                    mp6.release();
                    return;}
            }});

        findViewById(R.id.put_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();
                mp1.release();
                mp2.release();
                mp3.release();
                mp4.release();
                mp5.release();
                mp6.release();
                return;
            }});
    }
    // RELEASE PLAYERS ALSO WHEN THE SYSTEM DESTROYS THE SCREEN //
    @Override
    protected void onDestroy(){
        super.onDestroy();
        mp1.release();
        mp2.release();
        mp3.release();
        mp4.release();
        mp5.release();
        mp6.release();
    }
    // NO BACK BUTTON
    @Override
    public void onBackPressed() {

    }
    /**
     * Takes a View so the layout can bind it as a click handler. Opens the policy page in
     * whichever app handles a VIEW intent.
     */
    public void privacy(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
        startActivity(browserIntent);
    }
    // RESTART ACTIVITY //
    public static void restartActivity(Activity activity){
        // recreate() exists from API 11. On older devices the screen is relaunched by finishing it
        // and starting its own intent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            activity.recreate();
        }
        else{
            Intent intent = activity.getIntent();
            activity.finish();
            activity.startActivity(intent);
        }
    }
    //  OPEN ACTIVITY  //
    public void openDashUpActivity(){
        Intent intent = new Intent(this, DashUpActivity.class);
        startActivity(intent);
    }
    //  OPEN ACTIVITY  //
    public void openMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    // Called when a sound finishes; does nothing yet.
    private void performOnEnd(){ }

}
