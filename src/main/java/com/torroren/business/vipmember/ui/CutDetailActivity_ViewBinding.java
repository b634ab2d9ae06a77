/*
 * Attaches the eleven views of CutDetailActivity's layout to its public fields under ButterKnife's
 * Unbinder contract and releases them in unbind. The one-argument constructor passes the window's
 * decor view as the root to search. The two-argument constructor does the lookups, and unbind
 * nulls the same fields plus the stored activity.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CutDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null so a repeated call can be detected.
     */
    public CutDetailActivity activity;

    @UiThread
    public CutDetailActivity_ViewBinding(CutDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CutDetailActivity_ViewBinding(CutDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws IllegalStateException naming the field when an id is absent or has
        // another view type, which catches layout edits at bind time.
        activity.tvShop = Utils.findRequiredViewAsType(source, R.id.cut_detail_shop, "field 'tvShop'", TextView.class);
        activity.tvTime = Utils.findRequiredViewAsType(source, R.id.cut_detail_datetime, "field 'tvTime'", TextView.class);
        activity.tvPerson = Utils.findRequiredViewAsType(source, R.id.cut_detail_person, "field 'tvPerson'", TextView.class);
        activity.ivCall = Utils.findRequiredViewAsType(source, R.id.cut_detail_call, "field 'ivCall'", ImageView.class);
        activity.tvRemark = Utils.findRequiredViewAsType(source, R.id.cut_detail_remark, "field 'tvRemark'", TextView.class);
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.cut_detail_title, "field 'tvTitle'", TextView.class);
        activity.tvType = Utils.findRequiredViewAsType(source, R.id.cut_detail_type, "field 'tvType'", TextView.class);
        activity.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.cut_detail_discount_title, "field 'tvDiscountTitle'", TextView.class);
        activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.cut_detail_discount, "field 'tvDiscount'", TextView.class);
        activity.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.cut_detail_amount_title, "field 'tvAmountTitle'", TextView.class);
        activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.cut_detail_amount, "field 'tvAmount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CutDetailActivity target = this.activity;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Clearing the fields releases the activity's hold on its views; later reads of them
        // return null.
        target.tvShop = null;
        target.tvTime = null;
        target.tvPerson = null;
        target.ivCall = null;
        target.tvRemark = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvDiscountTitle = null;
        target.tvDiscount = null;
        target.tvAmountTitle = null;
        target.tvAmount = null;
    }
}
