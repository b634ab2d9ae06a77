/*
 * Connects CardCutDetailActivity's annotated fields and its onViewClicked handler to the views of
 * its window. The constructor fills each field from the view tree and sets a click listener on
 * three views, keeping those three views in fields. unbind nulls the activity's fields, removes
 * the three listeners and drops the kept views. The binding holds the activity until unbind, and
 * unbind may be called only once.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;

public class CardCutDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to refuse a second call.
     */
    public CardCutDetailActivity target;

    /**
     * The three clickable views are kept only so unbind can detach their listeners.
     */
    public View remarkView;
    public View viewButton;
    public View submitButton;

    @UiThread
    public CardCutDetailActivity_ViewBinding(CardCutDetailActivity target) {
        // The one-argument form searches the activity's whole decor view, so every id in the
        // window's view hierarchy is reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardCutDetailActivity_ViewBinding(CardCutDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view is not the
        // given class, so activity_card_cut_detail must provide all of these.
        target.tvShopTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_shop_title, "field 'tvShopTitle'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_shop, "field 'tvShop'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_time_title, "field 'tvTimeTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_time, "field 'tvTime'", TextView.class);
        target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_person_title, "field 'tvPersonTitle'", TextView.class);
        target.tvPerson = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_person, "field 'tvPerson'", TextView.class);
        target.ivCall = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_call, "field 'ivCall'", ImageView.class);
        target.tvCutRemarkTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_cut_remark_title, "field 'tvCutRemarkTitle'", TextView.class);
        target.tvCutRemark = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_cut_remark, "field 'tvCutRemark'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_title, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_type, "field 'tvType'", TextView.class);
        target.tvDiscountTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_discount_title, "field 'tvDiscountTitle'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_discount, "field 'tvDiscount'", TextView.class);
        target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_amount_title, "field 'tvAmountTitle'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.card_cut_detail_amount, "field 'tvAmount'", TextView.class);
        // One lookup serves both the slRemark field and the click binding; castView then checks
        // that the found view is a CustomSelectLayout.
        View view = Utils.findRequiredView(source, R.id.card_cut_detail_remark, "field 'slRemark' and method 'onViewClicked'");
        target.slRemark = Utils.castView(view, R.id.card_cut_detail_remark, "field 'slRemark'", CustomSelectLayout.class);
        remarkView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, which limits duplicate submits or a doubly opened remark screen from rapid
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is bound only for clicks and has no field, so it is located with
        // findRequiredView and no cast.
        view = Utils.findRequiredView(source, R.id.card_cut_detail_view, "method 'onViewClicked'");
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_cut_detail_submit, "method 'onViewClicked'");
        submitButton = view;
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
        CardCutDetailActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShopTitle = null;
        target.tvShop = null;
        target.tvTimeTitle = null;
        target.tvTime = null;
        target.tvPersonTitle = null;
        target.tvPerson = null;
        target.ivCall = null;
        target.tvCutRemarkTitle = null;
        target.tvCutRemark = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvDiscountTitle = null;
        target.tvDiscount = null;
        target.tvAmountTitle = null;
        target.tvAmount = null;
        target.slRemark = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        remarkView.setOnClickListener(null);
        remarkView = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
        submitButton.setOnClickListener(null);
        submitButton = null;
    }
}
