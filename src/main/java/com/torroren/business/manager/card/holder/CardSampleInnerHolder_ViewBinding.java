/*
 * Connects the card tile holder's eight view fields to views by id on the UI thread, and releases
 * them on unbind. bindData depends on these fields being set. After unbind they are null, and a
 * second unbind throws.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardBackgroundLayout;

public class CardSampleInnerHolder_ViewBinding implements Unbinder {

    public CardSampleInnerHolder target;

    @UiThread
    public CardSampleInnerHolder_ViewBinding(CardSampleInnerHolder target, View view) {
        this.target = target;

        // Lookups are required: a missing id or wrong type throws with the field name, so the tile
        // layout must hold a CardBackgroundLayout under this id.
        target.blBg = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_bg, "field 'blBg'", CardBackgroundLayout.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_name, "field 'tvName'", TextView.class);
        target.tvPeriod = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_period, "field 'tvPeriod'", TextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_label, "field 'tvLabel'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_price, "field 'tvPrice'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_info, "field 'tvInfo'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_desc, "field 'tvDesc'", TextView.class);
        target.tvPresent = Utils.findRequiredViewAsType(view, R.id.item_card_sample_inner_present, "field 'tvPresent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardSampleInnerHolder target = this.target;
        // target is nulled before the fields are cleared, so a repeat call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the eight fields the constructor set is cleared, so the holder keeps no
        // reference to the tile's views.
        target.blBg = null;
        target.tvName = null;
        target.tvPeriod = null;
        target.tvLabel = null;
        target.tvPrice = null;
        target.tvInfo = null;
        target.tvDesc = null;
        target.tvPresent = null;
    }

}
