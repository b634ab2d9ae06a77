/*
 * Binds LotteryCopyActivity to a layout that uses the same lottery_add_* view ids as the add
 * screen's binder, plus a title container held in llTitle. The constructor looks up each view by
 * id in order and assigns it to a field of the target activity. For four selector rows it also
 * installs a debouncing click listener that forwards to the activity's onViewClicked, and it keeps
 * those rows in its own fields. unbind clears the activity's fields and the four listeners, and
 * may run only once.
 */
package com.torroren.business.manager.lottery.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLotteryCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LotteryCopyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it first, so a second unbind throws instead
   * of clearing twice.
   */
  public LotteryCopyActivity target;

  /**
   * Held so unbind can call setOnClickListener(null). The anonymous listener references the
   * target, so detaching it breaks the path from the view back to the activity.
   */
  public View projectView;
  public View startTimeView;
  public View sendTimeView;
  public View imageTextView;

  @UiThread
  public LotteryCopyActivity_ViewBinding(LotteryCopyActivity target) {
    // Searches from the window's decor view. The content view must already be set, because every
    // lookup here is required and throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryCopyActivity_ViewBinding(final LotteryCopyActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is of another
    // class.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.lottery_add_scroll, "field 'scrollView'", ScrollView.class);
    // The title container is bound only in this binder. If the layout lacks lottery_add_title, the
    // constructor throws here, before any click listener is installed.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.lottery_add_title, "field 'llTitle'", AutoLinearLayout.class);
    View view;
    // The row is fetched as a View, then cast for the field. The same object receives the listener
    // and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lottery_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.lottery_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectView = view;
    // The debouncing listener ignores a click that comes before its re-enable has run on the main
    // thread, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so the one shared handler can tell which of the four rows
        // was tapped.
        target.onViewClicked(clickedView);
      }
    });
    target.elName = Utils.findRequiredViewAsType(source, R.id.lottery_add_name, "field 'elName'", CustomEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.lottery_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.lottery_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.euPrizeCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_prize_count, "field 'euPrizeCount'", CustomEditUnitLayout.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.lottery_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.lcCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_people_count, "field 'lcCount'", CustomLotteryCount.class);
    target.euMinCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_min_count, "field 'euMinCount'", CustomWrapEditUnitLayout.class);
    target.tvMinTip = Utils.findRequiredViewAsType(source, R.id.lottery_add_min_tip, "field 'tvMinTip'", TextView.class);
    // The start-time, send-time and image-text rows repeat the project row's steps: find, cast,
    // keep and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.lottery_add_start_time, "field 'slStartTime' and method 'onViewClicked'");
    target.slStartTime = Utils.castView(view, R.id.lottery_add_start_time, "field 'slStartTime'", CustomSelectLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lottery_add_send_time, "field 'slSendTime' and method 'onViewClicked'");
    target.slSendTime = Utils.castView(view, R.id.lottery_add_send_time, "field 'slSendTime'", CustomSelectLayout.class);
    sendTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on the views have no listener, so unbind only needs to null their fields.
    target.seek = Utils.findRequiredViewAsType(source, R.id.lottery_add_seek, "field 'seek'", CustomSeekBar.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.lottery_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.lottery_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.tvRuleTime = Utils.findRequiredViewAsType(source, R.id.lottery_add_rule_time, "field 'tvRuleTime'", TextView.class);
    target.tvRulePrizeCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_rule_prize_count, "field 'tvRulePrizeCount'", TextView.class);
    target.rvRules = Utils.findRequiredViewAsType(source, R.id.lottery_add_rules, "field 'rvRules'", RecyclerView.class);
    target.nlDetail = Utils.findRequiredViewAsType(source, R.id.lottery_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
    view = Utils.findRequiredView(source, R.id.lottery_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.lottery_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.lottery_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.lottery_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.lottery_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.lottery_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryCopyActivity target = this.target;
    // The first call set target to null on the next line, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field, llTitle included, lets the activity's views be freed while the activity
    // object itself stays alive.
    target.scrollView = null;
    target.llTitle = null;
    target.slProject = null;
    target.elName = null;
    target.miImage = null;
    target.vlVideo = null;
    target.euPrizeCount = null;
    target.euOriginalPrice = null;
    target.lcCount = null;
    target.euMinCount = null;
    target.tvMinTip = null;
    target.slStartTime = null;
    target.slSendTime = null;
    target.seek = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.tvRuleTime = null;
    target.tvRulePrizeCount = null;
    target.rvRules = null;
    target.nlDetail = null;
    target.slImageText = null;
    target.dsUseTime = null;
    target.euPeriod = null;
    target.nlInstructions = null;
    target.tbSubmit = null;

    // Each listener is removed before its reference is dropped, so the row stops holding the
    // captured activity.
    projectView.setOnClickListener(null);
    projectView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    sendTimeView.setOnClickListener(null);
    sendTimeView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
