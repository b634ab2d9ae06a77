/*
 * Shows a yes/no question in a dialog and reports the answer through two optional callbacks.
 * onCreateView reads the arguments into the layout, onStart sizes and centres the window, and
 * onClick runs the matching listener and then closes the dialog. The listeners are plain fields
 * set through the setters; they are not kept in the arguments.
 */
package com.torroren.business.view;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DensityUtil;

import com.torroren.business.R;

/**
 * Centered question with a cancel and a confirm button. The "title" argument is the question
 * (a String or a styled CharSequence); "cancel" and "confirm" replace the button labels when not
 * null. Either button closes the dialog after its listener ran.
 */
public class ConfirmDialogFragment extends DialogFragment implements View.OnClickListener {

    public ConfirmListener confirmListener;
    public ConfirmCancelListener cancelListener;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ConfirmCancelListener {
        void onCancel();
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setCancelListener(ConfirmCancelListener listener) {
        this.cancelListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // White fill with 5dp rounded corners, put on the layout's background view rather than on
        // the window.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(DensityUtil.dp(5.0f));
        // Requested before the layout is returned, so the dialog shows no title bar.
        getDialog().requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm, null);
        view.findViewById(R.id.dialog_confirm_background).setBackgroundDrawable(background);
        TextView title = (TextView) view.findViewById(R.id.dialog_confirm_title);
        TextView cancel = (TextView) view.findViewById(R.id.dialog_opt_cancel);
        TextView submit = (TextView) view.findViewById(R.id.dialog_opt_submit);
        Bundle args = getArguments();
        if (args != null) {
            // Read as a CharSequence, so the spans of a styled title are kept.
            title.setText(args.getCharSequence("title"));
            // Bundle.getString gives null for a missing key or one not holding a String, so only
            // non-empty String labels replace the layout's text.
            if (!TextUtils.isEmpty(args.getString("cancel"))) {
                cancel.setText(args.getString("cancel"));
            }
            if (!TextUtils.isEmpty(args.getString("confirm"))) {
                submit.setText(args.getString("confirm"));
            }
        }
        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Back and outside taps then close the dialog without calling cancelListener.
        setCancelable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wrap content on both sides keeps the window to the layout's size, and the transparent
        // window background lets the rounded corners show.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_opt_submit) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        } else if (id == R.id.dialog_opt_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
        // Runs for either button, even when no listener is set.
        dismiss();
    }
}
