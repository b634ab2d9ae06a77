/*
 * Binds OrderFragment's four tab labels and four underline views from a root view, and sends taps
 * on the four tab containers to the fragment's onViewClicked. The containers are not fragment
 * fields; this binding keeps them only so unbind can remove their listeners. unbind nulls the
 * eight fragment fields, detaches the four listeners and throws if it runs a second time.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class OrderFragment_ViewBinding implements Unbinder {
    public OrderFragment target;
    public View allTabView;
    public View primedTabView;
    public View takeTabView;
    public View finishTabView;

    /**
     * The caller must pass the fragment's inflated root; a missing id throws
     * IllegalStateException, naming the field or method in its message.
     */
    @UiThread
    public OrderFragment_ViewBinding(final OrderFragment target, View source) {
        this.target = target;

        target.tvAll = Utils.findRequiredViewAsType(source, R.id.store_order_tv_all, "field 'tvAll'", TextView.class);
        target.vAll = Utils.findRequiredView(source, R.id.store_order_v_all, "field 'vAll'");
        target.tvPrimed = Utils.findRequiredViewAsType(source, R.id.store_order_tv_primed, "field 'tvPrimed'", TextView.class);
        target.vPrimed = Utils.findRequiredView(source, R.id.store_order_v_primed, "field 'vPrimed'");
        target.tvTake = Utils.findRequiredViewAsType(source, R.id.store_order_tv_take, "field 'tvTake'", TextView.class);
        target.vTake = Utils.findRequiredView(source, R.id.store_order_v_take, "field 'vTake'");
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.store_order_tv_finish, "field 'tvFinish'", TextView.class);
        target.vFinish = Utils.findRequiredView(source, R.id.store_order_v_finish, "field 'vFinish'");

        View view;
        // These lookups use the container ids, not the label or underline ids, so a tap anywhere
        // in a tab's container counts; the description names only the method because no field
        // receives the view.
        view = Utils.findRequiredView(source, R.id.store_order_rl_all, "method 'onViewClicked'");
        allTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.store_order_rl_primed, "method 'onViewClicked'");
        primedTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.store_order_rl_take, "method 'onViewClicked'");
        takeTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.store_order_rl_finish, "method 'onViewClicked'");
        finishTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderFragment target = this.target;
        // this.target is cleared before anything else, so a second unbind stops here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.vAll = null;
        target.tvPrimed = null;
        target.vPrimed = null;
        target.tvTake = null;
        target.vTake = null;
        target.tvFinish = null;
        target.vFinish = null;

        // Each listener captures the fragment, so removing it drops the container's reference to
        // the fragment.
        allTabView.setOnClickListener(null);
        allTabView = null;
        primedTabView.setOnClickListener(null);
        primedTabView = null;
        takeTabView.setOnClickListener(null);
        takeTabView = null;
        finishTabView.setOnClickListener(null);
        finishTabView = null;
    }
}
