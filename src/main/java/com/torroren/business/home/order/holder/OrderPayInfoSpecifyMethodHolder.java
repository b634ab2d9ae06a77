/*
 * Shows one payment method row: the method's name and its amount after a yuan sign.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderPayInfoSpecifyMethodHolder extends BaseViewHolder<PayMethod> {

    @BindView(R.id.item_order_pay_info_specify_method_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_pay_info_specify_method_tv_money)
    public TextView tvMoney;

    public OrderPayInfoSpecifyMethodHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<PayMethod> items, int position, BaseAdapter2<PayMethod> adapter) {
        // item is not declared here, so it is the bound PayMethod inherited from BaseViewHolder;
        // the items, position and adapter arguments are not read.
        tvName.setFormattedText(item.payName);
        // payAmt goes through FormatUtils.trimTrailingZero before the yuan sign is put in front.
        tvMoney.setText("￥" + FormatUtils.trimTrailingZero(item.payAmt));
    }
}
