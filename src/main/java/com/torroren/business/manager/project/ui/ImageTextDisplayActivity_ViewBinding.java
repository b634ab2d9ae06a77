/*
 * Binds the single list view of ImageTextDisplayActivity. The constructor finds it by id in the
 * source view and assigns rvList, and unbind clears it.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ImageTextDisplayActivity_ViewBinding implements Unbinder {
  public ImageTextDisplayActivity target;

  @UiThread
  public ImageTextDisplayActivity_ViewBinding(ImageTextDisplayActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTextDisplayActivity_ViewBinding(ImageTextDisplayActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.image_text_display_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTextDisplayActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
