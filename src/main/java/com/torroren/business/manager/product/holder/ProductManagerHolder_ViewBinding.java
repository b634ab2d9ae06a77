/*
 * Attaches each view field of a ProductManagerHolder to its view in the row layout and detaches
 * them again. The constructor must run before the holder's bindData or click handlers use those
 * fields, and unbind nulls them all so the holder no longer holds the row's views.
 */
package com.torroren.business.manager.product.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProductManagerHolder_ViewBinding implements Unbinder {
    public ProductManagerHolder target;

    @UiThread
    public ProductManagerHolder_ViewBinding(ProductManagerHolder target, View source) {
        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type, so a layout missing any of these views cannot be bound.
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_product_manager_name, "field 'tvName'", ActivityNameTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_product_manager_price, "field 'plPrice'", CustomPriceTwoLayout.class);
        target.tvOffline = Utils.findRequiredViewAsType(source, R.id.item_product_manager_offline, "field 'tvOffline'", TextView.class);
        target.tvOnline = Utils.findRequiredViewAsType(source, R.id.item_product_manager_online, "field 'tvOnline'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_product_manager_left, "field 'tvLeft'", TextView.class);
        target.tvSale = Utils.findRequiredViewAsType(source, R.id.item_product_manager_sale, "field 'tvSale'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_product_manager_time, "field 'tvTime'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_product_manager_head, "field 'ivPic'", ImageView.class);
        target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_product_manager_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
        target.llMoreHost = Utils.findRequiredViewAsType(source, R.id.item_product_manager_more_host, "field 'llMoreHost'", AutoLinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_product_manager_tv_more, "field 'tvMore'", TextView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_product_manager_iv_more, "field 'ivMore'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_product_manager_share, "field 'tvShare'", TextView.class);
        // space is declared as a plain View, so it is looked up without a type check.
        target.space = Utils.findRequiredView(source, R.id.item_product_manager_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before the fields, so a repeated unbind hits the null check
        // and throws instead of clearing twice.
        ProductManagerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here; a new view field must be added to
        // both lists.
        target.tvName = null;
        target.plPrice = null;
        target.tvOffline = null;
        target.tvOnline = null;
        target.tvLeft = null;
        target.tvSale = null;
        target.tvTime = null;
        target.ivPic = null;
        target.rlOptHost = null;
        target.llMoreHost = null;
        target.tvMore = null;
        target.ivMore = null;
        target.tvShare = null;
        target.space = null;
    }
}
