/*
 * ButterKnife binding for the detail screen. It finds the four content views, wires the delete
 * text and the title bar's right button to onViewClicked through debounced listeners, and keeps
 * both clickable views so unbind can detach their listeners.
 */
package com.torroren.business.manager.recommend.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

public class RecommendInfoActivity_ViewBinding implements Unbinder {
  public RecommendInfoActivity target;

  /**
   * These are kept only so unbind can remove the click listeners it attached.
   */
  public View deleteView;
  public View rightBarView;

  @UiThread
  public RecommendInfoActivity_ViewBinding(RecommendInfoActivity target) {
    // The decor view is searched, so bar_right, which sits in the title bar rather than the
    // content, can still be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendInfoActivity_ViewBinding(RecommendInfoActivity target, View source) {
    this.target = target;

    View view;
    target.elName = Utils.findRequiredViewAsType(source, R.id.recommend_add_el_name, "field 'elName'", CustomEditLayout.class);
    target.euReward = Utils.findRequiredViewAsType(source, R.id.recommend_add_eu_reward, "field 'euReward'", CustomEditUnitLayout.class);
    // The delete text is needed both as a field and as a click source. It is looked up once, then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.recommend_add_tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.recommend_add_tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so a double tap does not
    // open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.recommend_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    // bar_right has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    rightBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendInfoActivity target = this.target;
    // target is nulled after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elName = null;
    target.euReward = null;
    target.tvDelete = null;
    target.tbSubmit = null;

    // Listeners are cleared before the references are dropped, so the views stop calling into the
    // unbound activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
    rightBarView.setOnClickListener(null);
    rightBarView = null;
  }
}
