/*
 * Looks up the customer row's four views by id and stores them in the holder's public fields, then
 * sets them back to null on unbind. Each lookup is required, so a layout lacking one of these ids,
 * or holding a different view type under it, makes construction fail.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomPioneerLayout;

public class ProjectGroupCustomerHolder_ViewBinding implements Unbinder {

  public ProjectGroupCustomerHolder target;

  @UiThread
  public ProjectGroupCustomerHolder_ViewBinding(ProjectGroupCustomerHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the failure message, so it must match the holder field
    // when either is renamed.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_group_customer_head, "field 'ivPic'", ImageView.class);
    target.plName = Utils.findRequiredViewAsType(source, R.id.item_project_group_customer_name, "field 'plName'", CustomPioneerLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_project_group_customer_phone, "field 'tvPhone'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_customer_count, "field 'tvCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProjectGroupCustomerHolder target = this.target;
    // The target is taken and cleared before the fields are reset, so a repeated unbind hits this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the holder no longer points at the inflated row after
    // unbinding.
    target.ivPic = null;
    target.plName = null;
    target.tvPhone = null;
    target.tvCount = null;
  }
}
