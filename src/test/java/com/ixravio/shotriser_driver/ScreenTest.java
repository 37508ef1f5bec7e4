package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its launcher does and walks it from screen to screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Every sound reports this length, so idling for 1000 ms always lets one key sound end.
     */
    static final Duration SOUND = Duration.ofSeconds(1);

    @Before
    public void knowSounds() {
        // The host's part: a device's decoder would tell the players how long each sound is.
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo((int) SOUND.toMillis(), 0));
    }

    /**
     * Uses the manifest's launcher intent, so a missing launcher fails here and a launcher other
     * than MainActivity fails at the cast.
     */
    static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch)
                .setup().get();
    }

    static void press(Activity activity, int id) {
        // performClick runs the listener right away; an id absent from the layout throws here.
        activity.findViewById(id).performClick();
    }

    static void soundEnds() {
        // Completion callbacks run only when the main looper advances; anything scheduled later
        // than SOUND stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(SOUND);
    }

    /** The screen that {@code from} has started, opened from the intent it started. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the queue, so each started screen is read
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the started intent carries its extras into the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T holster(Activity from, Class<T> screen) {
        press(from, R.id.holster);
        return next(from, screen);
    }

    /** Slot plays {@code key}, then loops {@code loop} once the key sound has ended. */
    static void slot(Activity activity, MediaPlayer key, MediaPlayer loop) {
        press(activity, R.id.slot);
        // Checking before soundEnds() shows the loop waits for the key sound.
        assertTrue(key.isPlaying());
        soundEnds();
        assertTrue(loop.isPlaying() && loop.isLooping());
    }

    /** Trigger stops {@code loop} and plays {@code sound}. */
    static void trigger(Activity activity, MediaPlayer loop, MediaPlayer sound) {
        press(activity, R.id.trigger);
        assertFalse(loop.isPlaying());
        assertTrue(sound.isPlaying());
    }

    static void cycle(Activity activity, MediaPlayer key, MediaPlayer loop, MediaPlayer sound) {
        slot(activity, key, loop);
        trigger(activity, loop, sound);
    }

    static int background(Activity activity) {
        // This is the resource id the drawable was inflated from, not what is drawn.
        return shadowOf(activity.findViewById(R.id.object).getBackground()).getCreatedFromResId();
    }

    /** The screen that a key of the selection opens once its key sound has ended. */
    static <T extends Activity> T chosen(int key, Class<T> screen) throws Exception {
        // Each call launches a new selection screen, so screens chosen in one test don't share
        // players.
        MainActivity main = launch();
        press(main, key);
        soundEnds();
        return next(main, screen);
    }
}
