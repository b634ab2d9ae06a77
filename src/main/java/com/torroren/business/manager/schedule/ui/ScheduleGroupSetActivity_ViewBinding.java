/*
 * Binds three ScheduleGroupSetActivity view fields and sends clicks on the add-tech container and
 * the title bar's right button to onViewClicked. unbind then nulls the fields, detaches both
 * listeners and refuses a second call.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ScheduleGroupSetActivity_ViewBinding implements Unbinder {
    public ScheduleGroupSetActivity target;

    /**
     * These views are kept so unbind can remove the listeners set on them.
     */
    public View viewAddTechHost;
    public View viewBarRight;

    @UiThread
    public ScheduleGroupSetActivity_ViewBinding(ScheduleGroupSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleGroupSetActivity_ViewBinding(final ScheduleGroupSetActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.group_set_rv_list, "field 'rvList'", RecyclerView.class);
        // This one view is both the llAddHost field and a click source, so it is looked up once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.group_set_add_tech_host, "field 'llAddHost' and method 'onViewClicked'");
        // The cast fails with an exception naming 'llAddHost' if the view is not an
        // AutoLinearLayout.
        target.llAddHost = Utils.castView(view, R.id.group_set_add_tech_host, "field 'llAddHost'", AutoLinearLayout.class);
        viewAddTechHost = view;
        // A debouncing listener keeps rapid repeated taps from each reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAddTechTip = Utils.findRequiredViewAsType(source, R.id.group_set_add_tech_tip, "field 'tvAddTechTip'", TextView.class);
        // bar_right has no field, only a listener, and must be found in the same source view as
        // the layout, otherwise the lookup throws.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        viewBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleGroupSetActivity target = this.target;
        // The binding is single-use, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.llAddHost = null;
        target.tvAddTechTip = null;

        // The listeners are detached so the views no longer call back into the activity after
        // unbinding.
        viewAddTechHost.setOnClickListener(null);
        viewAddTechHost = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
    }
}
