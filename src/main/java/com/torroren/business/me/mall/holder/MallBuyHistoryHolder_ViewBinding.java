/*
 * Assigns MallBuyHistoryHolder's three text fields by looking up ids under the row view, and
 * clears them in unbind. There are no listeners to attach or remove.
 */
package com.torroren.business.me.mall.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MallBuyHistoryHolder_ViewBinding implements Unbinder {

    public MallBuyHistoryHolder target;

    @UiThread
    public MallBuyHistoryHolder_ViewBinding(MallBuyHistoryHolder target, View view) {
        // target is kept so unbind can tell whether the binding is still active.
        this.target = target;
        // Each lookup throws if the id is missing or the view is not a TextView.
        target.tvVersion = Utils.findRequiredViewAsType(
                view, R.id.item_mall_history_tv_version, "field 'tvVersion'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(
                view, R.id.item_mall_history_tv_time, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(
                view, R.id.item_mall_history_tv_status, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallBuyHistoryHolder target = this.target;
        // A second unbind throws because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later call fail the null check above.
            this.target = null;
            target.tvVersion = null;
            target.tvTime = null;
            target.tvStatus = null;
        }
    }
}
