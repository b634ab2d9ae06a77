/*
 * Shows a dialog at the top of the screen for entering one price and/or stock value to apply in
 * bulk. Its arguments prefill both fields and choose a mode: type 0 shows the price field and
 * focuses it, and any other type hides the price field and focuses stock. Submit needs at least
 * one non-empty field and then passes both texts to the listener. Cancel and a successful submit
 * both close the dialog.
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

import app.call.TwoDecimalMaxWatcher;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * 批量修改价格和库存
 */
public class BatchEditPriceAndStockDialog extends DialogFragment implements View.OnClickListener {
    /**
     * UI
     */
    public EditText priceInput, stockInput;
    /**
     * listener
     */
    public interface OnPriceStockListener {
        /**
         * Either string may be empty but not both. In stock mode the price field is hidden, yet
         * its prefilled text is still passed as price.
         */
        void onConfirm(String price, String stock);
    }
    public OnPriceStockListener listener;
    public void setListener(OnPriceStockListener listener) {
        this.listener = listener;
    }
    /**
     * life cycle
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_opt_cancel:
                dismiss();
                break;
            case R.id.dialog_opt_submit:
                // Without a listener, submit does nothing and the dialog stays open.
                if (listener != null) {
                    // 判空
                    String price = priceInput.getText().toString();
                    String stock = stockInput.getText().toString();
                    // Only both fields empty is rejected. Price "" with stock "20" is accepted and
                    // reported as those two strings.
                    if ("".equals(price) && "".equals(stock)) {
                        ToastUtil.showText("请输入统一的价格或库存");
                        return;
                    }
                    listener.onConfirm(price, stock);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 读参数：0-价格 其他-库存
        Bundle b = getArguments();
        // A missing "type" gives 0, which means price mode.
        int type = b.getInt("type", 0);
        // Missing price or stock arguments are turned into text with FormatUtils.nullToEmpty
        // before they prefill the fields.
        String price = FormatUtils.nullToEmpty(b.getString("price"));
        String stock = FormatUtils.nullToEmpty(b.getString("stock"));
        // 背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xffffffff);
        drawable.setCornerRadius(DensityUtil.dipToPx(12.0F));
        // 去 title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // init view
        View view = inflater.inflate(R.layout.dialog_batch_edit_price_and_stock, container, false);
        // 背景
        view.findViewById(R.id.batch_edit_host).setBackgroundDrawable(drawable);
        // bind listener
        view.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
        view.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
        // views
        priceInput = (EditText) view.findViewById(R.id.batch_edit_price);
        stockInput = (EditText) view.findViewById(R.id.batch_edit_stock);
        // Added before setText, so the watcher also sees the prefilled price, not only typed
        // input.
        priceInput.addTextChangedListener(new TwoDecimalMaxWatcher());
        // 赋值
        priceInput.setText(price);
        stockInput.setText(stock);
        // 显示
        if (type == 0) {
            priceInput.requestFocus();
        } else {
            // GONE removes the price field from the layout, leaving only stock in this mode.
            priceInput.setVisibility(View.GONE);
            stockInput.requestFocus();
        }
        // 定位光标
        EditText focused = type == 0 ? priceInput : stockInput;
        ResourceUtils.showKeyboard(focused);
        // Puts the cursor after any prefilled value.
        focused.setSelection(focused.length());
        setCancelable(true);
        return view;
    }
    @Override
    public void onStart() {
        super.onStart();
        // 顶部显示
        Window window = getDialog().getWindow();
        if (window != null) {
            // Content-sized and anchored to the top, with a transparent background behind the
            // rounded host view.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }
}
