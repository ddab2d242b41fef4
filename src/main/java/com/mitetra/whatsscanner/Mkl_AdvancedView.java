package com.mitetra.whatsscanner;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The home screen's web view. Its client is Mkl_AdvancedViewClient, which forwards page events to
 * webclint and webhelp. Only web pages (http, https) load in the view; other links go to
 * webhelp.onExternalUrl.
 */
public class Mkl_AdvancedView extends WebView {
	/**
	 * The test for desktop mode at start looks for its own user agent text, so a change to this
	 * string must be checked against it.
	 */
	private static final String DESKTOP_USER_AGENT =
			"Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.36";

	WebViewClient webclint;
	Mkl_Web_helper webhelp;
	/** Set by a load error and cleared by the next loadUrl. */
	private boolean loadFailed;

	public Mkl_AdvancedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new Mkl_AdvancedViewClient(this));
	}

	/** With true, pages are laid out as on a desktop; with false, the defaults come back. */
	public void setDesktopMode(boolean enabled) {
		WebSettings settings = getSettings();
		settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : null);
		settings.setUseWideViewPort(enabled);
		settings.setLoadWithOverviewMode(enabled);
	}

	public boolean isAllowedUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	public void handleLoadError() {
		loadFailed = true;
	}

	public boolean isPageLoadBlocked() {
		return loadFailed;
	}

	@Override
	public void loadUrl(String url) {
		// This is cleared before the load starts, so the page events of this load reach webhelp
		// again. reload and goBack do not clear it.
		loadFailed = false;
		super.loadUrl(url);
	}
}
