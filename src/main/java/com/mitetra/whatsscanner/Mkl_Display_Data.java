/*
 * Shows one status text from the category in Mkl_Utils.catagory and lets the user step through
 * that category's entries, mark them as favourites, share them, copy them or send them to the
 * package com.whatsapp. onCreate loads the category's rows into the parallel lists Status_List
 * (column 2) and Status_id (column 0) and wires the buttons. Every handler reads the shared index
 * pos. loadFavourite must run after each change of pos, so that the icon and notFavourite, which
 * the favourite button toggles from, match the stored row. An interstitial ad is shown three
 * seconds after opening if it has loaded by then.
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

public class Mkl_Display_Data  extends Activity {

    /**
     * Index of the entry on screen into both Status_List and Status_id. It is static, so it
     * belongs to the class rather than one screen, and onCreate resets it from the intent each
     * time.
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
    ImageView wsbtn;
    ImageView back;

    PopupWindow pwindow;

    /**
     * Last favourite flag read by loadFavourite. It keeps its old value when a lookup finds no
     * row.
     */
    int fav;

    Mkl_DatabaseHelper databaseHelper;


    /**
     * True when the entry on screen is not a favourite, so the next tap on btnFav marks it.
     * loadFavourite sets it, and each tap flips it.
     */
    boolean notFavourite = false;

    private InterstitialAd iad;

    /**
     * Parallel to Status_id: index i of both lists holds the text and the id of the same row, in
     * cursor order.
     */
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
        final Handler hand = new Handler();
        // Runs once, 3000 ms after onCreate, and shows the interstitial only if it has finished
        // loading by then; otherwise this screen shows none.
        hand.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (iad.isLoaded()) {
                    iad.show();
                }
            }
        }, 3000);



        //Ad Stop

        Bundle bundle = getIntent().getExtras();
        final String position = bundle.getString("position1");
        String pos_data = bundle.getString("pos_data1");
        int pos_id = bundle.getInt("pos_id");
        String category = Mkl_Utils.catagory;

        // Throws NumberFormatException if the caller sent no "position1" or a non-numeric one; it
        // is an index into Status_List below.
        pos = Integer.parseInt(position);

        Detail = (TextView) findViewById(R.id.txtdata1);
        txt_title = (TextView) findViewById(R.id.textView1);
        btnFav = (ImageView) findViewById(R.id.btn_fav);


        final Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/status font.ttf");
        Detail.setTypeface(custom_font);


        final Typeface title_font = Typeface.createFromAsset(getAssets(), "fonts/all font.otf");
        txt_title.setTypeface(title_font);

        // The first text comes from the intent extra, not from Status_List. The arrows replace it
        // with Status_List entries.
        Detail.setText(pos_data);

        databaseHelper = new Mkl_DatabaseHelper(this);

        // Rows of the category picked on the main list. Column 0 is read as the id and column 2 as
        // the text.
        Cursor data = databaseHelper.getvalue_sub(category);

        // With no rows, no button listener is set and loadFavourite() is never called, so the
        // screen only shows pos_data.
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
            wsbtn =  (ImageView) findViewById(R.id.btn_ws);


            Prev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Example with 5 entries: pos 3 goes to 2. At pos 0 nothing happens, and a pos
                    // of 5 or more taken from the intent also does nothing.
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

                    // Stops at the last index. With 5 entries, pos 4 does nothing because 4 < 4
                    // fails.
                    if (pos >= 0 && pos < Status_List.size() - 1) {
                        pos++;

                        Detail.setText(Status_List.get(pos));

                        loadFavourite();


                    }
                }
            });

            // Sets the favourite icon and notFavourite for the starting entry before any tap.
            loadFavourite();

            btnFav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status_id holds strings, so the id is parsed here; a non-numeric id throws
                    // NumberFormatException.
                    int id = Integer.parseInt(Status_id.get(pos));

                    // While the entry is not a favourite yet, this tap marks it with 1;
                    // notFavourite flips even if the update returned -1.
                    if (notFavourite) {

                        int result = databaseHelper.favorit_update(1, id);

                        if (result != -1) {
                            btnFav.setBackgroundResource(R.drawable.fv_presed1);
                        }
                        notFavourite = false;

                    } else {
                        int result = databaseHelper.favorit_update(0, id);

                        if (result != -1) {
                            btnFav.setBackgroundResource(R.drawable.fv_unpresed1);
                        }
                        notFavourite = true;
                    }
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shares the Status_List entry at pos, which is what Detail shows once an
                    // arrow has been used.
                    sendIntent.putExtra(Intent.EXTRA_TEXT,Status_List.get(pos));
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);

                }
            });

            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Puts the entry at pos on the system clipboard as plain text under the label
                    // "label". No message confirms the copy.
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("label", Status_List.get(pos));
                    clipboard.setPrimaryClip(clip);
                }
            });



            wsbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent appIntent = new Intent(Intent.ACTION_SEND);
                    appIntent.setType("text/plain");
                    // setPackage limits the send to com.whatsapp. If that package is absent,
                    // startActivity throws ActivityNotFoundException and the toast below is shown
                    // instead.
                    appIntent.setPackage("com.whatsapp");
                    appIntent.putExtra(Intent.EXTRA_TEXT, Status_List.get(pos));

                    try {
                        startActivity(appIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "Whatsapp have not been installed", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            // Like every other button here, this one only gets a listener when the category has
            // rows.
            ImageView back = (ImageView) findViewById(R.id.btnback);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onBackPressed();
                }
            });

        }
        // The lists already hold the strings, so the cursor is not needed after this point on
        // either path.
        data.close();
    }

    /**
     * Reads the favourite flag (column 3) of the entry at pos, redraws the icon and sets
     * notFavourite to match.
     */
    protected void loadFavourite() {
        int id = Integer.parseInt(Status_id.get(pos));
        Cursor cursor = databaseHelper.getvalue_favorit(id);
        // If several rows match, the last one wins; if none match, fav keeps the value from the
        // previous entry.
        while (cursor.moveToNext()) {

            fav = Integer.parseInt(cursor.getString(3));
        }
        cursor.close();
        // Any value other than 0 or 1 leaves the icon and notFavourite as they were.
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
        // The helper stays open until here because loadFavourite and the favourite button query it
        // on every tap.
        databaseHelper.close();
    }

    @Override
    public void onBackPressed() {
        // Returns to the sub list below this screen; CLEAR_TOP takes this screen off the back
        // stack. CLEAR_TASK acts only with NEW_TASK, so the screens below the list stay.
        Intent intent = new Intent(this, Mkl_Sub_list.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }



}
