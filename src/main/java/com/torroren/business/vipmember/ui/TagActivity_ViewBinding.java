/*
 * Attaches TagActivity's three tag containers to views found by id under the window's decor view
 * or a given root, and nulls them on unbind. findRequiredViewAsType throws if a view is missing or
 * of the wrong type.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class TagActivity_ViewBinding implements Unbinder {
  public TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.llMemberHost = Utils.findRequiredViewAsType(source, R.id.health_label_member_host, "field 'llMemberHost'", TagsLayout.class);
    target.llCommonHost = Utils.findRequiredViewAsType(source, R.id.health_label_common_host, "field 'llCommonHost'", TagsLayout.class);
    target.llHost = Utils.findRequiredViewAsType(source, R.id.health_label_host, "field 'llHost'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    // Guards against a second unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMemberHost = null;
    target.llCommonHost = null;
    target.llHost = null;
  }
}
