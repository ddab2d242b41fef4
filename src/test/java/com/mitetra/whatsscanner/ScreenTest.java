package com.mitetra.whatsscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts screens the way the app does: the launcher first, then each intent a screen sends. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** The home screen, through the package's launcher intent. */
	Mkl_StartActivity home() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// This fails unless the manifest's launcher activity is Mkl_StartActivity.
		return next(launch, Mkl_StartActivity.class);
	}

	/** The screen that from has just started, which must be of class screen. */
	<T extends Activity> T next(Activity from, Class<T> screen) {
		// getNextStartedActivity consumes the intent, so each started screen can be taken only
		// once.
		return next(shadowOf(from).getNextStartedActivity(), screen);
	}

	/** The statuses of category c, opened from the home screen's drawer entry "All Status". */
	Mkl_Sub_list category(Mkl_StartActivity home, int c) {
		// Entry 0 of the drawer is "All Status". The click works whether or not the drawer is
		// shown.
		home.lv_left.performItemClick(null, 0, 0);
		Mkl_Main_list categories = next(home, Mkl_Main_list.class);
		categories.list.performItemClick(null, c, 0);
		return next(categories, Mkl_Sub_list.class);
	}

	/** Marks the statuses of these ids, then opens the drawer entry "Fv status". */
	Mkl_Favourit_list favourites(Mkl_StartActivity home, int... marked) {
		for (int id : marked) {
			// Each update uses its own helper, which opens the database lazily.
			new Mkl_DatabaseHelper(app).favorit_update(1, id);
		}
		home.lv_left.performItemClick(null, 1, 0);
		return next(home, Mkl_Favourit_list.class);
	}

	/** The texts that the list's rows show. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		// A list with no adapter gives no rows.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.txt_row)).getText().toString());
		}
		return rows;
	}

	private <T extends Activity> T next(Intent intent, Class<T> screen) {
		// The intent must name screen, so a wrong target fails here rather than later.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
