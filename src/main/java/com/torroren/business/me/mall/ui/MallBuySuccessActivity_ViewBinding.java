/*
 * Binds MallBuySuccessActivity's four receipt text views and its two buttons, and undoes both on
 * unbind. The constructor first assigns the activity's annotated text fields by id and type. It
 * then finds the detail and back buttons, keeps them in this object, and routes their clicks
 * through debouncing listeners to onViewClicked. unbind clears the target, nulls the activity's
 * text fields, and detaches and drops the button listeners.
 */
package com.torroren.business.me.mall.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallBuySuccessActivity_ViewBinding implements Unbinder {
    public MallBuySuccessActivity target;

    /**
     * The buttons are held here rather than on the activity, because only their listeners need
     * later cleanup.
     */
    public View detailView;
    public View backView;

    @UiThread
    public MallBuySuccessActivity_ViewBinding(MallBuySuccessActivity target) {
        // Uses the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallBuySuccessActivity_ViewBinding(final MallBuySuccessActivity target, View source) {
        this.target = target;

        View view;
        // These four must exist as TextView instances in the layout, or construction throws at the
        // first missing one.
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.activity_mall_buy_success_tv_no, "field 'tvNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.activity_mall_buy_success_tv_name, "field 'tvName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.activity_mall_buy_success_tv_money, "field 'tvMoney'", TextView.class);
        target.tvMethod = Utils.findRequiredViewAsType(source, R.id.activity_mall_buy_success_tv_method, "field 'tvMethod'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_mall_buy_success_tv_detail, "method 'onViewClicked'");
        detailView = view;
        // Both buttons share onViewClicked, which tells them apart by the id of the view passed
        // in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_mall_buy_success_tv_back, "method 'onViewClicked'");
        backView = view;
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
        MallBuySuccessActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvMethod = null;

        // Listeners are removed before the references are dropped, so the views stop calling back
        // into the activity.
        detailView.setOnClickListener(null);
        detailView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
