/*
 * Fills the five view fields of a SettingItemView from a source view by id, and clears them again
 * on unbind. The one-argument constructor searches the target itself. unbind nulls the stored
 * target before the fields, so a second call throws IllegalStateException.
 */
package com.torroren.business.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SettingItemView_ViewBinding implements Unbinder {
  public SettingItemView target;

  @UiThread
  public SettingItemView_ViewBinding(SettingItemView target) {
    this(target, target);
  }

  @UiThread
  public SettingItemView_ViewBinding(SettingItemView target, View source) {
    this.target = target;

    // Each lookup is required and cast to the field's type, and the quoted string names the field
    // in the failure when the id is absent or the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.tvPrompt = null;
    target.tvPoint = null;
  }
}
