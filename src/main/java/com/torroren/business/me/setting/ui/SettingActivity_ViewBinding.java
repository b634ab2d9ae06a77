/*
 * Connects SettingActivity to its layout. It finds the version item and stores it in sivVersion,
 * then wires that view and the contact, feedback, about and logout views to onViewClicked. Each
 * wired view is kept so unbind can detach its listener. unbind clears the field and all five
 * listeners and can run only once.
 */
package com.torroren.business.me.setting.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.SettingItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View viewVersion;

  public View viewContact;

  public View viewFeedback;

  public View viewAbout;

  public View viewLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When no root is given, the search starts at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The version view is both a bound field and a click source. It is looked up once, cast to
    // SettingItemView and reused for the listener. A missing id or a wrong type throws an error
    // carrying the description text.
    view = Utils.findRequiredView(source, R.id.setting_siv_version, "field 'sivVersion' and method 'onViewClicked'");
    target.sivVersion = Utils.castView(view, R.id.setting_siv_version, "field 'sivVersion'", SettingItemView.class);
    viewVersion = view;
    // Each listener passes the tapped view to onViewClicked, which switches on the view's id, so
    // all five views share one handler. Debouncing drops a click that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_siv_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_siv_feedback, "method 'onViewClicked'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_siv_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tv_logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of reaching view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sivVersion = null;

    // Listeners are removed before the references are dropped, so none of the five views can call
    // back into the activity afterwards.
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
