/*
 * Fills PresentSelectInnerHolder's ten view fields from an item layout and clears them on unbind,
 * following ButterKnife's Unbinder contract. Eight fields are looked up with a type check. The
 * shadow and space fields are declared as plain View, so they need no cast.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class PresentSelectInnerHolder_ViewBinding implements Unbinder {
  public PresentSelectInnerHolder target;

  @UiThread
  public PresentSelectInnerHolder_ViewBinding(PresentSelectInnerHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView, and the error names the quoted
    // field.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_pic, "field 'ivPic'", ImageView.class);
    // findRequiredView checks only that the view exists. Any View subclass is accepted because the
    // field's type is View.
    target.shadow = Utils.findRequiredView(source, R.id.item_present_select_inner_shadow, "field 'shadow'");
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_open, "field 'tvOpen'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_desc, "field 'tvDesc'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_count, "field 'tvCount'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_select, "field 'ivSelect'", ImageView.class);
    // The host must be an AutoRelativeLayout, since bindData sets its background based on the
    // selection.
    target.rlHost = Utils.findRequiredViewAsType(source, R.id.item_present_select_inner_host, "field 'rlHost'", AutoRelativeLayout.class);
    // Looked up without a type check, like shadow.
    target.space = Utils.findRequiredView(source, R.id.item_present_select_inner_space, "field 'space'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentSelectInnerHolder target = this.target;
    // A null target means the views were already released, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.shadow = null;
    target.tvOpen = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvCount = null;
    target.ivSelect = null;
    target.rlHost = null;
    target.space = null;
  }
}
