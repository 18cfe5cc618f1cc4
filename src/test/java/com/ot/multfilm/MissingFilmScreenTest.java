/*
 * Follows a real navigation: clicking the menu button records an intent, and that same intent
 * builds the film screen. Its WebView must come up with script and storage on, autoplay allowed,
 * cache-first loading, pinch zoom without on-screen controls, and a client installed.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A film screen that the first commit lacked, reached from its menu button. */
@RunWith(RobolectricTestRunner.class)
public class MissingFilmScreenTest {
    @Test
    public void menuButtonStartsScreenThatSetsUpItsWebViewAndLoadsBlankPage() {
        Skazki_dlav4 menu = Robolectric.buildActivity(Skazki_dlav4.class).setup().get();
        // The menu button and the film's WebView share the id lunnajavedma, each in its own
        // layout.
        menu.findViewById(R.id.lunnajavedma).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(Lunnajavedma.class.getName(), started.getComponent().getClassName());

        // Passing the started intent gives the screen what a real launch would.
        Lunnajavedma screen = Robolectric.buildActivity(Lunnajavedma.class, started).setup().get();
        WebView webView = screen.findViewById(R.id.lunnajavedma);
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getMediaPlaybackRequiresUserGesture());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
        assertNotNull(shadowOf(webView).getWebViewClient());
        // No film address is known for it: the blank page stands in.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }
}
