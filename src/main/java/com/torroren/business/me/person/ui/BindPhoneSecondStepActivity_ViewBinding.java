/*
 * Connects BindPhoneSecondStepActivity to its layout. It assigns the password and confirm inputs
 * and sends clicks on the confirm button to the activity's no-argument onViewClicked. The
 * one-argument constructor searches the window's decor view, and unbind clears the fields and the
 * listener so the views no longer reference the activity.
 */
package com.torroren.business.me.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class BindPhoneSecondStepActivity_ViewBinding implements Unbinder {

    public BindPhoneSecondStepActivity target;

    public View confirmView;

    @UiThread
    public BindPhoneSecondStepActivity_ViewBinding(BindPhoneSecondStepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneSecondStepActivity_ViewBinding(final BindPhoneSecondStepActivity target, View source) {
        this.target = target;

        target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_second_et_password, "field 'etPassword'", EditText.class);
        target.etConfirm = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_second_et_confirm, "field 'etConfirm'", EditText.class);

        View view;
        // The confirm button has no field of its own in the activity. It is kept only in
        // confirmView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.activity_bind_phone_second_tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneSecondStepActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPassword = null;
        target.etConfirm = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
