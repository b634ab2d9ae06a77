/*
 * Connects a CardInfoActivity to the views in its layout and routes its taps. The constructor
 * looks up each view by id inside `source`, checks its type and stores it in the matching activity
 * field. Ten of those views also keep a second reference in this object and get a click listener
 * that calls `target.onViewClicked`. `unbind` undoes all of this: it drops the activity reference,
 * nulls every activity field, then detaches the ten listeners and clears the kept views. The
 * constructor must run after the layout is inflated, and `unbind` may run only once.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomCardDiscountLayout;
import com.torroren.business.view.CustomCardLimitLayout;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomCardRuleLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomTwoStepLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; `unbind` sets it back to null and treats null as
     * "already unbound".
     */
    public CardInfoActivity target;

    @UiThread
    public CardInfoActivity_ViewBinding(CardInfoActivity target) {
        // Searches the activity window's decor view, so the content view must already be set;
        // otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardInfoActivity_ViewBinding(final CardInfoActivity target, View source) {
        // Stored first so that `unbind` can later detect a second call by finding it null.
        this.target = target;
        // Scratch reference reused for each view that needs both a typed field and a click
        // listener.
        View view;

        // The required lookups throw if the id is absent from `source` or the view has another
        // type; the quoted text names the field in that error message.
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.card_add_title, "field 'llTitle'", AutoLinearLayout.class);
        target.slGuide = Utils.findRequiredViewAsType(source, R.id.card_add_step_guide, "field 'slGuide'", CustomTwoStepLayout.class);
        target.llStepOneHost = Utils.findRequiredViewAsType(source, R.id.card_add_step_one, "field 'llStepOneHost'", AutoLinearLayout.class);
        target.elName = Utils.findRequiredViewAsType(source, R.id.card_add_name, "field 'elName'", CustomEditLayout.class);
        target.euPrice = Utils.findRequiredViewAsType(source, R.id.card_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
        target.llRechargeHost = Utils.findRequiredViewAsType(source, R.id.card_add_recharge_host, "field 'llRechargeHost'", AutoLinearLayout.class);
        target.etReceive = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive, "field 'etReceive'", EditText.class);
        target.tvReceiveUnit = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive_unit, "field 'tvReceiveUnit'", TextView.class);
        target.tvReceiveContent = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_receive_content, "field 'tvReceiveContent'", TextView.class);
        // The view is fetched as a plain View first and then cast, so the same instance ends up in
        // the typed field, the kept reference and the listener; the text names both the field and
        // the handler for the error message.
        view = Utils.findRequiredView(source, R.id.recharge_card_add_receive_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.recharge_card_add_receive_more, "field 'tvMore'", TextView.class);
        // Kept only so `unbind` can remove this listener after the activity field has been nulled.
        moreView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it,
        // so a quick double tap reaches `onViewClicked` once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the ten listeners hands over the tapped view itself, so the single
                // handler receives a view whose id identifies the row.
                target.onViewClicked(v);
            }
        });
        // Plain lookups like this one get no listener and are cleared only through the activity
        // field in `unbind`.
        target.dlDiscount = Utils.findRequiredViewAsType(source, R.id.recharge_card_add_discount, "field 'dlDiscount'", CustomCardDiscountLayout.class);
        target.llTimeHost = Utils.findRequiredViewAsType(source, R.id.card_add_time_host, "field 'llTimeHost'", AutoLinearLayout.class);
        target.rlTimeRule = Utils.findRequiredViewAsType(source, R.id.time_card_add_rule, "field 'rlTimeRule'", CustomCardRuleLayout.class);
        // Same pattern as the "more" view: typed field, kept reference, then listener.
        view = Utils.findRequiredView(source, R.id.time_card_add_project, "field 'slTimeProject' and method 'onViewClicked'");
        target.slTimeProject = Utils.castView(view, R.id.time_card_add_project, "field 'slTimeProject'", CustomSelectLayout.class);
        timeProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.discount_card_add_project, "field 'slDiscountProject' and method 'onViewClicked'");
        target.slDiscountProject = Utils.castView(view, R.id.discount_card_add_project, "field 'slDiscountProject'", CustomSelectLayout.class);
        discountProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPeriodHost = Utils.findRequiredViewAsType(source, R.id.card_add_period_host, "field 'llPeriodHost'", AutoLinearLayout.class);
        target.rlPeriodRule = Utils.findRequiredViewAsType(source, R.id.period_card_add_rule, "field 'rlPeriodRule'", CustomCardRuleLayout.class);
        view = Utils.findRequiredView(source, R.id.period_card_add_project, "field 'slPeriodProject' and method 'onViewClicked'");
        target.slPeriodProject = Utils.castView(view, R.id.period_card_add_project, "field 'slPeriodProject'", CustomSelectLayout.class);
        periodProjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llLimit = Utils.findRequiredViewAsType(source, R.id.period_card_add_limit, "field 'llLimit'", CustomCardLimitLayout.class);
        target.plPeriod = Utils.findRequiredViewAsType(source, R.id.card_add_period, "field 'plPeriod'", CustomCardPeriodLayout.class);
        // This and the following selection rows all share the same click handler.
        view = Utils.findRequiredView(source, R.id.card_add_present, "field 'slPresent' and method 'onViewClicked'");
        target.slPresent = Utils.castView(view, R.id.card_add_present, "field 'slPresent'", CustomSelectLayout.class);
        presentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_add_desc, "field 'slDesc' and method 'onViewClicked'");
        target.slDesc = Utils.castView(view, R.id.card_add_desc, "field 'slDesc'", CustomSelectLayout.class);
        descView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_add_show, "field 'slShow' and method 'onViewClicked'");
        target.slShow = Utils.castView(view, R.id.card_add_show, "field 'slShow'", CustomSelectLayout.class);
        showView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_add_use_range, "field 'slRange' and method 'onViewClicked'");
        target.slRange = Utils.castView(view, R.id.card_add_use_range, "field 'slRange'", CustomSelectLayout.class);
        rangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_add_shop, "field 'slShop' and method 'onViewClicked'");
        target.slShop = Utils.castView(view, R.id.card_add_shop, "field 'slShop'", CustomSelectLayout.class);
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.euReward = Utils.findRequiredViewAsType(source, R.id.card_add_reward, "field 'euReward'", CustomEditUnitLayout.class);
        // The delete text also uses the shared handler, which receives this view's id.
        view = Utils.findRequiredView(source, R.id.card_add_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.card_add_delete, "field 'tvDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.slStyle = Utils.findRequiredViewAsType(source, R.id.card_add_style, "field 'slStyle'", CardStyleLayout.class);
        // This is the last lookup; if it throws, the earlier fields and listeners are already set
        // on the activity.
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.card_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    }

    /**
     * The method reads `target`, fails if it is null, and clears it before touching any fields, so
     * a repeated call stops at the check.
     */
    @Override
    @CallSuper
    public void unbind() {
        CardInfoActivity target = this.target;
        // A second `unbind` on the same binding ends here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding; the order of
        // these assignments does not matter.
        target.llTitle = null;
        target.slGuide = null;
        target.llStepOneHost = null;
        target.elName = null;
        target.euPrice = null;
        target.llRechargeHost = null;
        target.etReceive = null;
        target.tvReceiveUnit = null;
        target.tvReceiveContent = null;
        target.tvMore = null;
        target.dlDiscount = null;
        target.llTimeHost = null;
        target.rlTimeRule = null;
        target.slTimeProject = null;
        target.slDiscountProject = null;
        target.llPeriodHost = null;
        target.rlPeriodRule = null;
        target.slPeriodProject = null;
        target.llLimit = null;
        target.plPeriod = null;
        target.slPresent = null;
        target.slDesc = null;
        target.slShow = null;
        target.slRange = null;
        target.slShop = null;
        target.euReward = null;
        target.tvDelete = null;
        target.slStyle = null;
        target.tbSubmit = null;

        // The kept references are used here because the activity fields were already nulled above;
        // removing each listener also breaks the view's link to the anonymous listener, which
        // refers to the activity.
        moreView.setOnClickListener(null);
        moreView = null;
        timeProjectView.setOnClickListener(null);
        timeProjectView = null;
        discountProjectView.setOnClickListener(null);
        discountProjectView = null;
        periodProjectView.setOnClickListener(null);
        periodProjectView = null;
        presentView.setOnClickListener(null);
        presentView = null;
        descView.setOnClickListener(null);
        descView = null;
        showView.setOnClickListener(null);
        showView = null;
        rangeView.setOnClickListener(null);
        rangeView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }

    /**
     * Each of these is the same instance as the typed activity field set in the constructor. It is
     * held only for listener removal in `unbind`.
     */
    public View moreView;
    public View timeProjectView;
    public View discountProjectView;
    public View periodProjectView;
    public View presentView;
    public View descView;
    public View showView;
    public View rangeView;
    public View shopView;
    public View deleteView;
}
