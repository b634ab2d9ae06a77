/*
 * Binds FestivalShareActivity's preview, description and platform grid fields by id and sends
 * clicks on the preview, the click area and the copy button to its onViewClicked. Each clickable
 * view is kept here so that unbind can remove its debounced listener after it nulls the activity's
 * fields. unbind works once; a second call throws because target is already null.
 */
package com.torroren.business.manager.festival.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class FestivalShareActivity_ViewBinding implements Unbinder {
  public FestivalShareActivity target;

  public View previewView;
  public View clickView;
  public View copyView;

  /**
   * Searches from the window's decor view, so the content view has to be set before this runs.
   */
  @UiThread
  public FestivalShareActivity_ViewBinding(FestivalShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FestivalShareActivity_ViewBinding(final FestivalShareActivity target, View source) {
    this.target = target;

    View view;
    // The preview is both a field and a click source; the click area and the copy button further
    // down are only click sources.
    view = Utils.findRequiredView(source, R.id.festival_share_preview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = Utils.castView(view, R.id.festival_share_preview, "field 'ivPreview'", ImageView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.festival_share_desc, "field 'tvDesc'", TextView.class);
    target.rvPlatform = Utils.findRequiredViewAsType(source, R.id.festival_share_platform, "field 'rvPlatform'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.festival_share_click, "method 'onViewClicked'");
    clickView = view;
    // The click area has no activity field, so clickView is its only reference here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.festival_share_copy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FestivalShareActivity target = this.target;
    // Nulling target before clearing makes any repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.tvDesc = null;
    target.rvPlatform = null;

    // Detaching the listeners removes the views' references to the listeners, which capture the
    // activity.
    previewView.setOnClickListener(null);
    previewView = null;
    clickView.setOnClickListener(null);
    clickView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
