/*
 * Connects AmountActivity's three total labels to its fields and routes its withdraw, record and
 * manager views to onViewClicked. The clickable views have no field in the activity and are kept
 * here only so unbind can remove their listeners. unbind also nulls the labels and the target, and
 * it throws if called again.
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

public class AmountActivity_ViewBinding implements Unbinder {
    public AmountActivity target;

    public View viewGetCash;
    public View viewRecord;
    public View viewManager;

    @UiThread
    public AmountActivity_ViewBinding(AmountActivity target) {
        // The decor view is the root of the activity window, so every id is looked up across the
        // whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AmountActivity_ViewBinding(final AmountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type,
        // quoting the description string in the error.
        target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.me_amount_total, "field 'tvAmountTotal'", TextView.class);
        target.tvWriteOffTotal = Utils.findRequiredViewAsType(source, R.id.me_amount_write_off_total, "field 'tvWriteOffTotal'", TextView.class);
        target.tvGetCashTotal = Utils.findRequiredViewAsType(source, R.id.me_amount_get_cash_total, "field 'tvGetCashTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.me_amount_get_cash, "method 'onViewClicked'");
        viewGetCash = view;
        // Debouncing keeps a quick double tap from opening the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_amount_record, "method 'onViewClicked'");
        viewRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.me_amount_manager, "method 'onViewClicked'");
        viewManager = view;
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
        AmountActivity target = this.target;
        // A null target means the bindings have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAmountTotal = null;
        target.tvWriteOffTotal = null;
        target.tvGetCashTotal = null;

        viewGetCash.setOnClickListener(null);
        viewGetCash = null;
        viewRecord.setOnClickListener(null);
        viewRecord = null;
        viewManager.setOnClickListener(null);
        viewManager = null;
    }
}
