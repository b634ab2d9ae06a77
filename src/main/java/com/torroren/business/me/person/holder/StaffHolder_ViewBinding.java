/*
 * Looks up the row's four views inside the given item view and assigns them to a StaffHolder's
 * fields, then releases them again on unbind. The constructor must run before bindData touches any
 * of those fields.
 */
package com.torroren.business.me.person.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class StaffHolder_ViewBinding implements Unbinder {
    public StaffHolder target;

    @UiThread
    public StaffHolder_ViewBinding(StaffHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // requested class, and the quoted string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_staff_name, "field 'tvName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.item_staff_role, "field 'tvRole'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_staff_phone, "field 'tvPhone'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_staff_select, "field 'ivSelect'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffHolder target = this.target;
        // A second unbind is rejected with an exception rather than silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvRole = null;
        target.tvPhone = null;
        target.ivSelect = null;
    }
}
