/*
 * Presents a top-anchored rounded card with a title and a text field, filled from the title,
 * content and hint arguments, whose input is watched by a LengthLimitWatcher given 200 and the tip
 * view. Because loadArguments runs first, the fields are filled before the view is returned.
 * Cancel just closes the dialog. Submit passes the untrimmed text to OnValueSubmitListener and
 * closes the dialog, but it does both only when a listener has been set.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.call.LengthLimitWatcher;

import app.util.DensityUtil;
import app.util.ResourceUtils;

// 长度限制200的输入Dialog
public class EditTwoHundredDialog extends DialogFragment implements View.OnClickListener {

    /**
     * title, content and hint remain null if the dialog is shown without arguments.
     */
    private String title;

    private String content;

    private String hint;

    private EditText valueEdit;
    /**
     * Optional, but submit is ignored entirely while it is null.
     */
    private OnValueSubmitListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        // The corner radius is 12dp converted to pixels, and it is drawn on a white
        // GradientDrawable used as the host background.
        bg.setCornerRadius(DensityUtil.dp2px(12.0F));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_edit_two_hundred, container, false);
        v.findViewById(R.id.dialog_edit_two_hundred_host).setBackgroundDrawable(bg);
        v.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        v.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        TextView titleView = (TextView) v.findViewById(R.id.dialog_edit_two_hundred_title);
        TextView tipView = (TextView) v.findViewById(R.id.dialog_edit_two_hundred_tip);

        titleView.setText(title);
        valueEdit = (EditText) v.findViewById(R.id.dialog_edit_two_hundred_value);
        valueEdit.addTextChangedListener(new LengthLimitWatcher(200, tipView));
        // Setting the text after adding the watcher lets the watcher see the prefilled content as
        // well.
        valueEdit.setText(content);
        valueEdit.setHint(hint);

        setCancelable(true);
        ResourceUtils.showKeyboard(valueEdit);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            // The window itself is transparent and wraps its content, so only the rounded card is
            // visible at the top.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_opt_cancel: {
                // Closes without telling the listener.
                getDialog().dismiss();
            }
            break;

            case R.id.dialog_opt_submit: {
                // 提交
                if (listener != null) {
                    // The raw text, spaces included, goes to the listener, and the dialog closes
                    // right after.
                    listener.onSubmit(valueEdit.getText().toString());
                    getDialog().dismiss();
                }
            }
            break;

            default:
                break;
        }
    }

    // Bundle数据
    private void loadArguments() {
        if (getArguments() == null) {
            return;
        }
        title = getArguments().getString("title");
        content = getArguments().getString("content");
        hint = getArguments().getString("hint");
    }

    public void setListener(OnValueSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnValueSubmitListener {

        void onSubmit(String value);

    }

}
