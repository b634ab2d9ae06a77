/*
 * Butter Knife binder for TechProjectSearchActivity: its constructor looks up the search field,
 * the result list and the empty layout by id and assigns them to the activity's fields, and unbind
 * clears them. The one-argument constructor searches the window's decor view.
 */
package com.torroren.business.manager.tech.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSearchEmptyLayout;

public class TechProjectSearchActivity_ViewBinding implements Unbinder {
  public TechProjectSearchActivity target;

  @UiThread
  public TechProjectSearchActivity_ViewBinding(TechProjectSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechProjectSearchActivity_ViewBinding(TechProjectSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has a
    // different type, naming the field in the message.
    target.etKey = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etKey'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.tech_project_search_list, "field 'rvList'", RecyclerView.class);
    target.elEmpty = Utils.findRequiredViewAsType(source, R.id.tech_project_search_empty, "field 'elEmpty'", CustomSearchEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechProjectSearchActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.rvList = null;
    target.elEmpty = null;
  }
}
