/*
 * Looks up each of GroupHeadHolder's twelve views by id in the given root view and stores it in
 * the matching public field. unbind clears all of them again. Every lookup is required and checks
 * the view's class, so the layout must contain each id with that exact widget type. A missing or
 * mismatched view fails while the binding is being built, not later when the holder sets text or
 * listeners.
 */
package com.torroren.business.manager.group.holder;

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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GroupHeadHolder_ViewBinding implements Unbinder {
  public GroupHeadHolder target;

  @UiThread
  public GroupHeadHolder_ViewBinding(GroupHeadHolder target, View source) {
    this.target = target;

    // llProjectHost must exist by the time init runs, because init attaches the click listener
    // that opens the edit screen.
    target.llProjectHost = Utils.findRequiredViewAsType(source, R.id.item_group_head_ll_project_host, "field 'llProjectHost'", AutoRelativeLayout.class);
    // tvName and plPrice are checked against the app's own view classes, because the holder calls
    // their setNameWithIcon and setPrice methods.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_group_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_group_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_group_head_total, "field 'tvTotal'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_group_head_sell, "field 'tvSell'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_group_head_pic, "field 'ivPic'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_group_head_status, "field 'ivStatus'", ImageView.class);
    // rvBoard has to be a RecyclerView, because bindBoard gives it a grid layout manager and a
    // fresh adapter on every bind.
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_group_head_board, "field 'rvBoard'", RecyclerView.class);
    // llTimeHost wraps tvTime; bindStatus shows or hides the whole row depending on the status.
    target.llTimeHost = Utils.findRequiredViewAsType(source, R.id.item_group_head_time_host, "field 'llTimeHost'", AutoLinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_group_head_time, "field 'tvTime'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_group_head_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_group_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHeadHolder target = this.target;
    // Calling unbind a second time fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call to unbind throws instead of clearing
    // the fields again.
    this.target = null;

    target.llProjectHost = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvTotal = null;
    target.tvSell = null;
    target.ivPic = null;
    target.ivStatus = null;
    target.rvBoard = null;
    target.llTimeHost = null;
    target.tvTime = null;
    target.tvBuyCount = null;
    target.llEmptyHost = null;
  }
}
