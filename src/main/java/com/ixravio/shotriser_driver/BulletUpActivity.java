/*
 * Drives a two-stage screen whose slot and trigger buttons play sounds and swap the image on
 * R.id.object. Four float flags are shared by the click listeners and two completion callbacks.
 * From the start, slot plays an authorise sound and arms trigger, and trigger then plays a
 * transform sound and moves to a ready state. In the ready state, slot plays a key sound that arms
 * trigger for an impact sound, while trigger alone plays a shooting sound. Each armed stage loops
 * a loading sound once its opening sound ends, unless trigger came first. Holster works only in
 * the ready state and opens BulletDownActivity; put_on opens MainActivity at any time.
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

public class BulletUpActivity extends AppCompatActivity {
    /**
     * 1.0f only in the start state, where slot plays the authorise sound.
     */
    float value1;
    /**
     * 1.0f after the first slot press. It arms trigger for the transform and lets the mp1 callback
     * start the mp2 loop.
     */
    float value2;
    /**
     * 1.0f in the ready state reached through trigger. It enables the key-sound slot branch, the
     * shooting branch and holster.
     */
    float value3;
    /**
     * 1.0f after the key sound starts in the ready state. It arms trigger for the impact and lets
     * the mp3 callback start the mp4 loop.
     */
    float value4;
    MediaPlayer mp1, mp2, mp3, mp4, mp5, mp6, mp7;
    Button slot, trigger, holster, put_on;
    ImageView object;

    //Adding AdMob
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet_up);

        //Adding AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The other three flags start at the float default 0, giving the start state (1, 0, 0, 0),
        // in which trigger and holster do nothing.
        value1 = 1.0f;

        mp1 = MediaPlayer.create(this, R.raw.shotrise_authorise);
        mp2 = MediaPlayer.create(this, R.raw.shotrise_henshin_loading);
        mp3 = MediaPlayer.create(this, R.raw.bullet_prog_key);
        mp4 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact_loading);

        Button slot = findViewById(R.id.slot);
        slot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (value1 == 1.0f) {
                    // Start the looping sound once the first sound has finished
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
                    // The image changes as soon as slot is pressed, before the authorise sound
                    // plays.
                    findViewById(R.id.object).setBackgroundResource(R.drawable.shotriser_up_bullet);
                    mp1.start();
                    // State (value1, value2, value3, value4) becomes (0,1,0,0): only the
                    // transform is armed.
                    value1 = 0f;
                    value2 = 1f;
                    value3 = 0f;
                    value4 = 0f;
                } else if (value3 == 1.0f) {

                    // mp5 is assigned later in onCreate, but before any click can arrive. Pausing
                    // it stops a transform sound that is still playing when the key sound begins.
                    if (mp5.isPlaying()) {
                        try {
                            mp5.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Start the looping sound once the key sound has finished
                    mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            performOnEnd();
                            // No loop if trigger was pressed before this sound ended.
                            if (value4 != 1.0f) return;
                            mp4.seekTo(0);
                            mp4.start();
                            mp4.setLooping(true);
                        }
                    });
                    // Gives (0, 0, 0, 1). Slot now does nothing until trigger returns to the ready
                    // state, since neither slot branch matches.
                    mp3.start();
                    value1 = 0f;
                    value2 = 0f;
                    value3 = 0f;
                    value4 = 1f;
                }
            }
        });

        mp5 = MediaPlayer.create(this, R.raw.shotrise_bullet_henshin);

        mp6 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact);

        mp7 = MediaPlayer.create(this, R.raw.shotrise_shoot_fx);

        Button trigger = findViewById(R.id.trigger);
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most one of value2, value4 and value3 is 1.0f in any state, so the order of
                // these branches never changes which one runs. In the start state none of them is,
                // and the press is ignored.
                if (value2 == 1.0f) {

                    if (mp2.isPlaying()) {
                        try {
                            mp2.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The lit image marks the transform. It stays for the rest of this screen,
                    // since the only other image change needs the start state, which is never
                    // entered again.
                    findViewById(R.id.object).setBackgroundResource(R.drawable.shotriser_up_bullet_light);
                    // Rewound so the transform plays from the start, since the key-sound slot
                    // branch may have paused mp5 partway.
                    mp5.seekTo(0);
                    mp5.start();
                    value1 = 0f;
                    value2 = 0f;
                    value3 = 1f;
                    value4 = 0f;

                } else if (value4 == 1.0f) {

                    // Cuts the loop started by the mp3 callback, if it is running.
                    if (mp4.isPlaying()) {
                        try {
                            mp4.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Not rewound. mp6 is never paused, so each start after it has finished plays
                    // it from the beginning.
                    mp6.start();

                    // Every acting trigger branch ends in the ready state (0, 0, 1, 0). Example:
                    // transform, then shot, then slot, then impact, and each of these trigger
                    // presses lands here.
                    value1 = 0f;
                    value2 = 0f;
                    value3 = 1f;
                    value4 = 0f;

                } else if (value3 == 1.0f) {

                    if (mp4.isPlaying()) {
                        try {
                            mp4.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // mp7 is not rewound, so a press while the shot is still playing leaves it
                    // running rather than restarting it.
                    mp7.start();

                    value1 = 0f;
                    value2 = 0f;
                    value3 = 1f;
                    value4 = 0f;
                }
            }
        });

        Button holster = findViewById(R.id.holster);
        holster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holster is ignored unless the ready state was reached, so it cannot leave during
                // the first arming or while the impact is armed.
                if (value3 == 1.0f) {
                    openBulletDownActivity();

                    mp1.release();
                    mp2.release();
                    mp3.release();
                    mp4.release();
                    mp5.release();
                    mp6.release();
                    mp7.release();
                }
            }
        });

        Button put_on = findViewById(R.id.put_on);
        put_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Put_on has no guard: it opens MainActivity and releases all seven players from
                // any state.
                openMainActivity();

                mp1.release();
                mp2.release();
                mp3.release();
                mp4.release();
                mp5.release();
                mp6.release();
                mp7.release();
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
        mp4.release();
        mp5.release();
        mp6.release();
        mp7.release();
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
    public void openBulletDownActivity() {
        Intent intent = new Intent(this, BulletDownActivity.class);
        startActivity(intent);

    }

    public void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    private void performOnEnd() {
    }
}
