/*
 * Looks up each annotated view of ScheduleFragment by id in the source view, assigns it to the
 * matching field, and wires both month arrows to onViewClicked. The arrow views are also kept here
 * so unbind can remove their listeners. unbind then clears every field this binding set, and it
 * may run only once.
 */
package com.torroren.business.manager.lornerio.ui;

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

public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is set to null by unbind, which is how a second unbind is detected.
   */
  public ScheduleFragment target;

  public View lastMonthView;
  public View nextMonthView;

  @UiThread
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and puts the description string in its
    // message. castView checks the view's type in the same way.
    view = Utils.findRequiredView(source, R.id.f_schedule_last_month, "field 'ivLastMonth' and method 'onViewClicked'");
    target.ivLastMonth = Utils.castView(view, R.id.f_schedule_last_month, "field 'ivLastMonth'", ImageView.class);
    lastMonthView = view;
    // The click is forwarded with the clicked view, and onViewClicked uses its id to tell the two
    // arrows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.f_schedule_month, "field 'tvMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_schedule_next_month, "field 'ivNextMonth' and method 'onViewClicked'");
    target.ivNextMonth = Utils.castView(view, R.id.f_schedule_next_month, "field 'ivNextMonth'", ImageView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views need no listener, so findRequiredViewAsType does the lookup and type
    // check in one step.
    target.gvWorks = Utils.findRequiredViewAsType(source, R.id.f_schedule_works, "field 'gvWorks'", RecyclerView.class);
    target.tvMorning = Utils.findRequiredViewAsType(source, R.id.f_schedule_morning, "field 'tvMorning'", TextView.class);
    target.tvNoon = Utils.findRequiredViewAsType(source, R.id.f_schedule_noon, "field 'tvNoon'", TextView.class);
    target.tvNight = Utils.findRequiredViewAsType(source, R.id.f_schedule_night, "field 'tvNight'", TextView.class);
    target.tvHoliday = Utils.findRequiredViewAsType(source, R.id.f_schedule_holiday, "field 'tvHoliday'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.f_schedule_rest, "field 'tvRest'", TextView.class);
    target.tvFull = Utils.findRequiredViewAsType(source, R.id.f_schedule_full, "field 'tvFull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLastMonth = null;
    target.tvMonth = null;
    target.ivNextMonth = null;
    target.gvWorks = null;
    target.tvMorning = null;
    target.tvNoon = null;
    target.tvNight = null;
    target.tvHoliday = null;
    target.tvRest = null;
    target.tvFull = null;

    // The listeners capture the fragment, so removing them from the kept arrow views drops those
    // references.
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
