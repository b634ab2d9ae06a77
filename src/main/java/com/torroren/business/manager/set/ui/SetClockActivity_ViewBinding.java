/*
 * Binds SetClockActivity's image and host layout fields. It also attaches debounced click
 * listeners to the parameter and sequence entries, and both listeners call onViewClicked with the
 * clicked view. Unbind nulls the fields and removes both listeners, using the views kept in
 * viewClockSetParam and viewClockSetSequence.
 */
package com.torroren.business.manager.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SetClockActivity_ViewBinding implements Unbinder {
    public SetClockActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners, since the
     * activity has no fields for them.
     */
    public View viewClockSetParam;
    public View viewClockSetSequence;

    @UiThread
    public SetClockActivity_ViewBinding(SetClockActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetClockActivity_ViewBinding(final SetClockActivity target, View source) {
        this.target = target;

        View view;
        target.ivTap = Utils.findRequiredViewAsType(source, R.id.clock_set_tap, "field 'ivTap'", ImageView.class);
        target.llHost = Utils.findRequiredViewAsType(source, R.id.clock_set_host, "field 'llHost'", AutoLinearLayout.class);
        // The description string names the method in the error that is thrown when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.clock_set_param, "method 'onViewClicked'");
        viewClockSetParam = view;
        // DebouncingOnClickListener ignores a click that comes right after one was handled, so a
        // quick double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.clock_set_sequence, "method 'onViewClicked'");
        viewClockSetSequence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetClockActivity target = this.target;
        // A second unbind throws because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTap = null;
        target.llHost = null;

        viewClockSetParam.setOnClickListener(null);
        viewClockSetParam = null;
        viewClockSetSequence.setOnClickListener(null);
        viewClockSetSequence = null;
    }
}
