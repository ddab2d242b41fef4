/*
 * Lists the database rows for the category held in the shared Mkl_Utils.catagory. Column 2 of each
 * row becomes the shown text and column 0 its id, kept in two parallel lists. Tapping an item
 * starts Mkl_Display_Data with that text, id and position. Back shows the interstitial if it has
 * loaded, clears the shared category and finishes.
 */
package com.mitetra.whatsscanner;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Mkl_Sub_list extends Activity {
	public ListView list;
	TextView title;
	ImageView back;
	private InterstitialAd iad;

	/**
	 * dataList and dataid are filled in the same loop, so index i in one list matches index i in
	 * the other.
	 */
	public final ArrayList<String> dataList = new ArrayList<String>();
	public final ArrayList<String> dataid = new ArrayList<String>();
	List<String> Image_list = new ArrayList<String>();

	Mkl_DatabaseHelper databaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mkl_sub_list);

		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		iad.loadAd(adRequest);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(adRequest);

		// Read once here, so a later change to Mkl_Utils.catagory does not affect this screen.
		final String category = Mkl_Utils.catagory;

		list = (ListView) findViewById(R.id.list_view_category);
		back = (ImageView) findViewById(R.id.btnback);
		title = (TextView) findViewById(R.id.textView1);
		title.setText(category);

		Typeface title_font = Typeface.createFromAsset(getAssets(),
				"fonts/all font.otf");
		title.setTypeface(title_font);

		databaseHelper = new Mkl_DatabaseHelper(Mkl_Sub_list.this);
		// The cursor from getvalue_sub is copied fully into the lists and closed below, so the
		// adapter never holds the cursor.
		Cursor data = databaseHelper.getvalue_sub(category);
		// With no rows, only a toast is shown and the back button is the only control set up.
		if (data.getCount() == 0) {
			Toast.makeText(getApplicationContext(), "The Data was Empty ",
					Toast.LENGTH_LONG).show();
		} else {
			if (data.moveToFirst()) {
				do {
					dataList.add(data.getString(2));
					dataid.add(data.getString(0));
				} while (data.moveToNext());
			}

			Mkl_sub_list_adapter adapter = new Mkl_sub_list_adapter(
					Mkl_Sub_list.this, dataList, dataid);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					Intent intent = new Intent(Mkl_Sub_list.this,
							Mkl_Display_Data.class);
					intent.putExtra("pos_data1", dataList.get(position));
					intent.putExtra("pos_id", dataid.get(position));
					// Position is sent as a string, for example "3" for the fourth row.
					intent.putExtra("position1", "" + position);

					startActivity(intent);
				}
			});
		}
		data.close();
		databaseHelper.close();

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
		if (iad.isLoaded()) {
			iad.show();
		}
		// Clears the shared category so that the next screen does not read a stale value.
		Mkl_Utils.catagory = "";
		finish();
	}
}
