/*
 * Connects TechLorneRioEditActivity to its layout. Six views are both fields and click targets:
 * each is looked up once, cast to its field type, and given a listener. The comment box and the
 * tip label are plain field lookups. The bar_right view is only a click target. Every click target
 * sends clicks to onViewClicked through a debouncing listener, and each of these views is kept so
 * that unbind can detach its listener. unbind clears the eight fields and the seven listeners, and
 * a second call throws.
 */
package com.torroren.business.manager.lornerio.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechLorneRioEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is what makes a repeated unbind throw.
   */
  public TechLorneRioEditActivity target;

  /**
   * These seven views are kept only so unbind can remove their click listeners.
   */
  public View shiClickView;
  public View bingClickView;
  public View gongClickView;
  public View fullDayClickView;
  public View startClickView;
  public View endClickView;
  public View barRightClickView;

  @UiThread
  public TechLorneRioEditActivity_ViewBinding(TechLorneRioEditActivity target) {
    // Looking up from the decor view needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechLorneRioEditActivity_ViewBinding(final TechLorneRioEditActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing ID produces a clear
    // exception message instead of a null field.
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_tv_shi, "field 'tvShi' and method 'onViewClicked'");
    // castView checks the found view against the field's type and throws with this description if
    // it does not match.
    target.tvShi = Utils.castView(view, R.id.ask_leave_edit_tv_shi, "field 'tvShi'", TextView.class);
    shiClickView = view;
    // The debouncing listener drops repeat clicks until it is re-enabled on the main thread, so a
    // double tap on submit calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_tv_bing, "field 'tvBing' and method 'onViewClicked'");
    target.tvBing = Utils.castView(view, R.id.ask_leave_edit_tv_bing, "field 'tvBing'", TextView.class);
    bingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_tv_gong, "field 'tvGong' and method 'onViewClicked'");
    target.tvGong = Utils.castView(view, R.id.ask_leave_edit_tv_gong, "field 'tvGong'", TextView.class);
    gongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_btn_is_full_day, "field 'ivIsFullDay' and method 'onViewClicked'");
    target.ivIsFullDay = Utils.castView(view, R.id.ask_leave_edit_btn_is_full_day, "field 'ivIsFullDay'", ImageView.class);
    fullDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.ask_leave_edit_start, "field 'tvStart'", TextView.class);
    startClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_leave_edit_tv_end, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.ask_leave_edit_tv_end, "field 'tvEnd'", TextView.class);
    endClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are only fields; they take no click handler.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.ask_leave_edit_et_comment, "field 'etComment'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.ask_leave_edit_tv_tip, "field 'tvTip'", TextView.class);
    // bar_right has no matching field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightClickView = view;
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
    TechLorneRioEditActivity target = this.target;
    // The target is cleared first, so a second call fails at the check instead of on
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from holding the views after unbinding.
    target.tvShi = null;
    target.tvBing = null;
    target.tvGong = null;
    target.ivIsFullDay = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etComment = null;
    target.tvTip = null;

    // Removing the listeners removes their hold on the activity; the view references are then
    // dropped.
    shiClickView.setOnClickListener(null);
    shiClickView = null;
    bingClickView.setOnClickListener(null);
    bingClickView = null;
    gongClickView.setOnClickListener(null);
    gongClickView = null;
    fullDayClickView.setOnClickListener(null);
    fullDayClickView = null;
    startClickView.setOnClickListener(null);
    startClickView = null;
    endClickView.setOnClickListener(null);
    endClickView = null;
    barRightClickView.setOnClickListener(null);
    barRightClickView = null;
  }
}
