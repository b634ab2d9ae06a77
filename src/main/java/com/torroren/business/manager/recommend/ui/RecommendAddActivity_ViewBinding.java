/*
 * ButterKnife binding for the add screen. It finds the name field, the reward field and the
 * two-button bar by id and assigns them to the activity's public fields. unbind nulls them once.
 */
package com.torroren.business.manager.recommend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class RecommendAddActivity_ViewBinding implements Unbinder {
  public RecommendAddActivity target;

  @UiThread
  public RecommendAddActivity_ViewBinding(RecommendAddActivity target) {
    // With no source view given, the activity window's decor view is searched, so every id in the
    // content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendAddActivity_ViewBinding(RecommendAddActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or has a different view type. For
    // that reason, the layout must contain all three views.
    target.elName = Utils.findRequiredViewAsType(source, R.id.recommend_add_el_name, "field 'elName'", CustomEditLayout.class);
    target.euReward = Utils.findRequiredViewAsType(source, R.id.recommend_add_eu_reward, "field 'euReward'", CustomEditUnitLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.recommend_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAddActivity target = this.target;
    // Nulling target after this check makes unbind single-use. A repeat call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elName = null;
    target.euReward = null;
    target.tbSubmit = null;
  }
}
