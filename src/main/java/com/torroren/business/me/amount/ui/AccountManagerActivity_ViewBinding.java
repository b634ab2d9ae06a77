/*
 * Binds AccountManagerActivity's two account labels to its fields and sends taps on either to
 * onViewClicked. Each label is looked up once, cast to TextView, and kept for unbind. unbind
 * clears the fields, detaches both listeners and drops the target, so a second call throws.
 */
package com.torroren.business.me.amount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class AccountManagerActivity_ViewBinding implements Unbinder {
    public AccountManagerActivity target;

    public View viewWechat;
    public View viewAlipay;

    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the activity's
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, quoting the description string; the same view
        // then gets a debouncing listener, so a fast double tap is delivered once.
        view = Utils.findRequiredView(source, R.id.account_manager_weipay, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.account_manager_weipay, "field 'tvWechat'", TextView.class);
        viewWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.account_manager_alipay, "field 'tvAlipay' and method 'onViewClicked'");
        target.tvAlipay = Utils.castView(view, R.id.account_manager_alipay, "field 'tvAlipay'", TextView.class);
        viewAlipay = view;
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
        AccountManagerActivity target = this.target;
        // A null target is the sign that unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWechat = null;
        target.tvAlipay = null;

        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
    }
}
