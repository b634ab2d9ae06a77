/*
 * Lists distribution member applications page by page, filtered by a date range, an application
 * status and a search keyword, and reports the count to the parent page. beforeInflate sets the
 * default range and status "INIT" before createPresenter and initViews read them. The date picker
 * and the status menu send new filters to the presenter through reload, and the search box sends
 * its text through setKeyword. Counts from loads and results go out as type 30 events, and a type
 * 31 event makes the list load again.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.sectionadapter.BaseListAdapter;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.DistributionMemberApply;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import distributeadapter.DistributionMemberApplyAdapter;

import app.distribution.DistributionMemberApplyContract;
import app.distribution.DistributionMemberApplyPagedList;

import com.jakewharton.rxbinding2.widget.RxTextView;

import app.event.Message2;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.ResourceUtils;

public class DistributionMemberApplyFragment extends LoadPagerFragment<DistributionMemberApplyPagedList, DistributionMemberApply> implements DistributionMemberApplyContract.View, View.OnClickListener {

    /**
     * Status code sent with every reload: "INIT", "SUCCESS" or "FAIL", set by the three menu
     * entries.
     */
    public String statusFilter;
    public TextView dateText;
    public ImageView dateArrow;
    public StartEndTimeView timeView;
    public TextView typeText;
    public ImageView typeArrow;
    public AutoLinearLayout typeHost;
    public TextView initTypeText;
    public TextView passedTypeText;
    public TextView refusedTypeText;
    /**
     * The current range, shared by the date picker and the status menu, so changing one filter
     * keeps the other when reloading.
     */
    public DateTime startTime, endTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_member_apply;
    }

    @Override
    public void initViews() {
        super.initViews();
        dateText = (TextView) rootView.findViewById(R.id.distribution_member_apply_tv_date);
        AutoLinearLayout llDate = (AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_date);
        llDate.setOnClickListener(this);
        dateArrow = (ImageView) rootView.findViewById(R.id.distribution_member_apply_iv_date);
        timeView = (StartEndTimeView) rootView.findViewById(R.id.distribution_member_apply_time);
        typeText = (TextView) rootView.findViewById(R.id.distribution_member_apply_tv_type);
        typeArrow = (ImageView) rootView.findViewById(R.id.distribution_member_apply_iv_type);
        AutoLinearLayout llType = (AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_type);
        llType.setOnClickListener(this);
        typeHost = (AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_type_host);
        typeHost.setOnClickListener(this);
        initTypeText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_init);
        initTypeText.setOnClickListener(this);
        passedTypeText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_passed);
        passedTypeText.setOnClickListener(this);
        refusedTypeText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_refused);
        refusedTypeText.setOnClickListener(this);

        // Needs startTime and endTime already set by beforeInflate; this shows the current-month range
        // with the label "本月".
        timeView.restoreRange("month", startTime, endTime);
        dateText.setText("本月");
        // Each pick resets the arrow, relabels the date text, stores the new range and reloads
        // with the current status. A timeType outside the four cases keeps the old label but still
        // stores the range and reloads.
        timeView.setFilterListener((timeType, start, end, extra) -> {
            dateArrow.setRotation(0);
            switch (timeType) {
                case "today":
                    dateText.setText("今日");
                    break;
                case "yesterday":
                    dateText.setText("昨日");
                    break;
                case "month":
                    dateText.setText("本月");
                    break;
                case "left":
                    dateText.setText(start.toString() + "~" + end.toString());
                    break;
            }
            startTime = start;
            endTime = end;
            presenter.reload(startTime.toString(), endTime.toString(), statusFilter);
        });
        timeView.setDismissListener(() -> dateArrow.setRotation(0));

        EditText etSearch = (EditText) rootView.findViewById(R.id.search_et);
        etSearch.setHint("搜索申请人昵称/手机号");
        // search once typing has paused for 400 ms
        RxTextView.textChangeEvents(etSearch)
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> presenter.setKeyword(event.view().getText().toString()));
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registered before inflation, so the type 31 handler at the bottom receives events until
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Calendar months count from 0, hence the +1. On 15 March, start becomes day 1 of month 3
        // and end becomes day 15 of month 3, both in the current year.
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
        // Default status, matching the menu's "INIT" entry and the "INIT" that the parent page's
        // title loader is built with.
        statusFilter = "INIT";
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Posts "0" so the section title does not keep a stale count when nothing is left.
        ResourceUtils.postEvent(30, "0");
    }

    @Override
    public BaseListAdapter<DistributionMemberApply> createAdapter() {
        return new DistributionMemberApplyAdapter(items);
    }

    @Override
    public DistributionMemberApplyPagedList createPresenter() {
        // Dereferences startTime and endTime, so beforeInflate must have run first or this throws.
        return new DistributionMemberApplyPagedList(startTime.toString(), endTime.toString(), statusFilter);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onDataLoaded(DistributionMemberApply data) {
        super.onDataLoaded(data);
        // Forwards the second title's count, and only when at least two titles came back; with
        // zero or one title nothing is posted.
        if (titles != null && titles.size() > 1) {
            ResourceUtils.postEvent(30, titles.get(1).num);
        }
    }

    @Override
    public void onResult(PagerResult<DistributionMemberApply> result, Object tag) {
        super.onResult(result, tag);
        // Reads the result field after super.onResult has run and posts its total as text, so the
        // parent's application label follows each page result.
        ResourceUtils.postEvent(30, this.result.total + "");
    }

    @Override
    public void onDataLoaded(PagerResult<DistributionMemberApply> result, List<Title> titles) {
        super.onDataLoaded(result, titles);
        if (titles != null && titles.size() > 1) {
            ResourceUtils.postEvent(30, titles.get(1).num);
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无权限";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_member_apply_ll_date:
                if (dateArrow != null) {
                    // The arrow is set from the picker's state before toggling: an open picker
                    // gets 0 as it closes, and a closed one gets 180 as it opens. Opening the date
                    // picker also closes the status menu, and the type branch below does the
                    // reverse.
                    dateArrow.setRotation(timeView.isShown() ? 0 : 180);
                    timeView.toggleVisibility();
                }
                typeHost.setVisibility(View.GONE);
                typeArrow.setRotation(0);
                break;

            case R.id.distribution_member_apply_ll_type:
                timeView.setVisibility(View.GONE);
                dateArrow.setRotation(0);
                toggleTypeMenu();
                break;

            case R.id.distribution_member_apply_ll_type_host:
                // A tap on the menu's host area outside the three entries closes the open menu.
                toggleTypeMenu();
                break;

            case R.id.distribution_member_apply_type_init:
                // Each status entry sets the filter code and label, recolours the entries so only
                // the chosen one is blue, and reloads with the stored date range.
                statusFilter = "INIT";
                typeText.setText("待审核");
                resetTypeColors();
                initTypeText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime.toString(), endTime.toString(), statusFilter);
                break;

            case R.id.distribution_member_apply_type_passed:
                statusFilter = "SUCCESS";
                typeText.setText("已通过");
                resetTypeColors();
                passedTypeText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime.toString(), endTime.toString(), statusFilter);
                break;

            case R.id.distribution_member_apply_type_refused:
                statusFilter = "FAIL";
                typeText.setText("已拒绝");
                resetTypeColors();
                refusedTypeText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime.toString(), endTime.toString(), statusFilter);
                break;
        }
    }

    private void toggleTypeMenu() {
        // The arrow reads isShown after the visibility change, so it ends at 180 only when the
        // menu is actually on screen. isShown is also false while any parent is hidden.
        typeHost.setVisibility(typeHost.isShown() ? View.GONE : View.VISIBLE);
        typeArrow.setRotation(typeHost.isShown() ? 180 : 0);
    }

    private void resetTypeColors() {
        // Called only after a status entry is tapped, while the menu is open, so this toggle
        // closes it.
        toggleTypeMenu();
        initTypeText.setTextColor(ResourceUtils.getColor(R.color.one_level));
        passedTypeText.setTextColor(ResourceUtils.getColor(R.color.one_level));
        refusedTypeText.setTextColor(ResourceUtils.getColor(R.color.one_level));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call made in beforeInflate on this same fragment.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 event) {
        // A type 31 event calls loadData(false) to load the list again.
        if (event.getType() == 31) loadData(false);
    }
}
