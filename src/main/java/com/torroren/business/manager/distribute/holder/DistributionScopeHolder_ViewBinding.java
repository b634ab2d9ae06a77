/*
 * Fills the thirteen view fields of a DistributionScopeHolder from its item layout and sets them
 * back to null in unbind, in the way Butter Knife's Unbinder works. All lookups in the constructor
 * need their ids present in source with matching types. unbind can be called only once per
 * binding.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDistributeValueLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class DistributionScopeHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings have already been
   * cleared.
   */
  public DistributionScopeHolder target;

  @UiThread
  public DistributionScopeHolder_ViewBinding(DistributionScopeHolder target, View source) {
    this.target = target;

    // Butter Knife throws an exception that names the field from the description string if the id
    // is missing or the view has another type. A layout without any of these ids therefore fails
    // when it is bound.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_name, "field 'tvName'", CustomTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_price, "field 'tvPrice'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a type check.
    target.line = Utils.findRequiredView(source, R.id.item_distribution_scope_line, "field 'line'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_time, "field 'tvTime'", TextView.class);
    target.rlTech = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_tech_host, "field 'rlTech'", AutoRelativeLayout.class);
    target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_tech_title, "field 'tvTechTitle'", TextView.class);
    target.dvTech = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_tech_value, "field 'dvTech'", CustomDistributeValueLayout.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_customer_host, "field 'rlCustomer'", AutoRelativeLayout.class);
    target.dvCustomer = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_customer_value, "field 'dvCustomer'", CustomDistributeValueLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_pic_name, "field 'tvPic'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.item_distribution_scope_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionScopeHolder target = this.target;
    // Copying target to a local and then setting the field to null makes any later unbind call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null leaves the holder with no references to the views of the layout.
    target.tvName = null;
    target.tvPrice = null;
    target.line = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rlTech = null;
    target.tvTechTitle = null;
    target.dvTech = null;
    target.rlCustomer = null;
    target.dvCustomer = null;
    target.ivPic = null;
    target.tvPic = null;
    target.tvType = null;
  }
}
