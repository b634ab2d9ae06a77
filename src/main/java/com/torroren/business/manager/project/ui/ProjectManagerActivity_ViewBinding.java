/*
 * Adds to the base list binding: the sort icon, plus a click on the type header that calls
 * onViewClicked. unbind clears these before handing off to the base unbind.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;

public class ProjectManagerActivity_ViewBinding extends LoadListActivity_ViewBinding {
  public ProjectManagerActivity target;

  public View typeHostView;

  @UiThread
  public ProjectManagerActivity_ViewBinding(ProjectManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectManagerActivity_ViewBinding(final ProjectManagerActivity target, View source) {
    // The base binding runs first, so the shared list views are bound before this class's own
    // lookups.
    super(target, source);
    this.target = target;

    View view;
    target.ivCategorySort = Utils.findRequiredViewAsType(source, R.id.project_manager_category_sort, "field 'ivCategorySort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.project_manager_type_host, "method 'onViewClicked'");
    typeHostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectManagerActivity target = this.target;
    // A second unbind throws here, before it reaches super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCategorySort = null;

    typeHostView.setOnClickListener(null);
    typeHostView = null;

    // Called last, after this class has nulled its own target and listener, so that the base class
    // then clears the shared views.
    super.unbind();
  }
}
