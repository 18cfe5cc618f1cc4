/*
 * Checks one film screen end to end: it loads its embed address with autoplay, answers a listed ad
 * request with an empty plain-text body, lets its own video file through, and runs the ad-hiding
 * script when the page finishes.
 */
package com.ot.multfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilmScreenTest {
    @Test
    public void filmScreenLoadsItsAddressBlocksListedRequestsAndHidesAds() throws Exception {
        Aist aist = Robolectric.buildActivity(Aist.class).setup().get();
        // The WebView is found by the layout id named after the screen, not through a field.
        WebView webView = aist.findViewById(R.id.aist);
        assertEquals("https://my.mail.ru/video/embed/739454542143298231?autoplay=1",
                shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        WebResourceResponse blocked = client.shouldInterceptRequest(webView,
                request("https://an.yandex.ru/meta/1?x=2"));
        assertEquals("text/plain", blocked.getMimeType());
        assertEquals(-1, blocked.getData().read());
        // A null response lets WebView fetch the video file itself.
        assertNull(client.shouldInterceptRequest(webView, request("https://my.mail.ru/video/x.mp4")));

        // The finished address here has no autoplay query, yet the hiding script must still run.
        client.onPageFinished(webView, "https://my.mail.ru/video/embed/739454542143298231");
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript()
                .contains("hideElementsByClassName('ads-banner');"));
    }

    /**
     * Same stub shape as in the helpers test, with Collections.emptyMap for the headers.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return false; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
