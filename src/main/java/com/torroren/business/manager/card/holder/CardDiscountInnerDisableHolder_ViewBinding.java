/*
 * Connects CardDiscountInnerDisableHolder's eleven view fields to the views in an inner detail
 * layout, and releases them on unbind.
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
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class CardDiscountInnerDisableHolder_ViewBinding implements Unbinder {

    public CardDiscountInnerDisableHolder target;

    /**
     * Each field is found by id under source. All but shadow are also cast to their declared type;
     * shadow is a plain View and needs no cast. A missing id or a view of the wrong class makes
     * the ButterKnife lookup throw, so the inner layout must supply all eleven ids.
     */
    @UiThread
    public CardDiscountInnerDisableHolder_ViewBinding(CardDiscountInnerDisableHolder target, View source) {
        this.target = target;
        // The lookup order differs from the field order in the holder. This has no effect, since
        // each lookup stands alone.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_pic, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_text_pic, "field 'tvPic'", TextView.class);
        target.shadow = Utils.findRequiredView(source, R.id.item_card_discount_inner_disable_shadow, "field 'shadow'");
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_open, "field 'tvOpen'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_name, "field 'tvName'", CustomTextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_info, "field 'tvInfo'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_value, "field 'tvValue'", CustomTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_content, "field 'tvContent'", TextView.class);
        target.llExpressHost = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_express_host, "field 'llExpressHost'", AutoLinearLayout.class);
        target.tvBySelf = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_by_self, "field 'tvBySelf'", TextView.class);
        target.tvByExpress = Utils.findRequiredViewAsType(source, R.id.item_card_discount_inner_disable_by_express, "field 'tvByExpress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is nulled before the fields, so a second unbind throws IllegalStateException
        // rather than clearing an already released holder.
        CardDiscountInnerDisableHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field is null, so the holder must be bound to a layout again
        // before bindData is used.
        target.ivPic = null;
        target.tvPic = null;
        target.shadow = null;
        target.tvOpen = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvValue = null;
        target.tvContent = null;
        target.llExpressHost = null;
        target.tvBySelf = null;
        target.tvByExpress = null;
    }
}
