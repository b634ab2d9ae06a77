/*
 * Unbinder that looks up the six view fields of a ManageHolder by id and nulls them on unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.FitTextView;

public class ManageHolder_ViewBinding implements Unbinder {
  public ManageHolder target;

  @UiThread
  public ManageHolder_ViewBinding(ManageHolder target, View source) {
    this.target = target;

    target.itemManageIvIcon = Utils.findRequiredViewAsType(source, R.id.item_manage_iv_icon, "field 'itemManageIvIcon'", ImageView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.item_manage_iv_tip, "field 'ivTip'", ImageView.class);
    target.itemManageTvTitle = Utils.findRequiredViewAsType(source, R.id.item_manage_tv_title, "field 'itemManageTvTitle'", FitTextView.class);
    target.itemManagerTvPop = Utils.findRequiredViewAsType(source, R.id.item_manager_tv_pop, "field 'itemManagerTvPop'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.item_manage_tv_tip, "field 'tvTip'", TextView.class);
    // bottomLine is fetched as a plain View, so any view type is accepted for that id. The other
    // lookups throw if the id is absent or the view has another type.
    target.bottomLine = Utils.findRequiredView(source, R.id.item_manager_bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageHolder target = this.target;
    // Nulling target before the fields makes a repeated unbind throw. Clearing the fields lets the
    // holder drop its view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemManageIvIcon = null;
    target.ivTip = null;
    target.itemManageTvTitle = null;
    target.itemManagerTvPop = null;
    target.tvTip = null;
    target.bottomLine = null;
  }
}
