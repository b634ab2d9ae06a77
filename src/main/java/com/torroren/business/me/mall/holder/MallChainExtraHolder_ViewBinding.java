/*
 * Assigns MallChainExtraHolder's RecyclerView by id under the row view, and clears it in unbind.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallChainExtraHolder_ViewBinding implements Unbinder {

    public MallChainExtraHolder target;

    @UiThread
    public MallChainExtraHolder_ViewBinding(MallChainExtraHolder target, View view) {
        this.target = target;
        // Uses the same id as the basic-list binding, so both holders expect a layout that
        // contains item_mall_chain_basic_rv. The lookup throws if it is missing.
        target.rvBasic = Utils.findRequiredViewAsType(
                view, R.id.item_mall_chain_basic_rv, "field 'rvBasic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallChainExtraHolder target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rvBasic = null;
        }
    }
}
