/*
 * Connects the six views of a read-only card gift row to a CardPresentDisableHolder and clears
 * them again. The constructor looks each id up in the source view and assigns it to the matching
 * holder field. unbind nulls those fields and the stored holder, and may be called once.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomCardPeriodLayout;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTitleDeleteLayout;
import com.torroren.business.view.CustomWrapRemarkLayout;

/**
 * 卡项赠送-禁用态Holder_ViewBinding
 */
public class CardPresentDisableHolder_ViewBinding implements Unbinder {
  public CardPresentDisableHolder target;

  @UiThread
  public CardPresentDisableHolder_ViewBinding(CardPresentDisableHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw IllegalStateException with
    // the quoted field name in its message.
    target.tdTitle = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_title, "field 'tdTitle'", CustomTitleDeleteLayout.class);
    target.mlMode = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_mode, "field 'mlMode'", CustomPresentModeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_list, "field 'rvList'", RecyclerView.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_remark, "field 'rlRemark'", CustomRemarkLayout.class);
    target.rlWrapRemark = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_wrap_remark, "field 'rlWrapRemark'", CustomWrapRemarkLayout.class);
    target.plPeriod = Utils.findRequiredViewAsType(source, R.id.item_card_present_disable_period, "field 'plPeriod'", CustomCardPeriodLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardPresentDisableHolder target = this.target;
    // A repeated unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, and the local copy is used for the clearing below.
    this.target = null;

    target.tdTitle = null;
    target.mlMode = null;
    target.rvList = null;
    target.rlRemark = null;
    target.rlWrapRemark = null;
    target.plPeriod = null;
  }
}
