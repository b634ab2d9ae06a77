/*
 * Wires the success screen's two buttons to its onViewClicked method. The one-argument constructor
 * searches the activity's whole window decor view. The two-argument form finds both buttons by id
 * in the given root and keeps each view so unbind can detach its listener. It then installs a
 * debouncing listener that forwards the clicked view.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsAddCustomSuccessActivity_ViewBinding implements Unbinder {

    public SmsAddCustomSuccessActivity target;

    /**
     * Held only so unbind can remove the listener; the activity has no field for this view.
     */
    public View backView;

    public View goOnView;

    @UiThread
    public SmsAddCustomSuccessActivity_ViewBinding(SmsAddCustomSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsAddCustomSuccessActivity_ViewBinding(final SmsAddCustomSuccessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.add_custom_success_back, "method 'onViewClicked'");
        backView = view;
        // The listener passes the clicked view itself, so onViewClicked can tell the two buttons
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_custom_success_go_on, "method 'onViewClicked'");
        goOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // There are no activity fields to clear; removing the listeners stops the button views
        // from referencing the activity.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        backView.setOnClickListener(null);
        backView = null;
        goOnView.setOnClickListener(null);
        goOnView = null;
    }
}
