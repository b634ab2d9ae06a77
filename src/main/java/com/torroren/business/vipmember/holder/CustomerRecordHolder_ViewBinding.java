/*
 * Connects the six CustomerRecordHolder view fields to views found by id in the row and clears
 * them again on unbind. bindData dereferences these fields, so they must be filled before it runs.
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

public class CustomerRecordHolder_ViewBinding implements Unbinder {

    public CustomerRecordHolder target;

    @UiThread
    public CustomerRecordHolder_ViewBinding(CustomerRecordHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from source or the
        // view has another type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_customer_record_date, "field 'tvDate'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_customer_record_type, "field 'tvType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_customer_record_amount, "field 'tvAmount'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.item_customer_record_back, "field 'tvBack'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_record_go_to, "field 'ivGoTo'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_record_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerRecordHolder target = this.target;
        // A second unbind throws. target is dropped first, then every field is nulled so the
        // holder keeps no views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvType = null;
        target.tvAmount = null;
        target.tvBack = null;
        target.ivGoTo = null;
        target.tvMore = null;
    }

}
