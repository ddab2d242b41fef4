/*
 * Acts as the WebViewClient of the owning Mkl_AdvancedView and relays WebView callbacks to that
 * view's optional webclint client, falling back to the platform default in most callbacks when
 * webclint is null. Page start, finish and error callbacks also reach the view's webhelp listener,
 * and start and finish are skipped for webhelp while isPageLoadBlocked() is true. Navigation is
 * filtered through isAllowedUrl: an allowed URL is loaded in the same WebView unless webclint
 * claims it, and any other URL goes to webhelp.onExternalUrl. The callbacks read webclint and
 * webhelp at call time, so either can be set or replaced after this client is installed.
 */
package com.mitetra.whatsscanner;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Mkl_AdvancedViewClient extends WebViewClient {
	/**
	 * The owning view, whose webclint, webhelp and state checks are read on each callback rather
	 * than copied into this client.
	 */
	final Mkl_AdvancedView adweb;

	Mkl_AdvancedViewClient(Mkl_AdvancedView webview) {

		adweb = webview;
	}

	public void doUpdateVisitedHistory(WebView webview, String weburl,
			boolean isReload) {
		if (adweb.webclint != null) {
			adweb.webclint.doUpdateVisitedHistory(webview, weburl, isReload);
		} else {
			super.doUpdateVisitedHistory(webview, weburl, isReload);
		}
	}

	public void onFormResubmission(WebView webview, Message dontResend,
			Message resend) {
		if (adweb.webclint != null) {
			adweb.webclint.onFormResubmission(webview, dontResend, resend);
		} else {
			super.onFormResubmission(webview, dontResend, resend);
		}
	}

	public void onLoadResource(WebView webview, String weburl) {
		if (adweb.webclint != null) {
			adweb.webclint.onLoadResource(webview, weburl);
		} else {
			super.onLoadResource(webview, weburl);
		}
	}

	public void onPageFinished(WebView webview, String weburl) {
		// Unlike the pass-through callbacks, this one tells webhelp first and then calls webclint
		// as well, not instead; there is no super call when webclint is null.
		if (!adweb.isPageLoadBlocked() && adweb.webhelp != null) {
			adweb.webhelp.onPageFinished(weburl);
		}
		if (adweb.webclint != null) {
			adweb.webclint.onPageFinished(webview, weburl);
		}
	}

	public void onPageStarted(WebView webview, String weburl,
			Bitmap bitmap) {
		if (!adweb.isPageLoadBlocked() && adweb.webhelp != null) {
			adweb.webhelp.onPageStarted(weburl, bitmap);
		}
		if (adweb.webclint != null) {
			adweb.webclint.onPageStarted(webview, weburl, bitmap);
		}
	}

	@SuppressLint({ "NewApi" })
	public void onReceivedClientCertRequest(WebView webview,
			android.webkit.ClientCertRequest clientcertrequest) {
		// Below Lollipop this callback does nothing, so neither webclint nor the default handler
		// sees the certificate request.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if (adweb.webclint != null) {
				adweb.webclint.onReceivedClientCertRequest(webview,
						clientcertrequest);
			} else {
				super.onReceivedClientCertRequest(webview, clientcertrequest);
			}
		} else {
			return;
		}
	}

	public void onReceivedError(WebView webview, int errorCode, String description,
			String weburl) {
		// handleLoadError runs on the view before any listener is checked; then webhelp and
		// webclint both hear the error, and the default handler is not called.
		adweb.handleLoadError();
		if (adweb.webhelp != null) {
			adweb.webhelp.onError(errorCode, description, weburl);
		}
		if (adweb.webclint != null) {
			adweb.webclint.onReceivedError(webview, errorCode, description, weburl);
		}

	}

	public void onReceivedHttpAuthRequest(WebView webview,
			HttpAuthHandler httpauthhandler, String host, String realm) {
		if (adweb.webclint != null) {
			adweb.webclint.onReceivedHttpAuthRequest(webview, httpauthhandler,
					host, realm);
		} else {
			super.onReceivedHttpAuthRequest(webview, httpauthhandler, host, realm);
		}
	}

	@SuppressLint({ "NewApi" })
	public void onReceivedLoginRequest(WebView webview, String realm, String account,
			String args) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
			if (adweb.webclint != null) {
				adweb.webclint.onReceivedLoginRequest(webview, realm, account, args);
			} else {
				super.onReceivedLoginRequest(webview, realm, account, args);
			}
		} else {
			return;
		}
	}

	public void onReceivedSslError(WebView webview,
			SslErrorHandler sslerrorhandler, SslError sslerror) {
		if (adweb.webclint != null) {
			adweb.webclint
					.onReceivedSslError(webview, sslerrorhandler, sslerror);
		} else {
			super.onReceivedSslError(webview, sslerrorhandler, sslerror);
		}
	}

	public void onScaleChanged(WebView webview, float oldScale, float newScale) {
		if (adweb.webclint != null) {
			adweb.webclint.onScaleChanged(webview, oldScale, newScale);
		} else {
			super.onScaleChanged(webview, oldScale, newScale);
		}
	}

	@SuppressLint({ "NewApi" })
	public void onUnhandledInputEvent(WebView webview, InputEvent inputevent) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if (adweb.webclint != null) {
			
			} else {
				return;
			}
		} else {
			return;
		}
	}

	public void onUnhandledKeyEvent(WebView webview, KeyEvent keyevent) {
		if (adweb.webclint != null) {
			adweb.webclint.onUnhandledKeyEvent(webview, keyevent);
		} else {
			super.onUnhandledKeyEvent(webview, keyevent);
		}
	}

	@SuppressLint({ "NewApi" })
	public WebResourceResponse shouldInterceptRequest(WebView webview,
			WebResourceRequest webresourcerequest) {
		// Below Lollipop this overload returns null, which tells the WebView to load the resource
		// itself.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if (adweb.webclint != null) {
				return adweb.webclint.shouldInterceptRequest(webview,
						webresourcerequest);
			} else {
				return super
						.shouldInterceptRequest(webview, webresourcerequest);
			}
		} else {
			return null;
		}
	}

	@SuppressLint({ "NewApi" })
	public WebResourceResponse shouldInterceptRequest(WebView webview,
			String weburl) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (adweb.webclint != null) {
				return adweb.webclint.shouldInterceptRequest(webview, weburl);
			} else {
				return super.shouldInterceptRequest(webview, weburl);
			}
		} else {
			return null;
		}
	}

	public boolean shouldOverrideKeyEvent(WebView webview, KeyEvent keyevent) {
		if (adweb.webclint != null) {
			return adweb.webclint.shouldOverrideKeyEvent(webview, keyevent);
		} else {
			return super.shouldOverrideKeyEvent(webview, keyevent);
		}
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String weburl) {
		// Returning true in every branch means the WebView never navigates on its own: an allowed
		// URL is loaded here by loadUrl unless webclint returns true to take it over, and a
		// rejected URL is passed to webhelp.onExternalUrl and not loaded. If webhelp is null, a
		// rejected URL is dropped with no other effect.
		if (adweb.isAllowedUrl(weburl)) {
			if (adweb.webclint == null
					|| !adweb.webclint.shouldOverrideUrlLoading(webview, weburl)) {
				webview.loadUrl(weburl);
			}

		} else {
			if (adweb.webhelp != null) {
				adweb.webhelp.onExternalUrl(weburl);
			}
		}
		return true;
	}

}
