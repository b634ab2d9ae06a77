/*
 * Looks up MarketInfoActivity's RecyclerView field in its layout and nulls it again on unbind.
 */
package com.torroren.business.manager.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MarketInfoActivity_ViewBinding implements Unbinder {
    public MarketInfoActivity target;

    @UiThread
    public MarketInfoActivity_ViewBinding(MarketInfoActivity target) {
        // With no root view given, the lookup runs from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketInfoActivity_ViewBinding(MarketInfoActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or it is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.market_info_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketInfoActivity target = this.target;
        // The first unbind clears target, so calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
