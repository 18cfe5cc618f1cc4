package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainScreenAfterThirteenSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        long start = SystemClock.uptimeMillis();
        Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
        // Setting up runs the image's 8 s fade-in, so the wait is counted from the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 12900 - SystemClock.uptimeMillis()));
        assertFalse(logo.isFinishing());
        assertEquals(null, shadowOf(logo).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
    }
}
