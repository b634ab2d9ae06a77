/*
 * Assigns the views of a disabled gift detail row to a CardPresentInnerDisableHolder by id for
 * ButterKnife, and clears them again on unbind. Every lookup in the constructor must succeed
 * before bindData can use the fields. A binding can be cleared only once.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomChainNameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class CardPresentInnerDisableHolder_ViewBinding implements Unbinder {
    public CardPresentInnerDisableHolder target;

    @UiThread
    public CardPresentInnerDisableHolder_ViewBinding(CardPresentInnerDisableHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_pic, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_text_pic, "field 'tvPic'", TextView.class);
        // The shadow field is a plain View, so it is fetched without a class check; every other
        // field is looked up and checked against its declared type.
        target.shadow = Utils.findRequiredView(source, R.id.item_card_present_inner_disable_shadow, "field 'shadow'");
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_open, "field 'tvOpen'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_name, "field 'tvName'", CustomChainNameLayout.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_info, "field 'tvInfo'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_count, "field 'tvCount'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_sku, "field 'tvSku'", TextView.class);
        target.llExpressHost = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_express_host, "field 'llExpressHost'", AutoLinearLayout.class);
        target.tvBySelf = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_by_self, "field 'tvBySelf'", TextView.class);
        target.tvByExpress = Utils.findRequiredViewAsType(source, R.id.item_card_present_inner_disable_by_express, "field 'tvByExpress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local lets the binding forget the holder first, then null each field
        // through that local.
        CardPresentInnerDisableHolder target = this.target;
        if (target == null) {
            // Unbinding twice throws, because the first call has already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Once these are cleared the holder's view fields are null, so a later bindData on the
        // same holder would throw; unbind belongs at the end of the holder's use.
        target.ivPic = null;
        target.tvPic = null;
        target.shadow = null;
        target.tvOpen = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvCount = null;
        target.tvSku = null;
        target.llExpressHost = null;
        target.tvBySelf = null;
        target.tvByExpress = null;
    }
}
