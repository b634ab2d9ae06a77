/*
 * Connects a TechDistributionHeaderHolder to its five views. The constructor finds each one by ID
 * in source, checks its class and stores it in the holder field. unbind nulls those fields. A
 * missing ID or a wrong view type throws during lookup, so the layout must provide all five.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechDistributionHeaderHolder_ViewBinding implements Unbinder {
  public TechDistributionHeaderHolder target;

  @UiThread
  public TechDistributionHeaderHolder_ViewBinding(TechDistributionHeaderHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_value, "field 'tvValue'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_iv_sort, "field 'ivSort'", ImageView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_ll_title, "field 'rlDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechDistributionHeaderHolder target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrompt = null;
    target.tvValue = null;
    target.ivSort = null;
    target.rlDate = null;
  }
}
