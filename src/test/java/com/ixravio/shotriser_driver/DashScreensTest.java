package com.ixravio.shotriser_driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DashScreensTest extends ScreenTest {

    static DashUpActivity dashUp() throws Exception {
        DashDownActivity down = dashDown();
        press(down, R.id.slot);
        press(down, R.id.trigger);
        press(down, R.id.holster);
        return next(down, DashUpActivity.class);
    }

    @Test
    public void dashDownAuthorisesTransformsAndLoads() throws Exception {
        DashDownActivity down = dashDown();
        slot(down, down.mp1, down.mp2);
        assertEquals(R.drawable.shotriser_down_dash, background(down));
        trigger(down, down.mp2, down.mp5);
        assertEquals(R.drawable.shotriser_down_dash_light, background(down));
        cycle(down, down.mp3, down.mp4, down.mp6);
        press(down, R.id.holster);
        next(down, DashUpActivity.class);
    }

    @Test
    public void dashUpLoadsImpactsAndShoots() throws Exception {
        DashUpActivity up = dashUp();
        cycle(up, up.mp1, up.mp2, up.mp4);
        press(up, R.id.trigger);
        assertTrue(up.mp3.isPlaying());
        press(up, R.id.holster);
        next(up, DashDown2Activity.class);
    }

    @Test
    public void dashDown2RepeatsKeyAndFeverImpact() throws Exception {
        DashUpActivity up = dashUp();
        press(up, R.id.holster);
        DashDown2Activity down2 = next(up, DashDown2Activity.class);
        cycle(down2, down2.mp1, down2.mp2, down2.mp3);
        cycle(down2, down2.mp1, down2.mp2, down2.mp3);
        press(down2, R.id.holster);
        next(down2, DashUpActivity.class);
    }
}
