/*
 * Connects a ChooseProjectCategoryHolder to its layout. The constructor looks up four views in the
 * given source view and stores them in the holder's fields, and unbind clears those fields and its
 * own target reference. Each binding can be unbound once; a second call throws.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class ChooseProjectCategoryHolder_ViewBinding implements Unbinder {
  public ChooseProjectCategoryHolder target;

  @UiThread
  public ChooseProjectCategoryHolder_ViewBinding(ChooseProjectCategoryHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view is not of
    // the stated type, so layout and field types must agree.
    target.itemChooseProjectCategoryTvName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_name, "field 'itemChooseProjectCategoryTvName'", CustomTextView.class);
    target.itemChooseProjectCategoryTvPrompt = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_tv_prompt, "field 'itemChooseProjectCategoryTvPrompt'", TextView.class);
    target.rlCategory = Utils.findRequiredViewAsType(source, R.id.item_choose_project_category_rl, "field 'rlCategory'", RelativeLayout.class);
    target.line = Utils.findRequiredView(source, R.id.item_choose_project_category_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProjectCategoryHolder target = this.target;
    // Because target is nulled on the first unbind, a repeated call is caught here instead of
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemChooseProjectCategoryTvName = null;
    target.itemChooseProjectCategoryTvPrompt = null;
    target.rlCategory = null;
    target.line = null;
  }
}
