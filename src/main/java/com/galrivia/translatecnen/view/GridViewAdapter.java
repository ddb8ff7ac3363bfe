/*
 * Feeds a grid with one row per icon resource, pairing resIds[i] with titles[i] in a gridview_row
 * layout.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivia.translatecnja.R;

public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private int[] resIds;
    private String[] titles;
    private Context mContext;

    public GridViewAdapter(int[] resIds, String[] titles, Context mContext) {
        this.resIds = resIds;
        this.titles = titles;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The count comes from resIds alone, so titles must be at least as long or getView throws
        // ArrayIndexOutOfBoundsException.
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused. Inflating with a
        // null parent means the root layout parameters from the XML are not applied.
        convertView = inflater.inflate(R.layout.gridview_row, null);
        ImageView imageView = convertView.findViewById(R.id.imgItem);
        TextView  textView  = convertView.findViewById(R.id.tvTitle);
        imageView.setImageResource(resIds[position]);
        textView.setText(titles[position]);
        return convertView;
    }

}
