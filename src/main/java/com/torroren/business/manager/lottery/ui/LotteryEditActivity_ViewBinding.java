/*
 * Connects a LotteryEditActivity to the views of its layout and later breaks that link. The
 * constructor looks up each required view by id under a root view and stores it in the activity's
 * fields. For five clickable views it also installs a debounced listener that forwards to the
 * activity's onViewClicked. Those five views are kept in this object's own fields so that unbind
 * can detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class LotteryEditActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; unbind treats a null value as proof that the
     * bindings were already cleared, so nothing else should reset it.
     */
    public LotteryEditActivity target;

    /**
     * Views that received a click listener, kept here because unbind must remove each listener
     * after the activity's own fields have been nulled and can no longer reach them.
     */
    public View viewProject;
    public View viewStartTime;
    public View viewSendTime;
    public View viewImageText;
    public View viewDelete;

    /**
     * Uses the window's decor view as the root, so it only finds the views once the activity's
     * content view has been set; before that the first required lookup throws.
     */
    @UiThread
    public LotteryEditActivity_ViewBinding(LotteryEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. Lookups run in the order below, and the first missing view or
     * wrong type stops binding with an exception, leaving fields assigned before it already set.
     */
    @UiThread
    public LotteryEditActivity_ViewBinding(final LotteryEditActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: the plain View is fetched once, cast for the typed
        // field, remembered for unbind and then given its listener.
        View view;
        // Each quoted string names the field in the exception raised when the id is absent or the
        // view is not of the requested class.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.lottery_add_scroll, "field 'scrollView'", ScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.lottery_add_title, "field 'llTitle'", AutoLinearLayout.class);
        // The description names both the field and onViewClicked because this single lookup serves
        // the field and the click handler.
        view = Utils.findRequiredView(source, R.id.lottery_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.lottery_add_project, "field 'slProject'", CustomSelectLayout.class);
        viewProject = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onViewClicked twice. All five listeners pass
        // in the clicked view, so onViewClicked has to tell them apart from that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Calls the final target parameter, not this.target, so a click still reaches the
                // activity after unbind nulls this.target; only detaching the listener in unbind
                // stops it.
                target.onViewClicked(clicked);
            }
        });
        target.elName = Utils.findRequiredViewAsType(source, R.id.lottery_add_name, "field 'elName'", CustomEditLayout.class);
        target.miImage = Utils.findRequiredViewAsType(source, R.id.lottery_add_image, "field 'miImage'", CustomMultiImage.class);
        target.vlVideo = Utils.findRequiredViewAsType(source, R.id.lottery_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        target.euPrizeCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_prize_count, "field 'euPrizeCount'", CustomEditUnitLayout.class);
        target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.lottery_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
        target.lcPeopleCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_people_count, "field 'lcPeopleCount'", CustomLotteryCount.class);
        target.euMinCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_min_count, "field 'euMinCount'", CustomWrapEditUnitLayout.class);
        target.tvMinTip = Utils.findRequiredViewAsType(source, R.id.lottery_add_min_tip, "field 'tvMinTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lottery_add_start_time, "field 'slStartTime' and method 'onViewClicked'");
        target.slStartTime = Utils.castView(view, R.id.lottery_add_start_time, "field 'slStartTime'", CustomSelectLayout.class);
        viewStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lottery_add_send_time, "field 'slSendTime' and method 'onViewClicked'");
        target.slSendTime = Utils.castView(view, R.id.lottery_add_send_time, "field 'slSendTime'", CustomSelectLayout.class);
        viewSendTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.seek = Utils.findRequiredViewAsType(source, R.id.lottery_add_seek, "field 'seek'", CustomSeekBar.class);
        target.slShow = Utils.findRequiredViewAsType(source, R.id.lottery_add_show, "field 'slShow'", CustomSwitchLayout.class);
        target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.lottery_add_show_tip, "field 'tvShowTip'", TextView.class);
        target.tvRuleTime = Utils.findRequiredViewAsType(source, R.id.lottery_add_rule_time, "field 'tvRuleTime'", TextView.class);
        target.tvRulePrizeCount = Utils.findRequiredViewAsType(source, R.id.lottery_add_rule_prize_count, "field 'tvRulePrizeCount'", TextView.class);
        // Fetched without a class check, so any view type at this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.lottery_add_line, "field 'line'");
        target.rvRules = Utils.findRequiredViewAsType(source, R.id.lottery_add_rules, "field 'rvRules'", RecyclerView.class);
        target.nlDetail = Utils.findRequiredViewAsType(source, R.id.lottery_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
        view = Utils.findRequiredView(source, R.id.lottery_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view, R.id.lottery_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        viewImageText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.lottery_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.lottery_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.lottery_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.lottery_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.lottery_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
        // The fifth and last clickable view; it is wired the same way as the other four and is
        // detached last in unbind.
        view = Utils.findRequiredView(source, R.id.lottery_add_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.lottery_add_delete, "field 'tvDelete'", TextView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears every activity field set in the constructor, then detaches the five click listeners.
     * A second call throws because target is already null. The listener views need no null check
     * because a binding object exists only if the constructor finished and assigned all five.
     */
    @Override
    @CallSuper
    public void unbind() {
        LotteryEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before any other step marks this binding as cleared.
        this.target = null;

        target.scrollView = null;
        target.llTitle = null;
        target.slProject = null;
        target.elName = null;
        target.miImage = null;
        target.vlVideo = null;
        target.euPrizeCount = null;
        target.euOriginalPrice = null;
        target.lcPeopleCount = null;
        target.euMinCount = null;
        target.tvMinTip = null;
        target.slStartTime = null;
        target.slSendTime = null;
        target.seek = null;
        target.slShow = null;
        target.tvShowTip = null;
        target.tvRuleTime = null;
        target.tvRulePrizeCount = null;
        target.line = null;
        target.rvRules = null;
        target.nlDetail = null;
        target.slImageText = null;
        target.dsUseTime = null;
        target.euPeriod = null;
        target.nlInstructions = null;
        target.tbSubmit = null;
        target.tbBottom = null;
        target.tvDelete = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity, from the view.
        viewProject.setOnClickListener(null);
        viewProject = null;
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewSendTime.setOnClickListener(null);
        viewSendTime = null;
        viewImageText.setOnClickListener(null);
        viewImageText = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
