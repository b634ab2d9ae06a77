/*
 * Asks for a single day count and passes the entered text to a BirthdayConfirmListener. For type
 * 0, the prompt asks for 0 when the birthday is today; type 1 asks how long since the member last
 * spent. The fragment watches its own field: afterTextChanged caps the value at 100 for type 0 and
 * 1000 otherwise by replacing the whole text. Empty input is rejected with a toast, and the dialog
 * stays open.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import com.torroren.business.R;

public class MemberBirthdayDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    public String value;
    public EditText valueEdit;
    public int type; // type=0 生日, type=1 多久没来消费

    public static final String KEY_VALUE = "value";

    private void loadArguments() {
        if (getArguments() != null) {
            // getInt without a default yields 0 when the key is absent, selecting the birthday
            // form.
            type = getArguments().getInt("type");
            value = getArguments().getString(KEY_VALUE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                if (listener != null) {
                    // This local copy shadows the field and holds the current text, not the
                    // argument value.
                    String value = valueEdit.getText().toString();
                    if ("".equals(value)) {
                        // Only the birthday form adds the hint that today's birthday is entered as
                        // 0.
                        ToastUtil.showText(type == 0 ? "请输入天数" + "，今天生日就输入0" : "请输入天数");
                        return;
                    }
                    listener.onConfirm(value);
                    getDialog().dismiss();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();

        GradientDrawable dialogBg = new GradientDrawable();
        dialogBg.setColor(Color.WHITE);
        dialogBg.setCornerRadius(DensityUtil.dpToPx(12.0F));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_member_birthday, container, false);
        view.findViewById(R.id.dialog_member_birthday_host).setBackgroundDrawable(dialogBg);

        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.dialog_member_birthday_title);
        // Only type 1 replaces the title; otherwise the title from the layout is shown.
        if (type == 1) {
            title.setText("多久没来消费");
        }

        valueEdit = (EditText) view.findViewById(R.id.dialog_member_birthday_value);
        valueEdit.setText(value);
        // The starting value is set before the watcher is attached, so it is not passed through
        // the cap.
        valueEdit.addTextChangedListener(this);

        // The field is made focusable and given focus so the keyboard opened below targets it.
        valueEdit.setFocusable(true);
        valueEdit.setFocusableInTouchMode(true);
        valueEdit.requestFocus();

        setCancelable(true);
        ResourceUtils.showKeyboard(valueEdit);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public BirthdayConfirmListener listener;

    public interface BirthdayConfirmListener {
        void onConfirm(String value);
    }

    public void setOnConfirmListener(BirthdayConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        int value = FormatUtils.parseIntOrZero(editable.toString());
        // For example, typing "150" becomes "100". The replace fires afterTextChanged again, and
        // since 100 is not above 100 it stops there.
        if (type == 0) { // 最大100
            if (value > 100) {
                editable.replace(0, editable.length(), "100");
            }
        } else {
            // For type 1, for example, "1200" is replaced by "1000", and the repeated callback
            // leaves it unchanged.
            if (value > 1000) {
                editable.replace(0, editable.length(), "1000");
            }
        }
    }

}
