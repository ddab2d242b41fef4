/*
 * Shows a bundled local HTML page in a WebView with JavaScript enabled, under a styled title and a
 * banner ad. Both the back image and the system back button close the screen.
 */
package com.mitetra.whatsscanner;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Mkl_WebActivity extends Activity {
	TextView title;
	ImageView back;
	private WebView webView;
	private InterstitialAd iad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mkl_web_lay);
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);
		title = (TextView) findViewById(R.id.textView1);
		back = (ImageView) findViewById(R.id.btnback);
		webView = (WebView) findViewById(R.id.webView);
		Typeface title_font = Typeface.createFromAsset(getAssets(),
				"fonts/all font.otf");
		title.setTypeface(title_font);
		
		webView.getSettings().setJavaScriptEnabled(true);
		// The page comes from the app's assets folder, so it loads without a network connection.
		webView.loadUrl("file:///android_asset/privacy/privacy_info.html");

		// The on-screen back image reuses onBackPressed, so both ways of leaving close the screen
		// the same way.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

}
