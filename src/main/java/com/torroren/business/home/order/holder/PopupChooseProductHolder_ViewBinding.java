/*
 * Binds the search result row's name and number views and releases them on unbind. Both are plain
 * TextViews, so the spans set in bindData apply directly to them.
 */
package com.torroren.business.home.order.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class PopupChooseProductHolder_ViewBinding implements Unbinder {
  public PopupChooseProductHolder target;

  @UiThread
  public PopupChooseProductHolder_ViewBinding(PopupChooseProductHolder target, View source) {
    this.target = target;

    // The lookup throws and names the field if the layout lacks either id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_popup_choose_project_tv_name, "field 'tvName'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_popup_choose_project_tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupChooseProductHolder target = this.target;
    // Repeated unbind throws; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCode = null;
  }
}
