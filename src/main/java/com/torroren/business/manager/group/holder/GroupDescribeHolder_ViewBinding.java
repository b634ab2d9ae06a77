/*
 * Looks up each of GroupDescribeHolder's views by id in the given root view and stores it in the
 * matching public field. unbind clears those fields again. Every lookup is required, so a layout
 * that lacks one of these ids fails while the binding is being built, not later inside bindData.
 */
package com.torroren.business.manager.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class GroupDescribeHolder_ViewBinding implements Unbinder {
  public GroupDescribeHolder target;

  @UiThread
  public GroupDescribeHolder_ViewBinding(GroupDescribeHolder target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.item_group_describe_content, "field 'etContent'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_group_describe_label_content, "field 'tvContent'", TextView.class);
    target.llSub = Utils.findRequiredViewAsType(source, R.id.item_group_describe_sub, "field 'llSub'", AutoLinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_group_describe_list, "field 'rvList'", RecyclerView.class);
    // space is a plain View, so it is looked up without a type check, unlike the other four
    // fields.
    target.space = Utils.findRequiredView(source, R.id.item_group_describe_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDescribeHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvContent = null;
    target.llSub = null;
    target.rvList = null;
    target.space = null;
  }
}
