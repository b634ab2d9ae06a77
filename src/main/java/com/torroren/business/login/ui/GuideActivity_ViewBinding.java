/*
 * Assigns GuideActivity's three bound view fields by id from a root view, and nulls them again in
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.torroren.business.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class GuideActivity_ViewBinding implements Unbinder {
  public GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The decor view is the window's root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the id is absent or the view has the wrong type, so
    // the layout must contain all three ids.
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.activity_guide_vp, "field 'vpGuide'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.activity_guide_ll_point, "field 'llPoint'", LinearLayout.class);
    target.viewPoint = Utils.findRequiredView(source, R.id.activity_guide_view_point, "field 'viewPoint'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGuide = null;
    target.llPoint = null;
    target.viewPoint = null;
  }
}
