/*
 * Wires GetCashActivity's layout to its ten view fields and sends clicks from five views to the
 * activity's onViewClicked(View), which branches on the view id. Each clickable view is stored in
 * its own field so unbind can detach exactly the listeners it attached. The two-argument
 * constructor does the lookups under a given root; unbind nulls everything and throws if it is
 * called twice.
 */
package com.torroren.business.me.amount.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class GetCashActivity_ViewBinding implements Unbinder {
    public GetCashActivity target;

    public View viewGetAll;
    public View viewAlipay;
    public View viewWeipay;
    public View viewAddHost;
    public View viewSubmit;

    @UiThread
    public GetCashActivity_ViewBinding(GetCashActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the full layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail when an id is absent or has another type; the description
        // string names the field in that error.
        target.etLeft = Utils.findRequiredViewAsType(source, R.id.get_cash_left, "field 'etLeft'", EditText.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.get_cash_tip1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.get_cash_tip2, "field 'tvTip2'", TextView.class);
        target.tvAlipayAccount = Utils.findRequiredViewAsType(source, R.id.get_cash_alipay_account, "field 'tvAlipayAccount'", TextView.class);
        target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.get_cash_alipay_selected, "field 'ivAlipay'", ImageView.class);
        target.tvWeipayAccount = Utils.findRequiredViewAsType(source, R.id.get_cash_weipay_account, "field 'tvWeipayAccount'", TextView.class);
        target.ivWeipay = Utils.findRequiredViewAsType(source, R.id.get_cash_weipay_selected, "field 'ivWeipay'", ImageView.class);
        // The add-account row is both a field and a click source, so it is looked up once, cast
        // for llAddHost and kept in viewAddHost.
        view = Utils.findRequiredView(source, R.id.get_cash_add_host, "field 'llAddHost' and method 'onViewClicked'");
        target.llAddHost = Utils.castView(view, R.id.get_cash_add_host, "field 'llAddHost'", AutoRelativeLayout.class);
        viewAddHost = view;
        // Each listener is debounced, so a rapid double tap on submit reaches onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The Alipay row follows the same pattern: cast into rlAlipayHost, then kept in viewAlipay
        // for unbind.
        view = Utils.findRequiredView(source, R.id.get_cash_rl_alipay, "field 'rlAlipayHost' and method 'onViewClicked'");
        target.rlAlipayHost = Utils.castView(view, R.id.get_cash_rl_alipay, "field 'rlAlipayHost'", AutoRelativeLayout.class);
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The WeChat row works the same way, with rlWeipayHost and viewWeipay.
        view = Utils.findRequiredView(source, R.id.get_cash_rl_weipay, "field 'rlWeipayHost' and method 'onViewClicked'");
        target.rlWeipayHost = Utils.castView(view, R.id.get_cash_rl_weipay, "field 'rlWeipayHost'", AutoRelativeLayout.class);
        viewWeipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Get-all and submit have no fields on the activity; they are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.get_cash_get_all, "method 'onViewClicked'");
        viewGetAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_cash_submit, "method 'onViewClicked'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCashActivity target = this.target;
        // A null target shows unbind already ran; failing here avoids detaching listeners from
        // views already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a later call hits the check above.
        this.target = null;

        target.etLeft = null;
        target.tvTip1 = null;
        target.tvTip2 = null;
        target.tvAlipayAccount = null;
        target.ivAlipay = null;
        target.tvWeipayAccount = null;
        target.ivWeipay = null;
        target.llAddHost = null;
        target.rlAlipayHost = null;
        target.rlWeipayHost = null;

        // Every one of the five listeners set in the constructor is removed, so the views stop
        // holding the activity through them.
        viewAddHost.setOnClickListener(null);
        viewAddHost = null;
        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
        viewWeipay.setOnClickListener(null);
        viewWeipay = null;
        viewGetAll.setOnClickListener(null);
        viewGetAll = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
