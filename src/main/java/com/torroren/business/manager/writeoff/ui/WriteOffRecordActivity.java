/*
 * Shows past redemptions as a paged list, filtered by date range and by customer source, with the
 * total count above the list. The date range starts as today and is changed through the
 * StartEndTimeView. The source filter comes from a dialog fed by the lists loadSources fetches
 * from the server. Every filter change calls presenter.filter with the current source id and both
 * dates, so the two filters combine. Tapping a record opens its order detail, except for some
 * channels and order types.
 */
package com.torroren.business.manager.writeoff.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.bean.VipSource;
import com.torroren.business.bean.WriteOffRecord;
import com.torroren.business.bean.WriteOffSourceList;
import com.torroren.business.frame.LoadPagerActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.view.StartEndTimeView;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.sectionadapter.BaseListAdapter;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.PrefsUtil;
import app.writeoff.adapter.WriteOffRecordAdapter;
import api.WriteOffApi;
import presenter.WriteOffRecordPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 核销记录
 */

public class WriteOffRecordActivity
        extends LoadPagerActivity<WriteOffRecordPresenter, WriteOffRecord>
        implements View.OnClickListener {

    public static final int REQUEST_CODE_SEARCH = 101;

    /**
     * Filled by loadSources: top-level source names, each name's sub-item names, and ids keyed by
     * "name" or "name-subname". All three stay null until the response arrives.
     */
    public ArrayList<String> sourceNames;
    public HashMap<String, ArrayList<String>> sourceItems;
    public HashMap<String, String> sourceIdMap;
    /**
     * "不限" is the no-filter entry at both levels; choosing it at the top level leaves
     * selectedSourceId empty.
     */
    public String selectedSource = "不限";
    public String selectedSubSource = "不限";
    public String selectedSourceId = "";

    public StartEndTimeView timePicker;
    public TextView countText;
    public TextView dateText;
    public ImageView dateArrow;
    public TextView typeText;
    public ImageView typeArrow;
    public AutoLinearLayout filterLayout;

    /**
     * Start and end of the date filter, set to today in initOrientation and replaced whenever the
     * picker reports a new range.
     */
    public DateTime startTime;
    public DateTime endTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_off_record;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means no divider decoration is placed between records.
        return null;
    }

    @Override
    public BaseListAdapter<WriteOffRecord> createAdapter() {
        return new WriteOffRecordAdapter(items);
    }

    @Override
    public WriteOffRecordPresenter createPresenter() {
        // Dereferences startTime and endTime, so it relies on initOrientation having assigned them
        // first.
        return new WriteOffRecordPresenter(selectedSourceId, startTime.toString(), endTime.toString());
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // The source request runs asynchronously; the filter dialog gets whatever lists it has
        // filled by the time the dialog opens.
        loadSources();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        startTime = new DateTime();
        startTime.year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so January becomes 1 here.
        startTime.month = calendar.get(Calendar.MONTH) + 1;
        startTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        endTime = new DateTime();
        // End copies start's fields into a separate object, so the first range covers a single
        // day, today.
        endTime.year = startTime.year;
        endTime.month = startTime.month;
        endTime.day = startTime.day;
    }

    @Override
    public void initData() {
        super.initData();
        // The title bar's right icon is made visible and turned into a search button.
        initTitleBar("核销记录").rightIcon.setVisibility(View.VISIBLE);
        titleBar.rightIcon.setImageResource(R.mipmap.icon_search);
        titleBar.rightIcon.setOnClickListener(v -> openActivity(WriteOffSearchActivity.class));
        countText = (TextView) findViewById(R.id.write_off_record_count);
        dateText = (TextView) findViewById(R.id.write_off_record_tv_date);
        dateArrow = (ImageView) findViewById(R.id.write_off_record_iv_date);
        timePicker = (StartEndTimeView) findViewById(R.id.write_off_record_time);
        findViewById(R.id.write_off_record_ll_date).setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.write_off_record_tv_type);
        typeArrow = (ImageView) findViewById(R.id.write_off_record_iv_type);
        findViewById(R.id.write_off_record_ll_type).setOnClickListener(this);
        // Puts the picker on today's range so its state matches the "今日" label set next.
        timePicker.restoreRange("today", startTime, endTime);
        dateText.setText("今日");
        // Runs when a range is chosen: the arrow is reset and the label set by key, with a custom
        // "left" range shown as "start~end" and any other key leaving the label as it was. The new
        // dates then replace the stored ones before filtering.
        timePicker.setFilterListener((key, start, end, label) -> {
            dateArrow.setRotation(0);
            switch (key) {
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
            presenter.filter(selectedSourceId, startTime.toString(), endTime.toString());
        });
        // Closing the picker without a choice only resets the arrow.
        timePicker.setDismissListener(() -> dateArrow.setRotation(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write_off_record_ll_date:
                if (dateArrow != null) {
                    // Visibility is read before toggleVisibility flips it, so the arrow turns to
                    // 180 as the picker opens and back to 0 as it closes.
                    dateArrow.setRotation(timePicker.isShown() ? 0 : 180);
                    timePicker.toggleVisibility();
                }
                typeArrow.setRotation(0);
                break;
            case R.id.write_off_record_ll_type:
                // Opening the source dialog hides the date picker, so only one filter is open at a
                // time.
                timePicker.setVisibility(View.GONE);
                dateArrow.setRotation(0);
                typeArrow.setRotation(180);
                DialogLauncher.showSourceFilterDialog(this, sourceNames, sourceItems, selectedSource, selectedSubSource,
                        (selectedSource, selectedSubSource) -> {
                            WriteOffRecordActivity.this.selectedSource = selectedSource;
                            WriteOffRecordActivity.this.selectedSubSource = selectedSubSource;
                            // Reset first so that a top-level "不限" leaves the id empty and the
                            // label "不限".
                            this.selectedSourceId = "";
                            String result = "不限";
                            if (!"不限".equals(this.selectedSource)) {
                                if ("不限".equals(selectedSubSource)) {
                                    this.selectedSourceId = sourceIdMap.get(this.selectedSource);
                                    result = this.selectedSource;
                                } else {
                                    // Sub-items are looked up by "source-sub", matching the keys
                                    // built in loadSources, while the label uses " - ", so source
                                    // "A" with item "B" looks up "A-B" and shows "A - B".
                                    this.selectedSourceId = sourceIdMap.get(this.selectedSource + "-" + selectedSubSource);
                                    result = this.selectedSource + " - " + selectedSubSource;
                                }
                            }
                            typeText.setText(result);
                            presenter.filter(this.selectedSourceId, startTime.toString(), endTime.toString());
                        }, () -> typeArrow.setRotation(0));
                break;
        }
    }

    @Override
    public void initRecycler(WriteOffRecord pager) {
        super.initRecycler(pager);
        // The count is refreshed here and again in onDataLoaded.
        refreshCount();
        adapter.setItemClickListener((adapter, view, position) -> {
            WriteOffRecord writeOffRecord = WriteOffRecordActivity.this.adapter.getItem(position);
            // Records bought through KOUBEI or DIANPING, or with order type PROJECT, do nothing
            // when tapped.
            if ("KOUBEI".equals(writeOffRecord.buyChannel) || "DIANPING".equals(writeOffRecord.buyChannel)
                    || "PROJECT".equals(writeOffRecord.orderType)) return;
            Intent intent = new Intent(this, MarketOrderDetailActivity.class);
            intent.putExtra("orderId", writeOffRecord.orderId);
            intent.putExtra("orderType", writeOffRecord.orderType);
            startActivity(intent);
        });
    }

    @Override
    public void onDataLoaded(PagerResult<WriteOffRecord> result, List<Title> titles) {
        super.onDataLoaded(result, titles);
        refreshCount();
    }

    @Override
    public void onEmptyShown() {
        super.onEmptyShown();
        // An empty list hides the count whatever totalSettleNum holds.
        countText.setVisibility(View.GONE);
    }

    private void loadSources() {
        ApiClient.createService(WriteOffApi.class)
                .getSourceList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(new BaseResultObserver<WriteOffSourceList>() {
                    @Override
                    public void onSuccess(WriteOffSourceList result) {
                        // A null result keeps the previous lists; a null sourceList returns after
                        // the lists are rebuilt with only the "不限" entry.
                        if (result == null) return;
                        sourceItems = new HashMap<>();
                        sourceIdMap = new HashMap<>();
                        sourceNames = new ArrayList<>();
                        sourceNames.add("不限");
                        ArrayList<String> value = new ArrayList<>();
                        value.add("不限");
                        sourceItems.put("不限", value);
                        ArrayList<VipSource> sourceList = result.sourceList;
                        if (sourceList == null) return;
                        // Null names and ids become empty strings. A later source with a name
                        // already seen replaces its map entries but is added to sourceNames a
                        // second time.
                        for (VipSource vipSource : sourceList) {
                            String sourceName = FormatUtils.nullToEmpty(vipSource.sourceName);
                            String sourceId = FormatUtils.nullToEmpty(vipSource.sourceId);
                            sourceNames.add(sourceName);
                            sourceIdMap.put(sourceName, sourceId);
                            value = new ArrayList<>();
                            value.add("不限");
                            // Each source's sub-item list starts with "不限", like the top level, so
                            // picking it filters by the parent id.
                            for (VipSource item : vipSource.itemList) {
                                String itemName = FormatUtils.nullToEmpty(item.sourceName);
                                String itemId = FormatUtils.nullToEmpty(item.sourceId);
                                value.add(itemName);
                                sourceIdMap.put(sourceName + "-" + itemName, itemId);
                            }
                            sourceItems.put(sourceName, value);
                        }
                    }
                });
    }

    private void refreshCount() {
        // The count is shown only when totalSettleNum is above zero.
        countText.setVisibility(pager.totalSettleNum > 0 ? View.VISIBLE : View.GONE);
        // The braces around the number mark the placeholder passed to highlightPlaceholder
        // together with two colours.
        countText.setText(FormatUtils.highlightPlaceholder("共核销 {" + pager.totalSettleNum + "} 张", 0xFF00AAEE, 0xFF969696));
    }

}
