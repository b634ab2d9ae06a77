/*
 * Shows an order's recommendation reward list as a nested vertical list inside one row of the
 * outer order-detail list. The inner RecyclerView, its divider decoration and its adapter are set
 * up once in the constructor. Each bindData then swaps in recList from the OrderWrapper carried in
 * extra.
 */
package com.torroren.business.home.order.holder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.RecommendManager;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;

import app.order.adapter.OrderDetailRecommendAdapter;

/**
 * Description: 推荐信息
 */
public class OrderDetailRecommendInfoHolder extends BaseViewHolder<RecommendManager> {

    @BindView(R.id.item_order_detail_recommend_rv)
    public RecyclerView rvRecommend;
    public final OrderDetailRecommendAdapter recommendAdapter;

    public OrderDetailRecommendInfoHolder(View itemView) {
        super(itemView);

        // Depends on super(itemView) having already bound rvRecommend; otherwise this call throws
        // a NullPointerException.
        rvRecommend.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvRecommend.addItemDecoration(new DividerDecoration(itemView.getContext()));
        // Starts with null items, so nothing shows until bindData runs with an OrderWrapper.
        recommendAdapter = new OrderDetailRecommendAdapter(null);
        rvRecommend.setAdapter(recommendAdapter);
    }

    @Override
    public void bindData(List<RecommendManager> data, int position, BaseAdapter2<RecommendManager> adapter) {
        // The outer list arguments are not used; without an OrderWrapper in extra, the previous
        // inner items stay on screen.
        if (extra instanceof OrderWrapper) {
            OrderWrapper orderWrapper = (OrderWrapper) extra;
            recommendAdapter.setItems(orderWrapper.orderInfo.recList);
        }
    }
}
