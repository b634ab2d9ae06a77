/*
 * Finds twelve views of one lottery list item inside the item view and stores them in the holder's
 * fields, then clears those fields again on unbind. The constructor does every lookup at once, so
 * each id must exist in the item layout. unbind must come after the constructor and may run only
 * once.
 */
package com.torroren.business.manager.lottery.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LotteryListHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public LotteryListHolder target;

  @UiThread
  public LotteryListHolder_ViewBinding(LotteryListHolder target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing from source or the view has another type.
    // The quoted text names the field in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_date, "field 'tvDate'", FitTextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_amount, "field 'tvOrderCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_distribute_amount, "field 'tvOrderAmount'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_group_list_ready_pic, "field 'ivPic'", ImageView.class);
    // space is kept as a plain View, so no type check is done for it.
    target.space = Utils.findRequiredView(source, R.id.item_project_group_list_space, "field 'space'");
    target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_project_group_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryListHolder target = this.target;
    // A second call finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the item's views be released even while the holder object
    // is still reachable.
    target.tvName = null;
    target.plPrice = null;
    target.tvCount = null;
    target.tvDate = null;
    target.tvOrderCount = null;
    target.tvOrderAmount = null;
    target.ivPic = null;
    target.space = null;
    target.rlOptHost = null;
    target.tvFinish = null;
    target.tvCopy = null;
    target.tvShare = null;
  }
}
