/*
 * Binds SelectGroupActivity's five view fields from a root view and sends clicks on the select-all
 * row to onViewClicked, after LoadListActivity_ViewBinding has made its own bindings. Each view is
 * found by id through Utils, which fails if a view is missing or of the wrong type. unbind clears
 * those fields and the listener, then the base bindings; a second call throws
 * IllegalStateException.
 */
package com.torroren.business.manager.card.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.frame.LoadListActivity_ViewBinding;
import com.zhy.autolayout.AutoLinearLayout;

public class SelectGroupActivity_ViewBinding extends LoadListActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  public SelectGroupActivity target4;

  /**
   * Kept so unbind can detach the select-all click listener.
   */
  public View allHostView;

  @UiThread
  public SelectGroupActivity_ViewBinding(SelectGroupActivity target) {
    // The window's decor view is the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGroupActivity_ViewBinding(final SelectGroupActivity target, View source) {
    super(target, source);

    this.target4 = target;

    target.etKey = Utils.findRequiredViewAsType(source, R.id.card_select_group_keyword, "field 'etKey'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.card_select_group_count, "field 'tvCount'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.card_select_group_tip, "field 'tvTip'", TextView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.card_select_group_iv_all, "field 'ivAll'", ImageView.class);
    // One lookup serves both the llAllHost field and the click listener.
    View view = Utils.findRequiredView(source, R.id.card_select_group_all_host, "field 'llAllHost' and method 'onViewClicked'");
    target.llAllHost = Utils.castView(view, R.id.card_select_group_all_host, "field 'llAllHost'", AutoLinearLayout.class);
    allHostView = view;
    // Debouncing drops rapid repeat clicks, so one tap toggles select-all once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectGroupActivity target = this.target4;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target4 = null;

    target.etKey = null;
    target.tvCount = null;
    target.tvTip = null;
    target.ivAll = null;
    target.llAllHost = null;

    // Detaching the listener drops the target reference it holds.
    allHostView.setOnClickListener(null);
    allHostView = null;

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
