/*
 * Wires RechargeCardCutActivity to its layout through ButterKnife. The constructor looks up every
 * annotated view in the given root and assigns it to the activity's field. The remark row, the
 * code button and the title bar's right button each get a debouncing click listener that forwards
 * to onViewClicked. unbind later clears those fields and listeners. A lookup fails with an error
 * naming the field when a required id is absent from the layout.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class RechargeCardCutActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public RechargeCardCutActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners; the title-bar button
     * has no field in the activity.
     */
    public View viewBarRight;
    public View viewRemark;
    public View viewGetCode;

    @UiThread
    public RechargeCardCutActivity_ViewBinding(RechargeCardCutActivity target) {
        // Uses the window's decor view as the root, so the title bar's bar_right is found along
        // with the content views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeCardCutActivity_ViewBinding(final RechargeCardCutActivity target, View source) {
        this.target = target;

        View view;
        target.slDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_discount_switch, "field 'slDiscount'", CustomSwitchLayout.class);
        target.tvDiscountTip = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_discount_tip, "field 'tvDiscountTip'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_amount, "field 'etAmount'", EditText.class);
        target.line = Utils.findRequiredView(source, R.id.recharge_card_cut_line, "field 'line'");
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_discount, "field 'tvDiscount'", TextView.class);
        // This view is both a field and a click target, so it is looked up once as a plain View,
        // then cast and given a listener.
        view = Utils.findRequiredView(source, R.id.recharge_card_cut_remark, "field 'slRemark' and method 'onViewClicked'");
        target.slRemark = Utils.castView(view, R.id.recharge_card_cut_remark, "field 'slRemark'", CustomSelectLayout.class);
        viewRemark = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding them to the
        // activity's single handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.recharge_card_cut_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.recharge_card_cut_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCodeHost = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_code_host, "field 'llCodeHost'", AutoLinearLayout.class);
        target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_code_tip, "field 'tvCodeTip'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_left, "field 'tvLeft'", TextView.class);
        target.tvLeftDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_left_discount, "field 'tvLeftDiscount'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_sub, "field 'tvSub'", TextView.class);
        target.tvSubDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_sub_discount, "field 'tvSubDiscount'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_result, "field 'tvResult'", TextView.class);
        target.tvResultDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_cut_result_discount, "field 'tvResultDiscount'", TextView.class);
        // bar_right is bound only for its click handler, since the activity declares no field for
        // it.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        viewBarRight = view;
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
        RechargeCardCutActivity target = this.target;
        // A second call throws, because the target is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slDiscount = null;
        target.tvDiscountTip = null;
        target.etAmount = null;
        target.line = null;
        target.tvDiscount = null;
        target.slRemark = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.llCodeHost = null;
        target.tvCodeTip = null;
        target.tvLeft = null;
        target.tvLeftDiscount = null;
        target.tvSub = null;
        target.tvSubDiscount = null;
        target.tvResult = null;
        target.tvResultDiscount = null;

        // Detaching the listeners releases their reference to the activity; the views are not used
        // after this point.
        viewRemark.setOnClickListener(null);
        viewRemark = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
    }
}
