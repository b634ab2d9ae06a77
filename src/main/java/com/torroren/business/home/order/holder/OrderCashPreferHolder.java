/*
 * Drives one editable discount row in the cash-settlement list: the row shows a Prefer's name and
 * lets the user type an amount into etDiscount. Each row's cap is the order total, minus the
 * CashInfo discounts, minus the amounts typed into other selected rows; the CashInfo is read
 * through the adapter's tag. Edits are copied into item.etPrice and announced with event 3036, and
 * while the rounding discount is selected the cap is refreshed after every edit. init must run
 * before bindData or restoreDiscountText, because both use the watcher it builds.
 */
package com.torroren.business.home.order.holder;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.Prefer;
import com.torroren.business.view.CustomTextView;

import app.call.DecimalMaxWatcher;

import java.util.List;

import app.util.DecimalMath;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

import app.order.adapter.CashPreferAdapter;

public class OrderCashPreferHolder extends BaseViewHolder<Prefer> {

    @BindView(R.id.item_order_cash_prefer_tv_prefer)
    public CustomTextView tvPrefer;

    @BindView(R.id.item_order_cash_prefer_et_discount)
    public EditText etDiscount;

    public DecimalMaxWatcher textWatcher;

    public OrderCashPreferHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        textWatcher = new DecimalMaxWatcher(computeRemainingAmount()) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Storing the text in item.etPrice lets computeRemainingAmount in the other rows
                // subtract this amount from their own caps.
                item.etPrice = s.toString();
                ResourceUtils.postEvent(3036, isRoundingPreferChosen() ? 1 : 0);
                if (isRoundingPreferChosen()) {
                    // Removing and then re-adding the watcher after setMaxValue keeps exactly one
                    // registration on etDiscount while the cap changes.
                    textWatcher.setMaxValue(computeRemainingAmount());
                    etDiscount.removeTextChangedListener(textWatcher);
                    etDiscount.addTextChangedListener(textWatcher);
                }
            }
        };
    }

    private String getTotalDiscount() {
        String total = "0";
        if (getBindingData() instanceof CashInfo && ((CashInfo) getBindingData()).discountList != null) {
            for (Prefer prefer : ((CashInfo) getBindingData()).discountList) {
                total = DecimalMath.addStringsScale2(total, prefer.discountPrice);
            }
        }
        return total;
    }

    // preferId 1 marks the rounding discount
    private boolean isRoundingPreferChosen() {
        boolean isChosen = false;
        // True only when auto rounding is on, this row is not the rounding row itself, and some
        // selected row in items has preferId 1.
        if (((CashInfo) getBindingData()).roundingParam.isAutoRounding && item.preferId != 1) {
            for (Prefer prefer : items) {
                if (prefer.isSelected && prefer.preferId == 1) {
                    isChosen = true;
                }
            }
        }
        return isChosen;
    }

    private String computeRemainingAmount() {
        String amount = "0";
        if (getBindingData() instanceof CashInfo) {
            // Example: totalPrice 100 with discountList prices 10 and 5 gives 85. Another selected
            // row holding 20 leaves 65, and a negative result is clamped to 0 below. Without a
            // CashInfo tag the cap stays 0.
            amount = DecimalMath.subtractStrings(((CashInfo) getBindingData()).totalPrice, getTotalDiscount());
            for (Prefer prefer : items) {
                if (prefer.isSelected && prefer.preferId != item.preferId) {
                    amount = DecimalMath.subtractStrings(amount, prefer.etPrice);
                }
            }
            if (DecimalMath.compareStrings(amount, "0") < 0) {
                amount = "0";
            }
        }
        return amount;
    }

    @Override
    public void bindData(List<Prefer> items, int position, BaseAdapter2<Prefer> listener) {
        tvPrefer.setFormattedText(item.preferName);
        textWatcher.setMaxValue(computeRemainingAmount());
        // Detaching the watcher before setText keeps the bind from writing back to item.etPrice or
        // posting event 3036.
        etDiscount.removeTextChangedListener(textWatcher);
        etDiscount.setText(item.etPrice);
        etDiscount.addTextChangedListener(textWatcher);
    }

    public Object getBindingData() {
        Object tag = null;
        // Returns null unless the adapter is a CashPreferAdapter, so getTotalDiscount and
        // computeRemainingAmount then fall back to 0.
        if (listener instanceof CashPreferAdapter) {
            tag = ((CashPreferAdapter) listener).getTag();
        }
        return tag;
    }

    public void restoreDiscountText() {
        etDiscount.removeTextChangedListener(textWatcher);
        etDiscount.setText(item.etPrice);
        etDiscount.addTextChangedListener(textWatcher);
    }

}
