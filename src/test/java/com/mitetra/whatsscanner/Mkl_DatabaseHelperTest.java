/*
 * Tests Mkl_DatabaseHelper against the database copied from the assets. They cover reading
 * categories, statuses and favourites, setting and clearing the flag, and a second createDatabase
 * leaving the changed file alone.
 */
package com.mitetra.whatsscanner;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Mkl_DatabaseHelperTest extends ScreenTest {

	@Test
	public void firstStartCopiesTheShippedDatabaseOnlyOnceAndReadsIt() throws IOException {
		new Mkl_DatabaseHelper(null);
		Mkl_DatabaseHelper db = new Mkl_DatabaseHelper(app);
		db.createDatabase();
		db.openDatabase();

		assertEquals(Arrays.asList("Love", "Friendship", "Motivation", "Funny"), column(db.getvalue(), 0));
		Cursor love = db.getvalue_sub("Love");
		assertEquals(5, love.getCount());
		love.moveToFirst();
		// Columns follow the table order of id, category, text and fav; getString returns the
		// numbers as text.
		assertEquals(Arrays.asList("1", "Love", "You are my favourite notification.", "0"),
				Arrays.asList(love.getString(0), love.getString(1), love.getString(2), love.getString(3)));

		db.favorit_update(1, 1);
		// The flag set on id 1 survives, because createDatabase returns early once the file
		// exists.
		new Mkl_DatabaseHelper(app).createDatabase();
		// A new helper that is never opened still answers, since db() opens the connection on the
		// first query.
		assertEquals(Arrays.asList("1"), column(new Mkl_DatabaseHelper(app).get_fav_list(), 0));
	}

	@Test
	public void favouriteFlagIsStoredListedAndCleared() throws IOException {
		Mkl_DatabaseHelper db = new Mkl_DatabaseHelper(app);
		db.createDatabase();

		// Each update touches only the one row with that id, so it reports 1.
		assertEquals(1, db.favorit_update(1, 12));
		assertEquals(1, db.favorit_update(1, 7));
		// Marked 12 before 7, yet 7 is listed first because of ORDER BY id.
		assertEquals(Arrays.asList("7", "12"), column(db.get_fav_list(), 0));
		Cursor row = db.getvalue_favorit(7);
		row.moveToFirst();
		assertEquals("1", row.getString(3));

		assertEquals(1, db.favorit_update(0, 7));
		assertEquals(Arrays.asList("12"), column(db.get_fav_list(), 0));
	}

	private static List<String> column(Cursor cursor, int index) {
		List<String> values = new ArrayList<>();
		while (cursor.moveToNext()) {
			values.add(cursor.getString(index));
		}
		return values;
	}
}
