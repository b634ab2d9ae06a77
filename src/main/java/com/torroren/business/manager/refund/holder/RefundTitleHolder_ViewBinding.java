/*
 * Binds RefundTitleHolder's name, count and underline fields to views found by id inside a row,
 * and unbind clears them. The constructor fails when a required view is absent or of the wrong
 * type. unbind throws IllegalStateException when the bindings were already cleared by an earlier
 * call.
 */
package com.torroren.business.manager.refund.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RefundTitleHolder_ViewBinding implements Unbinder {

    public RefundTitleHolder target;

    @UiThread
    public RefundTitleHolder_ViewBinding(RefundTitleHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_refund_title_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_refund_title_count, "field 'tvCount'", TextView.class);
        // The underline is bound as a plain View, so no type check applies to it.
        target.line = Utils.findRequiredView(source, R.id.item_refund_title_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundTitleHolder t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.tvName = null;
        t.tvCount = null;
        t.line = null;
    }
}
