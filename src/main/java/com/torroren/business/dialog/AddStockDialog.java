/*
 * Shows a dialog at the top of the screen that asks how many units to add to stock, and opens the
 * keyboard on its input field. On submit, the text must be non-empty and parse to at least 1. Only
 * then is it passed unchanged to the listener and the dialog closed. Cancel only closes.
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
import android.widget.EditText;

import com.torroren.business.R;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * 添加库存
 */
public class AddStockDialog extends DialogFragment implements View.OnClickListener {
    /**
     * UI
     */
    public EditText valueInput;
    /**
     * listener
     */
    public interface OnStockAddListener {
        /**
         * stock is the raw input text, already checked to be non-empty and to parse to 1 or more;
         * the receiver does its own parsing.
         */
        void onAdd(String stock);
    }
    public OnStockAddListener listener;
    public void setListener(OnStockAddListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                getDialog().dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Without a listener, submit does nothing and the dialog stays open.
                if (listener != null) {
                    // 判空
                    String add = valueInput.getText().toString();
                    // Empty input gets its own message first. Any other text must then parse to at
                    // least 1: "0" shows the second message, while "5" is accepted.
                    if ("".equals(add)) {
                        ToastUtil.showText("请输入要增加的个数");
                        return;
                    }
                    if (FormatUtils.parseIntOrZero(add) < 1) {
                        ToastUtil.showText("增加的个数至少为一个");
                        return;
                    }
                    // The text is passed as typed rather than as the parsed number.
                    listener.onAdd(add);
                    getDialog().dismiss();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        // A white background with 12dp rounded corners; onStart makes the window background
        // transparent so the rounded corners show.
        drawable.setCornerRadius(DensityUtil.dipToPx(12.0F));
        // 去 title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = inflater.inflate(R.layout.dialog_add_stock, container, false);
        // 背景
        view.findViewById(R.id.dialog_add_stock_host).setBackgroundDrawable(drawable);
        // bind listener
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        // views
        valueInput = (EditText) view.findViewById(R.id.dialog_add_stock_value);
        setCancelable(true);
        // The keyboard is requested for the input as soon as the view is built, so the user can
        // type right away.
        ResourceUtils.showKeyboard(valueInput);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // 顶部显示
        Window window = getDialog().getWindow();
        if (window != null) {
            // Content-sized and anchored to the top of the screen.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
