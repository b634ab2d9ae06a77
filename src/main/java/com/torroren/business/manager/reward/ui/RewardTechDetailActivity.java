/*
 * Shows a paged list of reward details for one entry identified by collect.techId, filtered by a
 * date range. initOrientation reads the entry, period type and dates from the intent, falling back
 * to the current month so far. createPresenter and initData both read these fields, so they must
 * already be set. Picking a new range updates the header text and stored dates, then calls
 * presenter.updateQuery to reload.
 */
package com.torroren.business.manager.reward.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.RewardCollect;
import com.torroren.business.bean.RewardDetail;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Calendar;

import app.sectionadapter.BaseListAdapter;
import app.util.FormatUtils;

import manager.reward.RewardDetailAdapter;

import reward.api.RewardDetailLoader;

/**
 * 打赏明细
 */
public class RewardTechDetailActivity extends LoadPagerActivity<RewardDetailLoader, RewardDetail> {

    public TextView timeText;              // 记录当前时间段
    public ImageView arrowIcon;            // 控制上下箭头图片
    public StartEndTimeView timeView;      // 时间查询View

    /**
     * Read from the "data" extra. The code has no null check, so the title and presenter setup
     * need this extra to be present.
     */
    public RewardCollect collect;          // 技师信息
    public String periodType;              // 时间段类型
    public DateTime startTime;             // 开始时间
    public DateTime endTime;               // 结束时间

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_reward_tech_detail;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Supplies no item decoration for the list.
        return null;
    }

    @Override
    public BaseListAdapter<RewardDetail> createAdapter() {
        return new RewardDetailAdapter(items);
    }

    @Override
    public void initData() {
        super.initData();
        String techNo = FormatUtils.nullToEmpty(collect.techNo);
        String techName = FormatUtils.nullToEmpty(collect.techName);
        // The title is the number plus the name in parentheses when a name exists. For example,
        // number "12" with name "X" gives "12(X)", and an empty name gives just "12".
        setTitleText(!"".equals(techName) ? techNo + "(" + techName + ")" : techNo);
        timeText = (TextView) findViewById(R.id.report_tv_time);
        arrowIcon = (ImageView) findViewById(R.id.report_iv_arrow);
        timeView = (StartEndTimeView) findViewById(R.id.reward_tech_detail_time);
        final LinearLayout filterView = (AutoLinearLayout) findViewById(R.id.report_ll_filter);
        // Restores the period type and dates from the intent into the picker, then shows its
        // description of that range in the header.
        timeView.restoreRange(periodType, startTime, endTime);
        timeText.setText(timeView.describeRange());
        // A chosen range resets the arrow and stores the new dates. The list is then re-queried
        // with the dates in their toString form.
        timeView.setFilterListener((type, start, end, describe) -> {
            arrowIcon.setRotation(0);
            timeText.setText(describe);
            startTime = start;
            endTime = end;
            presenter.updateQuery(collect.techId, start.toString(), end.toString());
        });
        timeView.setDismissListener(() -> arrowIcon.setRotation(0));
        filterView.setOnClickListener(v -> {
            if (arrowIcon != null) {
                // The arrow points up (180) when the picker is about to open and down (0) when it
                // is about to close. The rotation is set before toggling.
                arrowIcon.setRotation(timeView.isShown() ? 0 : 180);
                timeView.toggleVisibility();
            }
        });
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        collect = (RewardCollect) getIntent().getSerializableExtra("data");
        periodType = getIntent().getStringExtra("type");
        startTime = (DateTime) getIntent().getSerializableExtra("start");
        endTime = (DateTime) getIntent().getSerializableExtra("end");
        // 参数缺失采用默认时间段
        if (startTime == null || endTime == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            startTime = new DateTime();
            startTime.year = calendar.get(Calendar.YEAR);
            startTime.month = calendar.get(Calendar.MONTH) + 1;
            startTime.day = 1;
            endTime = new DateTime();
            endTime.year = calendar.get(Calendar.YEAR);
            endTime.month = calendar.get(Calendar.MONTH) + 1;
            endTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    @Override
    public RewardDetailLoader createPresenter() {
        return new RewardDetailLoader(collect.techId, startTime.toString(), endTime.toString());
    }
}
