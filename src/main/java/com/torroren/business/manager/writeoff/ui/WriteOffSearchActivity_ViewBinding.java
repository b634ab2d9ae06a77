/*
 * Butter Knife binding for the search screen. It finds the required views in the layout and
 * assigns them to the activity's fields. It routes clicks on the back button, the search button
 * and the clear icon to onViewClicked through debouncing listeners. unbind undoes all of this
 * once.
 */
package com.torroren.business.manager.writeoff.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class WriteOffSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind be detected.
   */
  public WriteOffSearchActivity target;

  /**
   * Each of these three fields keeps a clicked view, so unbind can remove its listener.
   */
  public View viewClean;

  public View viewBarLeft;

  public View viewBarRight;

  @UiThread
  public WriteOffSearchActivity_ViewBinding(WriteOffSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteOffSearchActivity_ViewBinding(final WriteOffSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etKey = Utils.findRequiredViewAsType(source, R.id.write_off_search_key, "field 'etKey'", EditText.class);
    // The clear icon is both a bound field and a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.write_off_search_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = Utils.castView(view, R.id.write_off_search_clean, "field 'ivClean'", ImageView.class);
    viewClean = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.write_off_search_list, "field 'rvList'", RecyclerView.class);
    target.llEmptyHost = Utils.findRequiredViewAsType(source, R.id.write_off_search_empty_host, "field 'llEmptyHost'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bar_left, "method 'onViewClicked'");
    viewBarLeft = view;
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
    WriteOffSearchActivity target = this.target;
    // A second call throws instead of silently clearing a target that no longer exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKey = null;
    target.ivClean = null;
    target.rvList = null;
    target.llEmptyHost = null;

    // Listeners are removed so that the views no longer hold a reference to the activity.
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewBarLeft.setOnClickListener(null);
    viewBarLeft = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
