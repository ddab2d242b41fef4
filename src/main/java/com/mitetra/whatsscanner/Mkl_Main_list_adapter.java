/*
 * Backs the list of category names. getView hands each name to Mkl_sub_list_adapter.bind, so
 * category and status rows share the mkl_list_row layout and the TextView kept in the row's tag.
 */
package com.mitetra.whatsscanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * One row per category name.
 */
public class Mkl_Main_list_adapter extends BaseAdapter {
    Context c;
    ArrayList<String> names;

    public Mkl_Main_list_adapter(Context c, ArrayList<String> names) {
        this.c = c;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int i) {
        return names.get(i);
    }

    @Override
    public long getItemId(int i) {
        // A name carries no row id, so the position serves as the id.
        return i;
    }

    @Override
    public View getView(int pos, View v, ViewGroup par) {
        return Mkl_sub_list_adapter.bind(c, v, par, names.get(pos));
    }
}
