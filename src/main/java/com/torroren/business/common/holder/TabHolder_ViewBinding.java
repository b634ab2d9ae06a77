/*
 * Lets ButterKnife fill TabHolder's icon, name and dot views from the item view, and null them
 * again on unbind. Each lookup is required: a missing id or a view of the wrong type fails with
 * the quoted field name. Only after this constructor runs can TabHolder.bindData touch its views.
 */
package com.torroren.business.common.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TabHolder_ViewBinding implements Unbinder {
  public TabHolder target;

  @UiThread
  public TabHolder_ViewBinding(TabHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_tab_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_tab_name, "field 'tvName'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.item_tab_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvPoint = null;
  }
}
