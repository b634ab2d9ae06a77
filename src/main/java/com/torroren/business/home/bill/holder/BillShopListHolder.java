/*
 * Shows one shop in a shop picker list: the shop's publisher name, blue text when the shop is
 * selected and the one_level colour otherwise, and a divider under every row but the last.
 */
package com.torroren.business.home.bill.holder;

import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ShopBillShop;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class BillShopListHolder extends BaseViewHolder<ShopBillShop> {

    @BindView(R.id.item_bill_shop_list_name)
    public CustomTextView tvName;
    @BindView(R.id.item_bill_shop_list_line)
    public View line;

    public BillShopListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<ShopBillShop> items, int position, BaseAdapter2<ShopBillShop> adapter) {
        // The code reads the row's data from item, not from items.get(position).
        tvName.setFormattedText(item.publisherName);
        tvName.setTextColor(item.selected ? ResourceUtils.getColor(R.color.blue) : ResourceUtils.getColor(R.color.one_level));
        // For example, with 5 items, position 4 gets no divider and positions 0 to 3 show it.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
