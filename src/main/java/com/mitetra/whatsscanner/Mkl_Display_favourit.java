/*
 * Shows one favourite status text and lets the user step through all favourites, remove the
 * favourite mark, or share, copy or send the entry to com.whatsapp. onCreate reads get_fav_list
 * into the parallel lists Status_List (column 2) and Status_id (column 0), and every handler works
 * on the entry at the shared index pos. loadFavourite runs after each change of pos to redraw the
 * favourite icon from the database. Leaving through onBackPressed restarts Mkl_Favourit_list so
 * that it reflects removals.
 */
package com.mitetra.whatsscanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Mkl_Display_favourit extends Activity {

    /**
     * Index of the entry on screen into Status_List and Status_id. It is static to this class,
     * separate from Mkl_Display_Data.pos, and onCreate resets it from the intent.
     */
    static int pos;

    TextView Detail;
    TextView txt_title;

    ImageView Prev;
    ImageView Next;
    ImageView copy;
    ImageView share;
    ImageView btnFav ;
    ImageView more ;
    ImageView ws_btn;
    ImageView back;

    PopupWindow pwindow;

    int fav;

    Mkl_DatabaseHelper databaseHelper;


    boolean notFavourite = false;

    private InterstitialAd iad;

    public final ArrayList<String> Status_List = new ArrayList<String>();
    public final ArrayList<String> Status_id = new ArrayList<String>();
    List<String> Image_list = new ArrayList<String>();

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mkl_display_quotes);

        //Ad Start
        iad = new InterstitialAd(this);
        iad.setAdUnitId(getString(R.string.admob_interstitial_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        iad.loadAd(adRequest);


        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);



        //Ad Stop
        final Handler hand = new Handler();
        // Runs once, 3000 ms after onCreate, and shows the interstitial only if it has loaded by
        // then.
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iad.isLoaded()) {
                    iad.show();
                }
            }
        }, 3000);


        Bundle bundle = getIntent().getExtras();
        final String position = bundle.getString("position1");
        String pos_data = bundle.getString("pos_data1");
        int pos_id = bundle.getInt("pos_id");

        // Mkl_Favourit_list sends its own row index as a string, so tapping the third row gives
        // pos 2. A missing or non-numeric value throws NumberFormatException.
        pos = Integer.parseInt(position);

        Detail = (TextView) findViewById(R.id.txtdata1);
        txt_title = (TextView) findViewById(R.id.textView1);
        btnFav = (ImageView) findViewById(R.id.btn_fav);


        final Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/status font.ttf");
        Detail.setTypeface(custom_font);



        final Typeface title_font = Typeface.createFromAsset(getAssets(), "fonts/all font.otf");
        txt_title.setTypeface(title_font);

        // The first text comes from the extra. The arrows then switch to Status_List entries.
        Detail.setText(pos_data);

        databaseHelper = new Mkl_DatabaseHelper(this);

        Cursor data = databaseHelper.get_fav_list();

        // With no favourite rows, none of the buttons get listeners and only pos_data is shown.
        if (data.getCount() != 0) {

            if (data.moveToFirst()) {
                do {
                    Status_List.add(data.getString(2));
                    Status_id.add(data.getString(0));
                } while (data.moveToNext());

            }

            Prev = (ImageView) findViewById(R.id.btn_prev);
            Next = (ImageView) findViewById(R.id.btn_next);
            copy = (ImageView) findViewById(R.id.btn_copy);
            share = (ImageView) findViewById(R.id.btn_share);
            ws_btn =  (ImageView) findViewById(R.id.btn_ws);



            Prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Example with 4 favourites: pos 2 goes to 1, and pos 0 stays.
                    if (pos > 0 && pos < Status_List.size()) {
                        pos--;

                        Detail.setText(Status_List.get(pos));
                        loadFavourite();


                    }
                }
            });

            Next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Stops at the last index. With 4 favourites, pos 3 does nothing.
                    if (pos >= 0 && pos < Status_List.size() - 1) {
                        pos++;

                        Detail.setText(Status_List.get(pos));

                        loadFavourite();


                    }
                }
            });

            // Draws the icon for the starting entry. After a removal, stepping away and back
            // redraws it from the stored flag, so it shows as unpressed.
            loadFavourite();

            // Only sets the flag to 0; the entry stays in Status_List until the screen is
            // rebuilt, so it can still be browsed.
            btnFav.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int id = Integer.parseInt(Status_id.get(pos));

                    // Writes 0 on every tap, so a second tap on a removed entry writes 0 again;
                    // this button never sets the mark back to 1.
                    int result = databaseHelper.favorit_update(0, id);

                    if (result != -1) {
                        btnFav.setBackgroundResource(R.drawable.fv_unpresed1);
                    }

                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shares the Status_List entry at pos.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,Status_List.get(pos));
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);

                }
            });

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Copies the entry at pos as plain text under the label "label", with no
                    // confirmation shown.
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("label", Status_List.get(pos));
                    clipboard.setPrimaryClip(clip);
                }
            });

            ws_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent appIntent = new Intent(Intent.ACTION_SEND);
                    appIntent.setType("text/plain");
                    // The send goes only to com.whatsapp. If that package is missing,
                    // ActivityNotFoundException is caught and a toast is shown.
                    appIntent.setPackage("com.whatsapp");
                    appIntent.putExtra(Intent.EXTRA_TEXT, Status_List.get(pos));

                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Gets a listener only when favourites exist, like the other buttons.
            ImageView back = (ImageView) findViewById(R.id.btnback);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });

        }
        data.close();
    }

    /**
     * Reads column 3 of the entry at pos as its favourite flag. It draws the pressed icon for 1
     * and the unpressed icon for 0; any other value leaves the icon and notFavourite as they were.
     */
    protected void loadFavourite() {
        int id = Integer.parseInt(Status_id.get(pos));
        Cursor cursor = databaseHelper.getvalue_favorit(id);
        // If no row matches, fav keeps the previous entry's value.
        while (cursor.moveToNext()) {

            fav = Integer.parseInt(cursor.getString(3));
        }
        cursor.close();
        if (fav == 1) {
            btnFav.setBackgroundResource(R.drawable.fv_presed1);
            notFavourite = false;
        }
        if (fav == 0) {
            btnFav.setBackgroundResource(R.drawable.fv_unpresed1);
            notFavourite = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closed only here, because loadFavourite and the favourite button query the helper on
        // each tap.
        databaseHelper.close();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP replaces the favourites list below with a fresh one, so a removed favourite
        // disappears from it. CLEAR_TASK acts only with NEW_TASK, so the screens below stay.
        Intent intent = new Intent(this, Mkl_Favourit_list.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }



}
