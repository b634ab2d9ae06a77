/*
 * Connects OrderDetailTechProductHolder's nine view fields to the views of its row layout and
 * releases them again. The constructor looks up each field in source by id. unbind nulls every
 * field and the held holder, so a second unbind throws.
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

public class OrderDetailTechProductHolder_ViewBinding implements Unbinder {
    public OrderDetailTechProductHolder target;

    @UiThread
    public OrderDetailTechProductHolder_ViewBinding(OrderDetailTechProductHolder target, View source) {
        // Kept so unbind can reach the same holder later; it is set to null there to mark the
        // binding as cleared.
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted text names the field in that error. A new view field on the holder
        // needs a matching line here and in unbind.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_name, "field 'tvName'", ActivityNameTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_price, "field 'tvPrice'", TextView.class);
        target.tvSku = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_sku, "field 'tvSku'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_count, "field 'tvCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_iv_operator, "field 'ivOperator'", ImageView.class);
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_iv_select, "field 'ivSelect'", ImageView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_product_tv_paid, "field 'tvPaid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the fields can still be cleared after this.target is nulled;
        // a repeated call finds null and throws.
        OrderDetailTechProductHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvPrice = null;
        target.tvSku = null;
        target.tvCount = null;
        target.tvTotalPrice = null;
        target.ivOperator = null;
        target.llOperator = null;
        target.ivSelect = null;
        target.tvPaid = null;
    }
}
