/*
 * A confirm dialog that keeps its title, message, button labels and click callbacks in fields and
 * copies them into the inflated views only in onCreate. The setters must therefore run before the
 * dialog is first shown. Later calls change the fields but not the views that are already bound. A
 * tap on either button runs the matching callback if one is set, and the dialog does not dismiss
 * itself on that tap.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galrivia.translatecnja.R;

/**
 * A confirm dialog with a title, a message and yes/no buttons.
 */
public class SelfDialog extends Dialog {
    private Button yes;
    private Button no;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private String messageStr;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public SelfDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * A null label keeps the earlier one. The listener is replaced even when it is null, which
     * leaves the button doing nothing on a tap.
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        // Only outside taps are blocked here. Cancelable is left unchanged, so the back key can
        // still close the dialog.
        setCanceledOnTouchOutside(false);
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        titleTv = findViewById(R.id.title);
        messageTv = findViewById(R.id.message);
        // A title or message that was never set is null here, and setText(null) on a TextView
        // shows empty text.
        titleTv.setText(titleStr);
        messageTv.setText(messageStr);
        yes.setText(yesStr);
        no.setText(noStr);
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence). It sets the
     * layout's title view, not the window title, and only when onCreate runs.
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    public void setMessage(String message) {
        messageStr = message;
    }
}
