/*
 * Connects a StoreOrderListHolder to its item view. The constructor finds each of the 22 views the
 * holder declares by resource id and assigns it to the holder's public field of the same name, and
 * unbind sets all of them back to null. The stored holder reference both marks the binding as
 * active and gives unbind its target, so unbind can run only once.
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
import com.zhy.autolayout.AutoRelativeLayout;

public class StoreOrderListHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null here as a repeat call.
     */
    public StoreOrderListHolder holder;

    @UiThread
    public StoreOrderListHolder_ViewBinding(StoreOrderListHolder holder, View view) {
        this.holder = holder;

        // Each lookup throws IllegalStateException naming the quoted field when the id is missing
        // from the layout or the view is not of the given class, so a layout mismatch surfaces
        // here rather than at first use in bindData.
        holder.ivCustomerHead = Utils.findRequiredViewAsType(view, R.id.item_store_order_customer_head,
                "field 'ivCustomerHead'", ImageView.class);
        holder.tvCustomer = Utils.findRequiredViewAsType(view, R.id.item_store_order_customer,
                "field 'tvCustomer'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(view, R.id.item_store_order_time,
                "field 'tvTime'", TextView.class);
        holder.ivGoodsOnePic = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_one_pic,
                "field 'ivGoodsOnePic'", ImageView.class);
        holder.nlGoodsOneName = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_one_name,
                "field 'nlGoodsOneName'", CustomGoodsNameLayout.class);
        holder.tvGoodsOnePrice = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_one_price,
                "field 'tvGoodsOnePrice'", TextView.class);
        holder.tvGoodsOneCount = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_one_count,
                "field 'tvGoodsOneCount'", TextView.class);
        holder.tvGoodsOneStandard = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_one_standard,
                "field 'tvGoodsOneStandard'", TextView.class);
        // The second goods row and the more indicator are bound as AutoRelativeLayout, so their
        // layout elements must be of that type and not just any ViewGroup.
        holder.rlGoodsTwoHost = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_host,
                "field 'rlGoodsTwoHost'", AutoRelativeLayout.class);
        holder.ivGoodsTwoPic = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_pic,
                "field 'ivGoodsTwoPic'", ImageView.class);
        holder.nlGoodsTwoName = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_name,
                "field 'nlGoodsTwoName'", CustomGoodsNameLayout.class);
        holder.tvGoodsTwoPrice = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_price,
                "field 'tvGoodsTwoPrice'", TextView.class);
        holder.tvGoodsTwoCount = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_count,
                "field 'tvGoodsTwoCount'", TextView.class);
        holder.tvGoodsTwoStandard = Utils.findRequiredViewAsType(view, R.id.item_store_order_goods_two_standard,
                "field 'tvGoodsTwoStandard'", TextView.class);
        holder.rlMoreHost = Utils.findRequiredViewAsType(view, R.id.item_store_order_more_host,
                "field 'rlMoreHost'", AutoRelativeLayout.class);
        holder.tvTotal = Utils.findRequiredViewAsType(view, R.id.item_store_order_total,
                "field 'tvTotal'", TextView.class);
        holder.tvStatus = Utils.findRequiredViewAsType(view, R.id.item_store_order_status,
                "field 'tvStatus'", TextView.class);
        holder.tvPresent = Utils.findRequiredViewAsType(view, R.id.item_store_order_present,
                "field 'tvPresent'", TextView.class);
        // All three option buttons are looked up, including tvOpt1, so the layout must contain
        // each of these ids.
        holder.tvOpt = Utils.findRequiredViewAsType(view, R.id.item_store_order_opt,
                "field 'tvOpt'", TextView.class);
        holder.tvOpt1 = Utils.findRequiredViewAsType(view, R.id.item_store_order_opt1,
                "field 'tvOpt1'", TextView.class);
        holder.tvOpt2 = Utils.findRequiredViewAsType(view, R.id.item_store_order_opt2,
                "field 'tvOpt2'", TextView.class);
        // The spacer is taken as a plain View and needs no cast.
        holder.space = Utils.findRequiredView(view, R.id.item_store_order_space, "field 'space'");
    }

    @CallSuper
    @Override
    public void unbind() {
        StoreOrderListHolder holder = this.holder;
        // A second unbind throws here because the first call has already nulled this.holder.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        // Nulling every view field drops the holder's references to the item view's children; a
        // bindData call after this would meet null fields.
        holder.ivCustomerHead = null;
        holder.tvCustomer = null;
        holder.tvTime = null;
        holder.ivGoodsOnePic = null;
        holder.nlGoodsOneName = null;
        holder.tvGoodsOnePrice = null;
        holder.tvGoodsOneCount = null;
        holder.tvGoodsOneStandard = null;
        holder.rlGoodsTwoHost = null;
        holder.ivGoodsTwoPic = null;
        holder.nlGoodsTwoName = null;
        holder.tvGoodsTwoPrice = null;
        holder.tvGoodsTwoCount = null;
        holder.tvGoodsTwoStandard = null;
        holder.rlMoreHost = null;
        holder.tvTotal = null;
        holder.tvStatus = null;
        holder.tvPresent = null;
        holder.tvOpt = null;
        holder.tvOpt1 = null;
        holder.tvOpt2 = null;
        holder.space = null;
    }
}
