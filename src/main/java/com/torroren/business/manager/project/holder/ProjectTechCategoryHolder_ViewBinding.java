/*
 * Connects ProjectTechCategoryHolder to its row layout. The constructor finds each required view
 * in the source view by id, casts it and stores it in the holder's public field, and unbind clears
 * those fields again.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ProjectTechCategoryHolder_ViewBinding implements Unbinder {
  public ProjectTechCategoryHolder target;

  @UiThread
  public ProjectTechCategoryHolder_ViewBinding(ProjectTechCategoryHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_prompt, "field 'tvCount'", TextView.class);
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_rl, "field 'rlHost'", RelativeLayout.class);
    // line is stored as a plain View, so no type cast is checked for it.
    target.line = Utils.findRequiredView(source, R.id.item_choose_project_category_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTechCategoryHolder target = this.target;
    // unbind can run once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.rlHost = null;
    target.line = null;
  }
}
