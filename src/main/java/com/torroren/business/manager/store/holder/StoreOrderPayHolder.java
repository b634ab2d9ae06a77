/*
 * Shows one payment row of a store order: the payment name goes into the first text view, and the
 * price goes into the second as a yuan sign plus the price after FormatUtils.trimTrailingZero.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderPay;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class StoreOrderPayHolder extends BaseViewHolder<StoreOrderPay> {

    @BindView(R.id.item_store_order_pay_name) TextView tvCustomer;
    @BindView(R.id.item_store_order_pay_value) TextView tvValue;

    public StoreOrderPayHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<StoreOrderPay> items, int index, BaseAdapter2<StoreOrderPay> adapter) {
        tvCustomer.setText(FormatUtils.nullToEmpty(item.payName));
        tvValue.setText("￥" + FormatUtils.trimTrailingZero(item.price));
    }
}
