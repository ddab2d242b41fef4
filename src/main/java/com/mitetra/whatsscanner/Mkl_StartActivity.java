/*
 * Builds the home screen around a Mkl_AdvancedView that loads a fixed site address under a desktop
 * browser user agent. The drawer rows open other screens, the app store page or a share chooser.
 * On the first launch, tracked by the "first" preference, Mkl_DatabaseHelper is asked to create
 * and open the database. Back presses never leave directly; they open a popup whose Exit button
 * goes to the home screen. The interstitial iad is created only in onResume, and the drawer and
 * exit handlers show it only once it has loaded.
 */
package com.mitetra.whatsscanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Home screen. It holds the web view in desktop mode, the left drawer menu and the exit popup.
 * Interstitial and banner ads are requested again on every resume. It hears the web view's page
 * events as its Mkl_Web_helper.
 */
public class Mkl_StartActivity extends Activity implements Mkl_Web_helper {
	/**
	 * Row labels for the drawer. The click handler matches these exact strings rather than
	 * positions, so renaming a label here needs the same change in onItemClick.
	 */
	public static String[] st_array = { "All Status", "Fv status",
			"More Apps", "Share Apps", "Rate Apps" };
	/**
	 * Icons paired with st_array by index, so both arrays need the same length and order.
	 */
	public static int[] img_array = { R.drawable.btn_all_status,
			R.drawable.btn_main_fav, R.drawable.btn_more_app,
			R.drawable.rate_select, R.drawable.rate };
	DrawerLayout mDrawerLayout;
	ListView lv_left;
	ImageButton drawer, pri_btn;
	RelativeLayout rel;
	Mkl_AdvancedView web;
	TextView title;
	ImageView cancel, exit;
	PopupWindow pwindo;
	boolean isclose = true;
	private InterstitialAd iad;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	ConnectivityManager connectivityManager;
	/**
	 * Shared by isOnline calls and holds the most recent connectivity result.
	 */
	boolean connected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mkl_main_xml);
		rel = (RelativeLayout) findViewById(R.id.rel);
		drawer = (ImageButton) findViewById(R.id.more);
		pri_btn = (ImageButton) findViewById(R.id.pri_btn);
		title = (TextView) findViewById(R.id.txt_title);
		web = (Mkl_AdvancedView) findViewById(R.id.web);
		Typeface title_font = Typeface.createFromAsset(getAssets(),
				"fonts/all font.otf");
		title.setTypeface(title_font);
		web.setDesktopMode(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setSaveFormData(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setAllowFileAccess(true);
		// Registers this activity as the listener for page events, rejected links and load errors.
		web.webhelp = this;
		loadurl();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		lv_left = (ListView) findViewById(R.id.left_drawer);
		lv_left.setAdapter(new Mkl_ListAdapter(Mkl_StartActivity.this,
				st_array, img_array));
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = pref.edit();
		// The flag is stored as the string "true" or "false", and a missing key reads as "false".
		// It is written only after both createDatabase and openDatabase succeed, so a launch that
		// fails here runs the setup again next time. An IOException from createDatabase ends the
		// app with an Error.
		if (pref.getString("first", "false").equals("false")) {
			Mkl_DatabaseHelper db = new Mkl_DatabaseHelper(Mkl_StartActivity.this);
			try {
				db.createDatabase();
			} catch (IOException e) {
				throw new Error("Unable to create database");
			}
			try {
				db.openDatabase();
			} catch (SQLException sqle) {
				throw sqle;
			}
			editor.putString("first", "true");
			editor.commit();
			db.close();
		}
		isclose = true;

		drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// iad is assigned in onResume, which runs before the user can tap. The ad shows
				// only if it has finished loading; otherwise the tap just opens the drawer.
				if (iad.isLoaded())
					iad.show();
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		pri_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mDrawerLayout.closeDrawer(Gravity.LEFT);
				Intent intent = new Intent(Mkl_StartActivity.this,
						Mkl_WebActivity.class);
				startActivity(intent);

			}
		});

		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int position, long arg3) {
				// Rows are told apart by their label text. All Status and Fv status need a
				// network; when offline they leave the drawer open and show a toast.
				if (st_array[position].equals("More Apps")) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("https://play.google.com/store/search?q=sampledev")));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), "No app can open this link",
								Toast.LENGTH_SHORT).show();
					}

				} else if (st_array[position].equals("All Status")) {
					if (isOnline(getApplicationContext())) {
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						Intent intent = new Intent(Mkl_StartActivity.this,
								Mkl_Main_list.class);
						startActivity(intent);

					} else
						Toast.makeText(getApplicationContext(),
								"Please Connect Internet", 2000).show();

				} else if (st_array[position].equals("Fv status")) {
					if (isOnline(getApplicationContext())) {
						mDrawerLayout.closeDrawer(Gravity.LEFT);
						Intent intent = new Intent(Mkl_StartActivity.this,
								Mkl_Favourit_list.class);
						startActivity(intent);

					} else
						Toast.makeText(getApplicationContext(),
								"Please Connect Internet", 2000).show();

				} else if (st_array[position].equals("Rate Apps")) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					Uri uri = Uri
							.parse("market://details?id=" + getPackageName());
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), "No app can open this link",
								Toast.LENGTH_SHORT).show();
					}

				} else if (st_array[position].equals("Share Apps")) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
					Intent sharingIntent = new Intent(
							Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					String shareBody = "Try this awesome application "
							+ getResources()
									.getString(R.string.app_name)
							+ " .click the link to download now http://play.google.com/store/apps/details?id="
							+ getPackageName();
					sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
					startActivity(Intent.createChooser(sharingIntent, "Share using"));

				}

			}
		});

	}

	/**
	 * The desktop user agent is set before loadUrl, so the very first request already carries it.
	 */
	private void loadurl() {
		web.getSettings().setUserAgentString(
				"Mozilla/5.0 (Windows NT 6.1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2228.0 Safari/537.3");
		web.loadUrl("http://web.whatsapp.com");
	}

	/**
	 * Builds a new full-screen, focusable popup on each call. Its Exit button shows the
	 * interstitial if loaded, sends the user to the launcher without finishing this activity, and
	 * dismisses the popup; Cancel only dismisses it.
	 */
	protected void exit_popup() {
		LayoutInflater inflater = (LayoutInflater) Mkl_StartActivity.this
				.getSystemService(Mkl_StartActivity.LAYOUT_INFLATER_SERVICE);
		View viewPip = inflater.inflate(R.layout.mkl_exit_popup, null);

		pwindo = new PopupWindow(viewPip, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		pwindo.setContentView(viewPip);
		pwindo.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		pwindo.setOutsideTouchable(true);
		pwindo.showAtLocation(rel, Gravity.CENTER, 0, 0);
		exit = (ImageView) viewPip.findViewById(R.id.exit);
		cancel = (ImageView) viewPip.findViewById(R.id.cancel);
		exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (iad.isLoaded())
					iad.show();

				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(startMain);
				pwindo.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pwindo.dismiss();
			}
		});
	}

	@Override
	public void onBackPressed() {
		exit_popup();
	}

	/**
	 * Returns true only when there is an active network that is both available and connected. For
	 * example, with no active network getActiveNetworkInfo gives null, so connected becomes false.
	 */
	public boolean isOnline(Context context) {
		try {

			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			Log.e("connetion", connected + "");
			return connected;

		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new interstitial and ad request are made on each resume, replacing the previous iad.
		// The same AdRequest also loads the banner.
		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);

	}

	/** Opens a link that the web view does not load, such as whatsapp: or mailto:, in another app. */
	@Override
	public void onExternalUrl(String url) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getApplicationContext(), "No app can open this link",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int errorCode, String description, String failingUrl) {
		// Shows the WebView's error description as a short toast; the error code and the URL are
		// not used.
		Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Page start, finish and download events need no handling here, so these bodies stay empty to
	 * satisfy Mkl_Web_helper.
	 */
	@Override
	public void onPageStarted(String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(String url) {
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			long contentLength, String mimetype, String fileName) {
	}

}
