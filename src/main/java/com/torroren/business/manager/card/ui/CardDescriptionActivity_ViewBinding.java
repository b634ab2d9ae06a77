/*
 * Binds CardDescriptionActivity's WebView field from the layout and clears it on unbind; the
 * lookup throws if the id is missing or is not a WebView.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class CardDescriptionActivity_ViewBinding implements Unbinder {
  public CardDescriptionActivity target;

  @UiThread
  public CardDescriptionActivity_ViewBinding(CardDescriptionActivity target) {
    // The decor view root lets the lookup search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDescriptionActivity_ViewBinding(CardDescriptionActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.card_description_web, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDescriptionActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
