/*
 * Lists a member's distribution orders page by page, filtered by a settlement-status tab and a
 * start/end date range. beforeInflate presets the range from the first of the current month
 * through today and registers with EventBus. createPresenter then builds the paged list from the
 * fragment arguments and that range, and initViews wires the tabs and the time picker. A tab click
 * or a picked range updates queryType or the stored dates and reloads the presenter with all three
 * values, so each reload combines the latest tab with the latest range. onDestroy unregisters from
 * EventBus.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.DistributionOrder;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.distribute.DistributionOrderAdapter;

import java.util.Calendar;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionOrderPagedList;

import app.event.Message2;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

public class DistributionMemberOrderFragment extends LoadPagerFragment<DistributionOrderPagedList, DistributionOrder> implements View.OnClickListener {

    public TextView allTab;
    public TextView unSettleTab;
    public TextView unSettleTipTab;
    public TextView settleTab;
    public TextView settleTipTab;
    public TextView invalidTab;
    /**
     * Current range bounds. They are set in beforeInflate and replaced whenever the picker reports
     * a range, and their toString values are what the presenter receives.
     */
    public DateTime startDate;
    public DateTime endDate;
    public TextView timeText;
    public StartEndTimeView timeView;
    public ImageView arrowView;
    /**
     * Status filter sent on every reload: "" for all, otherwise UNSETTLE, SETTLE or INVALID as set
     * in onClick.
     */
    public String queryType = "";

    /**
     * Restores the unselected colours before onClick highlights one tab. The tip labels return to
     * three_level while the main labels return to one_level.
     */
    private void resetTabs() {
        allTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
        unSettleTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
        unSettleTipTab.setTextColor(ResourceUtils.getColor(R.color.three_level));
        settleTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
        settleTipTab.setTextColor(ResourceUtils.getColor(R.color.three_level));
        invalidTab.setTextColor(ResourceUtils.getColor(R.color.one_level));
    }

    @Override
    public BaseListAdapter<DistributionOrder> createAdapter() {
        return new DistributionOrderAdapter(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_member_order;
    }

    @Override
    public void initViews() {
        super.initViews();
        // 结算等状态切换
        allTab = (TextView) rootView.findViewById(R.id.distribution_member_order_all);
        allTab.setOnClickListener(this);
        rootView.findViewById(R.id.distribution_member_order_un_settle_host).setOnClickListener(this);
        unSettleTab = (TextView) rootView.findViewById(R.id.distribution_member_order_un_settle);
        unSettleTipTab = (TextView) rootView.findViewById(R.id.distribution_member_order_un_settle_tip);
        rootView.findViewById(R.id.distribution_member_order_settle_host).setOnClickListener(this);
        settleTab = (TextView) rootView.findViewById(R.id.distribution_member_order_settle);
        settleTipTab = (TextView) rootView.findViewById(R.id.distribution_member_order_settle_tip);
        invalidTab = (TextView) rootView.findViewById(R.id.distribution_member_order_invalid);
        invalidTab.setOnClickListener(this);
        // 时间切换
        timeText = (TextView) rootView.findViewById(R.id.report_tv_time);
        arrowView = (ImageView) rootView.findViewById(R.id.report_iv_arrow);
        timeView = (StartEndTimeView) rootView.findViewById(R.id.distribution_member_order_time);
        AutoLinearLayout filterHost = (AutoLinearLayout) rootView.findViewById(R.id.report_ll_filter);
        // Seeds the picker with the preset range, so the description shown next matches the dates
        // the presenter was built with.
        timeView.restoreRange("month", startDate, endDate);
        timeText.setText(timeView.describeRange());
        // Resetting the arrow to 0 matches the closed picker. The dates are stored before the
        // reload so later tab clicks reuse this range.
        timeView.setFilterListener((type, start, end, time) -> {
            arrowView.setRotation(0);
            timeText.setText(time);
            // 更新时间
            startDate = start;
            endDate = end;
            presenter.reload(queryType, start.toString(), end.toString());
        });
        timeView.setDismissListener(() -> arrowView.setRotation(0));
        // The arrow is turned to 180 when the picker is about to open and back to 0 when it
        // closes, judged from visibility before the toggle.
        filterHost.setOnClickListener(view -> {
            if (arrowView != null) {
                arrowView.setRotation(timeView.isShown() ? 0: 180);
                timeView.toggleVisibility();
            }
        });
        timeView.hideStartTitleHost();
        timeView.setEndTitle("至");
    }

    @Override
    public String getErrorText() {
        return "暂无权限";
    }

    @Override
    public DistributionOrderPagedList createPresenter() {
        // getArguments must be non-null, and a missing "type" defaults to 0. startDate and endDate
        // must already be set by beforeInflate, or toString throws NullPointerException.
        String memberId = getArguments().getString("id");
        int canQuery = getArguments().getInt("type", 0);
        return new DistributionOrderPagedList(canQuery, memberId, "", startDate.toString(), endDate.toString());
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * Each matching case recolours the tabs and sets queryType. Any other id keeps the previous
     * queryType but still triggers a reload with the current dates.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.distribution_member_order_all:
                resetTabs();
                allTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                queryType = "";
                break;
            case R.id.distribution_member_order_un_settle_host:
                resetTabs();
                unSettleTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                unSettleTipTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                queryType = "UNSETTLE";
                break;
            case R.id.distribution_member_order_settle_host:
                resetTabs();
                settleTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                settleTipTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                queryType = "SETTLE";
                break;
            case R.id.distribution_member_order_invalid:
                resetTabs();
                invalidTab.setTextColor(ResourceUtils.getColor(R.color.blue));
                queryType = "INVALID";
                break;
        }
        presenter.reload(queryType, startDate.toString(), endDate.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only type 26 reloads
     * the list; other types are ignored.
     */
    public void onEventMainThread(Message2 message2) {
        if (message2.getType() == 26) {
            loadData(false);
        }
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registered before inflation and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 预设时间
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
    }
}
