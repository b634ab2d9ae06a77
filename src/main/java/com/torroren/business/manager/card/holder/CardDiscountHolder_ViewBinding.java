/*
 * Connects CardDiscountHolder's six view fields to the views inside a row layout, and releases
 * them on unbind.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDiscountModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardDiscountHolder_ViewBinding implements Unbinder {

    public CardDiscountHolder target;

    /**
     * Each field is looked up by id under source and cast to its declared type. A missing id makes
     * ButterKnife's required lookup throw, so the row layout must hold all six ids.
     */
    @UiThread
    public CardDiscountHolder_ViewBinding(CardDiscountHolder target, View source) {
        this.target = target;
        target.tdTitle = Utils.findRequiredViewAsType(source, R.id.item_card_discount_title, "field 'tdTitle'", CustomTitleDeleteLayout.class);
        target.mlMode = Utils.findRequiredViewAsType(source, R.id.item_card_discount_mode, "field 'mlMode'", CustomDiscountModeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_discount_list, "field 'rvList'", RecyclerView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.item_card_discount_add_host, "field 'llAdd'", AutoLinearLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_card_discount_add, "field 'tvAdd'", TextView.class);
        target.rlRemark = Utils.findRequiredViewAsType(source, R.id.item_card_discount_comment, "field 'rlRemark'", CustomRemarkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The stored target is nulled before the fields are cleared. Any later unbind call then
        // throws, so the bindings can be cleared only once.
        CardDiscountHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so bindData must not run on it again.
        target.tdTitle = null;
        target.mlMode = null;
        target.rvList = null;
        target.llAdd = null;
        target.tvAdd = null;
        target.rlRemark = null;
    }
}
