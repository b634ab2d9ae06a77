/*
 * Looks up the header's eleven views by id and stores them in the holder's public fields, then
 * sets every one of them back to null on unbind. Each lookup is required, so a layout that lacks
 * one of these ids makes construction fail. A view whose class does not match the field's type,
 * such as a plain TextView where FitTextView is declared, fails the same way.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProjectGroupHeadHolder_ViewBinding implements Unbinder {

  public ProjectGroupHeadHolder target;

  @UiThread
  public ProjectGroupHeadHolder_ViewBinding(ProjectGroupHeadHolder target, View source) {
    this.target = target;

    // The class argument must match the declared field type, because the returned view is cast to
    // it before assignment.
    target.llProjectHost = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_ll_project_host, "field 'llProjectHost'", AutoRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_date, "field 'tvDate'", FitTextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_project_name, "field 'tvProjectName'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_pic, "field 'ivPic'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_status, "field 'ivStatus'", ImageView.class);
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_board, "field 'rvBoard'", RecyclerView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_project_group_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProjectGroupHeadHolder target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of nulling
    // the same holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so a field added to one list must be
    // added to the other.
    target.llProjectHost = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvProjectName = null;
    target.ivPic = null;
    target.ivStatus = null;
    target.rvBoard = null;
    target.tvBuyCount = null;
    target.llEmptyHost = null;
  }
}
