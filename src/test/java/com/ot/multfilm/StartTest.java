/*
 * Drives the launcher path with simulated time on the main looper: the launch intent builds the
 * splash screen, and time is advanced to just before and just after the handoff. The started
 * intent then builds the main screen. A second test destroys the splash first and checks that its
 * pending handoff starts nothing.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does, and prints which screen is up: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainScreenAfterThirteenSeconds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The launch intent comes from the manifest's launcher entry, so the test fails if that
        // entry no longer names the splash screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        assertTrue(splash instanceof Logo);
        System.out.println("Screen up: " + splash.getLocalClassName());
        // Setting up runs the image's 8 s fade-in, so the wait is counted from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 12900 - SystemClock.uptimeMillis()));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 200 ms more crosses the handoff, so the main screen starts and the splash finishes
        // between 12.9 and 13.1 s after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen up: " + main.getLocalClassName());
    }

    @Test
    public void splashLeftEarlyOpensNoScreenLater() {
        ActivityController<Logo> splash = Robolectric.buildActivity(Logo.class).setup();
        splash.pause().stop().destroy();
        // 14 s is past the handoff; peek reads without consuming.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
    }
}
