/*
 * Assigns StaffManagerHolder's name, role and phone texts and its go-to arrow from a row view
 * through ButterKnife, and clears them again in unbind.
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

public class StaffManagerHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which sets it to null to mark the
     * bindings as released.
     */
    public StaffManagerHolder target;

    @UiThread
    public StaffManagerHolder_ViewBinding(StaffManagerHolder target, View source) {
        this.target = target;
        // Each lookup throws if the row layout lacks the id or if the view is not of the stated
        // type. The quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_staff_manager_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.item_staff_manager_role, "field 'tvRole'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_staff_manager_phone, "field 'tvPhone'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_staff_manager_go_to, "field 'ivGoTo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffManagerHolder target = this.target;
        // A second unbind throws here instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the four fields drops the holder's references to the row's child views.
        target.tvName = null;
        target.tvRole = null;
        target.tvPhone = null;
        target.ivGoTo = null;
    }
}
