/*
 * Assigns RoleHolder's name text and status icon from a row view through ButterKnife, and clears
 * them again in unbind.
 */
package com.torroren.business.manager.staff.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RoleHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which sets it to null.
     */
    public RoleHolder target;

    @UiThread
    public RoleHolder_ViewBinding(RoleHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row layout lacks the id or holds a view of another type. The
        // layout passed as source must therefore contain both ids.
        target.itemCategoryTvName = Utils.findRequiredViewAsType(source, R.id.item_category_tv_name, "field 'itemCategoryTvName'", TextView.class);
        target.itemCategoryIvStatus = Utils.findRequiredViewAsType(source, R.id.item_category_iv_status, "field 'itemCategoryIvStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoleHolder target = this.target;
        // Calling unbind a second time throws here instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the holder no longer refers to the row's child views.
        target.itemCategoryTvName = null;
        target.itemCategoryIvStatus = null;
    }
}
