/*
 * Lists promoter applications with a date-range filter, a status filter and a keyword search, all
 * feeding the paged presenter. initViews wires the date panel and the status drop-down to the
 * shared onClick, where opening one closes the other and the arrows rotate. A filter change stores
 * startTime, endTime or status and calls presenter.reload with all three; typing calls setKeyword
 * after a 400 ms pause. Counts are posted under key 30 for DistributionCustomerActivity's
 * application label, and a Message2 of type 31 triggers a reload.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionMemberApply;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import app.distribute.DistributionCustomerApplyAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.sectionadapter.BaseListAdapter;

import app.distribution.DistributionMemberApplyContract;
import app.distribution.DistributionMemberApplyPagedList;

import app.util.ResourceUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.Message2;

/**
 * 推广员申请Fragment
 */

public class DistributionCustomerApplyFragment extends LoadPagerFragment<DistributionMemberApplyPagedList, DistributionMemberApply> implements DistributionMemberApplyContract.View, View.OnClickListener {

    /**
     * These views are found by id in initViews rather than bound, so none of them may be used
     * before initViews runs.
     */
    public TextView dateText;
    public TextView typeText;
    public TextView typeInitText;
    public TextView typePassedText;
    public TextView typeRefusedText;
    public ImageView dateArrow;
    public ImageView typeArrow;
    public AutoLinearLayout typeLayout;
    public StartEndTimeView timeView;
    /**
     * startTime and endTime are null until the date filter first reports, and "" afterwards means
     * an open end. A status change made before any date choice passes the null values to reload.
     */
    public String startTime;
    public String endTime;
    /**
     * Holds one of "INIT", "SUCCESS" or "FAIL", as set in onClick. It also seeds createPresenter,
     * so the first load asks for "INIT".
     */
    public String status = "INIT";

    /**
     * Called only from an option click while typeLayout is open, so the toggle closes it. All
     * three options are reset to one_level, and the caller then colors the chosen one blue.
     */
    private void resetTypeColors() {
        toggleTypeLayout();
        typeInitText.setTextColor(ResourceUtils.getColor(R.color.one_level));
        typePassedText.setTextColor(ResourceUtils.getColor(R.color.one_level));
        typeRefusedText.setTextColor(ResourceUtils.getColor(R.color.one_level));
    }

    /**
     * isShown is read after the visibility change, so the arrow follows the new state: 180 when
     * opening and 0 when closing. isShown also requires every ancestor view to be visible.
     */
    private void toggleTypeLayout() {
        typeLayout.setVisibility(typeLayout.isShown() ? View.GONE : View.VISIBLE);
        typeArrow.setRotation(typeLayout.isShown() ? 180f : 0f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribution_member_apply;
    }

    @Override
    public BaseListAdapter<DistributionMemberApply> createAdapter() {
        return new DistributionCustomerApplyAdapter(items);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns null, so no item decoration is supplied for this list.
        return null;
    }

    @Override
    public void onDataLoaded(PagerResult<DistributionMemberApply> result, List<Title> titles) {
        super.onDataLoaded(result, titles);
        // The second title carries the application count; with fewer than two titles nothing is
        // posted.
        if (titles != null && titles.size() > 1) {
            ResourceUtils.postEvent(30, titles.get(1).num);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        dateText = (TextView) rootView.findViewById(R.id.distribution_member_apply_tv_date);
        ((AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_date)).setOnClickListener(this);
        dateArrow = (ImageView) rootView.findViewById(R.id.distribution_member_apply_iv_date);
        timeView = (StartEndTimeView) rootView.findViewById(R.id.distribution_member_apply_time);
        typeText = (TextView) rootView.findViewById(R.id.distribution_member_apply_tv_type);
        typeArrow = (ImageView) rootView.findViewById(R.id.distribution_member_apply_iv_type);
        ((AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_type)).setOnClickListener(this);
        typeLayout = (AutoLinearLayout) rootView.findViewById(R.id.distribution_member_apply_ll_type_host);
        typeLayout.setOnClickListener(this);
        typeInitText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_init);
        typeInitText.setOnClickListener(this);
        typePassedText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_passed);
        typePassedText.setOnClickListener(this);
        typeRefusedText = (TextView) rootView.findViewById(R.id.distribution_member_apply_type_refused);
        typeRefusedText.setOnClickListener(this);

        // 日期筛选
        timeView.showNoneFilter();
        // Starts with no date limit, and dateText shows that range's description before any choice
        // is made.
        timeView.restoreRange("none", null, null);
        dateText.setText(timeView.describeRange());
        // For example, "today" sets 今日, stores both times as strings and reloads. The "left" case
        // shows start~end. A filter name matching none of the cases leaves dateText unchanged but
        // still reloads.
        timeView.setFilterListener((filter, startDateTime, endDateTime, string) -> {
            dateArrow.setRotation(0f);
            switch (filter) {
                case "none":
                    dateText.setText("不限");
                    break;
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
                    dateText.setText(startDateTime.toString() + "~" + endDateTime.toString());
                    break;
            }
            // A null bound becomes "", so "none" with null dates reloads with "", "" and the
            // current status.
            startTime = startDateTime == null ? "" : startDateTime.toString();
            endTime = endDateTime == null ? "" : endDateTime.toString();
            presenter.reload(startTime, endTime, status);
        });
        timeView.setDismissListener(() -> dateArrow.setRotation(0f));

        // 搜索功能
        EditText editText = (EditText) rootView.findViewById(R.id.search_et);
        editText.setHint("搜索申请人昵称/手机号");
        // Only the last text change within 400 ms reaches setKeyword; typing "138" quickly
        // produces one call with "138".
        addDisposable(RxTextView.textChangeEvents(editText).debounce(400L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<TextViewTextChangeEvent>) textChangeEvent -> {
                    presenter.setKeyword(textChangeEvent.view().getText().toString());
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_member_apply_ll_date:
                if (dateArrow != null) {
                    // timeView.isShown is read before the toggle: an open panel gets 0 as it
                    // closes, and a closed one gets 180 as it opens.
                    dateArrow.setRotation(timeView.isShown() ? 0f : 180f);
                    timeView.toggleVisibility();
                }
                // Opening or closing the date panel always closes the status drop-down.
                typeLayout.setVisibility(View.GONE);
                typeArrow.setRotation(0f);
                break;
            case R.id.distribution_member_apply_ll_type:
                timeView.setVisibility(View.GONE);
                dateArrow.setRotation(0f);
                toggleTypeLayout();
                break;
            // A tap on the drop-down's own background toggles it, which closes it, since it was
            // showing when tapped.
            case R.id.distribution_member_apply_ll_type_host:
                toggleTypeLayout();
                break;
            // Each option stores its status, updates the label and colors, and reloads with the
            // current date range unchanged.
            case R.id.distribution_member_apply_type_init:
                status = "INIT";
                typeText.setText("待审核");
                resetTypeColors();
                typeInitText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime, endTime, status);
                break;
            case R.id.distribution_member_apply_type_passed:
                status = "SUCCESS";
                typeText.setText("已通过");
                resetTypeColors();
                typePassedText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime, endTime, status);
                break;
            case R.id.distribution_member_apply_type_refused:
                status = "FAIL";
                typeText.setText("已拒绝");
                resetTypeColors();
                typeRefusedText.setTextColor(ResourceUtils.getColor(R.color.blue));
                presenter.reload(startTime, endTime, status);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message2) {
        // Reloads on type 31 only; all other types are ignored.
        if (message2.getType() == 31) loadData(false);
    }

    @Override
    public void beforeInflate() {
        super.beforeInflate();
        // Registered before inflation and unregistered in onDestroy; the handler only calls
        // loadData.
        EventBus.getDefault().register(this);
    }

    @Override
    public DistributionMemberApplyPagedList createPresenter() {
        // The first query has no date bounds and uses whatever status holds at creation, "INIT" by
        // default.
        return new DistributionMemberApplyPagedList("", "", status);
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // Posting 0 makes the parent's application label read 0 when the list is empty.
        ResourceUtils.postEvent(30, 0);
    }

    @Override
    public void onDataLoaded(DistributionMemberApply member) {
        super.onDataLoaded(member);
        // Reads the base class's titles field; the same rule applies, so nothing is posted with
        // fewer than two titles.
        if (titles != null && titles.size() > 1) {
            ResourceUtils.postEvent(30, titles.get(1).num);
        }
    }

    @Override
    public void onResult(PagerResult<DistributionMemberApply> result, Object tag) {
        // The base handling runs first, and the total is then read from the fragment's result
        // field.
        super.onResult(result, tag);
        // After every search load, the total from result is also published under key 30.
        ResourceUtils.postEvent(30, this.result.total);
    }

    @Override
    public String getErrorText() {
        // This string is supplied to the base class as the fragment's error text.
        return "暂无权限";
    }

}
