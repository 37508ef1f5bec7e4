/*
 * Walks the dash branch, which starts from DashDown and alternates between DashUp and DashDown2 on
 * holster presses. It mirrors the bullet tests with the screens in the other order. Each test
 * reaches its screen by presses and elapsed sound time, then checks the running players and which
 * screen the holster press starts.
 */
package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DashScreensTest extends ScreenTest {

    /**
     * Slot and trigger pressed with no wait are enough for holster to open DashUp; RulesTest
     * reuses this helper.
     */
    static DashUpActivity dashUp() throws Exception {
        DashDownActivity down = chosen(R.id.dash, DashDownActivity.class);
        press(down, R.id.slot);
        press(down, R.id.trigger);
        return holster(down, DashUpActivity.class);
    }

    @Test
    public void dashDownAuthorisesTransformsAndLoads() throws Exception {
        DashDownActivity down = chosen(R.id.dash, DashDownActivity.class);
        slot(down, down.mp1, down.mp2);
        // The down image stays until trigger; then the light image shows.
        assertEquals(R.drawable.shotriser_down_dash, background(down));
        trigger(down, down.mp2, down.mp5);
        assertEquals(R.drawable.shotriser_down_dash_light, background(down));
        cycle(down, down.mp3, down.mp4, down.mp6);
        holster(down, DashUpActivity.class);
    }

    @Test
    public void dashUpLoadsImpactsAndShoots() throws Exception {
        DashUpActivity up = dashUp();
        // DashUp keeps mp3 for the shot and skips it in the cycle, so the extra trigger press is
        // what plays it.
        cycle(up, up.mp1, up.mp2, up.mp4);
        press(up, R.id.trigger);
        assertTrue(up.mp3.isPlaying());
        holster(up, DashDown2Activity.class);
    }

    @Test
    public void dashDown2RepeatsKeyAndFeverImpact() throws Exception {
        DashUpActivity up = dashUp();
        DashDown2Activity down2 = holster(up, DashDown2Activity.class);
        // Two cycles in a row check that the key and impact sounds repeat on the same screen.
        cycle(down2, down2.mp1, down2.mp2, down2.mp3);
        cycle(down2, down2.mp1, down2.mp2, down2.mp3);
        holster(down2, DashUpActivity.class);
    }
}
