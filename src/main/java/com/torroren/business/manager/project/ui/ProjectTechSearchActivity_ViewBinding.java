/*
 * Binds the search field, result list and empty-result view of ProjectTechSearchActivity, and
 * clears them again on unbind. No click listeners are attached.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSearchEmptyLayout;

public class ProjectTechSearchActivity_ViewBinding implements Unbinder {
  public ProjectTechSearchActivity target;

  @UiThread
  public ProjectTechSearchActivity_ViewBinding(ProjectTechSearchActivity target) {
    // Looks up views under the window's decor view, that is, across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectTechSearchActivity_ViewBinding(ProjectTechSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the layout lacks the id or holds a different
    // view type there.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etKey'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.tech_project_search_list, "field 'rvList'", RecyclerView.class);
    target.elEmpty = Utils.findRequiredViewAsType(source, R.id.tech_project_search_empty, "field 'elEmpty'", CustomSearchEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTechSearchActivity target = this.target;
    // target is nulled before the fields are cleared, so calling unbind twice throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.rvList = null;
    target.elEmpty = null;
  }
}
