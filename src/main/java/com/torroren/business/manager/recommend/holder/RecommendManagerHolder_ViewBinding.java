/*
 * ButterKnife binding for the row holder. The constructor finds both TextViews in the row view by
 * id and stores them in the holder's public fields. unbind clears those fields and drops the
 * target, so each binding can be released only once.
 */
package com.torroren.business.manager.recommend.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RecommendManagerHolder_ViewBinding implements Unbinder {
  public RecommendManagerHolder target;

  @UiThread
  public RecommendManagerHolder_ViewBinding(RecommendManagerHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the row or the view is not a TextView. The
    // quoted string names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_recommend_manager_name, "field 'tvName'", TextView.class);
    target.tvReward = Utils.findRequiredViewAsType(source, R.id.item_recommend_manager_reward, "field 'tvReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendManagerHolder target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvReward = null;
  }
}
