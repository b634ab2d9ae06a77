/*
 * Assigns the left-column holder's name view from its layout id on construction and nulls it on
 * unbind, so the holder no longer references the view.
 */
package com.torroren.business.manager.report.chainMember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChainMemberLeftTableHolder_ViewBinding implements Unbinder {
  public ChainMemberLeftTableHolder target;

  @UiThread
  public ChainMemberLeftTableHolder_ViewBinding(ChainMemberLeftTableHolder target, View source) {
    this.target = target;

    // Throws at once if the layout lacks this id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainMemberLeftTableHolder target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
