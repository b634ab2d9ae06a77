/*
 * Connects OrderDetailTechProjectHolder's nine view fields to the views of its row layout and
 * releases them. The constructor looks up each one in source by id. unbind nulls every field and
 * the held holder, after which another unbind throws.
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
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class OrderDetailTechProjectHolder_ViewBinding implements Unbinder {
    public OrderDetailTechProjectHolder target;

    @UiThread
    public OrderDetailTechProjectHolder_ViewBinding(OrderDetailTechProjectHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the found view is not the given
        // class, and the quoted text names the field in that error. Fields added to the holder
        // need a line here and a matching null in unbind.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_time, "field 'tvTime'", TextView.class);
        target.tvServiceStatus = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_service_status, "field 'tvServiceStatus'", TextView.class);
        target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_service_count, "field 'tvServiceCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_price, "field 'tvPrice'", TextView.class);
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_iv_operator, "field 'ivOperator'", ImageView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_iv_select, "field 'ivSelect'", ImageView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_project_tv_paid, "field 'tvPaid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local before this.target is cleared, so the fields below can still be
        // nulled; a repeated call sees null and throws.
        OrderDetailTechProjectHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.tvServiceStatus = null;
        target.tvServiceCount = null;
        target.tvPrice = null;
        target.llOperator = null;
        target.ivOperator = null;
        target.ivSelect = null;
        target.tvPaid = null;
    }
}
