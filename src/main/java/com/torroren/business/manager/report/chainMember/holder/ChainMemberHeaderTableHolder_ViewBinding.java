/*
 * Connects the header holder's eight views to their layout ids on construction and releases them
 * on unbind; onInit and onBindData dereference these fields, so they must be assigned before
 * either runs.
 */
package com.torroren.business.manager.report.chainMember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChainMemberHeaderTableHolder_ViewBinding implements Unbinder {
  public ChainMemberHeaderTableHolder target;

  @UiThread
  public ChainMemberHeaderTableHolder_ViewBinding(ChainMemberHeaderTableHolder target, View source) {
    // The target is kept only so that unbind can later clear the same holder's fields.
    this.target = target;

    // Each lookup throws if the layout lacks the id, and the typed form also checks the widget
    // class, so a wrong view type fails here rather than at first use.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_tv_value, "field 'tvValue'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_tv_right, "field 'tvRight'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_tv_left, "field 'tvLeft'", TextView.class);
    target.lineDivider = Utils.findRequiredView(source, R.id.item_chain_member_report_divider_line, "field 'lineDivider'");
    target.lineRight = Utils.findRequiredView(source, R.id.item_chain_member_report_right_line, "field 'lineRight'");
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_iv_sort, "field 'ivSort'", ImageView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_ll_sort, "field 'llSort'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_chain_member_report_header_tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChainMemberHeaderTableHolder target = this.target;
    // Calling unbind twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder without references to its views.
    target.tvValue = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.lineDivider = null;
    target.lineRight = null;
    target.ivSort = null;
    target.llSort = null;
    target.tvTotal = null;
  }
}
