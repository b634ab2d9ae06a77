/*
 * Looks up the code, status and time TextViews in a row, assigns them to WriteOffHolder, and sets
 * them back to null on unbind.
 */
package com.torroren.business.manager.writeoff.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class WriteOffHolder_ViewBinding implements Unbinder {
    public WriteOffHolder target;

    @UiThread
    public WriteOffHolder_ViewBinding(WriteOffHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_write_off_code, "field 'tvCode'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_write_off_status, "field 'tvStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_write_off_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffHolder target = this.target;
        // Guards against a second unbind; after it the binding holds no holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
        target.tvStatus = null;
        target.tvTime = null;
    }
}
