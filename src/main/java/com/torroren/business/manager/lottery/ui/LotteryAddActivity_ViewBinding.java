/*
 * Connects LotteryAddActivity's view fields to views in its layout, and wires four selector rows
 * to the activity's onViewClicked; unbind undoes both. The constructor looks up every view by id
 * and stores each one in a field of the target. The four clickable rows are also kept in this
 * object's own fields, so that unbind can detach their listeners. All four listeners call the same
 * onViewClicked, which has to tell the rows apart by the clicked view. unbind may run only once,
 * after construction.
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

public class LotteryAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it first, so a repeated call throws.
   */
  public LotteryAddActivity target;

  /**
   * Kept only so unbind can remove the click listener. Each listener holds the target, so a
   * listener left attached would keep the activity reachable through this view.
   */
  public View projectView;
  public View startTimeView;
  public View sendTimeView;
  public View imageTextView;

  @UiThread
  public LotteryAddActivity_ViewBinding(LotteryAddActivity target) {
    // Uses the window's decor view as the search root, so the whole window content is searched.
    // This must run after the activity's content view is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryAddActivity_ViewBinding(final LotteryAddActivity target, View source) {
    this.target = target;

    // Required lookups throw, with a message naming the field, when the id is absent or the view
    // has another type. If one throws partway, only the fields assigned before it are set.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.lottery_add_scroll, "field 'scrollView'", ScrollView.class);
    View view;
    // Clickable rows are found once as a plain View and then cast for the field, so the field and
    // the listener use the same view object. The message mentions both the field and the method,
    // so a missing id points at both uses.
    view = Utils.findRequiredView(source, R.id.lottery_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.lottery_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectView = view;
    // The debouncing listener drops a second click that arrives before its re-enable has run on
    // the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target is captured here as the final constructor parameter, which is why unbind must
        // detach this listener.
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
    // Same pattern as the project row. The start-time, send-time and image-text rows also pass the
    // clicked view to onViewClicked.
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
    // The fields from here on are plain lookups with no listener, so unbind only nulls them.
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
    LotteryAddActivity target = this.target;
    // Fails on a second call, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be freed independently of the activity object.
    target.scrollView = null;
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

    // Listeners are detached before the references are dropped, so the four rows no longer hold
    // the activity through the captured target.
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
