/*
 * Connects FullRedPackageCopyActivity's fields and click handler to its layout views. The
 * constructor looks up each required view by id, stores it in the matching public field of the
 * activity, and puts debouncing click listeners on the tip, add and description views, each of
 * which forwards to onViewClicked. unbind reverses this by clearing every field and listener, and
 * it can run only once per binding.
 */
package com.torroren.business.manager.redpackage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAddOneItem;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FullRedPackageCopyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
     * detected.
     */
    public FullRedPackageCopyActivity target;

    /**
     * These three views are kept only so unbind can detach their click listeners after the
     * activity's fields have been cleared.
     */
    public View tipView;
    public View addView;
    public View descView;

    @UiThread
    public FullRedPackageCopyActivity_ViewBinding(FullRedPackageCopyActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FullRedPackageCopyActivity_ViewBinding(final FullRedPackageCopyActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.full_add_scroll, "field 'scrollView'", ScrollView.class);
        View view;
        // The description string names both the field and the method bound to this id and is used
        // in the error for a missing view.
        view = Utils.findRequiredView(source, R.id.full_add_tip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = Utils.castView(view, R.id.full_add_tip, "field 'tvTip'", TextView.class);
        tipView = view;
        // DebouncingOnClickListener forwards the click to onViewClicked, which uses the view's id
        // to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.full_add_items, "field 'rvItems'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.full_add_add, "field 'aoAdd' and method 'onViewClicked'");
        target.aoAdd = Utils.castView(view, R.id.full_add_add, "field 'aoAdd'", CustomAddOneItem.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.full_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        target.stStart = Utils.findRequiredViewAsType(source, R.id.full_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
        target.stEnd = Utils.findRequiredViewAsType(source, R.id.full_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
        view = Utils.findRequiredView(source, R.id.full_add_desc, "field 'slDesc' and method 'onViewClicked'");
        target.slDesc = Utils.castView(view, R.id.full_add_desc, "field 'slDesc'", CustomSelectLayout.class);
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSceneHost = Utils.findRequiredViewAsType(source, R.id.full_add_scene_host, "field 'llSceneHost'", AutoLinearLayout.class);
        target.slEvaluate = Utils.findRequiredViewAsType(source, R.id.full_add_evaluate_switch, "field 'slEvaluate'", CustomWrapSwitchLayout.class);
        target.slTech = Utils.findRequiredViewAsType(source, R.id.full_add_tech_switch, "field 'slTech'", CustomWrapSwitchLayout.class);
        target.slFirst = Utils.findRequiredViewAsType(source, R.id.full_add_first_switch, "field 'slFirst'", CustomWrapSwitchLayout.class);
        target.slBuy = Utils.findRequiredViewAsType(source, R.id.full_add_buy_switch, "field 'slBuy'", CustomWrapSwitchLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.full_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FullRedPackageCopyActivity target = this.target;
        // A second unbind throws instead of clearing again, because the first call has already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.tvTip = null;
        target.rvItems = null;
        target.aoAdd = null;
        target.euPeriod = null;
        target.stStart = null;
        target.stEnd = null;
        target.slDesc = null;
        target.llSceneHost = null;
        target.slEvaluate = null;
        target.slTech = null;
        target.slFirst = null;
        target.slBuy = null;
        target.tbSubmit = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, in
        // addition to clearing the fields above.
        tipView.setOnClickListener(null);
        tipView = null;
        addView.setOnClickListener(null);
        addView = null;
        descView.setOnClickListener(null);
        descView = null;
    }
}
