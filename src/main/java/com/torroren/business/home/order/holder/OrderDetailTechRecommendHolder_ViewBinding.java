/*
 * Copies five views out of the given item view into the target holder's fields and clears those
 * fields again on unbind. Each lookup is by resource id and expected type; the quoted field name
 * is the label ButterKnife uses in its error when a view is missing or of the wrong type. The
 * binding keeps the holder only until unbind, and a second unbind throws.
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

public class OrderDetailTechRecommendHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder; it is set to null during the first unbind, which is how a repeated
   * unbind is detected.
   */
  public OrderDetailTechRecommendHolder target;

  @UiThread
  public OrderDetailTechRecommendHolder_ViewBinding(OrderDetailTechRecommendHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_recommend_tv_name, "field 'tvName'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_recommend_tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_recommend_tv_count, "field 'tvCount'", TextView.class);
    target.ivOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_recommend_iv_operator, "field 'ivOperator'", ImageView.class);
    // llOperator is looked up as an AutoLinearLayout, so the layout must declare that type under
    // this id.
    target.llOperator = Utils.findRequiredViewAsType(source, R.id.item_order_detail_tech_recommend_ll_operator, "field 'llOperator'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailTechRecommendHolder target = this.target;
    // Refuses a second unbind rather than silently nulling fields of a holder that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.ivOperator = null;
    target.llOperator = null;
  }
}
