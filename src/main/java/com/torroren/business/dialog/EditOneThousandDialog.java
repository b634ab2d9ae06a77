/*
 * Offers a top-anchored card with a title and a text field, prefilled from the title, content and
 * hint arguments, whose input goes through a LengthLimitWatcher given 1000 and the tip view.
 * loadArguments must run before the views are filled. Cancel closes the dialog. Submit hands the
 * raw, untrimmed text to OnValueSubmitListener, and it closes the dialog only when a listener is
 * set.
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

// 长度限制1000的输入Dialog
public class EditOneThousandDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Stays null, along with content and hint, when there are no arguments or the key is absent.
     */
    private String title;

    private String content;

    private String hint;

    private EditText valueEdit;
    /**
     * Without it, tapping submit neither reports the text nor closes the dialog.
     */
    private OnValueSubmitListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        // A white card with 12dp rounded corners, converted to pixels, is set on the host view.
        bg.setCornerRadius(DensityUtil.dp2px(12.0F));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_edit_one_thousand, container, false);
        v.findViewById(R.id.dialog_edit_one_thousand_host).setBackgroundDrawable(bg);
        v.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        v.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        TextView titleView = (TextView) v.findViewById(R.id.dialog_edit_one_thousand_title);
        TextView tipView = (TextView) v.findViewById(R.id.dialog_edit_one_thousand_tip);

        titleView.setText(title);
        valueEdit = (EditText) v.findViewById(R.id.dialog_edit_one_thousand_value);
        valueEdit.addTextChangedListener(new LengthLimitWatcher(1000, tipView));
        // The text is set after the watcher is added, so the prefilled content passes through the
        // watcher too.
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
            // The transparent window background exposes the card's rounded corners, and the window
            // wraps the card at the top of the screen.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_opt_cancel: {
                // Cancel only closes the dialog; the listener is never called.
                getDialog().dismiss();
            }
            break;

            case R.id.dialog_opt_submit: {
                // 提交
                if (listener != null) {
                    // The text is passed as typed, without trimming, so an empty or blank string
                    // can be submitted.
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
        this.title = getArguments().getString("title");
        this.content = getArguments().getString("content");
        this.hint = getArguments().getString("hint");
    }

    public void setListener(OnValueSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnValueSubmitListener {

        void onSubmit(String value);

    }

}
