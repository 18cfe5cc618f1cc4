/*
 * Checks how the application's memory callbacks treat Glide's memory cache: a ten-unit cache is
 * installed before each test and torn down after. Each call is measured by putting one entry,
 * running the callback and reading the cache size.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;

import android.content.ComponentCallbacks2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.signature.ObjectKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {
    private final LruResourceCache cache = new LruResourceCache(10);

    @Before
    public void glideWithKnownMemoryCache() {
        // Glide.init with this builder makes the app's Glide calls reach the cache field the test
        // inspects.
        Glide.init(RuntimeEnvironment.getApplication(), new GlideBuilder().setMemoryCache(cache));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void lowMemoryAndTrimFromUiHiddenClearGlidesMemoryCache() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(1, cachedAfter(() -> app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)));
        assertEquals(0, cachedAfter(() -> app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)));
        assertEquals(0, cachedAfter(app::onLowMemory));
    }

    private long cachedAfter(Runnable memoryCall) {
        // Reusing the same key replaces the entry, so each measurement starts from one entry
        // rather than a running total; 1 after the critical running trim means the entry survived.
        cache.put(new ObjectKey("film"), new SimpleResource<>("film"));
        memoryCall.run();
        return cache.getCurrentSize();
    }
}
