/*
 * Connects BargainHeadHolder's view fields to the views in its layout and later releases them, as
 * a ButterKnife Unbinder. The constructor looks up the view for every field under the given source
 * view once, and unbind clears them. The two must run in that order, and unbind may run only once.
 */
package com.torroren.business.manager.bargain.holder;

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

public class BargainHeadHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  public BargainHeadHolder target;

  @UiThread
  public BargainHeadHolder_ViewBinding(BargainHeadHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted field name goes into that error message.
    target.llProjectPost = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_ll_project_host, "field 'llProjectPost'", AutoRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_date, "field 'tvDate'", FitTextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_project_name, "field 'tvProjectName'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_stock, "field 'tvStock'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_sell, "field 'tvSell'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_pic, "field 'ivPic'", ImageView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_status, "field 'ivStatus'", ImageView.class);
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_board, "field 'rvBoard'", RecyclerView.class);
    target.tvBuyTotalCount = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_buy_total_count, "field 'tvBuyTotalCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_bargain_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainHeadHolder target = this.target;
    // A second unbind fails here rather than silently doing nothing, since the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the views, so a holder kept after
    // unbind no longer holds its layout.
    target.llProjectPost = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvDate = null;
    target.tvProjectName = null;
    target.tvStock = null;
    target.tvSell = null;
    target.ivPic = null;
    target.ivStatus = null;
    target.rvBoard = null;
    target.tvBuyTotalCount = null;
    target.llEmptyHost = null;
  }
}
