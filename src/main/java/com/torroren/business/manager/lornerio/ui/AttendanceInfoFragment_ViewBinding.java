/*
 * Binds the attendance fragment's six tab views into its fields and gives each of the three tab
 * hosts a click listener that calls onViewClicked with the clicked view. Unbind clears the fields
 * and removes the listeners.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AttendanceInfoFragment_ViewBinding implements Unbinder {
    public AttendanceInfoFragment target;

    /**
     * Kept so that unbind can remove the listeners from the same host views.
     */
    public View viewTodayHost;
    public View viewTomorrowHost;
    public View viewAfterTomorrowHost;

    @UiThread
    public AttendanceInfoFragment_ViewBinding(final AttendanceInfoFragment target, View source) {
        this.target = target;

        target.tvToday = Utils.findRequiredViewAsType(source, R.id.attendance_tv_today, "field 'tvToday'", TextView.class);
        // The indicator fields are plain View, so the untyped lookup is enough.
        target.vToday = Utils.findRequiredView(source, R.id.attendance_v_today, "field 'vToday'");
        target.tvTomorrow = Utils.findRequiredViewAsType(source, R.id.attendance_tv_tomorrow, "field 'tvTomorrow'", TextView.class);
        target.vTomorrow = Utils.findRequiredView(source, R.id.attendance_v_tomorrow, "field 'vTomorrow'");
        target.tvAfterTomorrow = Utils.findRequiredViewAsType(source, R.id.attendance_tv_after_tomorrow, "field 'tvAfterTomorrow'", TextView.class);
        target.vAfterTomorrow = Utils.findRequiredView(source, R.id.attendance_v_after_tomorrow, "field 'vAfterTomorrow'");
        // The description names the target method and appears in the error if the host id is
        // missing.
        viewTodayHost = Utils.findRequiredView(source, R.id.attendance_today_host, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores further clicks until the current click has been
        // handled and the next frame posted, so quick repeated taps select the tab only once.
        viewTodayHost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                 target.onViewClicked(clicked);
            }
        });
        viewTomorrowHost = Utils.findRequiredView(source, R.id.attendance_tomorrow_host, "method 'onViewClicked'");
        viewTomorrowHost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                 target.onViewClicked(clicked);
            }
        });
        viewAfterTomorrowHost = Utils.findRequiredView(source, R.id.attendance_after_tomorrow_host, "method 'onViewClicked'");
        viewAfterTomorrowHost.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                 target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceInfoFragment target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToday = null;
        target.vToday = null;
        target.tvTomorrow = null;
        target.vTomorrow = null;
        target.tvAfterTomorrow = null;
        target.vAfterTomorrow = null;

        // Each listener is removed before its reference is dropped, so the host views stop calling
        // back into the fragment.
        viewTodayHost.setOnClickListener(null);
        viewTodayHost = null;
        viewTomorrowHost.setOnClickListener(null);
        viewTomorrowHost = null;
        viewAfterTomorrowHost.setOnClickListener(null);
        viewAfterTomorrowHost = null;
    }
}
