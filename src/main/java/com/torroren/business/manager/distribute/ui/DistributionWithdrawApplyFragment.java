/*
 * Shows a paged list of withdrawal applications, filtered by an optional date range chosen in a
 * drop-down time picker. The base class builds the presenter, adapter and list from the factory
 * methods here. initViews then wires the picker so that each chosen range reaches
 * presenter.updateRange as two date strings, with "" for a missing end. The fragment subscribes to
 * EventBus before inflation, unsubscribes in onDestroy, and reloads when a message of type 26
 * arrives.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.WithdrawApply;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribute.WithdrawApplyAdapter;

import app.sectionadapter.BaseListAdapter;

import app.distribution.WithdrawApplyPagedList;

import app.event.Message2;

import de.greenrobot.event.EventBus;

public class DistributionWithdrawApplyFragment extends LoadPagerFragment<WithdrawApplyPagedList, WithdrawApply> {

    public TextView tvTime;
    public ImageView ivArrow;
    public StartEndTimeView timeView;

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Paired with the unregister in onDestroy so the subscription lasts exactly as long as the
        // fragment; without the unregister, events would keep reaching a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_withdraw_apply;
    }

    @Override
    public WithdrawApplyPagedList createPresenter() {
        // An absent id falls back to ""; the presenter's two other string arguments start empty.
        String id = getArguments().getString("id", "");
        return new WithdrawApplyPagedList(id, "", "");
    }

    @Override
    public BaseListAdapter<WithdrawApply> createAdapter() {
        // The record fragment builds this same adapter with 1 instead of 0.
        return new WithdrawApplyAdapter(items, 0);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null leaves the list without an item decoration.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        tvTime = rootView.findViewById(R.id.report_tv_time);
        ivArrow = rootView.findViewById(R.id.report_iv_arrow);
        timeView = rootView.findViewById(R.id.distribution_withdraw_apply_time);
        LinearLayout llFilter = (AutoLinearLayout) rootView.findViewById(R.id.report_ll_filter);
        timeView.showNoneFilter();
        // Starts from the "none" range with no dates, so the label below shows the description of
        // an unbounded range.
        timeView.restoreRange("none", null, null);
        tvTime.setText(timeView.describeRange());
        timeView.setFilterListener((label, start, end, text) -> {
            ivArrow.setRotation(0);
            tvTime.setText(text);
            // A null end becomes "", so a range with only a start date sends that date together
            // with "".
            String startDate = start == null ? "" : start.toString();
            String endDate = end == null ? "" : end.toString();
            presenter.updateRange(startDate, endDate);
        });
        timeView.setDismissListener(() -> {
            ivArrow.setRotation(0);
        });
        llFilter.setOnClickListener(view -> {
            if (ivArrow != null) {
                // isShown is read before toggleVisibility, so the arrow turns to 180 when the
                // picker is about to open and back to 0 when it is about to close.
                ivArrow.setRotation(timeView.isShown() ? 0 : 180);
                timeView.toggleVisibility();
            }
        });
        timeView.hideStartTitleHost();
        timeView.setEndTitle("至");
        timeView.showFilterLine();
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted Message2; every type other than 26 is
     * ignored.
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
