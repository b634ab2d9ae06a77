/*
 * Connects CloseAllShopActivity to its layout. The constructor looks up the seven display and
 * input views plus the get-code view by id under a root view, which by default is the window's
 * decor view, and assigns them to the activity's fields. Clicks on the get-code and submit views
 * go to onViewClicked through debouncing listeners. unbind reverses all of it once, nulling the
 * fields and detaching both listeners, and a second call throws.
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

public class CloseAllShopActivity_ViewBinding implements Unbinder {
    public CloseAllShopActivity target;

    public View viewGetCode;
    public View viewSubmit;

    @UiThread
    public CloseAllShopActivity_ViewBinding(CloseAllShopActivity target) {
        // The default root is the whole window, so every id must be present in the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseAllShopActivity_ViewBinding(final CloseAllShopActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, if the id is missing or
        // the view is not a TextView.
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.close_shop_count, "field 'tvShopCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.close_tip, "field 'tvTip'", TextView.class);
        target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.close_vip_count, "field 'tvVipCount'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.close_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvUnWriteOff = Utils.findRequiredViewAsType(source, R.id.close_un_write_off, "field 'tvUnWriteOff'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.close_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.close_code, "field 'etCode'", EditText.class);
        // The get-code view is both a bound field and a click target, so it is found once, then
        // cast for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.close_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.close_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The submit view has no field on the activity; only this binding holds it, so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.close_submit, "method 'onViewClicked'");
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
        CloseAllShopActivity target = this.target;
        // Clearing target first makes any later unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopCount = null;
        target.tvTip = null;
        target.tvVipCount = null;
        target.tvWithdraw = null;
        target.tvUnWriteOff = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        // The listeners are detached so these views no longer call onViewClicked on the activity
        // after unbinding.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
