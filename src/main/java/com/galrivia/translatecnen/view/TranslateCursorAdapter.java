/*
 * Binds saved translations from a cursor over the `TranslatedDataDao` columns into rows that show
 * flags, language labels, the source and target strings, and sound, copy, delete and share
 * buttons. The stored source index decides which side gets the Chinese flag and label. That flag
 * is Taiwan's when `getChineseType` returns "zh_TW". Each button is tagged with the record id, and
 * the sound and copy buttons also get keyed tags for their text and language index. The adapter
 * itself forwards every button click to the `CallBack` supplied at construction. A static counter
 * records the 1-based position of the row bound most recently.
 */
package com.galrivia.translatecnen.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.galrivia.translatecnen.MyApplication;
import com.galrivia.translatecnen.gen.TranslatedDataDao;
import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnen.tools.ToolsHelper;
import com.galrivia.translatecnja.R;

public class TranslateCursorAdapter extends CursorAdapter implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater mInflater;
    private CallBack mCallBack;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private UnifiedNativeAd nativeAd;
    /**
     * Static, so it is shared by all instances; the constructor resets it to 0.
     */
    private static int cursorIndex = 0;   //    查看了几条查询记录

public TranslateCursorAdapter(Context context, Cursor c, CallBack callBack){
    super(context,c);
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
    mCallBack = callBack;
    cursorIndex = 0;
    sharedPreferencesHelper = new SharedPreferencesHelper(mContext, "data");
}


    @Override
    public void bindView(View view, Context context, final Cursor cursor) {
        // Holds the latest bound position, not the furthest reached. For example, binding position
        // 4 sets 5, and scrolling back to position 0 then sets 1.
        cursorIndex = cursor.getPosition()+1;
        if(view == null)
            view = mInflater.inflate(R.layout.translation_list_row, null);
        ImageView mSourceImage = view.findViewById(R.id.from_flag_image);
        ImageView mTargetImage = view.findViewById(R.id.to_flag_image);
        TextView mSourceLabel = view.findViewById(R.id.from);
        TextView mTargetLabel = view.findViewById(R.id.to);
        TextView mSourceString = view.findViewById(R.id.fromText);
        TextView mTargetString = view.findViewById(R.id.toText);
        ImageView mSourceSound = view.findViewById(R.id.toSound2);
        ImageView mTargetSound = view.findViewById(R.id.toSound);
        ImageView mSourceCopy = view.findViewById(R.id.toCopy2);
        ImageView mTargetCopy = view.findViewById(R.id.toCopy);
        ImageView mDelete = view.findViewById(R.id.todelete);
        ImageView mShare = view.findViewById(R.id.toShare);
        RelativeLayout mResultLayout = view.findViewById(R.id.result_layout);
        FrameLayout adContainer = view.findViewById(R.id.fl_adplaceholder);
        CardView mCardView1 = view.findViewById(R.id.card_view2);
        // `getBackground` returns a color resource id chosen from the preferences, and it is
        // resolved here on every bind so that a changed setting shows on rebinding.
        mResultLayout.setBackgroundColor(context.getResources().getColor(ToolsHelper.getBackground(sharedPreferencesHelper)));
        // The adapter is the shared listener for all six buttons, so the callback separates them
        // by view id and reads the tags set below.
        mSourceSound.setOnClickListener(TranslateCursorAdapter.this);
        mTargetSound.setOnClickListener(TranslateCursorAdapter.this);
        mSourceCopy.setOnClickListener(TranslateCursorAdapter.this);
        mTargetCopy.setOnClickListener(TranslateCursorAdapter.this);
        mDelete.setOnClickListener(TranslateCursorAdapter.this);
        mShare.setOnClickListener(TranslateCursorAdapter.this);
        //get source and target
        int sourceIndex = cursor.getInt(cursor.getColumnIndex(TranslatedDataDao.Properties.SourceIndex.columnName));
        int targetIndex = cursor.getInt(cursor.getColumnIndex(TranslatedDataDao.Properties.TargetIndex.columnName));

        // Only index 1 means Chinese to Japanese; any other value is shown as Japanese to Chinese.
        if(sourceIndex == 1){
            mTargetImage.setImageResource(R.drawable.united_kindom);
            // The Chinese side's flag follows the device's Chinese variant: "zh_TW" gives the
            // Taiwan flag and anything else the China flag, while the other side always gets the
            // United Kingdom flag and the English label.
            if((ToolsHelper.getChineseType(MyApplication.getContext())).equals("zh_TW")){
                mSourceImage.setImageResource(R.drawable.taiwan);
            }
            else{
                mSourceImage.setImageResource(R.drawable.china);
            }
            mSourceLabel.setText(mContext.getResources().getString(R.string.chinese));
            mTargetLabel.setText(mContext.getResources().getString(R.string.english));
        }
        else{
            mSourceImage.setImageResource(R.drawable.united_kindom);
            if((ToolsHelper.getChineseType(MyApplication.getContext())).equals("zh_TW")){
                mTargetImage.setImageResource(R.drawable.taiwan);
            }
            else{
                mTargetImage.setImageResource(R.drawable.china);
            }
            mSourceLabel.setText(mContext.getResources().getString(R.string.english));
            mTargetLabel.setText(mContext.getResources().getString(R.string.chinese));
        }

        mSourceString.setText(cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.SourceString.columnName)));
        mTargetString.setText(cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.TargetString.columnName)));
        // The untagged slot holds the record id as a `Long` on each of the six buttons; the keyed
        // tags below store other data alongside it without replacing it.
        mSourceSound.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        mTargetSound.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        mSourceCopy.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        mTargetCopy.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        mDelete.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        mShare.setTag(cursor.getLong(cursor.getColumnIndex(TranslatedDataDao.Properties.Id.columnName)));
        // Source-side buttons carry the source text under `tag_first` and the source index under
        // `source_flag`; target-side buttons mirror this with `tag_second` and `target_flag`.
        mSourceSound.setTag(R.id.tag_first, cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.SourceString.columnName)));
        mSourceCopy.setTag(R.id.tag_first, cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.SourceString.columnName)));
        mSourceSound.setTag(R.id.source_flag,sourceIndex);
        mTargetSound.setTag(R.id.tag_second, cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.TargetString.columnName)));
        mTargetCopy.setTag(R.id.tag_second, cursor.getString(cursor.getColumnIndex(TranslatedDataDao.Properties.TargetString.columnName)));
        mTargetSound.setTag(R.id.target_flag,targetIndex);
        // This card is hidden on every bind, so no row ever shows it.
        mCardView1.setVisibility(View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        // The row is inflated against the list for its layout params but not attached, because the
        // list adds it itself.
        return mInflater.inflate(R.layout.translation_list_row, viewGroup, false);
    }

    @Override
    public void onClick(View view) {
        mCallBack.click(view);
    }

    /**
     * `SubTitleCursorAdapter` also uses this interface for its click forwarding.
     */
    public interface CallBack {
            void click(View v);

    }
}
