/*
 * Shows one shop's share in a list: the shop name, its split amount prefixed with "￥", and a
 * divider that is hidden after the last row.
 */
package com.torroren.business.home.bill.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BillRouteShop;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 类描述：分单账单
 */

public class BillRouteShopHolder extends BaseViewHolder<BillRouteShop> {

    @BindView(R.id.item_bill_route_shop_list_name)
    public CustomTextView tvName;
    @BindView(R.id.item_bill_route_shop_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_bill_route_shop_list_line)
    public View line;

    public BillRouteShopHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<BillRouteShop> list, int position, BaseAdapter2<BillRouteShop> adapter) {
        tvName.setFormattedText(item.shopName);
        // Concatenating with "" converts splitAmt to its String form before trailing zeros are
        // trimmed.
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero("" + item.splitAmt));
        // Compared with the inherited items size; in a one-item list the only divider is hidden.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
