/*
 * Connects CardProjectActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the remark and add-project views to onViewClicked through debouncing listeners.
 * The binding keeps the activity and both clickable views so that unbind can null every field and
 * detach the listeners. Unbind can run once; a second call throws.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditText;
import com.torroren.business.view.CustomPresentModeLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomWrapRemarkLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CardProjectActivity_ViewBinding implements Unbinder {
  public CardProjectActivity target;

  public View remarkView;

  public View addHostView;

  @UiThread
  public CardProjectActivity_ViewBinding(CardProjectActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardProjectActivity_ViewBinding(final CardProjectActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type.
    target.mlMode = Utils.findRequiredViewAsType(source, R.id.card_project_mode, "field 'mlMode'", CustomPresentModeLayout.class);
    target.rlTotalHost = Utils.findRequiredViewAsType(source, R.id.card_project_total_host, "field 'rlTotalHost'", AutoRelativeLayout.class);
    target.etTotal = Utils.findRequiredViewAsType(source, R.id.card_project_total, "field 'etTotal'", CustomEditText.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.card_project_tv_total, "field 'tvTotal'", CustomTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.card_project_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_project_remark, "field 'rlRemark' and method 'onViewClicked'");
    target.rlRemark = Utils.castView(view, R.id.card_project_remark, "field 'rlRemark'", CustomRemarkLayout.class);
    // Kept so unbind can clear this view's listener after the activity field has been nulled.
    remarkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // remark editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlWrapRemark = Utils.findRequiredViewAsType(source, R.id.card_project_wrap_remark, "field 'rlWrapRemark'", CustomWrapRemarkLayout.class);
    view = Utils.findRequiredView(source, R.id.card_project_add_host, "field 'llAddHost' and method 'onViewClicked'");
    target.llAddHost = Utils.castView(view, R.id.card_project_add_host, "field 'llAddHost'", AutoLinearLayout.class);
    // Kept for the same listener cleanup in unbind as the remark view.
    addHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.space = Utils.findRequiredView(source, R.id.card_project_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CardProjectActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlMode = null;
    target.rlTotalHost = null;
    target.etTotal = null;
    target.tvTotal = null;
    target.rvList = null;
    target.rlRemark = null;
    target.rlWrapRemark = null;
    target.llAddHost = null;
    target.space = null;

    // Detaching the listeners removes the views' references to this binding and, through it, to
    // the activity.
    remarkView.setOnClickListener(null);
    remarkView = null;
    addHostView.setOnClickListener(null);
    addHostView = null;
  }
}
