/*
 * Shows a rounded dialog near the top of the screen with a title, one text field and cancel and
 * submit buttons, filled from the fragment arguments. onCreateView reads the title, initial
 * content and hint, wires both buttons to onClick and attaches a length watcher that reports to
 * the tip view; onStart then sizes and positions the window. Submit passes the field's text to the
 * OnSubmitListener and closes the dialog.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torroren.business.R;

import app.call.LengthLimitWatcher;

import app.util.DensityUtil;
import app.util.ResourceUtils;

public class GroupEditDialog extends DialogFragment implements View.OnClickListener {

    public String title;

    /**
     * Argument key for the hint, public so callers can build the bundle with the same key.
     */
    public static final String HINT = "hint";
    public String hint;

    public String content;

    public EditText editText;


    /**
     * Runs first in onCreateView, because the title, content and hint are applied to the views
     * right after.
     */
    private void readArguments() {
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            hint = getArguments().getString(HINT);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // With no listener set, submit neither reports nor closes; only cancel or a back
                // press, allowed by setCancelable(true), closes the dialog then.
                if (listener != null) {
                    String s = editText.getText().toString();
                    listener.onSubmit(s);
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // Rounded white background for the host view; onStart makes the window background
        // transparent so only these rounded corners show.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtil.dpToPx(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_group_edit, container, false);
        view.findViewById(R.id.dialog_group_edit_host).setBackgroundDrawable(drawable);
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);

        TextView titleTV = (TextView) view.findViewById(R.id.dialog_group_edit_title);
        TextView tipTV = (TextView) view.findViewById(R.id.dialog_group_edit_tip);
        titleTV.setText(title);
        editText = (EditText) view.findViewById(R.id.dialog_group_edit_value);
        // Attached before setText so the watcher also sees the initial content; it is given a
        // limit of 30 and the tip view.
        editText.addTextChangedListener(new LengthLimitWatcher(30, tipTV));
        editText.setText(content);
        editText.setHint(hint);
        setCancelable(true);
        ResourceUtils.showKeyboard(editText);
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Wraps the content and places the dialog at the top of the screen instead of the
            // default centre.
            window.setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }

    public OnSubmitListener listener;

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }
}
