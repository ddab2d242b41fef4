/*
 * Shows the categories returned by getvalue and opens Mkl_Sub_list for the tapped one. Before
 * opening it, the tapped name is stored in the static Mkl_Utils.catagory, which Mkl_Display_Data
 * uses for its query. Column 0 of each row goes into dataList, which Mkl_Main_list_adapter
 * displays. The cursor and the helper are closed once the list is filled. The back icon and the
 * back key both leave the screen and show the interstitial if it has loaded.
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

public class Mkl_Main_list extends Activity {

    Mkl_DatabaseHelper databaseHelper;

    public ListView list;

    ImageView back;
    public final ArrayList<String> dataList = new ArrayList<>();
    List<String> Image_list = new ArrayList<>();

    TextView txt_title;

    private InterstitialAd iad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkl_main_list);

        //Ad Start
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        iad.loadAd(adRequest);

        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

        back = (ImageView) findViewById(R.id.btnback);
        list = (ListView) findViewById(R.id.list_view_category);

        txt_title = (TextView) findViewById(R.id.textView1);

        final Typeface title_font = Typeface.createFromAsset(getAssets(), "fonts/all font.otf");
        txt_title.setTypeface(title_font);

        databaseHelper = new Mkl_DatabaseHelper(this);
        Cursor data = databaseHelper.getvalue();


        // When empty, only a toast is shown.
        if (data.getCount() == 0) {
            Toast.makeText(getApplicationContext(), "The Data was Empty ", Toast.LENGTH_LONG).show();
        } else {
            if (data.moveToFirst()){
                do {
                    dataList.add(data.getString(0));
                } while (data.moveToNext());

            }


            Mkl_Main_list_adapter adapter = new Mkl_Main_list_adapter(this, dataList);

            list.setAdapter(adapter);

            // click
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    // Set before starting Mkl_Sub_list, so Mkl_Display_Data, reached through that
                    // list, queries this category. The name is also sent as the pos_data extra.
                    Mkl_Utils.catagory = dataList.get(position);
                    Intent intent = new Intent(Mkl_Main_list.this, Mkl_Sub_list.class);
                    intent.putExtra("pos_data", dataList.get(position));
                    startActivity(intent);

                }
            });

        }
        // The click handler uses only dataList, so the database is not needed once the list is
        // filled.
        data.close();
        databaseHelper.close();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Goes through onBackPressed, so the icon and the back key leave the same way.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the interstitial is shown only if it has finished
        // loading.
        super.onBackPressed();
        if (iad.isLoaded()) {
            iad.show();
        }
        finish();


    }
}
