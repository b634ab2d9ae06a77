/*
 * Looks up each view of a tech row by id and assigns it to the matching public field of
 * OrderDetailTechHolder, then clears those fields again in unbind. Every lookup is required, so a
 * layout missing one of these ids fails at construction with the quoted field name in the error
 * rather than leaving a null field.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Holds the bound holder until unbind; a null value means the bindings were already released.
 */
public class OrderDetailTechHolder_ViewBinding implements Unbinder {
    public OrderDetailTechHolder target;

    @UiThread
    public OrderDetailTechHolder_ViewBinding(OrderDetailTechHolder target, View source) {
        this.target = target;

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_no, "field 'tvNo'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_status, "field 'tvStatus'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_price, "field 'tvPrice'", TextView.class);
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
        target.rvProject = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_rv_project, "field 'rvProject'", RecyclerView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_rv_product, "field 'rvProduct'", RecyclerView.class);
        target.lineProject = Utils.findRequiredView(source, R.id.item_order_detail_tech_project_line, "field 'lineProject'");
        target.tvOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_operator, "field 'tvOperator'", TextView.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_iv_operator, "field 'ivOperator'", ImageView.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.lineProduct = Utils.findRequiredView(source, R.id.item_order_detail_tech_product_line, "field 'lineProduct'");
        target.lineRecommend = Utils.findRequiredView(source, R.id.item_order_detail_tech_recommend_line, "field 'lineRecommend'");
        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_avatar, "field 'tvAvatar'", TextView.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_iv_select, "field 'ivSelect'", ImageView.class);
        target.tvNoCenter = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_no_center, "field 'tvNoCenter'", TextView.class);
        target.rlTech = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_rl, "field 'rlTech'", RelativeLayout.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_tv_paid, "field 'tvPaid'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read and cleared before any field is nulled, so a second unbind throws
        // IllegalStateException instead of passing silently. Overrides must call super.
        OrderDetailTechHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the holder's references to the view tree; any later use of these fields through
        // the holder will hit null.
        target.ivAvatar = null;
        target.tvNo = null;
        target.tvStatus = null;
        target.tvPrice = null;
        target.llOperator = null;
        target.rvProject = null;
        target.rvProduct = null;
        target.lineProject = null;
        target.tvOperator = null;
        target.ivOperator = null;
        target.rvRecommend = null;
        target.lineProduct = null;
        target.lineRecommend = null;
        target.tvAvatar = null;
        target.ivSelect = null;
        target.tvNoCenter = null;
        target.rlTech = null;
        target.tvPaid = null;
    }
}
