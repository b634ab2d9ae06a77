/*
 * Connects TechListActivity's annotated fields to views found by id, and routes clicks on four
 * views to its onViewClicked. The search host and empty layout serve both as fields and as click
 * targets, while the right bar button and the select-all host only receive listeners. All four
 * clickable views are kept so that unbind can detach their listeners. unbind then clears the
 * activity's view fields.
 */
package com.torroren.business.manager.project.ui;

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

public class TechListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  public TechListActivity target;

  public View searchHostView;
  public View emptyView;
  public View rightBarView;
  public View allHostView;

  @UiThread
  public TechListActivity_ViewBinding(TechListActivity target) {
    // The window's decor view is the search root, so views from the whole window, including the
    // title bar, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechListActivity_ViewBinding(final TechListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and uses the description string in its error
    // message.
    view = Utils.findRequiredView(source, R.id.project_tech_search, "field 'rlSearchHost' and method 'onViewClicked'");
    target.rlSearchHost = Utils.castView(view, R.id.project_tech_search, "field 'rlSearchHost'", AutoRelativeLayout.class);
    searchHostView = view;
    // The debouncing listener filters out clicks repeated in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.project_tech_search_tip, "field 'tvSearch'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.project_tech_tip, "field 'tvTip'", TextView.class);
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
    // bar_right is not a bound field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    rightBarView = view;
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
    TechListActivity target = this.target;
    // A second unbind fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so that the activity stops referencing its views.
    target.rlSearchHost = null;
    target.tvSearch = null;
    target.tvTip = null;
    target.llListHost = null;
    target.ivAll = null;
    target.elEmpty = null;
    target.rvCategory = null;
    target.lvList = null;

    // The listeners are removed because each one holds the activity through the captured target.
    searchHostView.setOnClickListener(null);
    searchHostView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    rightBarView.setOnClickListener(null);
    rightBarView = null;
    allHostView.setOnClickListener(null);
    allHostView = null;
  }
}
