/*
 * Connects RefundProgressHolder's seven view fields to the views of an inflated row, then releases
 * them. The constructor looks up each view by id inside source and fails when a required view is
 * missing or has the wrong type. unbind nulls every field again. It works once: target is cleared
 * on the first call, so a second call throws IllegalStateException.
 */
package com.torroren.business.manager.refund.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RefundProgressHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind; the null value is what marks the bindings as already released.
     */
    public RefundProgressHolder target;

    @UiThread
    public RefundProgressHolder_ViewBinding(RefundProgressHolder target, View source) {
        this.target = target;

        // Each lookup passes the field's description, so a missing or mistyped view is reported by
        // the field it was meant for.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_refund_process_pic, "field 'ivPic'", ImageView.class);
        target.blueLne = Utils.findRequiredView(source, R.id.item_refund_process_blue_line, "field 'blueLne'");
        target.grayLine = Utils.findRequiredView(source, R.id.item_refund_process_gray_line, "field 'grayLine'");
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_refund_process_status, "field 'tvStatus'", TextView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.item_refund_process_customer, "field 'tvCustomer'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.item_refund_process_reason, "field 'tvReason'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_refund_process_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundProgressHolder t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call reaches the check above.
        target = null;

        t.ivPic = null;
        t.blueLne = null;
        t.grayLine = null;
        t.tvStatus = null;
        t.tvCustomer = null;
        t.tvReason = null;
        t.tvTime = null;
    }
}
