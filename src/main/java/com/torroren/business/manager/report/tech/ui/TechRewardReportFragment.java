/*
 * Shows one technician's reward detail list for a date range, loaded page by page through a
 * RewardDetailLoader presenter. beforeInflate fills techId, selectType and the two dates from the
 * arguments or from defaults. createPresenter builds the first query from those fields, and
 * initViews restores the range picker from the same fields. Picking a new range in the
 * StartEndTimeView overwrites the three range fields and asks the presenter to re-query. The
 * filter header opens and closes the picker and rotates its arrow to match.
 */
package com.torroren.business.manager.report.tech.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.RewardDetail;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

import reward.api.RewardDetailLoader;
import manager.reward.RewardDetailAdapter;
import app.sectionadapter.BaseListAdapter;

public class TechRewardReportFragment extends LoadPagerFragment<RewardDetailLoader, RewardDetail> {

    /**
     * Start and end of the queried range. createPresenter calls toString on both, so they must be
     * non-null by then, and beforeInflate always leaves them set.
     */
    public DateTime startDate;

    public DateTime endDate;

    public StartEndTimeView startEndTimeView;

    public TextView timeText;

    public ImageView arrowView;

    public String techId;

    /**
     * Range type reported by the picker, kept with the dates so restoreRange can reselect it.
     */
    public String selectType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tech_reward_report;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_tech_reward_report_success;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseListAdapter<RewardDetail> createAdapter() {
        return new RewardDetailAdapter(items);
    }

    @Override
    public void initViews() {
        super.initViews();
        timeText = (TextView) rootView.findViewById(R.id.report_tv_time);
        arrowView = (ImageView) rootView.findViewById(R.id.report_iv_arrow);
        startEndTimeView = (StartEndTimeView) rootView.findViewById(R.id.tech_reward_report_time);
        LinearLayout filterView = (AutoLinearLayout) rootView.findViewById(R.id.report_ll_filter);

        // Seeds the picker with the current range before describeRange reads its label.
        startEndTimeView.restoreRange(selectType, startDate, endDate);

        timeText.setText(startEndTimeView.describeRange());
        startEndTimeView.setFilterListener((type, s, e, desc) -> {
            selectType = type;
            startDate = s;
            endDate = e;
            // The arrow goes back to 0 degrees because choosing a range closes the picker.
            arrowView.setRotation(0f);
            timeText.setText(desc);
            presenter.updateQuery(techId, s.toString(), e.toString());
        });

        startEndTimeView.setDismissListener(() -> arrowView.setRotation(0f));

        filterView.setOnClickListener(v -> toggleTimeView());
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        Bundle bundle = getArguments();
        if (bundle != null) {
            techId = bundle.getString("tech_id");
            selectType = bundle.getString("selectType");
            startDate = (DateTime) bundle.getSerializable("startDate");
            endDate = (DateTime) bundle.getSerializable("endTime");
        }
        // Without both dates the range defaults to the 1st of the current month through today.
        // Calendar.MONTH is zero-based, hence the +1, so on the 14th of a month the range runs
        // from day 1 to day 14 of that month.
        if (startDate == null || endDate == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startDate = new DateTime();
            startDate.year = calendar.get(Calendar.YEAR);
            startDate.month = calendar.get(Calendar.MONTH) + 1;
            startDate.day = 1;
            endDate = new DateTime();
            endDate.year = calendar.get(Calendar.YEAR);
            endDate.month = calendar.get(Calendar.MONTH) + 1;
            endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (startDate.compareTo(endDate) < -100) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(startDate.year, startDate.month - 1, startDate.day);
            calendar.add(Calendar.DAY_OF_YEAR, 100);
            endDate.year = calendar.get(Calendar.YEAR);
            endDate.month = calendar.get(Calendar.MONTH) + 1;
            endDate.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public RewardDetailLoader createPresenter() {
        return new RewardDetailLoader(techId, startDate.toString(), endDate.toString());
    }

    /**
     * The rotation is chosen from the visibility before toggling: 180 when opening and 0 when
     * closing. The null check skips calls made before initViews.
     */
    private void toggleTimeView() {
        if (arrowView != null) {
            arrowView.setRotation(startEndTimeView.isShown() ? 0f : 180f);
            startEndTimeView.toggleVisibility();
        }
    }

    /**
     * Only acts while the picker is shown, so calling it when the picker is already hidden leaves
     * the arrow alone.
     */
    public void hideTimeView() {
        if (startEndTimeView != null && arrowView != null && startEndTimeView.isShown()) {
            arrowView.setRotation(0f);
            startEndTimeView.setVisibility(View.GONE);
        }
    }

}
