/*
 * Connects BindActivity's three view fields and its submit click by looking up ids under a root
 * view, and unbind reverses this. The one-argument constructor uses the window's decor view as the
 * root. The click goes through DebouncingOnClickListener before it reaches onViewClicked.
 */
package com.torroren.business.me.bind.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class BindActivity_ViewBinding implements Unbinder {

    public BindActivity target;

    public View submitView;

    @UiThread
    public BindActivity_ViewBinding(BindActivity target) {
        // Passes the decor view so every id is looked up across the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindActivity_ViewBinding(BindActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change shows up here at bind time.
        target.ivCode = Utils.findRequiredViewAsType(
                view, R.id.me_bind_qr_code, "field 'ivCode'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(
                view, R.id.me_bind_name, "field 'tvName'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(
                view, R.id.me_bind_tip, "field 'tvTip'", TextView.class);
        // The submit view is kept in a field because unbind must remove its listener later. The
        // activity has no field for this view.
        submitView = Utils.findRequiredView(view, R.id.me_bind_submit, "method 'onViewClicked'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Clicks arrive here only after DebouncingOnClickListener has filtered out rapid
                // repeats.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is cleared on
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivCode = null;
            target.tvName = null;
            target.tvTip = null;
            // Removing the listener drops the listener's reference to target, so a click after
            // unbind cannot call into the activity.
            submitView.setOnClickListener(null);
            submitView = null;
        }
    }
}
