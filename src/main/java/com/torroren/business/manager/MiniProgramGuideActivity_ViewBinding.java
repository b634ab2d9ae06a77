/*
 * Butter Knife binder for MiniProgramGuideActivity: it locates the required WebView under a root
 * view, stores it in the activity's webView field, and clears it again on unbind.
 */
package com.torroren.business.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MiniProgramGuideActivity_ViewBinding implements Unbinder {
  public MiniProgramGuideActivity target;

  @UiThread
  public MiniProgramGuideActivity_ViewBinding(MiniProgramGuideActivity target) {
    // Searches from the window's decor view, so the layout must be inflated before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniProgramGuideActivity_ViewBinding(MiniProgramGuideActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.mini_guide_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniProgramGuideActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
