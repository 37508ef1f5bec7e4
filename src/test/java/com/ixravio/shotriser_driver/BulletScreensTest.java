/*
 * Walks the bullet branch of screens, from the selection key to BulletUp and then back and forth
 * between BulletDown and BulletUp2 on holster presses. Each test reaches its screen only through
 * the ScreenTest helpers, by button presses and elapsed sound time. At each step it checks which
 * players run and which screen a holster press starts.
 */
package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BulletScreensTest extends ScreenTest {

    /**
     * Slot then trigger, pressed without letting the key sound end, is the shortest path that lets
     * holster start BulletDown; RulesTest reuses this helper.
     */
    static BulletDownActivity bulletDown() throws Exception {
        BulletUpActivity up = chosen(R.id.bullet, BulletUpActivity.class);
        press(up, R.id.slot);
        press(up, R.id.trigger);
        return holster(up, BulletDownActivity.class);
    }

    @Test
    public void bulletUpAuthorisesTransformsLoadsAndShoots() throws Exception {
        BulletUpActivity up = chosen(R.id.bullet, BulletUpActivity.class);
        slot(up, up.mp1, up.mp2);
        // Slot leaves the plain up image on the object; only the trigger that follows switches it
        // to the light image.
        assertEquals(R.drawable.shotriser_up_bullet, background(up));
        trigger(up, up.mp2, up.mp5);
        assertEquals(R.drawable.shotriser_up_bullet_light, background(up));
        // After the transform, a full cycle on players mp3, mp4 and mp6 loads the bullet, and the
        // trigger pressed after it shoots with mp7.
        cycle(up, up.mp3, up.mp4, up.mp6);
        press(up, R.id.trigger);
        assertTrue(up.mp7.isPlaying());
        holster(up, BulletDownActivity.class);
    }

    @Test
    public void bulletDownRepeatsKeyAndFeverImpact() throws Exception {
        BulletDownActivity down = bulletDown();
        cycle(down, down.mp1, down.mp2, down.mp3);
        // A second identical cycle checks that the screen can repeat the key and impact sounds
        // without being reopened.
        cycle(down, down.mp1, down.mp2, down.mp3);
        holster(down, BulletUp2Activity.class);
    }

    @Test
    public void bulletUp2LoadsImpactsAndShoots() throws Exception {
        BulletDownActivity down = bulletDown();
        BulletUp2Activity up2 = holster(down, BulletUp2Activity.class);
        cycle(up2, up2.mp1, up2.mp2, up2.mp4);
        press(up2, R.id.trigger);
        assertTrue(up2.mp3.isPlaying());
        holster(up2, BulletDownActivity.class);
    }

    @Test
    public void putOnReturnsToTheSelection() throws Exception {
        BulletDownActivity down = bulletDown();
        press(down, R.id.put_on);
        next(down, MainActivity.class);
    }
}
