/*
 * Connects an IncomeDetailHolder to its row layout through ButterKnife. The constructor finds the
 * eight ids in source and stores each TextView in the matching holder field, and unbind sets those
 * fields and its own target back to null.
 */
package com.torroren.business.me.amount.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class IncomeDetailHolder_ViewBinding implements Unbinder {

    public IncomeDetailHolder target;

    /**
     * Must be called on the UI thread. Each lookup fails when an id is missing or its view is not
     * a TextView, and the quoted field name appears in the message.
     */
    @UiThread
    public IncomeDetailHolder_ViewBinding(IncomeDetailHolder target, View source) {
        this.target = target;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_income_detail_type, "field 'tvType'", TextView.class);
        target.tvInnerType = Utils.findRequiredViewAsType(source, R.id.item_income_detail_inner_type, "field 'tvInnerType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_income_detail_time, "field 'tvTime'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.item_income_detail_account, "field 'tvAccount'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_income_detail_left, "field 'tvLeft'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_income_detail_customer, "field 'tvCustomer'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_income_detail_amount, "field 'tvAmount'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.item_income_detail_sub, "field 'tvSub'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeDetailHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvType = null;
        target.tvInnerType = null;
        target.tvTime = null;
        target.tvAccount = null;
        target.tvLeft = null;
        target.tvCustomer = null;
        target.tvAmount = null;
        target.tvSub = null;
    }
}
