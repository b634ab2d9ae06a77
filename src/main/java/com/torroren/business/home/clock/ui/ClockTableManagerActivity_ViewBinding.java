/*
 * ButterKnife binding that assigns the activity's three @BindView fields from the inflated layout
 * and clears them again in unbind.
 */
package com.torroren.business.home.clock.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.AutoTabLayout;

public class ClockTableManagerActivity_ViewBinding implements Unbinder {
    public ClockTableManagerActivity target;

    @UiThread
    public ClockTableManagerActivity_ViewBinding(ClockTableManagerActivity target) {
        // With no root given, views are looked up under the window's decor view, so the content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockTableManagerActivity_ViewBinding(ClockTableManagerActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails here instead of
        // leaving a null field.
        target.rvTech = Utils.findRequiredViewAsType(source, R.id.clock_table_tech, "field 'rvTech'", RecyclerView.class);
        target.tlCategory = Utils.findRequiredViewAsType(source, R.id.clock_tl, "field 'tlCategory'", AutoTabLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_pager_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClockTableManagerActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTech = null;
        target.tlCategory = null;
        target.llEmpty = null;
    }
}
