/*
 * Binds SendGoodsActivity's fields to views by id, routes clicks from five views to its
 * onViewClicked, and releases both in unbind. Each lookup goes through butterknife's Utils, which
 * throws with the quoted field or method description when a required view is missing or has the
 * wrong type. The clickable views are also kept in this binding's own fields so unbind can detach
 * their listeners; the select-all host has no activity field and is held only here. unbind may run
 * once; a second call throws IllegalStateException.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class SendGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and checks it as its guard.
     */
    public SendGoodsActivity target;

    @UiThread
    public SendGoodsActivity_ViewBinding(SendGoodsActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's whole view
        // tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGoodsActivity_ViewBinding(final SendGoodsActivity target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.send_goods_tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.send_goods_tv_phone, "field 'tvPhone'", TextView.class);
        target.llAddressHost = Utils.findRequiredViewAsType(source, R.id.send_goods_address_host, "field 'llAddressHost'", AutoLinearLayout.class);
        // The lookup and the cast are split because the same view is needed twice: once as the
        // typed field and once as the click source.
        View v1 = Utils.findRequiredView(source, R.id.send_goods_edit_address_host, "field 'rlEditAddressHost' and method 'onViewClicked'");
        target.rlEditAddressHost = Utils.castView(v1, R.id.send_goods_edit_address_host, "field 'rlEditAddressHost'", AutoRelativeLayout.class);
        // Kept so unbind can detach the listener even after the activity field is nulled.
        editAddressHostView = v1;
        v1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.send_goods_tv_address, "field 'tvAddress'", TextView.class);
        target.rlMessageHost = Utils.findRequiredViewAsType(source, R.id.send_goods_rl_message, "field 'rlMessageHost'", AutoRelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.send_goods_tv_message, "field 'tvMessage'", TextView.class);
        View v2 = Utils.findRequiredView(source, R.id.send_goods_tv_express_company, "field 'tvExpressCompany' and method 'onViewClicked'");
        target.tvExpressCompany = Utils.castView(v2, R.id.send_goods_tv_express_company, "field 'tvExpressCompany'", TextView.class);
        expressCompanyView = v2;
        v2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.send_goods_et_express_no, "field 'etExpressNo'", EditText.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.send_goods_iv_select_all, "field 'ivSelectAll'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.send_goods_list, "field 'rvList'", RecyclerView.class);
        View v3 = Utils.findRequiredView(source, R.id.send_goods_view, "field 'tvView' and method 'onViewClicked'");
        target.tvView = Utils.castView(v3, R.id.send_goods_view, "field 'tvView'", TextView.class);
        packageView = v3;
        v3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View v4 = Utils.findRequiredView(source, R.id.send_goods_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(v4, R.id.send_goods_submit, "field 'tvSubmit'", TextView.class);
        submitView = v4;
        v4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is only a click target, so there is no cast and no activity field.
        View v5 = Utils.findRequiredView(source, R.id.send_goods_ll_select_all_host, "method 'onViewClicked'");
        selectAllView = v5;
        v5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGoodsActivity target = this.target;
        // A second unbind would otherwise null fields and listeners that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later call hits the guard above.
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.llAddressHost = null;
        target.rlEditAddressHost = null;
        target.tvAddress = null;
        target.rlMessageHost = null;
        target.tvMessage = null;
        target.tvExpressCompany = null;
        target.etExpressNo = null;
        target.ivSelectAll = null;
        target.rvList = null;
        target.tvView = null;
        target.tvSubmit = null;

        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the activity.
        editAddressHostView.setOnClickListener(null);
        editAddressHostView = null;
        expressCompanyView.setOnClickListener(null);
        expressCompanyView = null;
        packageView.setOnClickListener(null);
        packageView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows for instance
     * fields.
     */
    public View editAddressHostView;
    public View expressCompanyView;
    public View packageView;
    public View submitView;
    public View selectAllView;
}
