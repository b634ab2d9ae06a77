/*
 * Binds the views of one activity-card list row into the public fields of an
 * ActivityCardListHolder, and releases them later. The constructor finds each view in the row by
 * resource id, so the holder can use those fields only after the constructor has run. unbind nulls
 * every field the constructor set, and each binding instance can be unbound only once.
 */
package com.torroren.business.manager.activitycard.holder;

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
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityCardListHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled. unbind sets this to null, and a null value is how it detects a second
   * call.
   */
  public ActivityCardListHolder target;

  @UiThread
  public ActivityCardListHolder_ViewBinding(ActivityCardListHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_desc, "field 'tvDesc'", CustomTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_date, "field 'tvDate'", FitTextView.class);
    target.llStockHost = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_stock_host, "field 'llStockHost'", AutoLinearLayout.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_stock, "field 'tvStock'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_sell, "field 'tvSell'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_pic, "field 'ivPic'", ImageView.class);
    target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_pic_text, "field 'tvPicText'", TextView.class);
    // This lookup returns a plain View with no class check, so any widget with this id is
    // accepted.
    target.space = Utils.findRequiredView(source, R.id.item_activity_card_list_space, "field 'space'");
    target.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_activity_card_list_opt_host, "field 'rlOptHost'", AutoRelativeLayout.class);
    // These three ids use a different prefix from the others, but the row view must still contain
    // them or binding fails.
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.market_order_opt_finish, "field 'tvFinish'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.market_order_opt_copy, "field 'tvCopy'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.market_order_opt_share, "field 'tvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCardListHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seventeen fields the constructor assigned, so the holder keeps no references
    // to the row's views.
    target.tvName = null;
    target.plPrice = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.tvDate = null;
    target.llStockHost = null;
    target.tvStock = null;
    target.tvSell = null;
    target.tvOrderCount = null;
    target.tvOrderAmount = null;
    target.ivPic = null;
    target.tvPicText = null;
    target.space = null;
    target.rlOptHost = null;
    target.tvFinish = null;
    target.tvCopy = null;
    target.tvShare = null;
  }
}
