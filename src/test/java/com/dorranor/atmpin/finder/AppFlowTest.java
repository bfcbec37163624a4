package com.dorranor.atmpin.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /** Waits in real time for a screen that a plain thread starts. */
    static Intent nextStarted(long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void splashOpensScreen1AfterThreeSecondsAndFinishes() throws Exception {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        long start = System.currentTimeMillis();
        Intent next = nextStarted(10000);
        assertEquals(Screen1.class.getName(), next.getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - start >= 2500);
        Thread.sleep(200);
        assertTrue(splash.get().isFinishing());
    }
}
