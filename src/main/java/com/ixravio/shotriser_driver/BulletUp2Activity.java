/*
 * Drives a screen whose slot and trigger buttons play sounds. Three float flags are shared by the
 * click listeners and the mp1 completion callback. A slot press plays a key sound and arms
 * trigger, and if trigger is not pressed before that sound ends, a loading sound loops. An armed
 * trigger stops the loop and plays an impact sound; an unarmed trigger plays a shooting sound
 * instead. Holster opens BulletDownActivity and put_on opens MainActivity, and each releases all
 * four players, which onDestroy releases again.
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

public class BulletUp2Activity extends AppCompatActivity {
    /**
     * Slot acts while this is 1.0f. It starts there, and both trigger branches set it back to
     * 1.0f.
     */
    float value1;
    /**
     * Arms trigger's impact branch. It starts at the float default 0 and is set to 1.0f only by
     * slot.
     */
    float value2;
    /**
     * Set to 1.0f by each acting trigger press and to 0 by slot. The shooting branch accepts
     * either this or value1.
     */
    float value3;
    MediaPlayer mp1, mp2, mp3, mp4;
    Button slot, trigger, holster, put_on;
    ImageView object;

    //Adding AdMob
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet_up2);

        //Adding AdMob
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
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
                // No player is paused here, so a slot press while the impact or shooting sound
                // plays lets that sound finish under the key sound.
                if (value1 == 1.0f) {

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
                    mp1.start();
                    // State (value1, value2, value3) becomes (0, 1, 0), which sends the next
                    // trigger press to the impact branch.
                    value1 = 0f;
                    value2 = 1f;
                    value3 = 0f;
                }
            }
        });

        mp3 = MediaPlayer.create(this, R.raw.shotrise_shoot_fx);

        mp4 = MediaPlayer.create(this, R.raw.shotrise_bullet_impact);

        Button trigger = findViewById(R.id.trigger);
        trigger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The armed case, reachable only right after a slot press.
                if (value2 == 1.0f) {

                    if (mp2.isPlaying()) {
                        try {
                            mp2.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Rewound so each impact starts from the beginning, since the shooting branch
                    // may have paused mp4 partway.
                    mp4.seekTo(0);
                    mp4.start();
                    // Both trigger branches leave (1, 0, 1). That keeps slot live and sends later
                    // trigger presses to the shooting branch.
                    value1 = 1f;
                    value2 = 0f;
                    value3 = 1f;

                } else if (value3 == 1.0f || value1 == 1.0f) {

                    // This branch is reached in the start state (1, 0, 0) and after any trigger
                    // press (1, 0, 1), so trigger already works before slot is ever pressed. The
                    // impact is cut off first so the shot is heard alone.
                    if (mp4.isPlaying()) {
                        try {
                            mp4.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Not rewound. MediaPlayer.start on a player that is still playing changes
                    // nothing, so rapid presses do not restart the shot, while a finished player
                    // plays again from the beginning.
                    mp3.start();

                    value1 = 1f;
                    value2 = 0f;
                    value3 = 1f;
                }
            }
        });

        Button holster = findViewById(R.id.holster);
        holster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four players are released after BulletDownActivity starts. This activity
                // stays unfinished, so onDestroy releases them a second time.
                openBulletDownActivity();

                mp1.release();
                mp2.release();
                mp3.release();
                mp4.release();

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
                mp4.release();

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
