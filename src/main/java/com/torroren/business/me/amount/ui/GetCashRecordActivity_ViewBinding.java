/*
 * Extends the paged-activity binding so the parent binds the base views first, then adds tvTotal.
 * unbind clears tvTotal before the parent clears its own bindings.
 */
package com.torroren.business.me.amount.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadPagerActivity_ViewBinding;

public class GetCashRecordActivity_ViewBinding extends LoadPagerActivity_ViewBinding {
    public GetCashRecordActivity target;

    @UiThread
    public GetCashRecordActivity_ViewBinding(GetCashRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCashRecordActivity_ViewBinding(GetCashRecordActivity target, View source) {
        // The parent binding has to run first, because the base class's views and listeners are
        // bound there.
        super(target, source);

        this.target = target;

        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.get_cash_record_total, "field 'tvTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        GetCashRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTotal = null;

        // The parent's unbind runs last; a second unbind stops at this class's own null check
        // before reaching it.
        super.unbind();
    }
}
