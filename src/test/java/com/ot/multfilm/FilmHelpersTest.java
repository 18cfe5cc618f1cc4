/*
 * Runs one table-driven check over film screens that reach their WebView setup through different
 * helper entry points, so a change in any of them shows up here. For each row the screen is built
 * and set up, and its public webView field is read by reflection. The test then checks the loaded
 * embed address built from the row's video id, the settings and scroll-bar style, the request
 * filter, and the script run when a page finishes. An assertion failure ends the loop at the first
 * failing screen.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One film screen for each family of WebView helpers (ScreenHelper and the five WebViewHelper classes). */
@RunWith(RobolectricTestRunner.class)
public class FilmHelpersTest {
    /**
     * Rows are {activity class, video id}; the id is spliced between the embed prefix and the
     * autoplay query, so a wrong id shows up as a wrong last loaded URL.
     */
    private static final Object[][] SCREENS = {
            {Akrasneu.class, "8140227941033314663"}, // ScreenHelper
            {Bogatirsha.class, "341874294340535623"}, // ScreenHelper
            {Texavery1.class, "2006911155108315499"}, // ScreenHelper
            {Barmaley.class, "2422824002662700764"}, // helper.WebViewHelper
            {Zveropoy1.class, "1518165085372031026"}, // helpers.WebViewHelper
            {Migrasiya.class, "96953655437046576"}, // webview.WebViewHelper
            {Grinch.class, "108241636945133068"}, // util.WebViewHelper
            {Minoni2.class, "2590566299755086595"}, // web.WebViewHelper
            {Taynayajizndomashnixjivotnix1.class, "707951253379876512"}, // ScreenHelper
    };

    @Test
    public void eachFamilySetsUpLoadsFiltersAndHides() throws Exception {
        for (Object[] screen : SCREENS) {
            Class<? extends Activity> type = ((Class<?>) screen[0]).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // getField sees only public fields, so a screen whose webView field is absent or not
            // public fails here with NoSuchFieldException.
            WebView webView = (WebView) type.getField("webView").get(activity);
            String url = "https://my.mail.ru/video/embed/" + screen[1] + "?autoplay=1";
            assertEquals(type.getSimpleName(), url, shadowOf(webView).getLastLoadedUrl());

            WebSettings settings = webView.getSettings();
            assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled());
            assertFalse(settings.getJavaScriptCanOpenWindowsAutomatically());
            assertFalse(settings.getMediaPlaybackRequiresUserGesture());
            assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, settings.getCacheMode());
            assertTrue(settings.getBuiltInZoomControls() && !settings.getDisplayZoomControls());
            assertEquals(View.SCROLLBARS_INSIDE_OVERLAY, webView.getScrollBarStyle());
            assertNotNull(shadowOf(webView).getWebChromeClient());

            WebViewClient client = shadowOf(webView).getWebViewClient();
            // The ad script request is answered with an empty plain-text body instead of being
            // fetched; read returning -1 means zero bytes.
            WebResourceResponse blocked = client.shouldInterceptRequest(webView, request("https://ad.vk.com/ads.js"));
            assertEquals("text/plain", blocked.getMimeType());
            assertEquals(-1, blocked.getData().read());
            // The screen's own embed address is not intercepted; null lets WebView load it
            // normally.
            assertNull(client.shouldInterceptRequest(webView, request(url)));

            // Calling onPageFinished directly runs the hiding script without a real page load; the
            // check only needs the ads-container class name inside it.
            client.onPageFinished(webView, url);
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("'ads-container'"));
        }
    }

    /**
     * Minimal request stub: only the URL varies, and the rest describes a plain GET sub-frame
     * request with no gesture and no headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
