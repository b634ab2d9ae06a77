/*
 * Binds ChooseTechActivity's four annotated view fields from a root view by id and checks their
 * types, and clears them again on unbind.
 */
package com.torroren.business.home.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.AutoTabLayout;

public class ChooseTechActivity_ViewBinding implements Unbinder {
  public ChooseTechActivity target;

  @UiThread
  public ChooseTechActivity_ViewBinding(ChooseTechActivity target) {
    // Uses the activity window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTechActivity_ViewBinding(ChooseTechActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails binding and
    // names the field.
    target.tlCategory = Utils.findRequiredViewAsType(source, R.id.clock_tl, "field 'tlCategory'", AutoTabLayout.class);
    target.rvTech = Utils.findRequiredViewAsType(source, R.id.clock_table_tech, "field 'rvTech'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_pager_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.clock_table_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTechActivity target = this.target;
    // Unbinding works only once: it sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCategory = null;
    target.rvTech = null;
    target.llEmpty = null;
    target.tvConfirm = null;
  }
}
