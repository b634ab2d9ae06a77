/*
 * Shows a paged list of checkout records for one tech over a date range, with a collapsible
 * start/end time picker above the list. beforeInflate fixes the range from the fragment arguments
 * or defaults it to the current month, and createPresenter hands that range to a
 * CheckoutListLoader. Each data callback switches between the list and the empty view. Each
 * single-item load also syncs the picker to the range and registers a listener that writes new
 * choices back into the fields and the loader. The selectType string decides, both when the loader
 * is created and on every change, whether dates go to the loader's main or alternate range.
 */
package com.torroren.business.manager.report.daily.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;

import app.adapter.SpacingItemDecoration;
import app.adapters.CheckoutMemberAdapter;
import app.sectionadapter.BaseListAdapter;
import report.CheckoutListLoader;

import java.util.Calendar;
import java.util.List;

public class DailyCardDetailReportFragment extends LoadPagerFragment<CheckoutListLoader, CheckoutManager> {

    @BindView(R.id.report_iv_arrow)
    public ImageView ivArrow;
    @BindView(R.id.daily_report_card_detail_time)
    public StartEndTimeView timeView;
    @BindView(R.id.report_tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_pager_empty)
    public LinearLayout llEmpty;

    public String techId;
    /**
     * Picker mode: the value "right" routes the dates to the loader's alternate range, and any
     * other value, null included, routes them to the main one; the arguments bundle can overwrite
     * this default.
     */
    public String selectType = "month";
    /**
     * Start and end of the range; after beforeInflate both are non-null, and the filter listener
     * replaces them with the picker's values.
     */
    public DateTime startDate;
    public DateTime endTime;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_daily_card_detail_report;
    }

    @Override
    public BaseListAdapter<CheckoutManager> createAdapter() {
        return new CheckoutMemberAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(10);
    }

    /**
     * Collapses the picker and resets the arrow to 0 degrees; it does nothing while the views are
     * unbound or the picker is already hidden.
     */
    public void hideTimeView() {
        if (timeView != null && ivArrow != null) {
            if (timeView.isShown()) {
                ivArrow.setRotation(0);
                timeView.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.report_ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_ll_filter:
                toggleTimeView();
                break;
            default:
                break;
        }
    }

    private void toggleTimeView() {
        if (ivArrow != null) {
            // The rotation is chosen from the state before toggling: a visible picker is about to
            // hide, so the arrow returns to 0, otherwise it turns to 180.
            ivArrow.setRotation(timeView.isShown()? 0 : 180);
            timeView.toggleVisibility();
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // A date key left out of the arguments yields null, which sends the range to the default
        // branch below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            techId = bundle.getString("tech_id");
            selectType = bundle.getString("selectType");
            startDate = (DateTime) bundle.getSerializable("startDate");
            endTime = (DateTime) bundle.getSerializable("endTime");
        }
        if (startDate != null && endTime != null) {
            // Keep the end date within 100 days of the start date
            if (startDate.compareTo(endTime) < -100) {
                // Calendar months are 0-based while DateTime months are 1-based, hence the minus 1
                // here and the plus 1 when reading back; for example, month 3 goes in as index 2
                // and comes back as 3. Adding 100 days rolls over month and year boundaries.
                Calendar calendar = Calendar.getInstance();
                calendar.set(startDate.year, startDate.month - 1, startDate.day);
                calendar.add(Calendar.DAY_OF_YEAR, 100);
                endTime.year = calendar.get(Calendar.YEAR);
                endTime.month = calendar.get(Calendar.MONTH) + 1;
                endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            // Both dates were supplied, so they are kept and the default is skipped; if only one
            // was supplied, both are replaced below.
            return;
        }
        // Default range: from the first of the current month up to today
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startDate = new DateTime();
        startDate.year = calendar.get(Calendar.YEAR);
        startDate.month = calendar.get(Calendar.MONTH) + 1;
        startDate.day = 1;
        endTime = new DateTime();
        endTime.year = calendar.get(Calendar.YEAR);
        endTime.month = calendar.get(Calendar.MONTH) + 1;
        endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Passes null bounds through the same main/alternate choice that a filter change uses.
     */
    public void reload() {
        applyDateRange(null, null);
    }

    @Override
    public CheckoutListLoader createPresenter() {
        // Exactly one pair is filled: "right" fills the last two arguments and nulls the first
        // two, and any other selectType does the reverse, including null, since equals is called
        // on the literal.
        return new CheckoutListLoader(
                techId,
                "right".equals(selectType) ? null : startDate,
                "right".equals(selectType) ? null : endTime,
                "right".equals(selectType) ? startDate : null,
                "right".equals(selectType) ? endTime : null
        );
    }

    @Override
    public void onDataLoaded(CheckoutManager item) {
        super.onDataLoaded(item);
        // A null result or list counts as empty, so the empty view is shown.
        if (result != null && result.list != null && !result.list.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            srlList.setVisibility(View.GONE);
        }

        // This runs on every such load, so the picker is re-synced to the current range and both
        // listeners are set again each time.
        timeView.restoreRange(selectType, startDate, endTime);
        tvTime.setText(timeView.describeRange());
        // The lambda's selectType parameter shadows the field, hence this.; the fields are updated
        // before applyDateRange so that the routing uses the newly chosen mode.
        timeView.setFilterListener((selectType, start, end, text) -> {
            this.selectType = selectType;
            this.startDate = start;
            this.endTime = end;
            ivArrow.setRotation(0);
            tvTime.setText(text);
            applyDateRange(start, end);
        });
        // Closing the picker without choosing a range resets the arrow to its collapsed angle.
        timeView.setDismissListener(() -> ivArrow.setRotation(0));
    }

    @Override
    public void onDataLoaded(PagerResult<CheckoutManager> result, List<Title> titles) {
        super.onDataLoaded(result, titles);
        // llEmpty is bound with the content, which an empty first page doesn't show.
        if (llEmpty == null)
            return;
        // Reads the result field rather than the parameter, with the same empty rule as the other
        // callback.
        if (this.result != null && this.result.list != null && !this.result.list.isEmpty()) {
            llEmpty.setVisibility(View.GONE);
            srlList.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            srlList.setVisibility(View.GONE);
        }
    }

    /**
     * Same split as createPresenter: "right" feeds the alternate range, and any other mode feeds
     * the main one.
     */
    private void applyDateRange(DateTime start, DateTime end) {
        if ("right".equals(selectType)) {
            presenter.setAltDateRange(start, end);
        } else {
            presenter.setDateRange(start, end);
        }
    }
}
