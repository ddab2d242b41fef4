package com.mitetra.whatsscanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The status database: a ready SQLite file in the assets, copied to the app's database path on the
 * first start. Table status: column 0 id, 1 category, 2 status text, 3 favourite flag (0 or 1).
 * Rows come in id order, so screens that run the same query share positions.
 */
public class Mkl_DatabaseHelper {

	private static final String DB_NAME = "status.db";

	private final Context context;
	private SQLiteDatabase database;

	public Mkl_DatabaseHelper(Context context) {
		this.context = context;
	}

	/** Copies the database from the assets unless it is already in place. */
	public void createDatabase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		// An existing file is kept, so the favourite flags set in it survive restarts. A changed
		// asset never replaces it.
		if (file.exists()) {
			return;
		}
		// The result is ignored: mkdirs gives false for a folder that already exists.
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	public void openDatabase() throws SQLException {
		database = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/** Closes the connection; a later query opens it again. */
	public void close() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	private SQLiteDatabase db() {
		// Queries open lazily, so callers may query right after createDatabase without calling
		// openDatabase.
		if (database == null) {
			openDatabase();
		}
		return database;
	}

	public Cursor getvalue() {
		// This gives one row per category, in the order of its first id. Column 0 is the name, for
		// example Love before Friendship.
		return db().rawQuery("SELECT category FROM status GROUP BY category ORDER BY MIN(id)", null);
	}

	public Cursor getvalue_sub(String category) {
		return db().rawQuery("SELECT * FROM status WHERE category = ? ORDER BY id",
				new String[] { category });
	}

	public Cursor get_fav_list() {
		return db().rawQuery("SELECT * FROM status WHERE fav = 1 ORDER BY id", null);
	}

	/**
	 * The cursor is empty when no row has this id.
	 */
	public Cursor getvalue_favorit(int id) {
		return db().rawQuery("SELECT * FROM status WHERE id = ?",
				new String[] { String.valueOf(id) });
	}

	/** Sets the favourite flag of one row; returns the number of rows changed, or -1 on failure. */
	public int favorit_update(int flag, int id) {
		ContentValues values = new ContentValues();
		values.put("fav", flag);
		try {
			// This gives 0 when no row has this id.
			return db().update("status", values, "id = ?", new String[] { String.valueOf(id) });
		} catch (SQLException e) {
			return -1;
		}
	}
}
