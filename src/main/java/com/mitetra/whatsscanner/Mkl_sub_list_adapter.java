package com.mitetra.whatsscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per status text; the ids are the rows' ids.
 */
public class Mkl_sub_list_adapter extends BaseAdapter {
    Context c;
    ArrayList<String> texts;
    /**
     * This runs parallel to texts, so ids.get(i) belongs to texts.get(i). Each entry must parse as
     * a long.
     */
    ArrayList<String> ids;

    public Mkl_sub_list_adapter(Context c, ArrayList<String> texts, ArrayList<String> ids) {
        this.c = c;
        this.texts = texts;
        this.ids = ids;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object getItem(int i) {
        return texts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // An id that is not a whole number throws NumberFormatException.
        return Long.parseLong(ids.get(i));
    }

    @Override
    public View getView(int pos, View v, ViewGroup par) {
        return bind(c, v, par, texts.get(pos));
    }

    /**
     * Shows text in a recycled row, or in a new one inflated from mkl_list_row. The row's TextView
     * is its holder, kept in the tag.
     */
    static View bind(Context c, View v, ViewGroup par, String text) {
        View vc = v;
        TextView tv;

        if (v == null) {
            LayoutInflater ll = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // par gives the row its layout params. attachToRoot is false because the ListView adds
            // the row itself.
            vc = ll.inflate(R.layout.mkl_list_row, par, false);
            tv = (TextView) vc.findViewById(R.id.txt_row);
            vc.setTag(tv);
        } else {
            // A recycled view must come from bind, or its tag is not the TextView.
            tv = (TextView) vc.getTag();
        }

        tv.setText(text);
        return vc;
    }
}
