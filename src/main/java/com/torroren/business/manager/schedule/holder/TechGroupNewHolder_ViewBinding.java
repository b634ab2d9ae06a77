/*
 * Finds TechGroupNewHolder's count label, tip label and inner grid by id and assigns them to its
 * fields. unbind sets them back to null and throws if it is called a second time.
 */
package com.torroren.business.manager.schedule.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechGroupNewHolder_ViewBinding implements Unbinder {

    public TechGroupNewHolder target;

    @UiThread
    public TechGroupNewHolder_ViewBinding(TechGroupNewHolder target, View source) {

        this.target = target;

        // Fails when the view is missing or is not a TextView; the string names the field in the
        // message.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_tech_group_new_count, "field 'tvCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.item_tech_group_new_tip, "field 'tvTip'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.item_tech_group_new_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TechGroupNewHolder target = this.target;
        // The null target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCount = null;
        target.tvTip = null;
        target.rvList = null;
    }
}
