/*
 * Robolectric tests for the category list, the status list and the favourites list. Each compares
 * the rows an adapter shows with the shipped database, and checks that a tapped row opens the next
 * screen at that row.
 */
package com.mitetra.whatsscanner;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ListScreensTest extends ScreenTest {

	@Test
	public void allStatusListsTheCategoriesAndOpensTheTappedOne() {
		Mkl_StartActivity home = home();
		home.lv_left.performItemClick(null, 0, 0);
		Mkl_Main_list categories = next(home, Mkl_Main_list.class);

		// Categories come in the order of their lowest id, as the GROUP BY query in getvalue
		// returns them.
		assertEquals(Arrays.asList("Love", "Friendship", "Motivation", "Funny"), rows(categories.list));
		categories.list.performItemClick(null, 1, 0);
		Mkl_Sub_list statuses = next(categories, Mkl_Sub_list.class);
		assertEquals("Friendship", statuses.title.getText().toString());
	}

	@Test
	public void aCategoryListsItsStatusesAndOpensTheTappedOne() {
		Mkl_Sub_list statuses = category(home(), 3);

		assertEquals("Funny", statuses.title.getText().toString());
		assertEquals(Arrays.asList("Battery low, like my motivation.",
				"I am not lazy, I am on energy saving mode.", "Running late is my cardio.",
				"Coffee first, decisions later."), rows(statuses.list));
		statuses.list.performItemClick(null, 2, 0);
		Mkl_Display_Data shown = next(statuses, Mkl_Display_Data.class);
		assertEquals("Running late is my cardio.", shown.Detail.getText().toString());
		// The detail screen keeps the tapped position in its static pos field, which Next and Prev
		// step from.
		assertEquals(2, Mkl_Display_Data.pos);
	}

	@Test
	public void aCategoryWithoutStatusesSaysTheDataIsEmpty() {
		// home() runs first so the database file is copied before the list screen queries it.
		home();
		// An empty category name matches no status, so the list screen starts with no data.
		Mkl_Utils.catagory = "";
		Mkl_Sub_list statuses = Robolectric.buildActivity(Mkl_Sub_list.class).setup().get();

		assertEquals("The Data was Empty ", ShadowToast.getTextOfLatestToast());
		assertEquals(0, statuses.dataList.size());
	}

	@Test
	public void fvStatusListsTheFavouritesAndOpensTheTappedOne() {
		// Ids 9 and 2 are marked out of order; id 2 still comes first because get_fav_list orders
		// by id.
		Mkl_Favourit_list favourites = favourites(home(), 9, 2);

		assertEquals(Arrays.asList("Home is wherever you are.",
				"Side by side or miles apart, we stay friends."), rows(favourites.list));
		favourites.list.performItemClick(null, 1, 0);
		Mkl_Display_favourit shown = next(favourites, Mkl_Display_favourit.class);
		assertEquals("Side by side or miles apart, we stay friends.", shown.Detail.getText().toString());
		assertEquals(1, Mkl_Display_favourit.pos);
	}
}
