/*
 * Checks rules shared by several screens. Holster does nothing until slot and trigger have both
 * been pressed. Trigger does nothing before slot. A trigger pressed during the key sound keeps the
 * loop from starting. A second slot press in the middle of a cycle is ignored. Back never closes a
 * screen. The holster and trigger-before-key-ends cases run the same presses over a list of
 * screens, so each screen is held to the same rule.
 */
package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends ScreenTest {

    @Test
    public void holsterWaitsForTheTransform() throws Exception {
        BulletUpActivity bulletUp = chosen(R.id.bullet, BulletUpActivity.class);
        DashDownActivity dashDown = chosen(R.id.dash, DashDownActivity.class);
        for (Activity screen : Arrays.asList(bulletUp, dashDown)) {
            // Holster is pressed once before slot and once after slot but before trigger; neither
            // press may start a screen.
            press(screen, R.id.holster);
            press(screen, R.id.slot);
            press(screen, R.id.holster);
            assertNull(shadowOf(screen).peekNextStartedActivity());
        }
        // The players were kept: the authorise sound plays.
        assertTrue(bulletUp.mp1.isPlaying());
        assertTrue(dashDown.mp1.isPlaying());
    }

    @Test
    public void triggerWaitsForSlot() throws Exception {
        BulletDownActivity bulletDown = BulletScreensTest.bulletDown();
        // On a freshly opened screen, trigger without a preceding slot must leave the impact
        // player silent.
        press(bulletDown, R.id.trigger);
        assertFalse(bulletDown.mp3.isPlaying());

        DashUpActivity dashUp = DashScreensTest.dashUp();
        DashDown2Activity dashDown2 = holster(dashUp, DashDown2Activity.class);
        press(dashDown2, R.id.trigger);
        assertFalse(dashDown2.mp3.isPlaying());
    }

    @Test
    public void triggerBeforeTheKeySoundEndsStartsNoLoop() throws Exception {
        BulletUpActivity bulletUp = chosen(R.id.bullet, BulletUpActivity.class);
        DashDownActivity dashDown = chosen(R.id.dash, DashDownActivity.class);
        DashUpActivity dashUp = DashScreensTest.dashUp();
        for (Activity screen : Arrays.asList(bulletUp, dashDown, dashUp)) {
            // Trigger comes right after slot, while the key sound is still playing.
            press(screen, R.id.slot);
            press(screen, R.id.trigger);
        }
        // Letting the key sound end would normally start the loop, but the earlier trigger has
        // cancelled it on all three screens.
        soundEnds();
        assertFalse(bulletUp.mp2.isPlaying());
        assertFalse(dashDown.mp2.isPlaying());
        assertFalse(dashUp.mp2.isPlaying());
    }

    @Test
    public void secondSlotMidCycleChangesNothing() throws Exception {
        BulletDownActivity down = BulletScreensTest.bulletDown();
        slot(down, down.mp1, down.mp2);
        // Pressing slot again while the loop plays must neither replay the key sound nor stop the
        // loop.
        press(down, R.id.slot);
        assertFalse(down.mp1.isPlaying());
        assertTrue(down.mp2.isPlaying());
    }

    @Test
    public void backDoesNothing() {
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class,
                BulletUpActivity.class, BulletDownActivity.class, BulletUp2Activity.class,
                DashDownActivity.class, DashUpActivity.class, DashDown2Activity.class)) {
            // Each screen is built directly, with no intent, and back must leave it running.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertFalse(activity.isFinishing());
        }
    }
}
