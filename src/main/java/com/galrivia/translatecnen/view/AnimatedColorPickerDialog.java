/*
 * Builds a dialog of round colour swatches. The Builder gathers a title, the colours and a
 * listener, and create inflates the layout and adds one oval view per colour to the grid. A tap
 * reports that swatch's colour and then dismisses the dialog.
 */
package com.galrivia.translatecnen.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.galrivia.translatecnja.R;

/**
 * Shows one round swatch a colour; a tap calls the listener with that colour and closes the
 * dialog.
 */
public class AnimatedColorPickerDialog extends Dialog {

    public interface ColorClickListener {
        void onColorClick(int color);
    }

    /**
     * Private, so dialogs are made only through Builder.create.
     */
    private AnimatedColorPickerDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        /**
         * Starts empty, so a dialog created without setColors shows no swatches.
         */
        private int[] mColors = new int[0];
        private ColorClickListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setColors(int[] colors) {
            mColors = colors;
            return this;
        }

        public Builder setOnColorClickListener(ColorClickListener listener) {
            mListener = listener;
            return this;
        }

        public AnimatedColorPickerDialog create() {
            // Each create call makes a new dialog, so one Builder can make several.
            final AnimatedColorPickerDialog dialog = new AnimatedColorPickerDialog(mContext);
            View view = View.inflate(mContext, R.layout.color_picker_dialog_layout, null);
            ((TextView) view.findViewById(R.id.dialog_title)).setText(mTitle);
            GridLayout group = view.findViewById(R.id.color_group);
            // Each swatch is a square of this pixel size, which the oval fills as a circle.
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.color_circle_size);
            for (final int color : mColors) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(color);
                View swatch = new View(mContext);
                swatch.setBackground(circle);
                // The listener field is read at tap time, not captured, so a listener set on the
                // Builder after create still receives taps. A null listener only dismisses.
                swatch.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onColorClick(color);
                    }
                    dialog.dismiss();
                });
                group.addView(swatch, new ViewGroup.LayoutParams(size, size));
            }
            dialog.setContentView(view);
            return dialog;
        }
    }
}
