/*
 * Looks up the five summary views of the evaluation manager screen and assigns them to the
 * activity's public fields; no click listeners are set. unbind clears those fields and works only
 * once: a second call throws.
 */
package com.torroren.business.manager.evaluate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class EvaluateManagerActivity_ViewBinding implements Unbinder {
  public EvaluateManagerActivity target;

  @UiThread
  public EvaluateManagerActivity_ViewBinding(EvaluateManagerActivity target) {
    // Uses the window's decor view as the search root, so the ids must be in the activity's
    // current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateManagerActivity_ViewBinding(EvaluateManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.evaluate_manager_score, "field 'tvScore'", TextView.class);
    target.rbStar = Utils.findRequiredViewAsType(source, R.id.evaluate_manager_star, "field 'rbStar'", RatingBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.evaluate_manager_count, "field 'tvCount'", TextView.class);
    target.tvGoodRate = Utils.findRequiredViewAsType(source, R.id.evaluate_manager_good_rate, "field 'tvGoodRate'", TextView.class);
    target.tvBadCount = Utils.findRequiredViewAsType(source, R.id.evaluate_manager_bad_count, "field 'tvBadCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateManagerActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.rbStar = null;
    target.tvCount = null;
    target.tvGoodRate = null;
    target.tvBadCount = null;
  }
}
