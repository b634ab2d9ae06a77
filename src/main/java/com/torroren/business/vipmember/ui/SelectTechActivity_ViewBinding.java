/*
 * Binds SelectTechActivity's llHost to its layout view by id, after the parent
 * LoadListActivity_ViewBinding has bound its own views, and on unbind clears that reference before
 * handing off to the parent's unbind.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectTechActivity_ViewBinding extends LoadListActivity_ViewBinding {
  public SelectTechActivity target;

  @UiThread
  public SelectTechActivity_ViewBinding(SelectTechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTechActivity_ViewBinding(SelectTechActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llHost = Utils.findRequiredViewAsType(source, R.id.recharge_select_tech_host, "field 'llHost'", AutoRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectTechActivity target = this.target;
    // A second unbind throws here because the first call nulled target, so super.unbind is not
    // reached a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHost = null;

    super.unbind();
  }
}
