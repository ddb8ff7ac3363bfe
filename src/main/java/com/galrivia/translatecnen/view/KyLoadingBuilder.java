/*
 * Builds a dialog that cannot be cancelled, with a vertical, centred layout made in code that
 * holds an image above a text. Callers set the icon and text, call show, and later call dismiss.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrivia.translatecnja.R;

/**
 * A small modal loading dialog: an icon above a text.
 */
public class KyLoadingBuilder {
    private final Dialog mDialog;
    private final ImageView mIcon;
    private final TextView mText;

    public KyLoadingBuilder(Context context) {
        mDialog = new Dialog(context, R.style.MyDialog);
        // The back key and outside taps do not close it, so the caller must call dismiss or the
        // dialog stays up.
        mDialog.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // These values are raw pixels, not density-independent units.
        layout.setPadding(48, 48, 48, 48);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        layout.addView(mIcon);
        layout.addView(mText);
        mDialog.setContentView(layout);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
