/*
 * Reward screen that loads a summary, shows its totals and hosts two fragments switched by a
 * two-label bar. The first non-null load sets the range from the first of the current month to
 * today and shows the collect fragment. Later loads refresh the header without recreating
 * fragments. The time view's filter listener stores the new range and pushes it to whichever
 * fragments exist. The activity registers with EventBus in bindViews and unregisters in onDestroy.
 * A message of type 0x15 reloads the summary, and a null summary closes the screen.
 */
package com.torroren.business.manager.reward.ui;

import android.app.FragmentTransaction;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.RewardSummery;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomTwoLabelLayout;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Calendar;

import de.greenrobot.event.EventBus;
import app.event.Message2;
import reward.api.RewardSummaryLoader;
import app.util.FormatUtils;
import app.util.PrefsUtil;

/**
 * 打赏 Activity
 */
public class RewardManagerActivity extends LoadActivity<RewardSummaryLoader, RewardSummery>
        implements CustomTwoLabelLayout.OnSelectListener {

    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.report_line)
    public View line;
    @BindView(R.id.reward_manager_time)
    public StartEndTimeView timeView;

    @BindView(R.id.reward_manager_amount)
    public TextView tvAmount;
    @BindView(R.id.reward_manager_count)
    public TextView tvCount;
    @BindView(R.id.reward_manager_number)
    public TextView tvNumber;

    @BindView(R.id.reward_manager_bar)
    public CustomTwoLabelLayout rewardManagerBar;

    @BindView(R.id.reward_manager_open)
    public TextView tvOpen;
    @BindView(R.id.reward_manager_open_host)
    public AutoRelativeLayout rlOpenHost;

    public RewardCollectFragment collectFragment;
    public RewardDetailFragment detailFragment;

    /**
     * Filled on the first load and replaced by the filter listener. Each fragment receives these
     * only in its arguments when it is first created.
     */
    public DateTime startTime;
    public DateTime endTime;
    public boolean firstLoad = true;
    /**
     * Starts as "month". The collect fragment gets it in its arguments, and the filter listener
     * replaces it.
     */
    public String timeType = "month";

    @Override
    public void bindViews() {
        super.bindViews();
        // Registration happens after the base binding, and it has to be matched by the unregister
        // in onDestroy, or EventBus keeps referencing this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar("打赏" + PrefsUtil.getTechTitle())
                .setRightText("设置")
                .setRightClickListener(l -> openActivity(RewardSetActivity.class));
    }

    @Override
    public RewardSummaryLoader createPresenter() {
        return new RewardSummaryLoader();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_reward;
    }

    @Override
    public void onDataLoaded(RewardSummery data) {
        if (data == null) {
            finish();
            return;
        }
        if (firstLoad) {
            // Calendar.MONTH is zero-based, hence the +1: a MONTH of 2 is stored as month 3. The
            // range runs from day 1 to today's day of the month.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startTime = new DateTime();
            startTime.year = calendar.get(Calendar.YEAR);
            startTime.month = calendar.get(Calendar.MONTH) + 1;
            startTime.day = 1;
            endTime = new DateTime();
            endTime.year = calendar.get(Calendar.YEAR);
            endTime.month = calendar.get(Calendar.MONTH) + 1;
            endTime.day = calendar.get(Calendar.DATE);
        }
        line.setVisibility(View.VISIBLE);
        tvTime.setText(timeView.describeRange());
        // The listener is set again on every load, replacing the previous one. A fragment that
        // does not exist yet picks up the stored range through its arguments when showFragment
        // creates it.
        timeView.setFilterListener((type, start, end, dateRange) -> {
            ivArrow.setRotation(0f);
            tvTime.setText(dateRange);
            timeType = type;
            startTime = start;
            endTime = end;
            if (detailFragment != null) {
                detailFragment.applyTime(start.toString(), end.toString());
            }
            if (collectFragment != null) {
                collectFragment.applyFilter(type, start, end);
            }
        });
        // Closing the picker without choosing a range still returns the arrow to its resting
        // angle.
        timeView.setDismissListener(() -> ivArrow.setRotation(0f));

        rewardManagerBar.setOnSelectListener(this);

        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(data.totalRewardAmt));
        tvCount.setText(FormatUtils.nullToEmpty(data.totalRewardCount));
        tvNumber.setText(FormatUtils.nullToEmpty(data.totalRewardNum));

        // The open prompt appears only when the summary reports rewards as not open. Tapping it
        // leads to the settings screen.
        rlOpenHost.setVisibility(data.isOpen ? View.GONE : View.VISIBLE);
        // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
        // turned on again after it.
        tvOpen.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvOpen.getPaint().setAntiAlias(true);//抗锯齿

        // The collect fragment is shown only after startTime and endTime are set above, because
        // its arguments are built from them.
        if (firstLoad) {
            showFragment(0);
            firstLoad = false;
        }
    }

    @OnClick({R.id.report_ll_filter, R.id.reward_manager_open_host})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_ll_filter:
                if (ivArrow != null) {
                    // The rotation is read before the toggle: a visible picker is about to close,
                    // so the arrow goes to 0, and a hidden one is about to open, so it goes to
                    // 180.
                    ivArrow.setRotation(timeView.isShown() ? 0f : 180f);
                    timeView.toggleVisibility();
                }
                break;
            case R.id.reward_manager_open_host:
                openActivity(RewardSetActivity.class);
                break;
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, so views can be touched here
     * directly.
     */
    public void onEventMainThread(Message2 message) {
        switch (message.type) {
            case 0x15:
                loadData(false);
                break;
        }
    }

    @Override
    public void onSelect(int position) {
        showFragment(position);
    }

    /**
     * Each fragment is added the first time it is shown and later only shown or hidden, so its
     * loaded data and sort state survive switching tabs. startTime must already be set, because
     * both argument bundles read it.
     */
    private void showFragment(int position) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (position == 0) {
            if (collectFragment == null) {
                collectFragment = new RewardCollectFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("start", startTime);
                bundle.putSerializable("end", endTime);
                bundle.putString("type", timeType);
                collectFragment.setArguments(bundle);
                transaction.add(R.id.reward_manager_host, collectFragment);
            } else {
                transaction.show(collectFragment);
            }
            if (detailFragment != null) {
                transaction.hide(detailFragment);
            }
        } else {
            if (detailFragment == null) {
                detailFragment = new RewardDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("start", startTime.toString());
                bundle.putString("end", endTime.toString());
                detailFragment.setArguments(bundle);
                transaction.add(R.id.reward_manager_host, detailFragment);
            } else {
                transaction.show(detailFragment);
            }
            if (collectFragment != null) {
                transaction.hide(collectFragment);
            }
        }
        // commitAllowingStateLoss does not throw if called after the state has been saved, but the
        // change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

}
