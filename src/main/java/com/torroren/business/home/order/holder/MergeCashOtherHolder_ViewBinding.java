/*
 * Binds the merge-bill holder's room list and empty view by id onto its fields, and sets both back
 * to null on unbind.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MergeCashOtherHolder_ViewBinding implements Unbinder {
    public MergeCashOtherHolder target;

    @UiThread
    public MergeCashOtherHolder_ViewBinding(MergeCashOtherHolder target, View source) {
        // Each lookup throws if its id is missing from source or the view there has a different
        // type.
        this.target = target;

        target.rvRoom = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_rv_room, "field 'rvRoom'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.item_merge_cash_ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MergeCashOtherHolder target = this.target;
        // A second unbind throws because the first one sets target to null; subclasses that
        // override this must call super.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoom = null;
        target.llEmpty = null;
    }
}
