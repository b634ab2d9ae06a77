/*
 * Shows a paged list of withdrawal records filtered by a date range and by result type, each
 * filter opened from its own header row. The current range and type live in startDate, endDate and
 * type. Every change to either filter sends all three values to presenter.reload, so changing one
 * filter keeps the other. onClick serves every clickable view, and opening one drop-down from its
 * header closes the other. Like the application list, the fragment subscribes to EventBus before
 * inflation, unsubscribes in onDestroy and reloads on message type 26.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.WithdrawApply;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribute.WithdrawApplyAdapter;

import app.sectionadapter.BaseListAdapter;

import app.distribution.WithdrawApplyDetailPagedList;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

public class DistributionWithdrawRecordFragment extends LoadPagerFragment<WithdrawApplyDetailPagedList, WithdrawApply> implements View.OnClickListener {

    public TextView tvDate;
    public ImageView ivDate;
    public StartEndTimeView timeView;
    public TextView tvType;
    public ImageView ivType;
    public AutoLinearLayout llTypeHost;
    public TextView tvTypeAll;
    public TextView tvTypePassed;
    public TextView tvTypeRefused;
    /**
     * Current filter values. An empty date stands for a missing range end, and an empty type is
     * what the "all" option stores.
     */
    public String startDate = "", endDate = "", type = "";

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_withdraw_record;
    }

    @Override
    public WithdrawApplyDetailPagedList createPresenter() {
        String id = getArguments().getString("id", "");
        // type is read here, so unless it was set earlier the presenter starts with "", the same
        // value the "all" option uses.
        return new WithdrawApplyDetailPagedList(id, "", "", type);
    }

    @Override
    public BaseListAdapter<WithdrawApply> createAdapter() {
        return new WithdrawApplyAdapter(items, 1);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvDate = rootView.findViewById(R.id.distribution_withdraw_record_tv_date);
        ((AutoLinearLayout) rootView.findViewById(R.id.distribution_withdraw_record_ll_date)).setOnClickListener(this);
        ivDate = rootView.findViewById(R.id.distribution_withdraw_record_iv_date);
        timeView = rootView.findViewById(R.id.distribution_withdraw_record_time);
        tvType = rootView.findViewById(R.id.distribution_withdraw_record_tv_type);
        ivType = rootView.findViewById(R.id.distribution_withdraw_record_iv_type);
        ((AutoLinearLayout) rootView.findViewById(R.id.distribution_withdraw_record_ll_type)).setOnClickListener(this);
        llTypeHost = rootView.findViewById(R.id.distribution_withdraw_record_ll_type_host);
        // A tap on the open panel outside the options closes it through toggleTypeFilter.
        llTypeHost.setOnClickListener(this);
        tvTypeAll = rootView.findViewById(R.id.distribution_withdraw_record_type_all);
        tvTypeAll.setOnClickListener(this);
        tvTypePassed = rootView.findViewById(R.id.distribution_withdraw_record_type_passed);
        tvTypePassed.setOnClickListener(this);
        tvTypeRefused = rootView.findViewById(R.id.distribution_withdraw_record_type_refused);
        tvTypeRefused.setOnClickListener(this);
        timeView.showNoneFilter();
        timeView.restoreRange("none", null, null);
        tvDate.setText(timeView.describeRange());
        timeView.setFilterListener((label, start, end, text) -> {
            ivDate.setRotation(0);
            // The label chooses the header text. "left" shows the custom range as start~end, and
            // any unlisted label leaves the text unchanged.
            switch (label) {
                case "none":
                    tvDate.setText("不限");
                    break;
                case "today":
                    tvDate.setText("今日");
                    break;
                case "yesterday":
                    tvDate.setText("昨日");
                    break;
                case "month":
                    tvDate.setText("本月");
                    break;
                case "left":
                    tvDate.setText(start.toString() + "~" + end.toString());
                    break;
                default:
                    break;
            }
            // Nulls become "" as in the application list, and the stored type is sent again so a
            // date change keeps the type filter.
            startDate = start == null ? "" : start.toString();
            endDate = end == null ? "" : end.toString();
            presenter.reload(startDate, endDate, type);
        });
        timeView.setDismissListener(() -> ivDate.setRotation(0));
        timeView.hideStartTitleHost();
        timeView.setEndTitle("至");
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_withdraw_record_ll_date:
                if (ivDate != null) {
                    // isShown is read before the toggle, so the arrow turns to 180 exactly when
                    // the picker is opening.
                    ivDate.setRotation(timeView.isShown() ? 0 : 180);
                    timeView.toggleVisibility();
                }
                // Any tap on the date row also closes the type panel and resets its arrow.
                llTypeHost.setVisibility(View.GONE);
                ivType.setRotation(0);
                break;
            case R.id.distribution_withdraw_record_ll_type:
                // Opening or closing the type panel hides the date picker and resets its arrow by
                // hand.
                timeView.setVisibility(View.GONE);
                ivDate.setRotation(0);
                toggleTypeFilter();
                break;
            case R.id.distribution_withdraw_record_ll_type_host:
                toggleTypeFilter();
                break;
            case R.id.distribution_withdraw_record_type_all:
                // Each option stores its type, updates the header, closes the panel through
                // resetTypeColors, turns itself blue and reloads with the current dates; for
                // example, "passed" sends type "SUCCESS".
                type = "";
                tvType.setText("已通过+已驳回");
                resetTypeColors();
                tvTypeAll.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startDate, endDate, type);
                break;
            case R.id.distribution_withdraw_record_type_passed:
                type = "SUCCESS";
                tvType.setText("已通过");
                resetTypeColors();
                tvTypePassed.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startDate, endDate, type);
                break;
            case R.id.distribution_withdraw_record_type_refused:
                type = "FAIL";
                tvType.setText("已驳回");
                resetTypeColors();
                tvTypeRefused.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startDate, endDate, type);
                break;
            default:
                break;
        }
    }

    private void toggleTypeFilter() {
        // Visibility is flipped first and isShown is read afterwards, so the arrow turns to 180
        // only when the panel ends up visible.
        llTypeHost.setVisibility(llTypeHost.isShown() ? View.GONE : View.VISIBLE);
        ivType.setRotation(llTypeHost.isShown() ? 180 : 0);
    }

    private void resetTypeColors() {
        // Options are tapped only while the panel is open, so this toggle closes it.
        toggleTypeFilter();
        // All three options return to the default color before the caller turns the chosen one
        // blue.
        tvTypeAll.setTextColor(ResourceUtils.getColor(R.color.one_level));
        tvTypePassed.setTextColor(ResourceUtils.getColor(R.color.one_level));
        tvTypeRefused.setTextColor(ResourceUtils.getColor(R.color.one_level));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Same handling as the application list: type 26 reloads through loadData(false), and all
     * other types are ignored.
     */
    public void onEventMainThread(Message2 message2) {
        switch (message2.getType()) {
            // reload the list
            case 26:
                loadData(false);
                break;
            default:
                break;
        }
    }
}
