/*
 * Drives a screen whose slot and trigger buttons play sounds in strict turn: slot plays a key
 * sound, after which a loading sound loops, and trigger stops that loop and plays an impact sound.
 * Two float flags decide whose turn it is, and they are shared by the click listeners and the mp1
 * completion callback. A press out of turn does nothing. Holster opens BulletUp2Activity and
 * put_on opens MainActivity, and each releases all three players, which onDestroy releases again.
 * A banner ad is requested before any sound is prepared.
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

public class BulletDownActivity extends AppCompatActivity {
    /**
     * Slot acts only while this equals 1.0f; onCreate sets it there and each acting trigger press
     * sets it back.
     */
    float value1;
    /**
     * Trigger acts only while this equals 1.0f. It starts at the float default 0, so trigger does
     * nothing until slot has been pressed.
     */
    float value2;
    MediaPlayer mp1, mp2, mp3;
    Button slot, trigger, holster, put_on;
    ImageView object;

    //Adding AdMob
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet_down);

        //Adding AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // The ad SDK is initialized just above, before the banner in the layout is asked to load.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        value1 = 1.0f;

        mp1 = MediaPlayer.create(this, R.raw.bullet_prog_key);
        mp2 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact_loading);

        Button slot = findViewById(R.id.slot);
        slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value1 == 1.0f) {
                    // mp3 is assigned further down in onCreate, before any click can arrive.
                    // Pausing it cuts off an impact from the previous trigger press when slot is
                    // pressed again quickly.
                    if (mp3.isPlaying()) {
                        try {
                            mp3.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Start the looping sound once the key sound has finished
                    mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            performOnEnd();
                            // No loop if trigger was pressed before this sound ended.
                            if (value2 != 1.0f) return;
                            mp2.seekTo(0);
                            mp2.start();
                            mp2.setLooping(true);
                        }
                    });
                    // The completion listener is replaced on each slot press before mp1 starts, so
                    // only one callback is attached to each play of the key sound.
                    mp1.start();
                    // Example: from the start state (value1 1, value2 0), a slot press gives (0,
                    // 1). That disables slot and enables trigger until trigger resets them.
                    value1 = 0f;
                    value2 = 1f;
                }
            }
        });

        mp3 = MediaPlayer.create(this, R.raw.shotrise_bullet_fever_impact);

        Button trigger = findViewById(R.id.trigger);
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value2 == 1.0f) {

                    // This stops the loop started by the mp1 callback. If trigger comes before the
                    // key sound ends, mp2 is not playing yet, and the flag change below keeps the
                    // loop from starting.
                    if (mp2.isPlaying()) {
                        try {
                            mp2.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Rewinding makes each press play the impact from the start, since a slot
                    // press may have paused mp3 partway.
                    mp3.seekTo(0);
                    mp3.start();

                    // Back to the start state (1, 0), so the next slot press repeats the cycle.
                    value1 = 1f;
                    value2 = 0f;
                }
            }
        });

        Button holster = findViewById(R.id.holster);
        holster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next screen starts before the players are released. This activity is not
                // finished here, so onDestroy releases the same players again when the system
                // destroys it.
                openBulletUp2Activity();

                mp1.release();
                mp2.release();
                mp3.release();

            }
        });

        Button put_on = findViewById(R.id.put_on);
        put_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same hand-off as holster, but to MainActivity.
                openMainActivity();

                mp1.release();
                mp2.release();
                mp3.release();

            }
        });

    }

    /**
     * A screen that the system destroys, on rotation say, releases its players too.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp1.release();
        mp2.release();
        mp3.release();
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled
    }

    /**
     * Opens the privacy policy page with ACTION_VIEW, leaving it to whatever app handles web
     * links.
     */
    public void privacy(View v) {
        Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
        startActivity(privacyIntent);
    }

    /**
     * Uses recreate() on API 11 and later; otherwise it finishes the activity and starts it again
     * with its own intent.
     */
    public static void restartActivity(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            activity.recreate();
        } else { //Before API 11
            activity.finish();
            activity.startActivity(activity.getIntent());
        }
    }

    /**
     * Only starts the screen; the holster listener releases the players itself.
     */
    public void openBulletUp2Activity() {
        Intent intent = new Intent(this, BulletUp2Activity.class);
        startActivity(intent);

    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    private void performOnEnd() {
    }
}
