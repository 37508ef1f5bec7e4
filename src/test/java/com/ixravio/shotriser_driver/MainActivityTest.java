/*
 * Checks the selection screen. It is launched through the package's launcher intent, as a device
 * would start it. The tests check its start sound and its two keys, which open their screen only
 * once the key sound has ended. They also cover the privacy link on this screen and on BulletUp,
 * and the static restart helper.
 */
package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ScreenTest {

    @Test
    public void start() throws Exception {
        // Launching through the launcher intent also asserts that the launcher activity is
        // MainActivity, since launch casts to it.
        MainActivity main = launch();
        assertTrue(main.mp1.isPlaying());
        assertTrue(main.findViewById(R.id.bullet).isShown());
        assertTrue(main.findViewById(R.id.dash).isShown());
    }

    @Test
    public void bulletOpensBulletUpWhenItsKeySoundEnds() throws Exception {
        MainActivity main = launch();
        press(main, R.id.bullet);
        assertTrue(main.mp2.isPlaying());
        // Right after the press, the key sound plays but no screen has started yet.
        assertNull(shadowOf(main).peekNextStartedActivity());
        soundEnds();
        // Idling the looper for the sound's length fires the completion, and only then is BulletUp
        // started.
        next(main, BulletUpActivity.class);
    }

    @Test
    public void dashOpensDashDownWhenItsKeySoundEnds() throws Exception {
        MainActivity main = launch();
        press(main, R.id.dash);
        assertTrue(main.mp3.isPlaying());
        assertNull(shadowOf(main).peekNextStartedActivity());
        soundEnds();
        next(main, DashDownActivity.class);
    }

    @Test
    public void privacyOpensThePolicy() throws Exception {
        MainActivity main = launch();
        press(main, R.id.privacy);
        // Privacy starts a plain view intent for the policy address instead of another screen of
        // the app.
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://privacy.example/policy", view.getDataString());

        // BulletUp has its own privacy button, and it links to a different address than the
        // selection screen.
        BulletUpActivity bulletUp = chosen(R.id.bullet, BulletUpActivity.class);
        press(bulletUp, R.id.privacy);
        assertEquals("https://privacy-policy.example/home",
                shadowOf(bulletUp).getNextStartedActivity().getDataString());
    }

    @Test
    public void restartActivityRecreatesTheScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = controller.get();
        MainActivity.restartActivity(first);
        // Recreation is posted to the main looper, so the looper must be idled before the
        // controller holds the new instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, controller.get());
    }
}
