/*
 * Lists every favourite status text and opens Mkl_Display_favourit for the tapped entry. onCreate
 * copies get_fav_list into dataList (column 2, the text) and dataid (column 0) and passes both to
 * Mkl_sub_list_adapter. It then closes the cursor and the helper, because the list and its click
 * handler only need the strings. Leaving by the back icon or the back key shows the interstitial
 * if it has loaded and empties Mkl_Utils.catagory.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Mkl_Favourit_list extends Activity {

    Mkl_DatabaseHelper databaseHelper;

    public ListView list;
    TextView title;
    ImageView back;

    private InterstitialAd iad;
    public final ArrayList<String> dataList = new ArrayList<>();
    public final ArrayList<String> dataid = new ArrayList<>();

    List<String> Image_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkl_sub_list);

        //Ad Start
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        iad.loadAd(adRequest);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);



        list = (ListView) findViewById(R.id.list_view_category);
        back = (ImageView) findViewById(R.id.btnback);

        title = (TextView) findViewById(R.id.textView1);
        title.setText("Favourit List");
        final Typeface title_font = Typeface.createFromAsset(getAssets(), "fonts/all font.otf");
        title.setTypeface(title_font);

        databaseHelper = new Mkl_DatabaseHelper(this);
        final Cursor data = databaseHelper.get_fav_list();

        if (data.getCount() != 0) {

            if (data.moveToFirst()) {
                do {
                    dataList.add(data.getString(2));
                    dataid.add(data.getString(0));
                } while (data.moveToNext());
            }

            Mkl_sub_list_adapter adapter = new Mkl_sub_list_adapter(this, dataList,dataid);

            list.setAdapter(adapter);

            // click
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Sends the tapped row's index as a string under position1 and its text under
                // pos_data1. Mkl_Display_favourit parses position1 as its starting index, so
                // tapping the third row sends "2".
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    Intent intent = new Intent(Mkl_Favourit_list.this, Mkl_Display_favourit.class);
                    intent.putExtra("pos_data1", dataList.get(position));
                    intent.putExtra("position1", position + "");
                    startActivity(intent);

                }
            });

        }
        // The click handler reads only dataList, so the database is not needed after onCreate.
        data.close();
        databaseHelper.close();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (iad.isLoaded()) {
                    iad.show();
                }
                // Mkl_Utils.catagory is static, shared state that Mkl_Display_Data uses for its
                // query; it is emptied here on the way out.
                Mkl_Utils.catagory = "";
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same ad and category clean-up as the back icon, after the default back
        // handling.
        super.onBackPressed();
        if (iad.isLoaded()) {
            iad.show();
        }
        Mkl_Utils.catagory = "";
        finish();

    }
}
