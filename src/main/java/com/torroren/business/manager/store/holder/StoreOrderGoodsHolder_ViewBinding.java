/*
 * Connects a StoreOrderGoodsHolder to its item view. The constructor looks up each of the holder's
 * eight views by resource id and stores it in the matching public field, and unbind clears them
 * again. The holder reference kept here is what lets unbind run once; a second call finds it null
 * and throws.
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
import com.torroren.business.view.CustomGoodsNameLayout;

public class StoreOrderGoodsHolder_ViewBinding implements Unbinder {

    public StoreOrderGoodsHolder holder;

    @UiThread
    public StoreOrderGoodsHolder_ViewBinding(StoreOrderGoodsHolder holder, View view) {
        this.holder = holder;

        // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted
        // field if the id is absent or the view has another type, so the layout and the field
        // types must stay in step.
        holder.ivGoodsPic = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_pic,
                "field 'ivGoodsPic'", ImageView.class);
        holder.nlGoodsName = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_name,
                "field 'nlGoodsName'", CustomGoodsNameLayout.class);
        holder.tvGoodsStandard = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_standard,
                "field 'tvGoodsStandard'", TextView.class);
        holder.tvGoodsPrice = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_price,
                "field 'tvGoodsPrice'", TextView.class);
        holder.tvGoodsCount = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_count,
                "field 'tvGoodsCount'", TextView.class);
        holder.tvGoodsStatus = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_status,
                "field 'tvGoodsStatus'", TextView.class);
        holder.ivGoodsSelect = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_select,
                "field 'ivGoodsSelect'", ImageView.class);
        // The divider is only needed as a plain View, so no type cast is requested.
        holder.line = Utils.findRequiredView(view, R.id.item_store_order_goods_line, "field 'line'");
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreOrderGoodsHolder holder = this.holder;
        // Because this.holder is cleared before the fields are nulled, any later unbind call fails
        // this check.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.ivGoodsPic = null;
        holder.nlGoodsName = null;
        holder.tvGoodsStandard = null;
        holder.tvGoodsPrice = null;
        holder.tvGoodsCount = null;
        holder.tvGoodsStatus = null;
        holder.ivGoodsSelect = null;
        holder.line = null;
    }
}
