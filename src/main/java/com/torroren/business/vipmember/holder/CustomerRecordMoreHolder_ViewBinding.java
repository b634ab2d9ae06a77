/*
 * Connects the five CustomerRecordMoreHolder view fields to views found by id in the given row and
 * nulls them on unbind. It uses ids distinct from those of the CustomerRecordHolder row.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CustomerRecordMoreHolder_ViewBinding implements Unbinder {

    public CustomerRecordMoreHolder target;

    @UiThread
    public CustomerRecordMoreHolder_ViewBinding(CustomerRecordMoreHolder target, View source) {
        this.target = target;

        // Each call throws, naming the field, when the id is missing in source or the view is of
        // the wrong type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_customer_record_more_date, "field 'tvDate'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_customer_record_more_type, "field 'tvType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_customer_record_more_amount, "field 'tvAmount'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.item_customer_record_more_back, "field 'tvBack'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_customer_record_more_go_to, "field 'ivGoTo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerRecordMoreHolder target = this.target;
        // Only one unbind is allowed, because the second sees a null target and throws. The fields
        // are nulled after target is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvType = null;
        target.tvAmount = null;
        target.tvBack = null;
        target.ivGoTo = null;
    }

}
