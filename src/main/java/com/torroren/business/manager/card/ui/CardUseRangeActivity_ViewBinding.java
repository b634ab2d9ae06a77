/*
 * ButterKnife view binding for CardUseRangeActivity. The constructor finds the six switch views by
 * id in the given root and assigns them to the activity's fields, and unbind nulls them again. A
 * binding can be unbound only once.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;

public class CardUseRangeActivity_ViewBinding implements Unbinder {
  public CardUseRangeActivity target;

  @UiThread
  public CardUseRangeActivity_ViewBinding(CardUseRangeActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardUseRangeActivity_ViewBinding(CardUseRangeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not the expected type, naming the field
    // in the error.
    target.slBuyOther = Utils.findRequiredViewAsType(source, R.id.card_use_range_buy_other, "field 'slBuyOther'", CustomWrapSwitchLayout.class);
    target.slBookTech = Utils.findRequiredViewAsType(source, R.id.card_use_range_book_tech, "field 'slBookTech'", CustomSwitchLayout.class);
    target.slBookProject = Utils.findRequiredViewAsType(source, R.id.card_use_range_book_project, "field 'slBookProject'", CustomSwitchLayout.class);
    target.slBuyGoods = Utils.findRequiredViewAsType(source, R.id.card_use_range_buy_goods, "field 'slBuyGoods'", CustomSwitchLayout.class);
    target.slBuyGroup = Utils.findRequiredViewAsType(source, R.id.card_use_range_buy_group, "field 'slBuyGroup'", CustomSwitchLayout.class);
    target.slBuyMarketProject = Utils.findRequiredViewAsType(source, R.id.card_use_range_buy_market_project, "field 'slBuyMarketProject'", CustomWrapSwitchLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardUseRangeActivity target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slBuyOther = null;
    target.slBookTech = null;
    target.slBookProject = null;
    target.slBuyGoods = null;
    target.slBuyGroup = null;
    target.slBuyMarketProject = null;
  }
}
