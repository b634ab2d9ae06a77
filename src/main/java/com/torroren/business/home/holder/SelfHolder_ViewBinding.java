/*
 * Unbinder that fills the picture, name and divider fields of a SelfHolder by id and clears them
 * on unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;

public class SelfHolder_ViewBinding implements Unbinder {
  public SelfHolder target;

  @UiThread
  public SelfHolder_ViewBinding(SelfHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_self_section_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_self_section_name, "field 'tvName'", FitTextView.class);
    // line is looked up as a plain View with no type check. The other two lookups throw when the
    // view has a different type.
    target.line = Utils.findRequiredView(source, R.id.item_self_section_line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfHolder target = this.target;
    // target is nulled first, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.line = null;
  }
}
