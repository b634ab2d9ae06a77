/*
 * Shows a top-anchored dialog for entering how many copies to make. The "type" argument value 1
 * replaces the tip text with the product wording. As a TextWatcher, the dialog caps the typed
 * number at 10. Submit rejects empty input and values below 1, then passes the raw text to
 * CopyListener and closes.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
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

import com.torroren.business.R;

import app.util.ToastUtil;
import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;

/**
 * @discription:项目复制
 */

public class CopyDialog extends DialogFragment implements View.OnClickListener, TextWatcher {

    /**
     * Read from the "type" argument; only 1 changes the tip, and any other value keeps the
     * layout's own text.
     */
    public int type;

    public CopyListener listener;

    public EditText valueInput;

    private void readArguments() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // Builds a white background with 12dp corners in code and applies it to the host view,
        // while the window itself is made transparent in onStart.
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(DensityUtil.dipToPx(12.0F));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = inflater.inflate(R.layout.dialog_copy_project, container, false);
        root.findViewById(R.id.dialog_copy_project_host).setBackgroundDrawable(background);
        root.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        root.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        TextView tip = (TextView) root.findViewById(R.id.dialog_copy_project_tip);
        if (type == 1) {
            tip.setText("*复制功能，用于快速生成产品，最多复制10个\n例如:复制10个后，系统将会生成10个相同的产品");
        }
        valueInput = (EditText) root.findViewById(R.id.dialog_copy_project_value);
        valueInput.addTextChangedListener(this);
        setCancelable(true);
        // Requests the keyboard for the count field as soon as the view is built.
        ResourceUtils.showKeyboard(valueInput);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            // Wraps the content in both directions and anchors the window at the top.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    public void setListener(CopyListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        int num = FormatUtils.parseIntOrZero(content);
        if (num > 10) {
            s.replace(0, s.length(), "10");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // With no listener set, submit does nothing and the dialog stays open.
                if (listener != null) {
                    String value = valueInput.getText().toString();
                    // Empty input and input that parses below 1, such as "0", only show a toast.
                    // Otherwise the text is passed as typed, for example "07", so the listener
                    // must parse it itself.
                    if ("".equals(value)) {
                        ToastUtil.showText("请输入要复制的个数");
                    } else if (FormatUtils.parseIntOrZero(value) < 1) {
                        ToastUtil.showText("复制的个数至少为一个");
                    } else {
                        listener.onCopy(value);
                        getDialog().dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Receives the count exactly as typed; the dialog has already checked that it lies between 1
     * and 10.
     */
    public interface CopyListener {
        void onCopy(String value);
    }
}
