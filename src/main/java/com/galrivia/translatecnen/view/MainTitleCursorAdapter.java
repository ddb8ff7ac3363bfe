/*
 * Binds cursor rows holding zh and ja columns to a two-line item. ToolsHelper.getTargetLocal
 * decides which language goes on top, and the chinesefont setting in the "data" preferences
 * decides whether the Chinese text passes through JChineseConvertor.s2t. newView inflates the item
 * and bindView fills it.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnja.R;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class MainTitleCursorAdapter extends CursorAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private TranslateCursorAdapter.CallBack mCallBack;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public MainTitleCursorAdapter(Context context, Cursor c) {
        super(context, c);
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        // The "data" preferences file holds the chinesefont choice, which is read again on every
        // bind.
        sharedPreferencesHelper = new SharedPreferencesHelper(context, "data");
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter supplies a view from newView or recycling, so this inflation only covers a
        // direct call with a null view.
        if (view == null) {
            view = mInflater.inflate(R.layout.activity_main_griditem, null);
        }

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView target   = view.findViewById(R.id.target_text);

        // The first two characters of each stored value are dropped, so "xy你好" shows as "你好". A
        // value shorter than two characters throws StringIndexOutOfBoundsException.
        String source = cursor.getString(cursor.getColumnIndex("zh")).substring(2);

        String translate_text = cursor.getString(cursor.getColumnIndex("ja")).substring(2);

        try {
            // If getInstance throws IOException, neither TextView is updated. A recycled row then
            // keeps the text it showed before.
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            // A chinesefont value of 2 converts the Chinese line with s2t; any other value,
            // including the default 1, shows it as stored.
            int chinesefont = sharedPreferencesHelper.getInt("chinesefont", 1);


            // Target local 3 puts the Japanese text on top with the Chinese below; every other
            // value reverses them.
            if (ToolsHelper.getTargetLocal(mContext) == 3) {

                tvTitle.setText(translate_text);
                if (chinesefont == 2) {
                    target.setText(jChineseConvertor.s2t(source));
                } else {
                    target.setText(source);
                }
            } else {
                if (chinesefont == 2) {
                    tvTitle.setText(jChineseConvertor.s2t(source));
                } else {
                    tvTitle.setText(source);
                }
                target.setText(translate_text);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates against the parent without attaching, so the parent's layout params apply and
        // the adapter view adds the row itself.
        return mInflater.inflate(R.layout.activity_main_griditem, parent, false);
    }

}
