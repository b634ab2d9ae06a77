/*
 * Wires the views of a card list item into a CardManagerHolder and later detaches them. The
 * constructor looks up fifteen views by id inside the given source view and stores each one in a
 * field of the holder. unbind then clears the same fields and drops its own reference to the
 * holder. The constructor must run first, and unbind may run only once.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class CardManagerHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound: non-null from the constructor until unbind, where null marks the
   * bindings as cleared.
   */
  public CardManagerHolder target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field name in its message, if the id
   * is missing from source or the view is not of the requested class. A layout lacking any of
   * these ids therefore fails here rather than at first use.
   */
  @UiThread
  public CardManagerHolder_ViewBinding(CardManagerHolder target, View source) {
    this.target = target;
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_card_list_pic, "field 'ivPic'", ImageView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_card_list_open, "field 'tvOpen'", TextView.class);
    target.tvChain = Utils.findRequiredViewAsType(source, R.id.item_card_list_chain, "field 'tvChain'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_card_list_name, "field 'tvName'",
            CustomTextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.item_card_list_period, "field 'tvPeriod'",
            TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.item_card_list_label, "field 'tvLabel'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_card_list_price, "field 'tvPrice'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.item_card_list_info, "field 'tvInfo'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_card_list_desc, "field 'tvDesc'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.item_card_list_limit, "field 'tvLimit'", TextView.class);
    target.tvPresent = Utils.findRequiredViewAsType(source, R.id.item_card_list_present, "field 'tvPresent'",
            CustomTextView.class);
    // shareShadow and space are fetched as plain View, so they only need to be present, with no
    // class check.
    target.shareShadow = Utils.findRequiredView(source, R.id.item_card_list_share_shadow, "field 'shareShadow'");
    target.rlShareHost = Utils.findRequiredViewAsType(source, R.id.item_card_list_share_host, "field 'rlShareHost'",
            AutoRelativeLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_card_list_select, "field 'ivSelect'",
            ImageView.class);
    target.space = Utils.findRequiredView(source, R.id.item_card_list_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManagerHolder target = this.target;
    // A second unbind reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the holder; the
    // local copy keeps the holder reachable for the lines below.
    this.target = null;

    // Once these references are dropped, the holder's view fields are null, and the item views are
    // no longer held through it.
    target.ivPic = null;
    target.tvOpen = null;
    target.tvChain = null;
    target.tvName = null;
    target.tvPeriod = null;
    target.tvLabel = null;
    target.tvPrice = null;
    target.tvInfo = null;
    target.tvDesc = null;
    target.tvLimit = null;
    target.tvPresent = null;
    target.shareShadow = null;
    target.rlShareHost = null;
    target.ivSelect = null;
    target.space = null;
  }
}
