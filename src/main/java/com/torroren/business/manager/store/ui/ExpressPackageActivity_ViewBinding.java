/*
 * Binds the activity's list and text fields to views in its layout, and routes clicks on the edit
 * view to the activity's onViewClicked. unbind later nulls those fields, detaches the listener and
 * clears the target, so a binding can be unbound only once.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ExpressPackageActivity_ViewBinding implements Unbinder {
  public ExpressPackageActivity target;

  /**
   * Kept so unbind can remove the click listener it set here.
   */
  public View editView;

  @UiThread
  public ExpressPackageActivity_ViewBinding(ExpressPackageActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressPackageActivity_ViewBinding(final ExpressPackageActivity target, View source) {
    this.target = target;

    target.rvTitleList = Utils.findRequiredViewAsType(source, R.id.express_package_title_list, "field 'rvTitleList'", RecyclerView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.express_package_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.express_package_tv_count, "field 'tvCount'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.express_package_tv_no, "field 'tvNo'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.express_package_tv_send_time, "field 'tvSendTime'", TextView.class);
    View view;
    // The description string names the bound method and is used in the error ButterKnife raises if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.express_package_tv_edit, "method 'onViewClicked'");
    editView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressPackageActivity target = this.target;
    // target is nulled just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitleList = null;
    target.rvGoodsList = null;
    target.tvCount = null;
    target.tvNo = null;
    target.tvSendTime = null;

    // Clearing the listener drops the anonymous class, which captures the activity as target.
    editView.setOnClickListener(null);
    editView = null;
  }
}
