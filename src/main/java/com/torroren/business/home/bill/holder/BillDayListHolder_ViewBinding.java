/*
 * Links a BillDayListHolder to its row view: the constructor looks up each view by id in source
 * and writes it into the holder's fields, and unbind sets those fields back to null.
 */
package com.torroren.business.home.bill.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class BillDayListHolder_ViewBinding implements Unbinder {
    public BillDayListHolder target;

    @UiThread
    public BillDayListHolder_ViewBinding(BillDayListHolder target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when a view with this id is missing or
        // has another type.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_bill_day_list_type, "field 'tvType'", CustomTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bill_day_list_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_bill_day_list_time, "field 'tvTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_bill_day_list_amount, "field 'tvAmount'", TextView.class);
        // The divider is looked up as a plain View, so there is no type check.
        target.line = Utils.findRequiredView(source, R.id.item_bill_day_list_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BillDayListHolder target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.line = null;
    }
}
