/*
 * Wires AccountCheckPhoneActivity's views to its fields and routes taps on the get-code and submit
 * views to onViewClicked. The constructor finds each view in the source view, casts it to the
 * field's type, and keeps the clickable ones. unbind uses those kept views to detach their
 * listeners, clears the activity's fields and drops the target, after which a second unbind
 * throws.
 */
package com.torroren.business.me.amount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AccountCheckPhoneActivity_ViewBinding implements Unbinder {
    public AccountCheckPhoneActivity target;

    public View viewGetCode;
    public View viewSubmit;

    @UiThread
    public AccountCheckPhoneActivity_ViewBinding(AccountCheckPhoneActivity target) {
        // With no source view given, the lookup runs over the activity window's decor view, which
        // covers its whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountCheckPhoneActivity_ViewBinding(final AccountCheckPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.tvType = Utils.findRequiredViewAsType(source, R.id.account_check_type, "field 'tvType'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.account_check_account, "field 'tvAccount'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.account_check_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.account_check_code, "field 'etCode'", EditText.class);
        // One lookup serves both the tvGetCode field and the click listener; the description
        // string appears only in the error thrown when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.account_check_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.account_check_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before the previous one is
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit view has no field, so it is kept only in viewSubmit for unbind.
        view = Utils.findRequiredView(source, R.id.account_check_submit, "method 'onViewClicked'");
        viewSubmit = view;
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
        AccountCheckPhoneActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.tvAccount = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
