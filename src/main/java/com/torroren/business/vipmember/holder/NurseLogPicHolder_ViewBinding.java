/*
 * Connects a NurseLogPicHolder to the views inside one item layout and releases them again under
 * ButterKnife's Unbinder contract. The constructor fills seven holder fields from the source view.
 * unbind clears those fields, and each binding may be unbound only once.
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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class NurseLogPicHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  public NurseLogPicHolder target;

  @UiThread
  public NurseLogPicHolder_ViewBinding(NurseLogPicHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the requested
    // class. The quoted field name appears in the error message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_image, "field 'ivImage'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_play, "field 'ivPlay'", ImageView.class);
    target.rlImageHost = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_image_host, "field 'rlImageHost'", AutoRelativeLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_del, "field 'ivDel'", ImageView.class);
    target.ivAddImage = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_add_image, "field 'ivAddImage'", ImageView.class);
    target.tvAddContent = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_add_content, "field 'tvAddContent'", TextView.class);
    target.llAddHost = Utils.findRequiredViewAsType(source, R.id.item_nurse_log_pic_add_host, "field 'llAddHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NurseLogPicHolder target = this.target;
    // Copying to a local lets this.target be cleared while the views can still be reached through
    // the local. A second call then finds null and throws before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivPlay = null;
    target.rlImageHost = null;
    target.ivDel = null;
    target.ivAddImage = null;
    target.tvAddContent = null;
    target.llAddHost = null;
  }
}
