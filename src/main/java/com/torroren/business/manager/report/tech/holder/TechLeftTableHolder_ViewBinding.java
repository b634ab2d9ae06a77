/*
 * Binds TechLeftTableHolder's avatar, number and label views from a source view by id, and
 * releases them again on unbind.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechLeftTableHolder_ViewBinding implements Unbinder {
  public TechLeftTableHolder target;

  @UiThread
  public TechLeftTableHolder_ViewBinding(TechLeftTableHolder target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has a different class, so the row layout must hold
    // all three views.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_tech_report_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_tech_report_tv_no, "field 'tvNo'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.item_tech_report_tv_bg, "field 'tvBg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechLeftTableHolder target = this.target;
    // A second unbind fails here, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNo = null;
    target.tvBg = null;
  }
}
