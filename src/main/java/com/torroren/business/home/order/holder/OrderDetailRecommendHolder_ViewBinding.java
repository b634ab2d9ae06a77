/*
 * Binds the six views of a recommendation row into OrderDetailRecommendHolder and releases them
 * again. The constructor looks each view up under source by resource id and assigns the holder's
 * matching public field. unbind clears the holder reference first, then the same six fields, and
 * rejects a second call with an IllegalStateException.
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

public class OrderDetailRecommendHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this state is what makes a repeated unbind fail.
     */
    public OrderDetailRecommendHolder target;

    @UiThread
    public OrderDetailRecommendHolder_ViewBinding(OrderDetailRecommendHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of another type throws an exception naming the
        // quoted field, so the layout must contain all six ids.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_tv_name, "field 'tvName'", CustomTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_tv_price, "field 'tvPrice'", TextView.class);
        target.tvTech = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_tv_tech, "field 'tvTech'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_tv_count, "field 'tvCount'", TextView.class);
        target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_iv_operator, "field 'ivOperator'", ImageView.class);
        target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_recommend_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderDetailRecommendHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears exactly the six fields assigned in the constructor, so the holder holds no views
        // after unbinding.
        target.tvName = null;
        target.tvPrice = null;
        target.tvTech = null;
        target.tvCount = null;
        target.ivOperator = null;
        target.llOperator = null;
    }
}
