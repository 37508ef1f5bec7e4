/*
 * Entry screen that plays an opening sound on start and offers two buttons. Each button plays its
 * key sound and switches screens only when that sound finishes. The completion listener for each
 * key starts the next screen and releases all three players, including the opening sound. An ad
 * banner is loaded when the screen is created.
 */
package com.ixravio.shotriser_driver;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    Button dash;
    Button bullet;
    MediaPlayer mp1;
    MediaPlayer mp2;
    MediaPlayer mp3;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this ,"ca-app-pub-0000000000000000~0000000000");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mp1 = new MediaPlayer();
        mp1 = MediaPlayer.create(this, R.raw.shotrise_opening);
        // Routes the opening sound to the music stream, so the media volume controls it.
        mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp1.start();

        mp2 = MediaPlayer.create(this, R.raw.bullet_prog_key);
        findViewById(R.id.bullet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation is tied to the sound's completion, not to the click, so the key sound
                // is heard in full before BulletUpActivity opens.
                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                        public void onCompletion(MediaPlayer mp) {
                                performOnEnd();
                                openBulletUpActivity();
                                // Releasing the opening player also stops it if it is still
                                // playing when the screen switches.
                                mp1.release();
                                mp2.release();
                                mp3.release();
                        }
                 });
                mp2.start();
            }
        });

        mp3 = MediaPlayer.create(this, R.raw.dash_prog_key);
        findViewById(R.id.dash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the bullet button, leading to DashDownActivity once the dash key
                // sound ends.
                mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                            performOnEnd();
                            openDashDownActivity();
                            mp1.release();
                            mp2.release();
                            mp3.release();
                    }
                });
                mp3.start();
            }
        });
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
    public void openBulletUpActivity(){
        Intent intent = new Intent(this, BulletUpActivity.class);
        startActivity(intent);
    }
    //  OPEN ACTIVITY  //
    public void openDashDownActivity(){
        Intent intent = new Intent(this, DashDownActivity.class);
        startActivity(intent);
    }
    // Called when a sound finishes; does nothing yet.
    private void performOnEnd(){ }

}
