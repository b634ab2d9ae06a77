/*
 * Shows the amount actually paid for a PayInfo and a nested list of its payment methods, with a
 * divider that appears only when that list has entries.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.order.adapter.SpecifyPayMethodAdapter;
import app.util.FormatUtils;

public class OrderPayInfoMethodHolder extends BaseViewHolder {

    @BindView(R.id.item_order_pay_info_method_rv)
    public RecyclerView rvMethod;
    @BindView(R.id.item_order_pay_info_method_line)
    public View viewLine;
    @BindView(R.id.item_order_pay_info_method_tv_real_money)
    public TextView tvRealMoney;

    public final SpecifyPayMethodAdapter methodAdapter;

    public OrderPayInfoMethodHolder(View itemView) {
        super(itemView);
        // The assignment inside setAdapter sets the final field and attaches it in one step; the
        // adapter starts empty and is refilled on each bind.
        rvMethod.setAdapter(methodAdapter = new SpecifyPayMethodAdapter(null));
        rvMethod.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 baseAdapter2) {
        // Only a PayInfo in extra is drawn; the list and position arguments are unused.
        if (extra instanceof PayInfo) {
            PayInfo info = (PayInfo) extra;
            tvRealMoney.setText("￥" + FormatUtils.trimTrailingZero(info.voucherAmt));
            // Null and empty payList both hide the divider; the list is handed to the adapter as
            // is, null included.
            viewLine.setVisibility(info.payList != null && !info.payList.isEmpty() ? View.VISIBLE : View.GONE);
            methodAdapter.setItems(info.payList);
        }
    }
}
