/*
 * Binds TechTitleTableHolder's single title view from a source view by id and clears it on unbind.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechTitleTableHolder_ViewBinding implements Unbinder {
  public TechTitleTableHolder target;

  @UiThread
  public TechTitleTableHolder_ViewBinding(TechTitleTableHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_tech_report_tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechTitleTableHolder target = this.target;
    // A repeated unbind fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
