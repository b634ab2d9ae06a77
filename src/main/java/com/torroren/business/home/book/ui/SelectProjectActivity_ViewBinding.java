/*
 * Binds the SelectProjectActivity fields marked with @BindView: the constructor looks up each view
 * by id under a root view and stores it in the activity, and unbind clears those fields again.
 */
package com.torroren.business.home.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SelectProjectActivity_ViewBinding implements Unbinder {
  public SelectProjectActivity target;

  @UiThread
  public SelectProjectActivity_ViewBinding(SelectProjectActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProjectActivity_ViewBinding(SelectProjectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another type, rather than
    // leaving a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_root, "field 'rlSearch'", LinearLayout.class);
    target.chooseProjectRvCategory = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_category, "field 'chooseProjectRvCategory'", RecyclerView.class);
    target.chooseProjectRvProject = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_project, "field 'chooseProjectRvProject'", RecyclerView.class);
    target.popupBg = Utils.findRequiredView(source, R.id.choose_project_popup_bg, "field 'popupBg'");
    target.llClock = Utils.findRequiredViewAsType(source, R.id.choose_project_ll_clock, "field 'llClock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProjectActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rlSearch = null;
    target.chooseProjectRvCategory = null;
    target.chooseProjectRvProject = null;
    target.popupBg = null;
    target.llClock = null;
  }
}
