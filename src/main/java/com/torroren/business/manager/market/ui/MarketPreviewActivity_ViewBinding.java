/*
 * Fills MarketPreviewActivity's webView and progressBar fields by resource id from a view tree, by
 * default the activity window's decor view, and sets them back to null in unbind.
 * findRequiredViewAsType throws if either view is missing or has the wrong class, so the layout
 * must define both ids.
 */
package com.torroren.business.manager.market.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MarketPreviewActivity_ViewBinding implements Unbinder {
  public MarketPreviewActivity target;

  @UiThread
  public MarketPreviewActivity_ViewBinding(MarketPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketPreviewActivity_ViewBinding(MarketPreviewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.market_preview_web, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.market_preview_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketPreviewActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
