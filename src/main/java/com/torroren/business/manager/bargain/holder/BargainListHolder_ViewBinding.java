/*
 * Connects BargainListHolder's view fields to the views in its layout and releases them again, as
 * a ButterKnife Unbinder. The constructor resolves each view under source once, and unbind clears
 * them; unbind may run only once after that.
 */
package com.torroren.business.manager.bargain.holder;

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
import com.zhy.autolayout.AutoRelativeLayout;

public class BargainListHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until unbind, which uses null here to reject a second call.
   */
  public BargainListHolder target;

  @UiThread
  public BargainListHolder_ViewBinding(BargainListHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has another class,
    // and names the quoted field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_date, "field 'tvDate'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_stock, "field 'tvStock'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_sell, "field 'tvSell'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_bargain_list_ready_pic, "field 'ivPic'", ImageView.class);
    // space is a plain View field, so it is looked up without a type check.
    target.space = Utils.findRequiredView(source, R.id.item_bargain_list_space, "field 'space'");
    target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_bargain_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainListHolder target = this.target;
    // A second unbind throws here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the holder no longer refers to its views after unbind.
    target.tvName = null;
    target.plPrice = null;
    target.tvDate = null;
    target.tvStock = null;
    target.tvSell = null;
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
