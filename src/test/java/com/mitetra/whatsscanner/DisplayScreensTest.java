/*
 * Robolectric tests for the two status detail screens, reached the way a user gets there: through
 * the home drawer, a category or favourites list, and a tapped row. They check that Next and Prev
 * step within the list that was opened and stop at both ends. They check that the favourite button
 * flips both its icon and the stored flag. They also check that copy, the com.whatsapp button and
 * share all hand on the text being shown.
 */
package com.mitetra.whatsscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class DisplayScreensTest extends ScreenTest {

	@Test
	public void nextAndPrevStepThroughTheCategoryAndStopAtBothEnds() {
		Mkl_Sub_list statuses = category(home(), 0);
		// Category 0 holds five statuses at positions 0 to 4, so tapping position 3 leaves exactly
		// one Next before the end.
		statuses.list.performItemClick(null, 3, 0);
		Mkl_Display_Data shown = next(statuses, Mkl_Display_Data.class);

		shown.Next.performClick();
		assertEquals("Two hearts, one playlist.", shown.Detail.getText().toString());
		// A second Next at the last position must leave the text unchanged.
		shown.Next.performClick();
		assertEquals("Two hearts, one playlist.", shown.Detail.getText().toString());
		// Four Prev steps reach position 0; the fifth checks that the lower end holds.
		for (int i = 0; i < 5; i++) {
			shown.Prev.performClick();
		}
		assertEquals("You are my favourite notification.", shown.Detail.getText().toString());
	}

	@Test
	public void favouriteButtonMarksAndUnmarksTheStatus() {
		Mkl_Sub_list statuses = category(home(), 2);
		statuses.list.performItemClick(null, 1, 0);
		Mkl_Display_Data shown = next(statuses, Mkl_Display_Data.class);
		// This status is unmarked in the shipped database, so the icon starts unpressed.
		assertIcon(R.drawable.fv_unpresed1, shown.btnFav);

		shown.btnFav.performClick();
		assertIcon(R.drawable.fv_presed1, shown.btnFav);
		// Reads the favourites back through a fresh home screen, so the flag must have reached the
		// database and not just the icon.
		assertEquals(Arrays.asList("Dream big, start small, act now."), favourites());

		shown.btnFav.performClick();
		assertIcon(R.drawable.fv_unpresed1, shown.btnFav);
		assertEquals(Arrays.asList(), favourites());
	}

	@Test
	public void statusIsCopiedAndSentAndBackReturnsToItsCategory() {
		Mkl_Sub_list statuses = category(home(), 1);
		statuses.list.performItemClick(null, 0, 0);
		Mkl_Display_Data shown = next(statuses, Mkl_Display_Data.class);

		assertHandsOn(shown, "Friends are the family we choose.");
		// Back starts a fresh status list for the same category and finishes the detail screen.
		shown.findViewById(R.id.btnback).performClick();
		assertEquals("Friendship", next(shown, Mkl_Sub_list.class).title.getText().toString());
		assertTrue(shown.isFinishing());
	}

	@Test
	public void favouriteScreenStepsThroughFavouritesAndUnmarksOne() {
		Mkl_Favourit_list list = favourites(home(), 3, 12);
		list.list.performItemClick(null, 0, 0);
		Mkl_Display_favourit shown = next(list, Mkl_Display_favourit.class);
		assertIcon(R.drawable.fv_presed1, shown.btnFav);

		// Marked ids 3 and 12 are listed in id order; the first Next reaches id 12 and the second
		// stays there at the end.
		shown.Next.performClick();
		shown.Next.performClick();
		assertEquals("Fall seven times, stand up eight.", shown.Detail.getText().toString());
		shown.btnFav.performClick();
		assertIcon(R.drawable.fv_unpresed1, shown.btnFav);
		assertHandsOn(shown, "Fall seven times, stand up eight.");

		// Back rebuilds the favourites list from the database, so only id 3 remains after id 12 is
		// unmarked.
		shown.findViewById(R.id.btnback).performClick();
		Mkl_Favourit_list fresh = next(shown, Mkl_Favourit_list.class);
		assertEquals(Arrays.asList("Every love story is beautiful, but ours is my favourite."),
				rows(fresh.list));
	}

	private void assertIcon(int drawable, ImageView button) {
		// Drawables are compared by constant state, since each getDrawable call returns a new
		// instance that shares it.
		assertEquals(app.getDrawable(drawable).getConstantState(), button.getBackground().getConstantState());
	}

	private List<String> favourites() {
		// Opens a new home screen and its favourites list without marking anything, and returns
		// the rows' texts.
		return rows(favourites(home()).list);
	}

	/** Copy puts text on the clipboard, the WhatsApp button and share send it as plain text. */
	private void assertHandsOn(Activity shown, String text) {
		shown.findViewById(R.id.btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		shown.findViewById(R.id.btn_ws).performClick();
		Intent whatsApp = shadowOf(shown).getNextStartedActivity();
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
		// With activity checking on, Robolectric refuses to start an intent that no activity
		// resolves, which must produce the not-installed toast.
		shadowOf(app).checkActivities(true);
		shown.findViewById(R.id.btn_ws).performClick();
		assertEquals("Whatsapp have not been installed", ShadowToast.getTextOfLatestToast());
		// Turned off again so that the share intent below is recorded instead of checked.
		shadowOf(app).checkActivities(false);

		shown.findViewById(R.id.btn_share).performClick();
		Intent share = shadowOf(shown).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(text, share.getStringExtra(Intent.EXTRA_TEXT));
	}
}
