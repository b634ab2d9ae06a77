/*
 * Wires the views of one order-detail product row into an OrderDetailProductHolder and later
 * releases them. The constructor looks up each required view under source by its resource id and
 * stores it in the matching public field of the holder. unbind drops the holder reference and
 * nulls those same fields, and it may be called only once.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailProductHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled in; unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public OrderDetailProductHolder target;

    @UiThread
    public OrderDetailProductHolder_ViewBinding(OrderDetailProductHolder target, View source) {
        this.target = target;

        // Each lookup is required: if the id is missing or the view has another type, ButterKnife
        // throws with the quoted field text in the message, so the layout must define all eleven
        // ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_name, "field 'tvName'", ActivityNameTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_price, "field 'tvPrice'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_sku, "field 'tvSku'", TextView.class);
        target.tvTech = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_tech, "field 'tvTech'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_count, "field 'tvCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_iv_operator, "field 'ivOperator'", ImageView.class);
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_iv_select, "field 'ivSelect'", ImageView.class);
        target.tvPaidBottom = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_paid_bottom, "field 'tvPaidBottom'", TextView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.item_order_detail_product_tv_paid, "field 'tvPaid'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailProductHolder target = this.target;
        // A second call finds target already null and fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor, so the holder keeps no view references
        // after unbinding.
        target.tvName = null;
        target.tvPrice = null;
        target.tvSku = null;
        target.tvTech = null;
        target.tvCount = null;
        target.tvTotalPrice = null;
        target.ivOperator = null;
        target.llOperator = null;
        target.ivSelect = null;
        target.tvPaidBottom = null;
        target.tvPaid = null;
    }
}
