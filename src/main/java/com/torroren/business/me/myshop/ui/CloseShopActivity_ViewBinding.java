/*
 * Connects CloseShopActivity to its layout. The constructors fill the eight view fields and send
 * clicks on the get-code and submit views to onViewClicked, and unbind undoes both. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root.
 */
package com.torroren.business.me.myshop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CloseShopActivity_ViewBinding implements Unbinder {
    public CloseShopActivity target;

    public View getCodeView;
    public View submitView;

    @UiThread
    public CloseShopActivity_ViewBinding(CloseShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseShopActivity_ViewBinding(final CloseShopActivity target, View source) {
        this.target = target;

        View view;
        target.tvShopCount = Utils.findRequiredViewAsType(source, R.id.close_shop_count, "field 'tvShopCount'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.close_tip, "field 'tvTip'", TextView.class);
        target.tvVipCount = Utils.findRequiredViewAsType(source, R.id.close_vip_count, "field 'tvVipCount'", TextView.class);
        target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.close_withdraw, "field 'tvWithdraw'", TextView.class);
        target.tvUnWriteOff = Utils.findRequiredViewAsType(source, R.id.close_un_write_off, "field 'tvUnWriteOff'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.close_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.close_code, "field 'etCode'", EditText.class);
        // This view is both a field and a click target. It is found once as a plain View, cast for
        // the field, and kept in getCodeView so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.close_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.close_get_code, "field 'tvGetCode'", TextView.class);
        getCodeView = view;
        // DebouncingOnClickListener ignores a further click that arrives before the main thread
        // has finished with the current one, which limits double taps on both buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit has no field, so its view is kept only in submitView, where unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.close_submit, "method 'onViewClicked'");
        submitView = view;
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
        CloseShopActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvShopCount = null;
        target.tvTip = null;
        target.tvVipCount = null;
        target.tvWithdraw = null;
        target.tvUnWriteOff = null;
        target.tvPhone = null;
        target.etCode = null;
        target.tvGetCode = null;

        // The listeners are removed as well as the fields. Each anonymous listener holds target,
        // so the views would otherwise keep the activity reachable.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
