/*
 * Wires the cell holder's title text and right line to their layout ids on construction, and drops
 * both references again on unbind.
 */
package com.torroren.business.manager.report.chainMember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChainMemberContentTableHolder_ViewBinding implements Unbinder {
  public ChainMemberContentTableHolder target;

  @UiThread
  public ChainMemberContentTableHolder_ViewBinding(ChainMemberContentTableHolder target, View source) {
    this.target = target;

    // Required lookups throw here if the layout lacks the id, instead of leaving a null field for
    // onBindData.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_content_tv_title, "field 'tvTitle'", TextView.class);
    target.lineRight = Utils.findRequiredView(source, R.id.item_chain_member_report_right_line, "field 'lineRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainMemberContentTableHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lineRight = null;
  }
}
