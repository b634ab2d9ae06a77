/*
 * Wires ScheduleScheduleSetActivity's layout to the activity. The constructor looks up each
 * required view by id and stores it in the activity's field. Clickable views also get a debouncing
 * listener that forwards to the activity's single onViewClicked(View), and those views are kept in
 * this object's view* fields. unbind() undoes both halves: it nulls the activity's fields, then
 * detaches every listener. The two steps must happen in that order relative to construction: bind
 * once, unbind at most once, because a second unbind throws.
 */
package com.torroren.business.manager.schedule.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ScheduleScheduleSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), so a null value means the bindings are already
   * gone.
   */
  public ScheduleScheduleSetActivity target;

  /**
   * Each view* field below holds one view that got a click listener, only so unbind() can call
   * setOnClickListener(null) on it later.
   */
  public View viewFullDaySwitch;

  public View viewServiceTime;

  public View viewMorningTime;

  public View viewMorningSwitch;

  public View viewNoonTime;

  public View viewNoonSwitch;

  public View viewNightTime;

  public View viewNightSwitch;

  public View viewGroupScheduleSwitch;

  public View viewScheduleStart;

  public View viewChangeDuring;

  public View viewRecycleTimes;

  public View viewGroupOneMorning;

  public View viewGroupOneNoon;

  public View viewGroupOneNight;

  public View viewGroupTwoMorning;

  public View viewGroupTwoNoon;

  public View viewGroupTwoNight;

  public View viewGroupThreeMorning;

  public View viewGroupThreeNoon;

  public View viewGroupThreeNight;

  /**
   * The activity has no field for the preview button, so this is the only reference to it.
   */
  public View viewPreview;

  /**
   * Like viewPreview, there is no matching activity field. The id lacks the s_s_set prefix the
   * other ids share, and findViewById returns the first match under the root, so a second view
   * with this id in the same tree would be the one bound.
   */
  public View viewBarRight;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * inflated; otherwise the first required lookup throws.
   */
  @UiThread
  public ScheduleScheduleSetActivity_ViewBinding(ScheduleScheduleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds views in a fixed sequence and stops at the first failure. Fields assigned before a
   * failure stay set on the activity, and no binder is returned to unbind them.
   */
  @UiThread
  public ScheduleScheduleSetActivity_ViewBinding(final ScheduleScheduleSetActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view: it is assigned the found view, cast into the
    // activity field, saved into a view* field, then given its listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent, and puts this
    // description into the message so the failing field or method is named.
    view = Utils.findRequiredView(source, R.id.s_s_set_iv_fullday_switch, "field 'ivFullDaySwitch' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a layout change of the widget type
    // fails here, at bind time.
    target.ivFullDaySwitch = Utils.castView(view, R.id.s_s_set_iv_fullday_switch, "field 'ivFullDaySwitch'", ImageView.class);
    viewFullDaySwitch = view;
    // The anonymous listener captures the final target parameter, so each clickable view keeps a
    // reference to the activity until unbind() removes the listener. DebouncingOnClickListener
    // collapses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same method with the clicked view, so one
        // handler serves all of them.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_service_time, "field 'tvServiceTime' and method 'onViewClicked'");
    target.tvServiceTime = Utils.castView(view, R.id.s_s_set_tv_service_time, "field 'tvServiceTime'", TextView.class);
    viewServiceTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound by type with no listener, so there is no view* field for it and unbind() only nulls
    // the activity field.
    target.llServiceTimeParent = Utils.findRequiredViewAsType(source, R.id.s_s_set_service_time_parent, "field 'llServiceTimeParent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_morning_time, "field 'tvMorningTime' and method 'onViewClicked'");
    target.tvMorningTime = Utils.castView(view, R.id.s_s_set_tv_morning_time, "field 'tvMorningTime'", TextView.class);
    viewMorningTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_iv_morning_switch, "field 'ivMorningSwitch' and method 'onViewClicked'");
    target.ivMorningSwitch = Utils.castView(view, R.id.s_s_set_iv_morning_switch, "field 'ivMorningSwitch'", ImageView.class);
    viewMorningSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_noon_time, "field 'tvNoonTime' and method 'onViewClicked'");
    target.tvNoonTime = Utils.castView(view, R.id.s_s_set_tv_noon_time, "field 'tvNoonTime'", TextView.class);
    viewNoonTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_iv_noon_switch, "field 'ivNoonSwitch' and method 'onViewClicked'");
    target.ivNoonSwitch = Utils.castView(view, R.id.s_s_set_iv_noon_switch, "field 'ivNoonSwitch'", ImageView.class);
    viewNoonSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_night_time, "field 'tvNightTime' and method 'onViewClicked'");
    target.tvNightTime = Utils.castView(view, R.id.s_s_set_tv_night_time, "field 'tvNightTime'", TextView.class);
    viewNightTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_iv_night_switch, "field 'ivNightSwitch' and method 'onViewClicked'");
    target.ivNightSwitch = Utils.castView(view, R.id.s_s_set_iv_night_switch, "field 'ivNightSwitch'", ImageView.class);
    viewNightSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_iv_group_schedule_switch, "field 'ivGroupScheduleSwitch' and method 'onViewClicked'");
    target.ivGroupScheduleSwitch = Utils.castView(view, R.id.s_s_set_iv_group_schedule_switch, "field 'ivGroupScheduleSwitch'", ImageView.class);
    viewGroupScheduleSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_schedule_start, "field 'tvScheduleStart' and method 'onViewClicked'");
    target.tvScheduleStart = Utils.castView(view, R.id.s_s_set_tv_schedule_start, "field 'tvScheduleStart'", TextView.class);
    viewScheduleStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_change_during, "field 'tvChangeDuring' and method 'onViewClicked'");
    target.tvChangeDuring = Utils.castView(view, R.id.s_s_set_tv_change_during, "field 'tvChangeDuring'", TextView.class);
    viewChangeDuring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_recycle_times, "field 'tvRecycleTimes' and method 'onViewClicked'");
    target.tvRecycleTimes = Utils.castView(view, R.id.s_s_set_tv_recycle_times, "field 'tvRecycleTimes'", TextView.class);
    viewRecycleTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Group labels and date-section labels are display-only lookups with no click handling.
    target.tvGroupOne = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_group_one, "field 'tvGroupOne'", TextView.class);
    target.tvGroupTwo = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_group_two, "field 'tvGroupTwo'", TextView.class);
    target.tvGroupThree = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_group_three, "field 'tvGroupThree'", TextView.class);
    target.tvDateSectionOne = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_date_section_one, "field 'tvDateSectionOne'", TextView.class);
    target.tvDateSectionTwo = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_date_section_two, "field 'tvDateSectionTwo'", TextView.class);
    target.tvDateSectionThree = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_date_section_three, "field 'tvDateSectionThree'", TextView.class);
    // Nine clickable cells follow, one per group (one to three) for each of morning, noon and
    // night. For example, group two noon uses s_s_set_tv_group_two_noon and is stored in
    // viewGroupTwoNoon.
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_one_morning, "field 'tvGroupOneMorning' and method 'onViewClicked'");
    target.tvGroupOneMorning = Utils.castView(view, R.id.s_s_set_tv_group_one_morning, "field 'tvGroupOneMorning'", TextView.class);
    viewGroupOneMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_one_noon, "field 'tvGroupOneNoon' and method 'onViewClicked'");
    target.tvGroupOneNoon = Utils.castView(view, R.id.s_s_set_tv_group_one_noon, "field 'tvGroupOneNoon'", TextView.class);
    viewGroupOneNoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_one_night, "field 'tvGroupOneNight' and method 'onViewClicked'");
    target.tvGroupOneNight = Utils.castView(view, R.id.s_s_set_tv_group_one_night, "field 'tvGroupOneNight'", TextView.class);
    viewGroupOneNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_two_morning, "field 'tvGroupTwoMorning' and method 'onViewClicked'");
    target.tvGroupTwoMorning = Utils.castView(view, R.id.s_s_set_tv_group_two_morning, "field 'tvGroupTwoMorning'", TextView.class);
    viewGroupTwoMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_two_noon, "field 'tvGroupTwoNoon' and method 'onViewClicked'");
    target.tvGroupTwoNoon = Utils.castView(view, R.id.s_s_set_tv_group_two_noon, "field 'tvGroupTwoNoon'", TextView.class);
    viewGroupTwoNoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_two_night, "field 'tvGroupTwoNight' and method 'onViewClicked'");
    target.tvGroupTwoNight = Utils.castView(view, R.id.s_s_set_tv_group_two_night, "field 'tvGroupTwoNight'", TextView.class);
    viewGroupTwoNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_three_morning, "field 'tvGroupThreeMorning' and method 'onViewClicked'");
    target.tvGroupThreeMorning = Utils.castView(view, R.id.s_s_set_tv_group_three_morning, "field 'tvGroupThreeMorning'", TextView.class);
    viewGroupThreeMorning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_three_noon, "field 'tvGroupThreeNoon' and method 'onViewClicked'");
    target.tvGroupThreeNoon = Utils.castView(view, R.id.s_s_set_tv_group_three_noon, "field 'tvGroupThreeNoon'", TextView.class);
    viewGroupThreeNoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_s_set_tv_group_three_night, "field 'tvGroupThreeNight' and method 'onViewClicked'");
    target.tvGroupThreeNight = Utils.castView(view, R.id.s_s_set_tv_group_three_night, "field 'tvGroupThreeNight'", TextView.class);
    viewGroupThreeNight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The copy_ ids mirror the date sections and the nine group cells, but they are bound without
    // listeners, so they need no view* fields.
    target.copyTvDateSectionOne = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_date_section_one, "field 'copyTvDateSectionOne'", TextView.class);
    target.copyTvDateSectionTwo = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_date_section_two, "field 'copyTvDateSectionTwo'", TextView.class);
    target.copyTvDateSectionThree = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_date_section_three, "field 'copyTvDateSectionThree'", TextView.class);
    target.copyTvGroupOneMorning = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_one_morning, "field 'copyTvGroupOneMorning'", TextView.class);
    target.copyTvGroupOneNoon = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_one_noon, "field 'copyTvGroupOneNoon'", TextView.class);
    target.copyTvGroupOneNight = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_one_night, "field 'copyTvGroupOneNight'", TextView.class);
    target.copyTvGroupTwoMorning = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_two_morning, "field 'copyTvGroupTwoMorning'", TextView.class);
    target.copyTvGroupTwoNoon = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_two_noon, "field 'copyTvGroupTwoNoon'", TextView.class);
    target.copyTvGroupTwoNight = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_two_night, "field 'copyTvGroupTwoNight'", TextView.class);
    target.copyTvGroupThreeMorning = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_three_morning, "field 'copyTvGroupThreeMorning'", TextView.class);
    target.copyTvGroupThreeNoon = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_three_noon, "field 'copyTvGroupThreeNoon'", TextView.class);
    target.copyTvGroupThreeNight = Utils.findRequiredViewAsType(source, R.id.copy_s_s_set_tv_group_three_night, "field 'copyTvGroupThreeNight'", TextView.class);
    // The container views bound here get no listeners, so unbind() only nulls them on the
    // activity.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.s_s_set_tv_tip, "field 'tvTip'", TextView.class);
    target.llGroupScheduleHost = Utils.findRequiredViewAsType(source, R.id.s_s_set_ll_group_schedule_host, "field 'llGroupScheduleHost'", AutoLinearLayout.class);
    target.llGroupOneNightHost = Utils.findRequiredViewAsType(source, R.id.s_s_set_group_one_night_host, "field 'llGroupOneNightHost'", AutoLinearLayout.class);
    target.llGroupTwoNightHost = Utils.findRequiredViewAsType(source, R.id.s_s_set_group_two_night_host, "field 'llGroupTwoNightHost'", AutoLinearLayout.class);
    target.llGroupThreeNightHost = Utils.findRequiredViewAsType(source, R.id.s_s_set_group_three_night_host, "field 'llGroupThreeNightHost'", AutoLinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.s_s_set_scroll, "field 'scroll'", ScrollView.class);
    // The description names only the method, since no activity field receives this view, and
    // viewPreview is its sole holder.
    view = Utils.findRequiredView(source, R.id.s_s_set_btn_preview, "method 'onViewClicked'");
    viewPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last binding. Reaching the end means every required view was found and every view* field
    // is non-null, which unbind() relies on when it dereferences them.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    viewBarRight = view;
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
    // The field is copied to a local because it is cleared on the next lines, before the
    // activity's fields are nulled.
    ScheduleScheduleSetActivity target = this.target;
    // A second unbind() fails fast instead of hitting null view* fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later or re-entrant call takes the throw path above.
    this.target = null;

    // Nulling the activity's fields stops the activity from holding views after unbind; any code
    // that touches them afterwards sees null.
    target.ivFullDaySwitch = null;
    target.tvServiceTime = null;
    target.llServiceTimeParent = null;
    target.tvMorningTime = null;
    target.ivMorningSwitch = null;
    target.tvNoonTime = null;
    target.ivNoonSwitch = null;
    target.tvNightTime = null;
    target.ivNightSwitch = null;
    target.ivGroupScheduleSwitch = null;
    target.tvScheduleStart = null;
    target.tvChangeDuring = null;
    target.tvRecycleTimes = null;
    target.tvGroupOne = null;
    target.tvGroupTwo = null;
    target.tvGroupThree = null;
    target.tvDateSectionOne = null;
    target.tvDateSectionTwo = null;
    target.tvDateSectionThree = null;
    target.tvGroupOneMorning = null;
    target.tvGroupOneNoon = null;
    target.tvGroupOneNight = null;
    target.tvGroupTwoMorning = null;
    target.tvGroupTwoNoon = null;
    target.tvGroupTwoNight = null;
    target.tvGroupThreeMorning = null;
    target.tvGroupThreeNoon = null;
    target.tvGroupThreeNight = null;
    target.copyTvDateSectionOne = null;
    target.copyTvDateSectionTwo = null;
    target.copyTvDateSectionThree = null;
    target.copyTvGroupOneMorning = null;
    target.copyTvGroupOneNoon = null;
    target.copyTvGroupOneNight = null;
    target.copyTvGroupTwoMorning = null;
    target.copyTvGroupTwoNoon = null;
    target.copyTvGroupTwoNight = null;
    target.copyTvGroupThreeMorning = null;
    target.copyTvGroupThreeNoon = null;
    target.copyTvGroupThreeNight = null;
    target.tvTip = null;
    target.llGroupScheduleHost = null;
    target.llGroupOneNightHost = null;
    target.llGroupTwoNightHost = null;
    target.llGroupThreeNightHost = null;
    target.scroll = null;

    // Each listener captures the activity. Removing it drops the reference from the view back to
    // the activity, and the field is then nulled so this binder holds no view either.
    viewFullDaySwitch.setOnClickListener(null);
    viewFullDaySwitch = null;
    viewServiceTime.setOnClickListener(null);
    viewServiceTime = null;
    viewMorningTime.setOnClickListener(null);
    viewMorningTime = null;
    viewMorningSwitch.setOnClickListener(null);
    viewMorningSwitch = null;
    viewNoonTime.setOnClickListener(null);
    viewNoonTime = null;
    viewNoonSwitch.setOnClickListener(null);
    viewNoonSwitch = null;
    viewNightTime.setOnClickListener(null);
    viewNightTime = null;
    viewNightSwitch.setOnClickListener(null);
    viewNightSwitch = null;
    viewGroupScheduleSwitch.setOnClickListener(null);
    viewGroupScheduleSwitch = null;
    viewScheduleStart.setOnClickListener(null);
    viewScheduleStart = null;
    viewChangeDuring.setOnClickListener(null);
    viewChangeDuring = null;
    viewRecycleTimes.setOnClickListener(null);
    viewRecycleTimes = null;
    viewGroupOneMorning.setOnClickListener(null);
    viewGroupOneMorning = null;
    viewGroupOneNoon.setOnClickListener(null);
    viewGroupOneNoon = null;
    viewGroupOneNight.setOnClickListener(null);
    viewGroupOneNight = null;
    viewGroupTwoMorning.setOnClickListener(null);
    viewGroupTwoMorning = null;
    viewGroupTwoNoon.setOnClickListener(null);
    viewGroupTwoNoon = null;
    viewGroupTwoNight.setOnClickListener(null);
    viewGroupTwoNight = null;
    viewGroupThreeMorning.setOnClickListener(null);
    viewGroupThreeMorning = null;
    viewGroupThreeNoon.setOnClickListener(null);
    viewGroupThreeNoon = null;
    viewGroupThreeNight.setOnClickListener(null);
    viewGroupThreeNight = null;
    viewPreview.setOnClickListener(null);
    viewPreview = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
