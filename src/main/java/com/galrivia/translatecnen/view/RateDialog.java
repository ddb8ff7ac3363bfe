/*
 * Shows a rating prompt whose title, message, no-button text and click listeners the caller sets
 * before the dialog is first shown. onCreate inflates exit_rate_layout, then runs initView,
 * initData and initEvent in that order, because the text and listeners need the views found first.
 * The rate layout and the rate text both call the yes listener, and the no button calls the no
 * listener. A toggle image marks "do not show again", which the no button then saves as rate = 1
 * in the supplied preferences helper.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivia.translatecnen.tools.SharedPreferencesHelper;
import com.galrivia.translatecnja.R;

public class RateDialog extends Dialog {
    private TextView no;
    private TextView mRate;

    private TextView titleTv;

    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    private LinearLayout yes;
    private ImageView mDoNotShow;
    private Context mContext;
    /**
     * Static, so the toggle state is shared by every RateDialog instance. onCreate resets it to
     * false each time a dialog is created.
     */
    private static boolean mNotShow;
    private SharedPreferencesHelper sharedPreferencesHelper;
    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }




    /**
     * A null string keeps the previous label. The listener is replaced even when it is null, which
     * leaves the no button doing nothing.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * A null string keeps the previous yesStr. A null listener leaves both the rate layout and the
     * rate text without an action.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public RateDialog(Context context, SharedPreferencesHelper sharedPreferencesHelper) {
        super(context, R.style.MyDialog);
        mContext=context;
        this.sharedPreferencesHelper=sharedPreferencesHelper;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_rate_layout);
        // Touches outside the dialog don't dismiss it, so it closes through the listeners' actions
        // or the back key.
        setCanceledOnTouchOutside(false);
        mNotShow=false;


        initView();
        initData();
        initEvent();
    }

    private void initEvent() {

        // The whole rate layout and the rate text below trigger the same yes listener.
        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });

        no.setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The "do not show" choice is saved only when a no listener is set, and only after
                // that listener has run.
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                    if (mNotShow){
                        sharedPreferencesHelper.putInt("rate",1);
                    }

                }
            }
        });

        mDoNotShow.setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips mNotShow and swaps the background between the off and on radio
                // drawables.
                if(mNotShow){
                    mDoNotShow.setBackground(mContext.getResources().getDrawable(R.drawable.score_button_radio));
                    mNotShow=false;
                }else{
                    mDoNotShow.setBackground(mContext.getResources().getDrawable(R.drawable.score_button_radio_on));
                    mNotShow=true;
                }

            }
        });

        mRate.setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }

            }
        });
    }

    /**
     * Runs only in onCreate, so a title, message or no label set after the dialog has been created
     * does not change what is shown.
     */
    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }

        if (noStr != null) {
            no.setText(noStr);
        }
    }


    private void initView() {
        no = findViewById(R.id.no);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        mRate= findViewById(R.id.rate);
        yes = findViewById(R.id.rate_layout);
        mDoNotShow=findViewById(R.id.noshowagain);
    }



    /**
     * Stores the title for initData. A String argument resolves to this overload rather than
     * Dialog.setTitle(CharSequence), so the window title is not touched.
     */
    public void setTitle(String title) {
        titleStr = title;
    }


    /**
     * Stored for initData; a null message leaves the layout's own text in place.
     */
    public void setMessage(String message) {
        messageStr = message;
    }
}
