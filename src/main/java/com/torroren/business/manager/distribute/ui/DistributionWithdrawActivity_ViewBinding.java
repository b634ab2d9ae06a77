/*
 * Attaches the withdrawal activity's tab bar field to its view and releases it again. The
 * one-argument constructor binds against the window's decor view, that is the whole activity
 * layout, so it has to run after the content view is set. unbind nulls the field and throws
 * IllegalStateException if it is called a second time.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoLabelLayout;

public class DistributionWithdrawActivity_ViewBinding implements Unbinder {
    public DistributionWithdrawActivity target;

    @UiThread
    public DistributionWithdrawActivity_ViewBinding(DistributionWithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DistributionWithdrawActivity_ViewBinding(DistributionWithdrawActivity target, View source) {
        this.target = target;

        target.tlTab = Utils.findRequiredViewAsType(source, R.id.distribution_withdraw_tab, "field 'tlTab'", CustomTwoLabelLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionWithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTab = null;
    }
}
