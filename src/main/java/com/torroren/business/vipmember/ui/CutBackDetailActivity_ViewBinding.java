/*
 * Connects the views of CutBackDetailActivity's layout to its public fields, and later clears
 * them, under ButterKnife's Unbinder contract. The two-argument constructor looks up all 21 views
 * under a source view; the one-argument constructor uses the activity window's decor view as that
 * source. unbind nulls the same fields and the stored activity. Binding must run once the content
 * view exists, since every lookup needs its view present, and unbind may run only once per
 * binding.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CutBackDetailActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value afterwards marks the bindings as
     * cleared.
     */
    public CutBackDetailActivity activity;

    @UiThread
    public CutBackDetailActivity_ViewBinding(CutBackDetailActivity activity) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found under it.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CutBackDetailActivity_ViewBinding(CutBackDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup throws IllegalStateException naming the field when the id is absent or the
        // view has another type. A layout edit that drops or retypes one of these views therefore
        // fails at bind time, not later with a null field.
        activity.tvOptShop = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_opt_shop, "field 'tvOptShop'", TextView.class);
        activity.tvOptTime = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_opt_datetime, "field 'tvOptTime'", TextView.class);
        activity.tvOptPerson = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_opt_person, "field 'tvOptPerson'", TextView.class);
        activity.ivOptCall = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_opt_call, "field 'ivOptCall'", ImageView.class);
        activity.tvOptRemark = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_opt_remark, "field 'tvOptRemark'", TextView.class);
        activity.tvType = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_type, "field 'tvType'", TextView.class);
        activity.tvView = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_view, "field 'tvView'", TextView.class);
        activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_discount, "field 'tvDiscount'", TextView.class);
        activity.tvAmount = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_amount, "field 'tvAmount'", TextView.class);
        activity.tvCutShop = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_shop, "field 'tvCutShop'", TextView.class);
        activity.tvCutTime = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_time, "field 'tvCutTime'", TextView.class);
        activity.tvCutPerson = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_person, "field 'tvCutPerson'", TextView.class);
        activity.ivCutCall = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_call, "field 'ivCutCall'", ImageView.class);
        activity.tvCutRemark = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_remark, "field 'tvCutRemark'", TextView.class);
        // The title and label views are required as well, even though only package cards rewrite
        // their text.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_title, "field 'tvTitle'", TextView.class);
        activity.tvDiscountLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_discount_title, "field 'tvDiscountLabel'", TextView.class);
        activity.tvAmountLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_amount_title, "field 'tvAmountLabel'", TextView.class);
        activity.tvShopLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_shop_title, "field 'tvShopLabel'", TextView.class);
        activity.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_time_title, "field 'tvTimeLabel'", TextView.class);
        activity.tvPersonLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_person_title, "field 'tvPersonLabel'", TextView.class);
        activity.tvRemarkLabel = Utils.findRequiredViewAsType(source, R.id.cut_back_detail_cut_remark_title, "field 'tvRemarkLabel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the field into a local lets the method clear it first and still use the target
        // to null the views.
        CutBackDetailActivity target = this.activity;
        // A second unbind finds null here and throws, so each binding must be paired with exactly
        // one unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling every view field drops the activity's references to its view tree; code that
        // touches these fields after unbind gets a NullPointerException.
        target.tvOptShop = null;
        target.tvOptTime = null;
        target.tvOptPerson = null;
        target.ivOptCall = null;
        target.tvOptRemark = null;
        target.tvType = null;
        target.tvView = null;
        target.tvDiscount = null;
        target.tvAmount = null;
        target.tvCutShop = null;
        target.tvCutTime = null;
        target.tvCutPerson = null;
        target.ivCutCall = null;
        target.tvCutRemark = null;
        target.tvTitle = null;
        target.tvDiscountLabel = null;
        target.tvAmountLabel = null;
        target.tvShopLabel = null;
        target.tvTimeLabel = null;
        target.tvPersonLabel = null;
        target.tvRemarkLabel = null;
    }
}
