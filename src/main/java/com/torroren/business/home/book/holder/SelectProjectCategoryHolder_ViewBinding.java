/*
 * Looks up the category name, divider line and row container under the source view by id and
 * stores them in a SelectProjectCategoryHolder's fields. unbind nulls those fields and this
 * binding's target; calling it twice throws.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class SelectProjectCategoryHolder_ViewBinding implements Unbinder {
  public SelectProjectCategoryHolder target;

  @UiThread
  public SelectProjectCategoryHolder_ViewBinding(SelectProjectCategoryHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_select_project_category_tv_name, "field 'name'", CustomTextView.class);
    // The line field is a plain View, so findRequiredView is used and no type check or cast is
    // needed.
    target.line = Utils.findRequiredView(source, R.id.item_select_project_category_line, "field 'line'");
    target.host = Utils.findRequiredViewAsType(source, R.id.item_select_project_category_rl, "field 'host'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProjectCategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.name = null;
    target.line = null;
    target.host = null;
  }
}
