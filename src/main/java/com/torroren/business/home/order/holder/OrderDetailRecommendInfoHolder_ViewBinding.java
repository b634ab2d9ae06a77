/*
 * Binds the nested RecyclerView of the recommendation-info row into
 * OrderDetailRecommendInfoHolder.rvRecommend. unbind clears that field and the holder reference,
 * and a second unbind throws an IllegalStateException.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderDetailRecommendInfoHolder_ViewBinding implements Unbinder {
    public OrderDetailRecommendInfoHolder target;

    @UiThread
    public OrderDetailRecommendInfoHolder_ViewBinding(OrderDetailRecommendInfoHolder target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view under it is not a RecyclerView.
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_rv, "field 'rvRecommend'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailRecommendInfoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecommend = null;
    }
}
