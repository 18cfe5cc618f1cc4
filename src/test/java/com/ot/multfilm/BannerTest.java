/*
 * Checks that the main screen's banner is configured once setup finishes, with a 300 by 300 size,
 * a unit id, a request and an event listener, and that destroying the screen clears the listener.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.yandex.mobile.ads.banner.BannerAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void mainBannerIsSetUpAfterLayoutAndDestroyedWithTheScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        BannerAdView banner = main.get().findViewById(R.id.bannerperv);
        assertEquals(300, banner.getAdSize().getWidth());
        assertEquals(300, banner.getAdSize().getHeight());
        assertEquals("YOUR_AD_UNIT_ID", banner.getAdUnitId());
        assertNotNull(banner.getAdRequest());
        assertNotNull(banner.getBannerAdEventListener());
        // Destroy runs the screen's teardown; the banner reference held here outlives it, so its
        // listener can still be checked afterwards.
        main.destroy();
        assertNull(banner.getBannerAdEventListener());
    }
}
