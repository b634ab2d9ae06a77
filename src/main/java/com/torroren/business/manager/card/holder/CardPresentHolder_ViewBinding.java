/*
 * Wires a CardPresentHolder to its row layout for ButterKnife. The constructor looks up each view
 * by id in the source view and assigns it to the holder's matching field, and unbind clears those
 * fields again. It must be built on the UI thread, and each binding can be unbound only once.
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
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardPresentHolder_ViewBinding implements Unbinder {
    public CardPresentHolder target;

    @UiThread
    public CardPresentHolder_ViewBinding(CardPresentHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view is not of the expected class, so the layout and the fields must change
        // together.
        target.tdTitle = Utils.findRequiredViewAsType(source, R.id.item_card_present_title, "field 'tdTitle'", CustomTitleDeleteLayout.class);
        target.mlMode = Utils.findRequiredViewAsType(source, R.id.item_card_present_mode, "field 'mlMode'", CustomPresentModeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_present_list, "field 'rvList'", RecyclerView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.item_card_present_add_host, "field 'llAdd'", AutoLinearLayout.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_card_present_add, "field 'tvAdd'", TextView.class);
        target.rlRemark = Utils.findRequiredViewAsType(source, R.id.item_card_present_comment, "field 'rlRemark'", CustomRemarkLayout.class);
        target.plPeriod = Utils.findRequiredViewAsType(source, R.id.item_card_present_period, "field 'plPeriod'", CustomCardPeriodLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the binding drop its own reference before it
        // clears the holder's fields.
        CardPresentHolder target = this.target;
        if (target == null) {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tdTitle = null;
        target.mlMode = null;
        target.rvList = null;
        target.llAdd = null;
        target.tvAdd = null;
        target.rlRemark = null;
        target.plPeriod = null;
    }
}
