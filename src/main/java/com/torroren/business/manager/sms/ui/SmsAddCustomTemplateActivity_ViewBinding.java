/*
 * Binds SmsAddCustomTemplateActivity's four view fields and routes clicks on three tip views to
 * its onViewClicked. The decor-view constructor delegates to the root-view one, which looks up
 * each view by id and requires it to exist. unbind clears the fields and listeners once and throws
 * on a second call.
 */
package com.torroren.business.manager.sms.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsAddCustomTemplateActivity_ViewBinding implements Unbinder {

    public SmsAddCustomTemplateActivity target;

    /**
     * Kept apart from target.tvTip so unbind can still detach the listener after the activity's
     * field has been nulled.
     */
    public View tipView;

    public View signTipView;

    public View contentTipView;

    @UiThread
    public SmsAddCustomTemplateActivity_ViewBinding(SmsAddCustomTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmsAddCustomTemplateActivity_ViewBinding(final SmsAddCustomTemplateActivity target, View source) {
        this.target = target;

        View view;
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.add_custom_template_sign, "field 'tvSign'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.add_custom_template_content, "field 'etContent'", EditText.class);
        target.tvUnsubscribe = Utils.findRequiredViewAsType(source, R.id.add_custom_template_unsubscribe, "field 'tvUnsubscribe'", TextView.class);
        // The tip view is both a field and a click target. It is found once as a plain View, cast
        // to TextView for tvTip, and also given the listener.
        view = Utils.findRequiredView(source, R.id.add_custom_template_tip, "field 'tvTip' and method 'onViewClicked'");
        target.tvTip = Utils.castView(view, R.id.add_custom_template_tip, "field 'tvTip'", TextView.class);
        tipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The sign and content tip views have no activity field; their click listeners are their
        // only binding.
        view = Utils.findRequiredView(source, R.id.add_custom_template_sign_tip, "method 'onViewClicked'");
        signTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_custom_template_content_tip, "method 'onViewClicked'");
        contentTipView = view;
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
        SmsAddCustomTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSign = null;
        target.etContent = null;
        target.tvUnsubscribe = null;
        target.tvTip = null;

        // Listeners are removed after the fields are nulled, using the binding's own view
        // references.
        tipView.setOnClickListener(null);
        tipView = null;
        signTipView.setOnClickListener(null);
        signTipView = null;
        contentTipView.setOnClickListener(null);
        contentTipView = null;
    }
}
