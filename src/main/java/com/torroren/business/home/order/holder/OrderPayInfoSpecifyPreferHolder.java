/*
 * Shows one discount line of a payment breakdown: the discount's name and its amount as a negative
 * yuan figure.
 */
package com.torroren.business.home.order.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Prefer;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderPayInfoSpecifyPreferHolder extends BaseViewHolder<Prefer> {

    @BindView(R.id.item_order_pay_info_specify_prefer_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_order_pay_info_specify_prefer_tv_money)
    public TextView tvMoney;

    public OrderPayInfoSpecifyPreferHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<Prefer> items, int position, BaseAdapter2<Prefer> adapter) {
        tvName.setFormattedText(item.preferName);
        // preferAmt is joined to the "-￥" prefix as it is, so the text follows the value's own
        // string form and skips the zero trimming that the payment-method row uses.
        tvMoney.setText("-￥" + item.preferAmt);
    }

}
