/*
 * Connects ProjectListActivity's view fields to views found by id under a root view, and sends
 * clicks on four views to target.onViewClicked through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as that root. The clickable views are kept in
 * fields so unbind can remove their listeners. unbind nulls the activity's fields and those
 * listeners, and a second call throws IllegalStateException.
 */
package com.torroren.business.manager.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEmptyLayout;
import com.torroren.business.view.HaveHeaderListView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProjectListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as meaning already unbound.
   */
  public ProjectListActivity target;

  public View searchView;

  public View emptyView;

  public View barRightView;

  public View allHostView;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.project_tech_search, "field 'rlSearchHost' and method 'onViewClicked'");
    target.rlSearchHost = Utils.castView(view, R.id.project_tech_search, "field 'rlSearchHost'", AutoRelativeLayout.class);
    searchView = view;
    // The debouncing listener ignores further clicks that arrive in quick succession after one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.project_tech_search_tip, "field 'tvSearch'", TextView.class);
    target.llListHost = Utils.findRequiredViewAsType(source, R.id.project_tech_list_host, "field 'llListHost'", AutoLinearLayout.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.project_tech_iv_all, "field 'ivAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.project_tech_empty, "field 'elEmpty' and method 'onViewClicked'");
    target.elEmpty = Utils.castView(view, R.id.project_tech_empty, "field 'elEmpty'", CustomEmptyLayout.class);
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.project_tech_category, "field 'rvCategory'", RecyclerView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.project_tech_list, "field 'lvList'", HaveHeaderListView.class);
    // bar_right and the all-select host have no field in the activity, so they are looked up only
    // to attach click listeners.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_tech_all_host, "method 'onViewClicked'");
    allHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchHost = null;
    target.tvSearch = null;
    target.llListHost = null;
    target.ivAll = null;
    target.elEmpty = null;
    target.rvCategory = null;
    target.lvList = null;

    // Clearing the listeners drops their references to the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    allHostView.setOnClickListener(null);
    allHostView = null;
  }
}
