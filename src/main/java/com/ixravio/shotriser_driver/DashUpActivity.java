/*
 * Plays the sounds for a later stage of the transformation, using three float flags and four
 * players, and loads an ad banner on start. Slot plays the key sound and, if trigger has not been
 * pressed by the time it ends, loops a loading sound. Trigger then plays the impact sound, and
 * further trigger presses play a shot sound. The flags are not exclusive: after an impact both
 * value1 and value3 are 1, so slot can start the sequence again. Holster and put_on open another
 * screen and release all four players.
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

public class DashUpActivity extends AppCompatActivity {

    Button slot;
    Button trigger;
    Button holster;
    Button put_on;
    MediaPlayer mp1;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp4;
    ImageView object;

    /**
     * value1 allows the slot key sound, value2 marks the loading stage that awaits trigger, and
     * value3 marks that the impact has played. Because value1 starts at 1, a trigger press before
     * any slot already plays the shot sound through the second trigger branch.
     */
    float value1 = 0;
    float value2 = 0;
    float value3 = 0;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_up);

        MobileAds.initialize(this ,"ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        value1 = 1;
        mp1 = MediaPlayer.create(this, R.raw.dash_prog_key);
        mp2 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact_loading);
        findViewById(R.id.slot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value1 == 1){
                    // mp2 starts looping as soon as mp1 finishes, unless trigger came first, and
                    // runs until trigger pauses it.
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            performOnEnd();
                            // No loop if trigger was pressed before this sound ended.
                            if (value2 != 1) return;
                            mp2.seekTo(0);
                            mp2.start();
                            mp2.setLooping(true);
                        }
                    });
                    // A second slot press after an impact comes back here and loops mp2 again once
                    // the key sound ends.
                    mp1.start();
                    value1 = 0;
                    value2 = 1;
                    value3 = 0;
                    return;}
            }});

        mp3 = MediaPlayer.create(this, R.raw.shotrise_shoot_fx);
        mp4 = MediaPlayer.create(this, R.raw.shotrise_dash_impact);
        findViewById(R.id.trigger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before the shot branch, so in the loading stage trigger plays the impact
                // and not the shot.
                if (value2 == 1){
                    if(mp2.isPlaying()) {
                        try {
                            mp2.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Rewound because a later shot press can pause mp4 partway through.
                    mp4.seekTo(0);
                    mp4.start();
                    // Both value1 and value3 become 1: slot can play the key again, and the next
                    // trigger goes to the shot branch.
                    value1 = 1;
                    value2 = 0;
                    value3 = 1;
                    return;}
                // Example: slot, trigger, trigger plays the key sound and its loop, then the
                // impact, then pauses the impact and fires a shot.
                if (value3 == 1 || value1 == 1){
                    if(mp4.isPlaying()) {
                        try {
                            mp4.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // mp3 is not rewound. Once finished, the shot replays from its start on the
                    // next start().
                    mp3.start();
                    value1 = 1;
                    value2 = 0;
                    value3 = 1;
                    return;}
            }});

        findViewById(R.id.holster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Holster has no stage check here and works at any time.
                    openDashDown2Activity();
                    mp1.release();
                    mp2.release();
                    mp3.release();
                    mp4.release();
                    return;
            }});

        findViewById(R.id.put_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();
                mp1.release();
                mp2.release();
                mp3.release();
                mp4.release();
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
    }
    // NO BACK BUTTON
    @Override
    public void onBackPressed() {

    }
    /**
     * Takes a View so the layout can bind it as a click handler, and opens the policy page through
     * a VIEW intent.
     */
    public void privacy(View view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy"));
        startActivity(browserIntent);
    }
    // RESTART ACTIVITY //
    public static void restartActivity(Activity activity){
        // Uses recreate() from API 11. Older devices finish the screen and restart it with its own
        // intent.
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
    public void openDashDown2Activity(){
        Intent intent = new Intent(this, DashDown2Activity.class);
        startActivity(intent);
    }
    //  OPEN ACTIVITY  //
    public void openMainActivity(){
        // Put_on returns here in any stage.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
    // Called when a sound finishes; does nothing yet.
    private void performOnEnd(){ }

}
