/*
 * Wires the layout of AuthWeixinActivity to its fields and sends clicks on the get-code and submit
 * views to the activity's onViewClicked(View), which tells the two apart by the view passed in.
 * The constructor looks up every required view under a root view, casts it to the field's type and
 * attaches debounced click listeners. unbind reverses this by nulling the activity's fields and
 * detaching both listeners, and it may run only once per binding.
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

public class AuthWeixinActivity_ViewBinding implements Unbinder {
    public AuthWeixinActivity target;

    public View viewSubmit;
    public View viewGetCode;

    @UiThread
    public AuthWeixinActivity_ViewBinding(AuthWeixinActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthWeixinActivity_ViewBinding(final AuthWeixinActivity target, View source) {
        this.target = target;

        View view;
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.auth_weixin_account, "field 'tvAccount'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.auth_weixin_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.auth_weixin_code, "field 'etCode'", EditText.class);
        // Looked up once as a plain View so the same instance can be cast into tvGetCode and also
        // kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.auth_weixin_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.auth_weixin_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit view has no field on the activity; it is stored here only so unbind can
        // detach its listener.
        viewSubmit = Utils.findRequiredView(source, R.id.auth_weixin_submit, "method 'onViewClicked'");
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthWeixinActivity target = this.target;
        // A null target means unbind already ran; a second call fails instead of dereferencing
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvAccount = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        // Detaching the listeners drops the anonymous classes' references to the activity, so the
        // views no longer hold it.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
