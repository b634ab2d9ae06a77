/*
 * Connects GroupTechSelectActivity's rvList field to the view with id group_tech_select_techs and
 * clears that field on unbind.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GroupTechSelectActivity_ViewBinding implements Unbinder {
    public GroupTechSelectActivity target;

    @UiThread
    public GroupTechSelectActivity_ViewBinding(GroupTechSelectActivity target) {
        // This form searches the window's decor view, so the whole activity layout is the lookup
        // source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupTechSelectActivity_ViewBinding(GroupTechSelectActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception that names field 'rvList' if the id is absent or the
        // view is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.group_tech_select_techs, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupTechSelectActivity target = this.target;
        // A second call to unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
