/*
 * Attaches the five header views of a TechHeaderTableHolder to its fields by looking each one up
 * by id in the source view, and detaches them again on unbind. The constructor runs on the UI
 * thread and must finish before the holder reads any of these fields.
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

public class TechHeaderTableHolder_ViewBinding implements Unbinder {
  public TechHeaderTableHolder target;

  @UiThread
  public TechHeaderTableHolder_ViewBinding(TechHeaderTableHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // class, so the header layout must contain all five views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_tv_value, "field 'tvValue'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_iv_sort, "field 'ivSort'", ImageView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.item_tech_report_header_ll_title, "field 'rlDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechHeaderTableHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrompt = null;
    target.tvValue = null;
    target.ivSort = null;
    target.rlDate = null;
  }
}
