/*
 * Wires the two buttons of MallBuyFailActivity's layout to its onViewClicked handler, and removes
 * that wiring on unbind. Views are looked up under the given source, which is the window's decor
 * view by default. They are kept in fields so unbind can clear their listeners. Each click goes
 * through a debouncing listener that passes the clicked view, so the handler can switch on its id.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallBuyFailActivity_ViewBinding implements Unbinder {
    public MallBuyFailActivity target;

    /**
     * Kept only so unbind can remove the listeners; the activity has no fields for these views.
     */
    public View detailView;
    public View repayView;

    @UiThread
    public MallBuyFailActivity_ViewBinding(MallBuyFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallBuyFailActivity_ViewBinding(final MallBuyFailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_buy_fail_tv_detail, "method 'onViewClicked'");
        detailView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap cannot send two repay requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_buy_fail_tv_repay, "method 'onViewClicked'");
        repayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBuyFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listeners stops later clicks from calling into the activity after unbind.
        detailView.setOnClickListener(null);
        detailView = null;
        repayView.setOnClickListener(null);
        repayView = null;
    }
}
