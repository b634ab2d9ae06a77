/*
 * Shows the rooms of an order that can be merged into one bill as a vertical list with dividers,
 * or an empty view when there are none. The constructor builds the inner list once per holder.
 * bindData only replaces the inner adapter's items, using the holder's extra value.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.room.adapter.InUsingRoomAdapter;

/**
 * 合并结账包间
 */
public class MergeCashOtherHolder extends BaseViewHolder {

    @BindView(R.id.item_merge_cash_rv_room)
    public RecyclerView rvRoom;
    @BindView(R.id.item_merge_cash_ll_empty)
    public LinearLayout llEmpty;

    public final InUsingRoomAdapter adapter;

    public MergeCashOtherHolder(View itemView) {
        super(itemView);
        // The views must already be bound when super returns, because rvRoom is used here straight
        // away.
        rvRoom.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The inner adapter starts with no items; bindData fills it later.
        adapter = new InUsingRoomAdapter(null);
        rvRoom.setAdapter(adapter);
        rvRoom.addItemDecoration(new DividerDecoration(itemView.getContext()));
    }

    @Override
    public void bindData(List itemList, int position, BaseAdapter2 adapter) {
        // The parameters are not read and the rows come from extra; the parameter named adapter
        // hides the field, hence this.adapter. If extra is not an OrderWrapper, nothing changes
        // and the views keep the previous binding.
        if (extra instanceof OrderWrapper) {
            // 适配器
            this.adapter.setItems(((OrderWrapper) extra).dataList);
            // 空视图
            llEmpty.setVisibility(((OrderWrapper) extra).dataList != null && !((OrderWrapper) extra).dataList.isEmpty()
                    ? View.GONE : View.VISIBLE);
            // A null or empty dataList shows the empty view and hides the list; any other list
            // does the reverse.
            rvRoom.setVisibility(((OrderWrapper) extra).dataList != null && !((OrderWrapper) extra).dataList.isEmpty()
                    ? View.VISIBLE : View.GONE);
        }
    }
}
