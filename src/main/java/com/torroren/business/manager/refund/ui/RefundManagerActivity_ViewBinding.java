/*
 * Binds RefundManagerActivity's tab strip field to the RecyclerView found by id, searching either
 * a given view or the activity's window decor view. unbind clears the field. A second unbind
 * throws IllegalStateException because target is nulled on the first call.
 */
package com.torroren.business.manager.refund.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RefundManagerActivity_ViewBinding implements Unbinder {

    public RefundManagerActivity target;

    @UiThread
    public RefundManagerActivity_ViewBinding(RefundManagerActivity activity) {
        // Searches the whole window when no root view is passed.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RefundManagerActivity_ViewBinding(RefundManagerActivity target, View source) {
        this.target = target;

        target.rvTitle = Utils.findRequiredViewAsType(source, R.id.refund_manager_title, "field 'rvTitle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundManagerActivity t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.rvTitle = null;
    }
}
