/*
 * Wires BindAlipayActivity's name and account inputs to its fields and connects the next button to
 * the activity's no-argument onViewClicked. unbind clears both fields and the listener, and a
 * second call throws.
 */
package com.torroren.business.me.amount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class BindAlipayActivity_ViewBinding implements Unbinder {
    public BindAlipayActivity target;

    public View viewNext;

    @UiThread
    public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.bind_alipay_name, "field 'etName'", EditText.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.bind_alipay_account, "field 'etAccount'", EditText.class);
        // The next view is kept only so unbind can detach its listener; the activity has no field
        // for it.
        viewNext = Utils.findRequiredView(source, R.id.bind_alipay_next, "method 'onViewClicked'");
        viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped because the target method takes no arguments.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindAlipayActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etName = null;
        target.etAccount = null;

        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
