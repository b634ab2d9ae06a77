/*
 * Binds TechReportSectionHolder's name text and underline view from a source view by id, and
 * clears them on unbind.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechReportSectionHolder_ViewBinding implements Unbinder {
  public TechReportSectionHolder target;

  @UiThread
  public TechReportSectionHolder_ViewBinding(TechReportSectionHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_tech_report_section_name, "field 'tvName'", TextView.class);
    // The line is fetched as a plain View with no class check, while the name must be a TextView
    // or the lookup throws.
    target.line = Utils.findRequiredView(source, R.id.item_tech_report_section_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TechReportSectionHolder target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.line = null;
  }
}
