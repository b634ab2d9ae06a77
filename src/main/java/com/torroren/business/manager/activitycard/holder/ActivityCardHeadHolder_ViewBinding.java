/*
 * Butter Knife binder for ActivityCardHeadHolder. The constructor resolves each required child
 * view under the given source view and casts it to the field's declared type. A missing id or a
 * mismatched type throws and names the field in the message. unbind clears every one of those
 * fields, so the holder no longer holds references to the views.
 */
package com.torroren.business.manager.activitycard.holder;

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
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.FitTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ActivityCardHeadHolder_ViewBinding implements Unbinder {
  public ActivityCardHeadHolder target;

  @UiThread
  public ActivityCardHeadHolder_ViewBinding(ActivityCardHeadHolder target, View source) {
    this.target = target;

    target.llProjectHost = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_host, "field 'llProjectHost'", AutoRelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_name, "field 'tvName'", ActivityNameTextView.class);
    target.plPrice = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_price, "field 'plPrice'", CustomPriceLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_desc, "field 'tvDesc'", CustomTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_count, "field 'tvCount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_date, "field 'tvDate'", FitTextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_pic, "field 'ivPic'", ImageView.class);
    target.tvPicText = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_pic_text, "field 'tvPicText'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_status, "field 'ivStatus'", ImageView.class);
    target.rvBoard = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_board, "field 'rvBoard'", RecyclerView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_buy_count, "field 'tvBuyCount'", TextView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.item_activity_card_head_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCardHeadHolder target = this.target;
    // Binding state lives only in target; a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled, so adding a bound view means adding a line
    // in both places.
    target.llProjectHost = null;
    target.tvName = null;
    target.plPrice = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.tvDate = null;
    target.ivPic = null;
    target.tvPicText = null;
    target.ivStatus = null;
    target.rvBoard = null;
    target.tvBuyCount = null;
    target.llEmptyHost = null;
  }
}
