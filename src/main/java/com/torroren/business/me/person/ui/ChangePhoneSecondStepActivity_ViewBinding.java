/*
 * Connects ChangePhoneSecondStepActivity to its layout. The constructor finds each required view
 * by id under a root view, which by default is the window's decor view. It stores the views in the
 * activity's public fields and sends clicks on the get-code and confirm views to onViewClicked
 * through debouncing listeners. unbind undoes this exactly once by clearing those fields and
 * listeners.
 */
package com.torroren.business.me.person.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPhoneEdit;

public class ChangePhoneSecondStepActivity_ViewBinding implements Unbinder {
    public ChangePhoneSecondStepActivity target;

    public View viewGetCode;
    public View viewConfirm;

    @UiThread
    public ChangePhoneSecondStepActivity_ViewBinding(ChangePhoneSecondStepActivity target) {
        // Searches the whole window, so the ids must exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneSecondStepActivity_ViewBinding(final ChangePhoneSecondStepActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error thrown when the view is missing or has the
        // wrong type.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_second_et_phone, "field 'etPhone'", CustomPhoneEdit.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.change_phone_second_et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_phone_second_tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.change_phone_second_tv_get_code, "field 'tvGetCode'", TextView.class);
        // Kept so that unbind can detach this listener later.
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm view has no field on the activity; it is held only here, for unbind.
        view = Utils.findRequiredView(source, R.id.change_phone_second_tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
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
        ChangePhoneSecondStepActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
