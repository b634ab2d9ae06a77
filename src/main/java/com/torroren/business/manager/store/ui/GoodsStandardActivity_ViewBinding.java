/*
 * Connects GoodsStandardActivity's annotated fields to views found by id under a root, which
 * defaults to the window's decor view. Clicks on the choose view are routed to onViewClicked
 * through a debouncing listener. unbind reverses this once: it nulls the fields, detaches the
 * listener and throws if called again.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GoodsStandardActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which doubles as the already-unbound marker.
     */
    public GoodsStandardActivity target;

    /**
     * Kept so unbind can remove the listener it set.
     */
    public View clickView;

    @UiThread
    public GoodsStandardActivity_ViewBinding(GoodsStandardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsStandardActivity_ViewBinding(final GoodsStandardActivity target, View view) {
        this.target = target;
        View view2;
        // The error text names both the field and the click method that depend on this id.
        view2 = Utils.findRequiredView(view, R.id.goods_standard_choose, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = Utils.castView(view2, R.id.goods_standard_choose, "field 'tvChoose'", TextView.class);
        clickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // line is a plain View, so no type cast is needed.
        target.line = Utils.findRequiredView(view, R.id.goods_standard_line, "field 'line'");
        target.rvList = Utils.findRequiredViewAsType(view, R.id.goods_standard_list, "field 'rvList'", RecyclerView.class);
        target.tvBatchSet = Utils.findRequiredViewAsType(view, R.id.goods_standard_batch_set, "field 'tvBatchSet'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(view, R.id.goods_standard_tip, "field 'tvTip'", TextView.class);
        target.tvValueTip = Utils.findRequiredViewAsType(view, R.id.goods_standard_value_tip, "field 'tvValueTip'", TextView.class);
        target.rvValueList = Utils.findRequiredViewAsType(view, R.id.goods_standard_value_list, "field 'rvValueList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsStandardActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChoose = null;
        target.line = null;
        target.rvList = null;
        target.tvBatchSet = null;
        target.tvTip = null;
        target.tvValueTip = null;
        target.rvValueList = null;

        // Detaching the listener stops further clicks from reaching the activity's onViewClicked.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
