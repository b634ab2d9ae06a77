/*
 * Binds TechProjectHeaderTableHolder's title, prompt, value, sort icon and clickable title row
 * from a source view by id, and nulls them on unbind. The holder's onInit and onBindData
 * dereference these fields, so they must be bound first.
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

public class TechProjectHeaderTableHolder_ViewBinding implements Unbinder {
  public TechProjectHeaderTableHolder target;

  @UiThread
  public TechProjectHeaderTableHolder_ViewBinding(TechProjectHeaderTableHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view class throws here, so the header layout must include all
    // five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_value, "field 'tvValue'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_iv_sort, "field 'ivSort'", ImageView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_ll_title, "field 'rlDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechProjectHeaderTableHolder target = this.target;
    // Since target is cleared first, calling unbind twice fails rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrompt = null;
    target.tvValue = null;
    target.ivSort = null;
    target.rlDate = null;
  }
}
