/*
 * Shows a single embedded video page full-screen in a WebView and strips advertising from it in
 * two ways. Every network request the page makes goes through
 * MyWebViewClient.shouldInterceptRequest, which answers requests whose URL contains an entry of
 * adHosts with an empty body. After the page finishes loading, a script hides elements with known
 * ad class names. The activity passes its pause, resume and destroy events on to the WebView, and
 * onDestroy releases the view and clears the webView field.
 */
package com.ot.multfilm

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import java.io.ByteArrayInputStream

class Malchikiluchik : AppCompatActivity() {
    /**
     * Nullable so the lifecycle methods can no-op if the layout lacks the view or after onDestroy
     * has cleared it.
     */
    var webView: WebView? = null
    /**
     * Matched as plain substrings anywhere in a request URL, not as exact host names, so entries
     * that include a path match on that text too.
     */
    val adHosts = listOf("wcPBskm", "googlesyndication.com", "adservice.google.com", "yandex.ru", "ok.ru/ads", "an.yandex.ru", "adfox.ru", "adriver.ru", "ad.mail.ru", "vk.com/ads", "ad.vk.com")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // Must come before findViewById, which searches this layout.
        setContentView(R.layout.video_m)

        // Resolved once here; every later access goes through this field.
        webView = findViewById(R.id.vv)
        webView?.apply {
            settings.apply {
                // JavaScript must stay enabled or the embedded player and the hiding script in
                // onPageFinished would not run.
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = false
                loadWithOverviewMode = true
                // Lets the page start playback on load without a tap, which the autoplay parameter
                // in the URL relies on.
                mediaPlaybackRequiresUserGesture = false
                // Uses any cached copy of a resource even if it has expired and only goes to the
                // network when nothing is cached.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                allowFileAccess = false
            }

            // Renders the WebView into a hardware layer, which suits continuous video frames.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webChromeClient = WebChromeClient()

            // Must be set before loadUrl so the ad filter sees the very first requests of the
            // page.
            webViewClient = MyWebViewClient()

            // Lets the layout background show through until the page paints its own content.
            setBackgroundColor(Color.TRANSPARENT)
            settings.useWideViewPort = true
            settings.builtInZoomControls = false
            // Starts the only page load the activity issues; later navigation is left to the page
            // itself.
            loadUrl("https://my.mail.ru/video/embed/1557546031351132922?autoplay=1")
        }

        // Checked after the apply block, which is skipped entirely when the view was not found, so
        // the log is the only trace of that case.
        if (webView == null) {
            Log.e("Ablochniipirog", "WebView not found")
        }
    }

    /**
     * Tears down the WebView in order: stop network activity, detach it from its parent, then
     * destroy it, since a WebView should not be destroyed while still attached.
     */
    override fun onDestroy() {
        super.onDestroy()
        webView?.apply {
            stopLoading()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        // Clearing the field makes any later lifecycle call on the view a no-op.
        webView = null
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView along with the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reverses the pause done in onPause when the activity returns to the foreground.
        webView?.onResume()
    }

    /**
     * Declared inner so the interception code can read the activity's adHosts list.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // The script below runs once per finished load and hides only elements already in the
            // document at that moment; each class name is looked up separately and every match
            // gets display none.
            super.onPageFinished(view, url)

            // Hide ad containers left on the loaded page
            view?.evaluateJavascript("javascript:(function() {" +
                    "    function hideElementsByClassName(className) {" +
                    "        var elements = document.getElementsByClassName(className);" +
                    "        for (var i = 0;i < elements.length; i++) {" +
                    "            elements[i].style.display = 'none';" +
                    "        }" +
                    "    }" +
                    "    hideElementsByClassName('ads-container');" +
                    "    hideElementsByClassName('ads-block');" +
                    "    hideElementsByClassName('ads-banner');" +
                    "    hideElementsByClassName('ads_container');" +
                    "    hideElementsByClassName('ads_block');" +
                    "    hideElementsByClassName('ads_banner');" +
                    "    hideElementsByClassName('ads-unit');" +
                    "    hideElementsByClassName('ads_unit');" +
                    "    hideElementsByClassName('ads-wrapper');" +
                    "    hideElementsByClassName('ads_wrapper');" +
                    "    hideElementsByClassName('ads-item');" +
                    "    hideElementsByClassName('ads_item');" +
                    "    hideElementsByClassName('ads-slot');" +
                    "    hideElementsByClassName('ads_slot');" +
                    "    hideElementsByClassName('ads-module');" +
                    "    hideElementsByClassName('ads_module');" +
                    "    hideElementsByClassName('ads-place');" +
                    "    hideElementsByClassName('ads_place');" +
                    "    hideElementsByClassName('ads-box');" +
                    "    hideElementsByClassName('ads_box');" +
                    "    hideElementsByClassName('ads-content');" +
                    "    hideElementsByClassName('ads_content');" +
                    "    hideElementsByClassName('ads-area');" +
                    "    hideElementsByClassName('ads_area');" +
                    "hideElementsByClassName('ads-section');" +
                    "    hideElementsByClassName('ads_section');" +
                    "    hideElementsByClassName('ads-widget');" +
                    "    hideElementsByClassName('ads_widget');" +
                    "    hideElementsByClassName('ads-zone');" +
                    "    hideElementsByClassName('ads_zone');" +
                    "    hideElementsByClassName('ads-holder');" +
                    "    hideElementsByClassName('ads_holder');" +
                    "    hideElementsByClassName('ads-promo');" +
                    "    hideElementsByClassName('ads_promo');" +
                    "    hideElementsByClassName('ads-ad');" +
                    "    hideElementsByClassName('ads_ad');" +
                    "    hideElementsByClassName('ads-adv');" +
                    "    hideElementsByClassName('ads_adv');" +
                    "    hideElementsByClassName('ads-sponsor');" +
                    "    hideElementsByClassName('ads_sponsor');" +
                    "    hideElementsByClassName('ads-advertisement');" +
                    "    hideElementsByClassName('ads_advertisement');" +
                    "    hideElementsByClassName('ads-banner-container');" +
                    "    hideElementsByClassName('ads_banner-container');" +
                    "    hideElementsByClassName('ads-banner-block');" +
                    "    hideElementsByClassName('ads_banner-block');" +
                    "    hideElementsByClassName('ads-banner-wrapper');" +
                    "    hideElementsByClassName('ads_banner-wrapper');" +
                    "    hideElementsByClassName('ads-banner-item');" +
                    "    hideElementsByClassName('ads_banner-item');" +
                    "    hideElementsByClassName('ads-banner-slot');" +
                    "    hideElementsByClassName('ads_banner-slot');" +
                    "    hideElementsByClassName('ads-banner-module');" +
                    "    hideElementsByClassName('ads_banner-module');" +
                    "    hideElementsByClassName('ads-banner-place');" +
                    "    hideElementsByClassName('ads_banner-place');" +
                    "    hideElementsByClassName('ads-banner-box');" +
                    "    hideElementsByClassName('ads_banner-box');" +
                    "    hideElementsByClassName('ads-banner-content');" +
                    "    hideElementsByClassName('ads_banner-content');" +
                    "    hideElementsByClassName('ads-banner-area');" +
                    "    hideElementsByClassName('ads_banner-area');" +
                    "    hideElementsByClassName('ads-banner-section');" +
                    "    hideElementsByClassName('ads_banner-section');" +
                    "    hideElementsByClassName('ads-banner-widget');" +
                    "    hideElementsByClassName('ads_banner-widget');" +
                    "    hideElementsByClassName('ads-banner-zone');" +
                    "    hideElementsByClassName('ads_banner-zone');" +
                    "    hideElementsByClassName('ads-banner-holder');" +
                    "    hideElementsByClassName('ads_banner-holder');" +
                    "    hideElementsByClassName('ads-banner-promo');" +
                    "    hideElementsByClassName('ads_banner-promo');" +
                    "    hideElementsByClassName('ads-banner-ad');" +
                    "    hideElementsByClassName('ads_banner-ad');" +
                    "    hideElementsByClassName('ads-banner-adv');" +
                    "    hideElementsByClassName('ads_banner-adv');" +
                    "    hideElementsByClassName('ads-banner-sponsor');" +
                    "    hideElementsByClassName('ads_banner-sponsor');" +
                    "    hideElementsByClassName('ads-banner-advertisement');" +
                    "    hideElementsByClassName('ads_banner-advertisement');" +
                    "})()", null)
        }

        // Requests whose URL contains a listed ad host get an empty response
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // A null request gives a null Uri, which Kotlin turns into the text "null"; that text
            // contains no listed entry, so such a call falls through to the default handling.
            val url = request?.url.toString()
            // Runs on a WebView background thread for every resource, so this linear scan is paid
            // on each request; the first matching entry ends the loop.
            for (adHost in adHosts) {
                if (url.contains(adHost)) {
                    Log.d("AdBlocker", "Blocked ad request: $url")
                    // An empty plain-text body takes the place of the real resource, so the page
                    // gets a completed load with no content instead of an error.
                    return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream("".toByteArray()))
                }
            }
            // Unmatched requests return the default result, which lets the WebView fetch them
            // normally.
            return super.shouldInterceptRequest(view, request)
        }
    }
}
