/*
 * Finds a category row's name, count badge, container and divider views and stores them in
 * ProjectCategoryHolder's fields. unbind sets all four to null and throws if it is called a second
 * time.
 */
package com.torroren.business.manager.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ProjectCategoryHolder_ViewBinding implements Unbinder {
  public ProjectCategoryHolder target;

  @UiThread
  public ProjectCategoryHolder_ViewBinding(ProjectCategoryHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_prompt, "field 'tvCount'", TextView.class);
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_rl, "field 'rlHost'", RelativeLayout.class);
    // line is fetched as a plain View, so unlike the three typed lookups above it gets no cast
    // check, only a presence check.
    target.line = Utils.findRequiredView(source, R.id.item_choose_project_category_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectCategoryHolder target = this.target;
    // Setting target to null on the first call is what makes this check fail on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCount = null;
    target.rlHost = null;
    target.line = null;
  }
}
