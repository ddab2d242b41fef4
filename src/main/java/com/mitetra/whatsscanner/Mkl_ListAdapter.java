/*
 * Supplies list rows that each pair a text from item with a background image from images at the
 * same index, reusing inflated rows through FCHolder. getCount follows item alone, so images needs
 * at least as many entries as item. getItem and getItemId return null and 0 for every position.
 */
package com.mitetra.whatsscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Mkl_ListAdapter extends BaseAdapter {
    Context c;
    String[] item;
    int images[];

    public Mkl_ListAdapter(Context c, String[] item, int[] images) {
        this.c = c;
        this.item = item;
        this.images = images;
    }

    @Override
    public int getCount() {
        return item.length;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup par) {
        View vc = v;
        FCHolder holder;

        // A null convertView means there is no row to reuse, so the row is inflated and its holder
        // stored in the tag. A recycled view reuses that holder, so findViewById runs once per row
        // view.
        if (v == null) {
            LayoutInflater ll = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
            vc = ll.inflate(R.layout.mkl_menu_fragment, par, false);
            holder = new FCHolder(vc);
            vc.setTag(holder);
        } else {
            holder = (FCHolder) vc.getTag();
        }

        holder.tv.setText(item[pos]);
        holder.img.setBackgroundResource(images[pos]);
        return vc;
    }

    class FCHolder {
        TextView tv;
        ImageView img;

        FCHolder(View v) {
            tv = (TextView) v.findViewById(R.id.detail);
            img = (ImageView) v.findViewById(R.id.img);
        }
    }


}
