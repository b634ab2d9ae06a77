/*
 * Wires BindPhoneFirstStepActivity to its layout. The two input fields and the code button are
 * assigned to the activity's fields, and both the code and next buttons send clicks to
 * onViewClicked, which tells them apart by view id. The one-argument constructor uses the window's
 * decor view as the search root, so the content view must already be set. unbind undoes all of
 * this.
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

public class BindPhoneFirstStepActivity_ViewBinding implements Unbinder {
    public BindPhoneFirstStepActivity target;

    public View codeView;
    public View nextView;

    @UiThread
    public BindPhoneFirstStepActivity_ViewBinding(BindPhoneFirstStepActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneFirstStepActivity_ViewBinding(final BindPhoneFirstStepActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_first_et_phone, "field 'etPhone'", CustomPhoneEdit.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.activity_bind_phone_first_et_code, "field 'etCode'", EditText.class);

        View view;
        // tvCode is both a field and a click target. The view is therefore fetched once without a
        // type, then cast for the field and also kept in codeView for the listener.
        view = Utils.findRequiredView(source, R.id.activity_bind_phone_first_tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.activity_bind_phone_first_tv_code, "field 'tvCode'", TextView.class);
        codeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which
        // helps keep a fast double tap from sending two requests.
        codeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.activity_bind_phone_first_tv_next, "method 'onViewClicked'");
        nextView = view;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFirstStepActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;

        // Clearing the listeners removes the views' hold on the anonymous listeners, which
        // reference the activity.
        codeView.setOnClickListener(null);
        codeView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
