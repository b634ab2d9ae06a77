/*
 * Connects QrCodeScanActivity to its layout: the ZBar view is looked up into mZBarView, and clicks
 * on both title-bar buttons are routed to onViewClicked. The two button views are kept so unbind
 * can detach their listeners. unbind clears everything and may run only once.
 */
package com.torroren.business.manager.writeoff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.torroren.business.R;

public class QrCodeScanActivity_ViewBinding implements Unbinder {
  public QrCodeScanActivity target;

  public View viewBarLeft;

  public View viewBarRight;

  @UiThread
  public QrCodeScanActivity_ViewBinding(QrCodeScanActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeScanActivity_ViewBinding(final QrCodeScanActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail when the id is absent, and the quoted description names the
    // field or method in the error.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.qr_code_scan_square, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.bar_left, "method 'onViewClicked'");
    viewBarLeft = view;
    // DebouncingOnClickListener drops clicks that follow in rapid succession, so one tap cannot
    // start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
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
    QrCodeScanActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;

    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
