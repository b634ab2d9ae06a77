/*
 * Butter Knife binding for EditExpressActivity. It assigns the activity's text views, layout, edit
 * text and list, and wires the courier text view's click to onViewClicked. unbind clears the
 * fields and removes that click listener.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class EditExpressActivity_ViewBinding implements Unbinder {

    private EditExpressActivity target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View expressCompanyView;

    @UiThread
    public EditExpressActivity_ViewBinding(EditExpressActivity target) {
        // Binds against the window decor view, so any view in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditExpressActivity_ViewBinding(final EditExpressActivity target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.edit_express_tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.edit_express_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.edit_express_tv_address, "field 'tvAddress'", TextView.class);
        target.rlMessageHost = Utils.findRequiredViewAsType(source, R.id.edit_express_rl_message, "field 'rlMessageHost'", AutoRelativeLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.edit_express_tv_message, "field 'tvMessage'", TextView.class);
        View view;
        // The courier view serves both a field and a click method. So it is looked up once as a
        // plain View and cast separately, and the error message names both uses.
        view = Utils.findRequiredView(source, R.id.edit_express_tv_express_company, "field 'tvExpressCompany' and method 'onViewClicked'");
        target.tvExpressCompany = Utils.castView(view, R.id.edit_express_tv_express_company, "field 'tvExpressCompany'", TextView.class);
        expressCompanyView = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before a previous
        // click has finished being handled. This keeps a fast double tap from starting the
        // selection screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked();
            }
        });
        target.etExpressNo = Utils.findRequiredViewAsType(source, R.id.edit_express_et_express_no, "field 'etExpressNo'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.edit_express_goods_list, "field 'rvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EditExpressActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.rlMessageHost = null;
        target.tvMessage = null;
        target.tvExpressCompany = null;
        target.etExpressNo = null;
        target.rvList = null;

        // Removing the listener stops the view from keeping a reference to the activity after
        // unbinding.
        expressCompanyView.setOnClickListener(null);
        expressCompanyView = null;
    }
}
