/*
 * Binds the withdrawal container fragment's section control from a supplied root view, and clears
 * it again. Construction fails if the layout lacks that id or holds another view type there.
 * unbind nulls the field once and throws IllegalStateException on a repeated call.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTwoSectionLayout;

public class DistributionWithdrawFragment_ViewBinding implements Unbinder {
    public DistributionWithdrawFragment target;

    @UiThread
    public DistributionWithdrawFragment_ViewBinding(DistributionWithdrawFragment target, View source) {
        this.target = target;

        target.tsSection = Utils.findRequiredViewAsType(source, R.id.distribute_withdraw_section, "field 'tsSection'", CustomTwoSectionLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DistributionWithdrawFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tsSection = null;
    }
}
