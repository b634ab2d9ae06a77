/*
 * Connects an activity's fields to views from its inflated layout and routes clicks on nine of
 * those views to the activity's single onViewClicked handler. The constructor finds each view by
 * id, checks its type, stores it on the activity, and keeps each clickable view in a local field.
 * unbind later reverses this: it nulls the activity's view fields and detaches every click
 * listener it attached. Create the binding only after the activity's layout is set, and call
 * unbind at most once per binding.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardTypeGroupLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * select card
 */
public class VipMemberRechargeSelectCardActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields get filled; unbind sets it to null, and a later unbind call checks
     * for that null to detect that bindings were already cleared.
     */
    public VipMemberRechargeSelectCardActivity target;

    /**
     * Each clickable view is kept here so unbind can remove the listener set on it; these fields
     * are the only handle to those listeners.
     */
    public View changeView;
    public View emptyView;
    public View timeProjectView;
    public View discountProjectView;
    public View periodProjectView;
    public View presentView;
    public View rangeView;
    public View submitView;
    /**
     * The receive-more view is bound only for clicks, so this field is its only reference; the
     * activity has no field for it.
     */
    public View receiveMoreView;

    /**
     * Convenience constructor for when no root view is supplied.
     */
    @UiThread
    public VipMemberRechargeSelectCardActivity_ViewBinding(VipMemberRechargeSelectCardActivity target) {
        // The window's decor view is used as the search root, so every id is looked up across the
        // whole window; the layout must already be inflated or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds fields and click handlers in one pass; a missing id or a wrong view type stops the
     * whole binding with an exception.
     */
    @UiThread
    public VipMemberRechargeSelectCardActivity_ViewBinding(final VipMemberRechargeSelectCardActivity target, View source) {
        this.target = target;

        // 选择卡
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.recharge_select_card_title, "field 'tvTitle'", TextView.class);

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field and method in that error message.
        view = Utils.findRequiredView(source, R.id.recharge_select_card_change, "field 'tvChange' and method 'onViewClicked'");
        // castView checks the found view against the declared type, so a layout change to a
        // different widget class fails here rather than at first use.
        target.tvChange = Utils.castView(view, R.id.recharge_select_card_change, "field 'tvChange'", TextView.class);
        changeView = view;
        // Every clickable view forwards to the same handler, so onViewClicked must tell the
        // sources apart by view id; adding a clickable view means handling its id there too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These views are plain field bindings with no listeners, so unbind only nulls them.
        target.llCardHost = Utils.findRequiredViewAsType(source, R.id.recharge_select_card_host, "field 'llCardHost'", AutoLinearLayout.class);
        target.rvCardType = Utils.findRequiredViewAsType(source, R.id.recharge_select_card_type, "field 'rvCardType'", RecyclerView.class);
        target.rvCardList = Utils.findRequiredViewAsType(source, R.id.recharge_select_card_list, "field 'rvCardList'", RecyclerView.class);

        // The no-data layout takes clicks through the same shared handler as the change button.
        view = Utils.findRequiredView(source, R.id.recharge_select_card_empty, "field 'llCardEmpty' and method 'onViewClicked'");
        target.llCardEmpty = Utils.castView(view, R.id.recharge_select_card_empty, "field 'llCardEmpty'", CustomNoDataLayout.class);
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // 自定义
        target.svCustom = Utils.findRequiredViewAsType(source, R.id.recharge_select_card_custom, "field 'svCustom'", ScrollView.class);
        // The custom-card form fields below are looked up by id, with no click handling, except
        // for the select rows that follow.
        target.tgType = Utils.findRequiredViewAsType(source, R.id.select_card_type_group, "field 'tgType'", CardTypeGroupLayout.class);
        target.euPrice = Utils.findRequiredViewAsType(source, R.id.select_card_price, "field 'euPrice'", CustomEditUnitLayout.class);
        target.etReceive = Utils.findRequiredViewAsType(source, R.id.select_card_recharge_receive, "field 'etReceive'", EditText.class);
        target.tvReceiveUnit = Utils.findRequiredViewAsType(source, R.id.select_card_receive_unit, "field 'tvReceiveUnit'", TextView.class);
        target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.select_card_receive_content, "field 'tvReceiveContent'", TextView.class);
        target.dlDiscount = Utils.findRequiredViewAsType(source, R.id.select_card_recharge_discount, "field 'dlDiscount'", CustomCardDiscountLayout.class);
        target.llRechargeHost = Utils.findRequiredViewAsType(source, R.id.select_card_recharge_host, "field 'llRechargeHost'", AutoLinearLayout.class);
        target.rlTimeRule = Utils.findRequiredViewAsType(source, R.id.select_card_time_rule, "field 'rlTimeRule'", CustomCardRuleLayout.class);

        // The time-project selector is both a field and a click source; the discount, period,
        // present, range and submit views below repeat this pattern.
        view = Utils.findRequiredView(source, R.id.select_card_time_project, "field 'slTimeProject' and method 'onViewClicked'");
        target.slTimeProject = Utils.castView(view, R.id.select_card_time_project, "field 'slTimeProject'", CustomSelectLayout.class);
        timeProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.llTimeHost = Utils.findRequiredViewAsType(source, R.id.select_card_time_host, "field 'llTimeHost'", AutoLinearLayout.class);

        view = Utils.findRequiredView(source, R.id.select_card_discount_project, "field 'slDiscountProject' and method 'onViewClicked'");
        target.slDiscountProject = Utils.castView(view, R.id.select_card_discount_project, "field 'slDiscountProject'", CustomSelectLayout.class);
        discountProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rlPeriodRule = Utils.findRequiredViewAsType(source, R.id.select_card_period_rule, "field 'rlPeriodRule'", CustomCardRuleLayout.class);

        view = Utils.findRequiredView(source, R.id.select_card_period_project, "field 'slPeriodProject' and method 'onViewClicked'");
        target.slPeriodProject = Utils.castView(view, R.id.select_card_period_project, "field 'slPeriodProject'", CustomSelectLayout.class);
        periodProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.llLimit = Utils.findRequiredViewAsType(source, R.id.select_card_period_limit, "field 'llLimit'", CustomCardLimitLayout.class);
        target.llPeriodHost = Utils.findRequiredViewAsType(source, R.id.select_card_period_host, "field 'llPeriodHost'", AutoLinearLayout.class);
        target.plPeriod = Utils.findRequiredViewAsType(source, R.id.select_card_period, "field 'plPeriod'", CustomCardPeriodLayout.class);

        view = Utils.findRequiredView(source, R.id.select_card_present, "field 'slPresent' and method 'onViewClicked'");
        target.slPresent = Utils.castView(view, R.id.select_card_present, "field 'slPresent'", CustomSelectLayout.class);
        presentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.select_card_use_range, "field 'slRange' and method 'onViewClicked'");
        target.slRange = Utils.castView(view, R.id.select_card_use_range, "field 'slRange'", CustomSelectLayout.class);
        rangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The reward input is a field only; a click on it reaches no handler here.
        target.euReward = Utils.findRequiredViewAsType(source, R.id.select_card_reward, "field 'euReward'", CustomEditUnitLayout.class);

        view = Utils.findRequiredView(source, R.id.select_card_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.select_card_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The receive-more view is wanted only for its click, so it is found but never cast or
        // assigned to the activity.
        view = Utils.findRequiredView(source, R.id.select_card_receive_more, "method 'onViewClicked'");
        receiveMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VipMemberRechargeSelectCardActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its activity reference first; the local copy is then used to clear the
        // activity's fields.
        this.target = null;

        // 选择卡
        target.tvTitle = null;
        target.tvChange = null;
        target.llCardHost = null;
        target.rvCardType = null;
        target.rvCardList = null;
        target.llCardEmpty = null;
        // 自定义
        target.svCustom = null;
        target.tgType = null;
        target.euPrice = null;
        target.etReceive = null;
        target.tvReceiveUnit = null;
        target.tvReceiveContent = null;
        target.dlDiscount = null;
        target.llRechargeHost = null;
        target.rlTimeRule = null;
        target.slTimeProject = null;
        target.llTimeHost = null;
        target.slDiscountProject = null;
        target.rlPeriodRule = null;
        target.slPeriodProject = null;
        target.llLimit = null;
        target.llPeriodHost = null;
        target.plPeriod = null;
        target.slPresent = null;
        target.slRange = null;
        target.euReward = null;
        target.tvSubmit = null;

        // Removing each listener breaks the link from the view back to the activity held by the
        // anonymous handler; setting the field to null then lets this binding drop the view as
        // well.
        changeView.setOnClickListener(null);
        changeView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
        timeProjectView.setOnClickListener(null);
        timeProjectView = null;
        discountProjectView.setOnClickListener(null);
        discountProjectView = null;
        periodProjectView.setOnClickListener(null);
        periodProjectView = null;
        presentView.setOnClickListener(null);
        presentView = null;
        rangeView.setOnClickListener(null);
        rangeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        receiveMoreView.setOnClickListener(null);
        receiveMoreView = null;
    }
}
