/*
 * Finds the five OrderListActivity views by id, assigns them to its public fields, and nulls them
 * on unbind. lineCurrent and lineHistory use findRequiredView because they are plain Views needing
 * no type check. The others are checked against their stated classes.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderListActivity_ViewBinding implements Unbinder {
    public OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
        this.target = target;

        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.order_list_tv_current, "field 'tvCurrent'", TextView.class);
        target.lineCurrent = Utils.findRequiredView(source, R.id.order_list_line_current, "field 'lineCurrent'");
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.order_list_tv_history, "field 'tvHistory'", TextView.class);
        target.lineHistory = Utils.findRequiredView(source, R.id.order_list_line_history, "field 'lineHistory'");
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListActivity target = this.target;
        // Detects a repeated unbind, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCurrent = null;
        target.lineCurrent = null;
        target.tvHistory = null;
        target.lineHistory = null;
        target.searchEt = null;
    }
}
