/*
 * Connects WriteOffActivity to its layout: the platform grid and the code field are looked up into
 * rvPlatform and etCode, and the scan and search buttons both route to onViewClicked. The button
 * views are kept so unbind can remove their listeners. unbind nulls every bound field and throws
 * if it is called a second time.
 */
package com.torroren.business.manager.writeoff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class WriteOffActivity_ViewBinding implements Unbinder {
  public WriteOffActivity target;

  public View viewScan;

  public View viewSearch;

  @UiThread
  public WriteOffActivity_ViewBinding(WriteOffActivity target) {
    // The decor view serves as the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup fail, and the quoted description
    // names the field.
    target.rvPlatform = Utils.findRequiredViewAsType(source, R.id.write_off_platforms, "field 'rvPlatform'", RecyclerView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.write_off_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.write_off_scan, "method 'onViewClicked'");
    viewScan = view;
    // Clicks arriving in rapid succession after the first are dropped, so one tap cannot open the
    // scanner or send a search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_off_search, "method 'onViewClicked'");
    viewSearch = view;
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
    WriteOffActivity target = this.target;
    // target is nulled just below, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlatform = null;
    target.etCode = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
