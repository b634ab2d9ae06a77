/*
 * Looks up the single title TextView by ID in source for a TechContentTableHolder, and clears it
 * again in unbind. The lookup throws if the view is missing or is not a TextView. unbind throws if
 * it is called twice, since target is nulled on the first call.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechContentTableHolder_ViewBinding implements Unbinder {
  public TechContentTableHolder target;

  @UiThread
  public TechContentTableHolder_ViewBinding(TechContentTableHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tech_report_content_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechContentTableHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
