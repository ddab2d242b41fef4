/*
 * Robolectric tests of the home screen, started through the launcher intent. They cover the
 * embedded web view, how its client handles links and load errors, the drawer's five entries and
 * their online check, the privacy page and the exit popup. Each test builds a new home screen and
 * inspects what it started through Robolectric's shadows instead of a real activity stack.
 */
package com.mitetra.whatsscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

public class Mkl_StartActivityTest extends ScreenTest {

	@Test
	public void launcherStartsHomeWithWhatsAppWebInDesktopModeAndCopiesDatabase() {
		Mkl_StartActivity home = home();

		assertEquals(app.getString(R.string.app_name), home.title.getText().toString());
		assertEquals("http://web.whatsapp.com", shadowOf(home.web).getLastLoadedUrl());
		assertTrue(shadowOf(home.web).getWebViewClient() instanceof Mkl_AdvancedViewClient);
		// Desktop mode must leave both a desktop user agent and overview layout in the view's
		// settings.
		WebSettings settings = home.web.getSettings();
		assertTrue(settings.getUserAgentString().contains("Windows NT"));
		assertTrue(settings.getLoadWithOverviewMode());
		// A preference named first holding the text true and the copied database file show that
		// the first-start setup ran.
		assertEquals("true", PreferenceManager.getDefaultSharedPreferences(app).getString("first", null));
		assertTrue(app.getDatabasePath("status.db").exists());
	}

	@Test
	public void pageLinksLoadInTheViewAndOtherSchemesOpenOutside() {
		Mkl_StartActivity home = home();
		WebViewClient client = shadowOf(home.web).getWebViewClient();

		// An http or https link is loaded into the same view and the override returns true, so the
		// view's own navigation is skipped.
		assertTrue(client.shouldOverrideUrlLoading(home.web, "https://web.whatsapp.com/send"));
		assertEquals("https://web.whatsapp.com/send", shadowOf(home.web).getLastLoadedUrl());

		// Any other scheme goes out as ACTION_VIEW with the link as its data, while the view keeps
		// its last page.
		assertTrue(client.shouldOverrideUrlLoading(home.web, "whatsapp://send?text=hi"));
		Intent outside = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("whatsapp://send?text=hi", outside.getDataString());
		assertEquals("https://web.whatsapp.com/send", shadowOf(home.web).getLastLoadedUrl());

		// With activity checking on, no activity resolves mailto here, so a toast replaces the
		// start.
		shadowOf(app).checkActivities(true);
		client.shouldOverrideUrlLoading(home.web, "mailto:someone@example.com");
		assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadErrorShowsItsDescriptionAndHidesThePageUntilTheNextLoad() {
		Mkl_StartActivity home = home();
		WebViewClient client = shadowOf(home.web).getWebViewClient();

		// The error's description is toasted, and handleLoadError sets the flag that
		// isPageLoadBlocked reports.
		client.onReceivedError(home.web, WebViewClient.ERROR_HOST_LOOKUP,
				"net::ERR_NAME_NOT_RESOLVED", "http://web.whatsapp.com");
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		assertTrue(home.web.isPageLoadBlocked());

		// Following an http link goes through the overridden loadUrl, which clears the flag before
		// loading.
		client.shouldOverrideUrlLoading(home.web, "https://web.whatsapp.com");
		assertFalse(home.web.isPageLoadBlocked());
	}

	@Test
	public void menuButtonOpensTheDrawerWithItsFiveEntries() {
		Mkl_StartActivity home = home();
		// The drawer list stays hidden until the menu button opens it.
		assertEquals(View.GONE, home.lv_left.getVisibility());

		home.drawer.performClick();

		assertEquals(View.VISIBLE, home.lv_left.getVisibility());
		ListAdapter entries = home.lv_left.getAdapter();
		String[] labels = { "All Status", "Fv status", "More Apps", "Share Apps", "Rate Apps" };
		assertEquals(labels.length, entries.getCount());
		for (int i = 0; i < labels.length; i++) {
			// Rows are built straight from the adapter, so the check does not depend on the list
			// having been laid out.
			View row = entries.getView(i, null, home.lv_left);
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.detail)).getText().toString());
			assertNotNull(row.findViewById(R.id.img).getBackground());
		}
	}

	@Test
	public void allStatusAndFvStatusOpenTheirListsOnlyWhenOnline() {
		Mkl_StartActivity home = home();
		home.drawer.performClick();
		Class<?>[] lists = { Mkl_Main_list.class, Mkl_Favourit_list.class };
		for (int entry = 0; entry < lists.length; entry++) {
			home.lv_left.performItemClick(null, entry, 0);
			assertEquals(lists[entry].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			// Starting either list also closes the drawer again.
			assertEquals(View.GONE, home.lv_left.getVisibility());
		}

		ConnectivityManager connectivity =
				(ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network puts the device offline; neither entry may then start anything.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		for (int entry = 0; entry < lists.length; entry++) {
			// Cleared so that the toast read back belongs to this tap and not to the one before.
			ShadowToast.reset();
			home.lv_left.performItemClick(null, entry, 0);
			assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}

	@Test
	public void moreShareAndRateOpenTheirLinks() {
		Mkl_StartActivity home = home();

		// Entries 2 to 4 are tapped without opening the drawer, since performItemClick works on a
		// hidden list.
		home.lv_left.performItemClick(null, 2, 0);
		assertEquals("https://play.google.com/store/search?q=sampledev",
				shadowOf(home).getNextStartedActivity().getDataString());

		// Share wraps a plain-text send in a chooser, and the text must name the app and carry
		// this package's id.
		home.lv_left.performItemClick(null, 3, 0);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(app.getString(R.string.app_name)));
		assertTrue(text.contains("id=com.mitetra.whatsscanner"));

		home.lv_left.performItemClick(null, 4, 0);
		assertEquals("market://details?id=com.mitetra.whatsscanner",
				shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void privacyButtonShowsTheBundledPageAndBackClosesIt() throws IOException {
		Mkl_StartActivity home = home();
		home.pri_btn.performClick();
		Mkl_WebActivity privacy = next(home, Mkl_WebActivity.class);

		WebView page = privacy.findViewById(R.id.webView);
		assertEquals("file:///android_asset/privacy/privacy_info.html", shadowOf(page).getLastLoadedUrl());
		// Opening the asset proves that the page the view loads is actually bundled with the app.
		app.getAssets().open("privacy/privacy_info.html").close();

		privacy.back.performClick();
		assertTrue(privacy.isFinishing());
	}

	@Test
	public void backOpensTheExitPopupWhoseExitGoesHomeAndCancelCloses() {
		Mkl_StartActivity home = home();

		// Back shows the exit popup instead of finishing the screen.
		home.onBackPressed();
		assertTrue(home.pwindo.isShowing());
		assertFalse(home.isFinishing());
		// Exit starts the launcher home intent and dismisses the popup.
		home.exit.performClick();
		Intent main = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, main.getAction());
		assertTrue(main.hasCategory(Intent.CATEGORY_HOME));
		assertFalse(home.pwindo.isShowing());

		home.onBackPressed();
		// Cancel only dismisses the popup; nothing is started.
		home.cancel.performClick();
		assertFalse(home.pwindo.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
