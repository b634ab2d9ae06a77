/*
 * Binds the ten views of a store goods row into StoreGoodsListHolder's public fields, checking the
 * type of all but the spacer, and nulls them all on unbind. The constructor must run before
 * bindData, which dereferences every one of these fields. unbind may then be called once.
 */
package com.torroren.business.manager.store.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;

public class StoreGoodsListHolder_ViewBinding implements Unbinder {
    public StoreGoodsListHolder target;

    @UiThread
    public StoreGoodsListHolder_ViewBinding(StoreGoodsListHolder target, View source) {
        this.target = target;

        // The name and price views must be the app's own ActivityNameTextView and
        // CustomPriceLayout classes; a plain TextView in their place would make these lookups
        // throw.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_name, "field 'tvName'", ActivityNameTextView.class);
        target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_price, "field 'plPrice'", CustomPriceLayout.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_stock, "field 'tvStock'", TextView.class);
        target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_sell, "field 'tvSell'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_amount, "field 'tvAmount'", TextView.class);
        target.tvDistributeAmount = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_distribute_amount, "field 'tvDistributeAmount'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_pic, "field 'ivPic'", ImageView.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_set, "field 'tvSet'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_store_goods_list_share, "field 'tvShare'", TextView.class);
        // The spacer is fetched as a plain View, because bindData only toggles its visibility.
        target.space = Utils.findRequiredView(source, R.id.item_store_goods_list_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreGoodsListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means a second unbind fails at the check above instead
        // of clearing the fields again.
        this.target = null;

        target.tvName = null;
        target.plPrice = null;
        target.tvStock = null;
        target.tvSell = null;
        target.tvAmount = null;
        target.tvDistributeAmount = null;
        target.ivPic = null;
        target.tvSet = null;
        target.tvShare = null;
        target.space = null;
    }
}
