/*
 * Binds subtitle rows from a cursor with `zh`, `ja`, `isfavorite` and `_id` columns into list
 * items showing a source line, a target line and a one-character badge. Which language is shown as
 * the source depends on `ToolsHelper.getTargetLocal`. The Chinese text can be shown in traditional
 * form through `JChineseConvertor` when the "chinesefont" preference is 2. Every button and the
 * row itself forward clicks to a `TranslateCursorAdapter.CallBack`, which reads the keyed tags set
 * here to learn the text or row id. The favorite button first flips its own icon and tag.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnja.R;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class SubTitleCursorAdapter extends CursorAdapter implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Receives every click from every bound row, so one callback serves the whole list and must
     * tell views apart by id and tag.
     */
    private TranslateCursorAdapter.CallBack mCallBack;
    private SharedPreferencesHelper sharedPreferencesHelper;

    public SubTitleCursorAdapter(Context context, Cursor c, TranslateCursorAdapter.CallBack callBack){
        super(context,c);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mCallBack = callBack;
        // Backed by the "data" preferences file; `bindView` reads the "chinesefont" key from it on
        // each bind.
        sharedPreferencesHelper = new SharedPreferencesHelper(mContext,"data");
    }


    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        // `CursorAdapter` normally supplies the view made by `newView`, so this fallback inflates
        // without a parent only when none is given.
        if(view == null)
            view = mInflater.inflate(R.layout.activity_subtitle_lisitem, null);
        ImageView imgSubBg = view.findViewById(R.id.imgSubBg);
        TextView tvSubTitle = view.findViewById(R.id.tvSubTitle);
        TextView fromText = view.findViewById(R.id.fromText);
        TextView toText = view.findViewById(R.id.toText);
        final ImageView mSourceSound = view.findViewById(R.id.toSound2);
        final ImageView mTargetSound = view.findViewById(R.id.toSound);
        ImageView mSourceCopy = view.findViewById(R.id.toCopy2);
        ImageView mTargetCopy = view.findViewById(R.id.toCopy);
        LinearLayout mListItem = view.findViewById(R.id.list_item);
        // An `isfavorite` of 0 shows the empty icon with flag 0, and any other value shows the
        // filled icon with flag 1, so the tag always mirrors the icon.
        int favortie = cursor.getInt(cursor.getColumnIndex("isfavorite"));
        if(favortie==0){
            mTargetSound.setImageResource(R.drawable.menu_favorite);
            mTargetSound.setTag(R.id.source_flag,0);
        }else{
            mTargetSound.setImageResource(R.drawable.menu_favorited);
            mTargetSound.setTag(R.id.source_flag,1);
        }
        mSourceSound.setOnClickListener(SubTitleCursorAdapter.this);
        // The toggle happens before the callback runs, so the callback sees the new state; for
        // example, a flag of 0 becomes 1 and then `click` is called.
        mTargetSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unboxing is safe here because the flag was set to 0 or 1 above, before this
                // listener could fire.
                if((Integer)mTargetSound.getTag(R.id.source_flag)==1){
                    mTargetSound.setImageResource(R.drawable.menu_favorite);
                    mTargetSound.setTag(R.id.source_flag,0);
                }else{
                    mTargetSound.setImageResource(R.drawable.menu_favorited);
                            mTargetSound.setTag(R.id.source_flag, 1);
                }
                mCallBack.click(v);
            }
        });
        mSourceCopy.setOnClickListener(SubTitleCursorAdapter.this);
        mTargetCopy.setOnClickListener(SubTitleCursorAdapter.this);
        mListItem.setOnClickListener(SubTitleCursorAdapter.this);
        ToolsHelper.setImageViewSrc(imgSubBg);
        // A value of 1 or 2 puts Chinese on the source side; every other value puts Japanese there
        // instead.
        int sourceIndex = ToolsHelper.getTargetLocal(mContext);
        try {
            JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
            // Defaults to 1 when unset; only the value 2 converts simplified characters to
            // traditional, and only for the displayed text, since the tags below keep the raw `zh`
            // string.
            final int chineseFontType = sharedPreferencesHelper.getInt("chinesefont", 1);
            if(sourceIndex == 1||sourceIndex == 2){
                if (chineseFontType == 2) {
                    fromText.setText(jChineseConvertor.s2t(cursor.getString(cursor.getColumnIndex("zh"))));
                } else {
                    fromText.setText(cursor.getString(cursor.getColumnIndex("zh")));
                }
                toText.setText(cursor.getString(cursor.getColumnIndex("ja")));
                mSourceSound.setTag(R.id.source_sound, cursor.getString(cursor.getColumnIndex("zh")));
                mSourceCopy.setTag(R.id.tag_source_copy, cursor.getString(cursor.getColumnIndex("zh")));
                // Besides its favorite flag, the favorite button carries the row `_id`, so the
                // callback knows which record to change.
                mTargetSound.setTag(R.id.target_sound,cursor.getInt(cursor.getColumnIndex("_id")));
                mTargetCopy.setTag(R.id.tag_target_copy, cursor.getString(cursor.getColumnIndex("ja")));
                // The badge is the first character of the source text, so an empty `zh` value
                // would throw `StringIndexOutOfBoundsException` here.
                tvSubTitle.setText((cursor.getString(cursor.getColumnIndex("zh"))).substring(0, 1));
                // Tapping the row hands the callback the target-side text rather than the source
                // text.
                mListItem.setTag(R.id.list_item, cursor.getString(cursor.getColumnIndex("ja")));
            }else{
                if (chineseFontType == 2) {
                    toText.setText(jChineseConvertor.s2t(cursor.getString(cursor.getColumnIndex("zh"))));
                } else {
                    toText.setText(cursor.getString(cursor.getColumnIndex("zh")));
                }
                fromText.setText(cursor.getString(cursor.getColumnIndex("ja")));
                mSourceSound.setTag(R.id.source_sound, cursor.getString(cursor.getColumnIndex("ja")));
                mSourceCopy.setTag(R.id.tag_source_copy, cursor.getString(cursor.getColumnIndex("ja")));
                mTargetSound.setTag(R.id.target_sound,cursor.getInt(cursor.getColumnIndex("_id")));
                mTargetCopy.setTag(R.id.tag_target_copy, cursor.getString(cursor.getColumnIndex("zh")));
                tvSubTitle.setText((cursor.getString(cursor.getColumnIndex("ja"))).substring(0, 1));
                mListItem.setTag(R.id.list_item, cursor.getString(cursor.getColumnIndex("zh")));
            }
        }
        catch (IOException ex){
            ex.printStackTrace();
        }
    }

    @Override
    public View newView(final Context c, final Cursor cursor, final ViewGroup parent) {
        // Attaching is left to the list (`false`), while the parent still supplies layout params
        // for the row root.
        return mInflater.inflate(R.layout.activity_subtitle_lisitem, parent, false);
    }

    @Override
    public void onClick(View view) {
        // This single handler serves the source sound, both copy buttons and the row container;
        // the favorite button has its own listener above.
        mCallBack.click(view);
    }

    public interface CallBack {
        void click(View v);

    }
}
