/*
 * Shows one embedded video in a full-activity WebView and removes ads on the way. onCreate
 * inflates the layout, sets up the WebView and loads the fixed embed URL, and the inner client
 * handles filtering. Each outgoing request passes through shouldInterceptRequest, which tests its
 * URL against the adDomains substrings and replies to a hit with a local stub. Each finished page
 * gets a script that hides elements carrying ad-like class names. The lifecycle overrides forward
 * pause and resume to the WebView, and onDestroy stops, detaches and destroys it, then clears the
 * field.
 */
package com.ot.multfilm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

public class Gorbuniznotrdama1 extends AppCompatActivity {
	/**
	 * The autoplay flag only works because initializeWebView drops the user-gesture requirement
	 * for media playback.
	 */
	private static final String VIDEO_URL = "https://my.mail.ru/video/embed/392282263909302691?autoplay=1";
	private WebView videoWebView;
	/**
	 * Substrings looked for anywhere in a request URL. The list is fixed in size, and the inner
	 * client reads it through the outer activity.
	 */
	private final List<String> adDomains = Arrays.asList(
    "doubleclick.net",
    "googlesyndication.com",
    "@DEMOUSER",
    "yandex.ru",
    "ok.ru/ads",
    "an.yandex.ru",
    "adfox.ru",
    "adriver.ru",
    "ad.mail.ru",
    "vk.com/ads",
    "ad.vk.com"
	);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gorbuniznotrdama1);

		// The result is null if this layout lacks a view with this id.
		videoWebView = findViewById(R.id.gorbuniznotrdama1);

		// When the view is missing, nothing loads, and the lifecycle methods below skip their
		// WebView calls because the field stays null.
		if (videoWebView != null) {
			// Configuration must come before loadVideo so that the first request already passes
			// through the ad filter.
			initializeWebView();
			loadVideo();
		}
	}

	private void initializeWebView() {
		WebSettings webSettings = videoWebView.getSettings();
		// Needed both by the embedded player and by the script run in onPageFinished.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setLoadsImagesAutomatically(true);
		// Lets playback begin without a tap, which autoplay in the URL relies on.
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		// Prefers cached copies even when they are stale and uses the network only when nothing is
		// cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setSupportMultipleWindows(false);

		// A null paint is accepted because no layer is requested.
		videoWebView.setLayerType(View.LAYER_TYPE_NONE, null);

		// A default chrome client gives pages standard browser-feature handling instead of none.
		videoWebView.setWebChromeClient(new WebChromeClient());
		// Interception starts only once this client is attached.
		videoWebView.setWebViewClient(new MyWebViewClient());
		videoWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// Pinch zoom remains available while the next line hides the zoom buttons.
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
	}

	private void loadVideo() {
		// Called once from onCreate, after setup.
		videoWebView.loadUrl(VIDEO_URL);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoWebView != null) {
			// Stops loading in progress before teardown.
			videoWebView.stopLoading();
			ViewParent parent = videoWebView.getParent();
			// Detaching comes before destroy, because the platform expects a WebView to be out of
			// the view hierarchy when it is destroyed.
			if (parent instanceof ViewGroup) {
				((ViewGroup) parent).removeView(videoWebView);
			}
			videoWebView.destroy();
			// With the field cleared, later null checks ignore the destroyed view.
			videoWebView = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoWebView != null) {
			// Suspends the WebView's scripts and media processing while the activity is paused.
			videoWebView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoWebView != null) {
			// Counterpart to onPause, so the page continues on return.
			videoWebView.onResume();
		}
	}

	/**
	 * A non-static inner class, which gives it access to the activity's adDomains.
	 */
	private class MyWebViewClient extends WebViewClient {
		private boolean isAdUrl(String url) {
			for (String adDomain : adDomains) {
				// A plain case-sensitive substring test that returns on the first hit. For
				// example, a URL whose query ends in "ad.vk.com" matches regardless of its host.
				if (url.contains(adDomain)) {
					return true;
				}
			}
			// Also returned when no entry occurs in the URL.
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			// Скрываем рекламные элементы по именам классов
			String jsCode = "javascript:(function() {" +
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
											"" +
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
											"})()";

			// Executes once per finished page against the top-level document only, so later or
			// framed elements stay visible. The null callback ignores any result.
			view.evaluateJavascript(jsCode, null);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
			// Called for every resource request, not only the page itself, and off the UI thread,
			// so nothing here may touch views.
			String url = request.getUrl().toString();
			if (isAdUrl(url)) {
				// Answering with a response stops the WebView from making the network request.
				return new WebResourceResponse(
				"text/plain",
				"utf-8",
				new ByteArrayInputStream("".getBytes())
				);
			}
			// The default gives no response, which lets the WebView fetch the request itself.
			return super.shouldInterceptRequest(view, request);
		}
	}
}
