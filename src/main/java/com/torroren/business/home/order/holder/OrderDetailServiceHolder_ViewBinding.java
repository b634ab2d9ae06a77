/*
 * Binds the nested service RecyclerView into OrderDetailServiceHolder.rvTech and clears it again
 * on unbind, which throws if it is called a second time.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderDetailServiceHolder_ViewBinding implements Unbinder {
    public OrderDetailServiceHolder target;

    @UiThread
    public OrderDetailServiceHolder_ViewBinding(OrderDetailServiceHolder target, View source) {
        this.target = target;

        // Required lookup: a missing id, or a view that is not a RecyclerView, throws an exception
        // naming the field rvTech.
        target.rvTech = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_rv, "field 'rvTech'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailServiceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTech = null;
    }
}
