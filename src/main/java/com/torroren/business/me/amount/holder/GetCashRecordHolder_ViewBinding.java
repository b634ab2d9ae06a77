/*
 * Connects a GetCashRecordHolder to its row layout through ButterKnife. The constructor looks up
 * each of the five ids in source and stores the TextView in the matching holder field, and unbind
 * clears those fields and the target.
 */
package com.torroren.business.me.amount.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GetCashRecordHolder_ViewBinding implements Unbinder {

    public GetCashRecordHolder target;

    @UiThread
    public GetCashRecordHolder_ViewBinding(GetCashRecordHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view is not a TextView, and
        // its message names the quoted field.
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.item_get_cash_record_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.item_get_cash_record_account, "field 'tvAccount'", TextView.class);
        target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.item_get_cash_record_receive_time, "field 'tvReceiveTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_get_cash_record_amount, "field 'tvAmount'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_get_cash_record_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCashRecordHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call hits the null check and
        // throws.
        this.target = null;
        target.tvCreateTime = null;
        target.tvAccount = null;
        target.tvReceiveTime = null;
        target.tvAmount = null;
        target.tvStatus = null;
    }
}
