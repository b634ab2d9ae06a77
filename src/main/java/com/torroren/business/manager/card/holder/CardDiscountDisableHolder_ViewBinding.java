/*
 * Connects CardDiscountDisableHolder's four view fields to the views inside a row layout, and
 * clears them again on unbind.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDiscountModeLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.view.CustomWrapRemarkLayout;

public class CardDiscountDisableHolder_ViewBinding implements Unbinder {

    public CardDiscountDisableHolder target;

    /**
     * Each lookup finds the view by id under source and casts it to the field's type.
     * ButterKnife's required lookup throws if an id is absent, so the row layout must contain all
     * four ids.
     */
    @UiThread
    public CardDiscountDisableHolder_ViewBinding(CardDiscountDisableHolder target, View source) {
        this.target = target;
        target.tdTitle = Utils.findRequiredViewAsType(source, R.id.item_card_discount_disable_title, "field 'tdTitle'", CustomTitleDeleteLayout.class);
        target.mlMode = Utils.findRequiredViewAsType(source, R.id.item_card_discount_disable_mode, "field 'mlMode'", CustomDiscountModeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_discount_disable_list, "field 'rvList'", RecyclerView.class);
        target.rlRemark = Utils.findRequiredViewAsType(source, R.id.item_card_discount_disable_comment, "field 'rlRemark'", CustomWrapRemarkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method null the stored target first, so a second unbind call
        // throws instead of running twice.
        CardDiscountDisableHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tdTitle = null;
        target.mlMode = null;
        target.rvList = null;
        target.rlRemark = null;
    }
}
