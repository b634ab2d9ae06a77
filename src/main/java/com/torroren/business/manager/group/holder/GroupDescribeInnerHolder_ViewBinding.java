/*
 * Looks up each of GroupDescribeInnerHolder's views by id in the given root view and stores it in
 * the matching public field. unbind clears those fields again. Every lookup is required and
 * type-checked, so a layout that lacks one of these ids, or uses a different view class for one,
 * fails while the binding is being built.
 */
package com.torroren.business.manager.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GroupDescribeInnerHolder_ViewBinding implements Unbinder {
  public GroupDescribeInnerHolder target;

  @UiThread
  public GroupDescribeInnerHolder_ViewBinding(GroupDescribeInnerHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_group_describe_inner_content, "field 'tvContent'", TextView.class);
    // etAnchor must be an EditText in the layout, because the holder moves focus to it before
    // opening the edit dialog.
    target.etAnchor = Utils.findRequiredViewAsType(source, R.id.item_group_describe_inner_anchor, "field 'etAnchor'", EditText.class);
    target.tvLabelContent = Utils.findRequiredViewAsType(source, R.id.item_group_describe_inner_label_content, "field 'tvLabelContent'", TextView.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.item_group_describe_inner_sub, "field 'ivSub'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_group_describe_inner_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDescribeInnerHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.etAnchor = null;
    target.tvLabelContent = null;
    target.ivSub = null;
    target.ivAdd = null;
  }
}
