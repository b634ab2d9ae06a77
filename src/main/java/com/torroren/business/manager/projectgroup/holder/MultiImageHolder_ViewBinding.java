/*
 * Looks up the holder's two image views in the item layout and stores them in its public fields,
 * then clears them on unbind. A view that is missing or of the wrong type makes the constructor
 * fail.
 */
package com.torroren.business.manager.projectgroup.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MultiImageHolder_ViewBinding implements Unbinder {

  public MultiImageHolder target;

  @UiThread
  public MultiImageHolder_ViewBinding(MultiImageHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_multi_pic_image, "field 'ivPic'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_multi_pic_del, "field 'ivDel'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MultiImageHolder target = this.target;
    // The target is cleared first, so a second unbind call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivDel = null;
  }
}
