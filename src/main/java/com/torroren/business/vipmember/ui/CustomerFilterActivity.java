/*
 * Edits a CustomerFilter handed in by the launching Intent and returns it as the activity result.
 * Once the source list has loaded, onDataLoaded reads the "filter" extra. It builds lookups of
 * source names and ids, then wires six CustomFilterLayout rows. Each row maps preset positions 0–2
 * and a custom position 3 onto string fields of that one shared filter. The source row opens a
 * two-level dialog, and its choice becomes both a display label and filter.source. The bottom
 * bar's position 0 resets every row and the filter, and any other position returns the edited
 * filter with RESULT_OK.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.CustomerFilter;
import com.torroren.business.bean.FilterItem;
import com.torroren.business.bean.VipSource;
import com.torroren.business.bean.VipSourceList;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomFilterLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.marketing.VipSourceTask;

import app.util.DialogLauncher;
import app.util.BusinessLogger;
import app.util.FormatUtils;

/**
 * The generic arguments tie the VipSourceTask presenter from createPresenter to the VipSourceList
 * that arrives in onDataLoaded.
 */
public class CustomerFilterActivity extends LoadActivity<VipSourceTask, VipSourceList> {

    @BindView(R.id.customer_filter_tv_source)
    public TextView tvSource;
    @BindView(R.id.customer_filter_period)
    public CustomFilterLayout flPeriod;
    @BindView(R.id.customer_filter_times)
    public CustomFilterLayout flTimes;
    @BindView(R.id.customer_filter_month_times)
    public CustomFilterLayout flMonthTimes;
    @BindView(R.id.customer_filter_total)
    public CustomFilterLayout flTotal;
    @BindView(R.id.customer_filter_month_total)
    public CustomFilterLayout flMonthTotal;
    @BindView(R.id.customer_filter_become)
    public CustomFilterLayout flBecome;
    @BindView(R.id.customer_filter_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * The single object that every row listener and the source dialog write into, and the one
     * returned to the caller; it stays null until onDataLoaded assigns it.
     */
    public CustomerFilter filter;              // 筛选条件
    /**
     * Outer source names for the dialog, with "不限" always first.
     */
    public ArrayList<String> sourceNames;      // 来源列表
    /**
     * Maps each outer name to its inner options; every list starts with "不限".
     */
    public HashMap<String, ArrayList<String>> sourceItemsMap;
    /**
     * Ids keyed by the outer name alone or by "outer-inner" with no spaces; "不限" has no entry
     * because updateSourceId never looks it up.
     */
    public HashMap<String, String> sourceIdMap;

    @Override
    public void initData() {
        super.initData();
        initTitleBar("散客筛选");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_customer_filter;
    }

    @Override
    public VipSourceTask createPresenter() {
        return new VipSourceTask(false, true);
    }

    @Override
    public void onDataLoaded(VipSourceList data) {
        // Must run before initFilterOptions, which reads this filter's fields to preselect each
        // row and set the source label.
        filter = (CustomerFilter) getIntent().getSerializableExtra("filter");
        initFilterOptions(data.dataList);
        // 筛选提交
        tbSubmit.setOnButtonClickListener(position -> {
            // Reset keeps the screen open. Submit sends the mutated filter back under the same
            // "filter" key the caller used.
            if (position == 0) {
                // 重置
                resetFilters();
            } else {
                // 提交
                Intent intent = new Intent();
                intent.putExtra("filter", filter);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.customer_filter_source_host)
    public void onViewClicked() {
        // The dialog opens on the current out/in choice. Confirming stores both values, then
        // refreshes the label and filter.source. No cancel callback is passed, so cancelling
        // leaves the filter as it was.
        DialogLauncher.showSourceFilterDialog(this, sourceNames, sourceItemsMap, filter.out, filter.in,
                // 确认
                (out, in) -> {
                    filter.out = out;
                    filter.in = in;
                    updateSourceText();
                    updateSourceId();
                },
                // 取消
                null);
    }

    /**
     * 更新来源显示文字
     */
    private void updateSourceText() {
        String content;
        // Gives "outer - inner" with spaces, just the outer name when the inner is "不限", or "不限"
        // when the outer is; for example, out "A" and in "B" show "A - B".
        if (!"不限".equals(filter.out)) {
            if (!"不限".equals(filter.in)) {
                content = filter.out + " - " + filter.in;
            } else {
                content = filter.out;
            }
        } else {
            content = "不限";
        }
        tvSource.setText(content);
    }

    /**
     * 更新来源id
     */
    private void updateSourceId() {
        String value;
        // Looks up with the key format built in initFilterOptions. Out "A" and in "B" read key
        // "A-B", and in "不限" reads key "A". Out "不限" needs no lookup and gives an empty source. A
        // name absent from the map yields null.
        if (!"不限".equals(filter.out)) {
            if (!"不限".equals(filter.in)) {
                value = sourceIdMap.get(filter.out + "-" + filter.in);
            } else {
                value = sourceIdMap.get(filter.out);
            }
        } else {
            value = "";
        }
        filter.source = value;
        BusinessLogger.info("  value:" + value);
    }

    /**
     * 初始化筛选来源信息
     */
    private void initFilterOptions(ArrayList<VipSource> sourceList) {
        // All three lookups are rebuilt from scratch on every load, so stale sources from an
        // earlier load do not survive.
        sourceItemsMap = new HashMap<>();
        sourceIdMap = new HashMap<>();
        sourceNames = new ArrayList<>();
        // The "不限" outer option has only "不限" as its inner choice.
        sourceNames.add("不限");
        ArrayList<String> subInList = new ArrayList<>();
        subInList.add("不限");
        sourceItemsMap.put("不限", subInList);
        // With no source list, only the "不限" option exists.
        if (sourceList == null) {
            sourceList = new ArrayList<>();
        }
        // Each outer source adds its name, its id under that name, and an inner list of "不限"
        // followed by its children; each child's id is stored under "outer-inner".
        for (VipSource source : sourceList) {
            String out = FormatUtils.nullToEmpty(source.sourceName);
            String outId = FormatUtils.nullToEmpty(source.sourceId);
            sourceNames.add(out);
            sourceIdMap.put(out, outId);
            subInList = new ArrayList<>();
            subInList.add("不限");
            for (VipSource sub : source.itemList) {
                String in = FormatUtils.nullToEmpty(sub.sourceName);
                String inId = FormatUtils.nullToEmpty(sub.sourceId);
                subInList.add(in);
                sourceIdMap.put(out + "-" + in, inId);
            }
            sourceItemsMap.put(out, subInList);
        }
        // Shows the incoming filter's earlier source choice, but filter.source is not recomputed
        // here; it changes only when the dialog is confirmed.
        updateSourceText();
        /***** 以下初始化筛选条件 *****/
        ArrayList<FilterItem> filterList;
        // 消费时间
        String duringString = filter.notConsumeDay;
        // Preset detection: notConsumeDay "30" selects item 1, "90" selects item 2, and anything
        // else selects item 0. The custom flag then forces item 3, even when the custom value
        // equals a preset.
        int selectedItem = 0;
        switch (duringString) {
            case "30":
                selectedItem = 1;
                break;
            case "90":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isNotConsumeCustom) {
            selectedItem = 3;
        }
        // Type 2 reads the filter_during array, which the become-member row also uses.
        filterList = buildFilterItems(2);
        flPeriod.setData(filterList, 0, selectedItem,
                filter.isNotConsumeCustom, FormatUtils.recentDaysLabel(filter.notConsumeDay));
        flPeriod.setOnSelectListener(position -> {
            // Position 3 seeds the dialog with the previous value only if it was custom. The row
            // label, the day and the flag change only on confirm. Other positions clear the flag
            // and write preset strings, which must match the switch above or a reopened screen
            // preselects the wrong item.
            if (position == 3) {
                // 自定义
                String day = filter.isNotConsumeCustom ? filter.notConsumeDay : "";
                DialogLauncher.showMemberBirthdayDialog(this, 1,
                        day, (startDate) -> {
                            flPeriod.selectItem(3, FormatUtils.recentDaysLabel(startDate));
                            filter.notConsumeDay = startDate;
                            filter.isNotConsumeCustom = true;
                        });
            } else {
                filter.isNotConsumeCustom = false;
                switch (position) {
                    case 0:
                        filter.notConsumeDay = "";
                        break;
                    case 1:
                        filter.notConsumeDay = "30";
                        break;
                    case 2:
                        filter.notConsumeDay = "90";
                        break;
                    default:
                        break;
                }
            }
        });
        // 消费次数
        String timesString = filter.minTotalCount + filter.maxTotalCount;
        selectedItem = 0;
        switch (timesString) {
            case "03":
                selectedItem = 1;
                break;
            case "010":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isTotalCountCustom) {
            selectedItem = 3;
        }
        filterList = buildFilterItems(3);
        flTimes.setData(filterList, 0, selectedItem,
                filter.isTotalCountCustom, FormatUtils.priceRangeText(filter.minTotalCount, filter.maxTotalCount,"次"));
        flTimes.setOnSelectListener(position -> {
            if (position == 3) {
                // The dialog starts blank unless the current range was itself custom, so preset
                // bounds never prefill it.
                String min = filter.isTotalCountCustom ? filter.minTotalCount : "";
                String max = filter.isTotalCountCustom ? filter.maxTotalCount : "";
                // 自定义
                DialogLauncher.showMemberTimesDialog(this, 0,
                        min, max, (start, end) -> {
                            // Only the confirm callback changes the row and the filter, so
                            // dismissing the dialog keeps the previous values.
                            flTimes.selectItem(3, FormatUtils.priceRangeText(start, end, "次"));
                            filter.minTotalCount = start;
                            filter.maxTotalCount = end;
                            filter.isTotalCountCustom = true;
                        });
            } else {
                // Position 0 clears both bounds to empty, which the concatenation check above
                // reads back as item 0.
                filter.isTotalCountCustom = false;
                switch (position) {
                    case 0:
                        filter.minTotalCount = "";
                        filter.maxTotalCount = "";
                        break;
                    case 1:
                        filter.minTotalCount = "0";
                        filter.maxTotalCount = "3";
                        break;
                    case 2:
                        filter.minTotalCount = "0";
                        filter.maxTotalCount = "10";
                        break;
                    default:
                        break;
                }
            }
        });
        // 月平均消费次数
        String monthTimesString = filter.minAvgCount + filter.maxAvgCount;
        selectedItem = 0;
        switch (monthTimesString) {
            case "03":
                selectedItem = 1;
                break;
            case "06":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isAvgCountCustom) {
            selectedItem = 3;
        }
        filterList = buildFilterItems(4);
        flMonthTimes.setData(filterList, 0, selectedItem,
                filter.isAvgCountCustom, FormatUtils.priceRangeText(filter.minAvgCount, filter.maxAvgCount,"次"));
        // Mirrors the count row but writes the average-count fields and passes 1 instead of 0 to
        // the times dialog.
        flMonthTimes.setOnSelectListener(position -> {
            if (position == 3) {
                String min = filter.isAvgCountCustom ? filter.minAvgCount : "";
                String max = filter.isAvgCountCustom ? filter.maxAvgCount : "";
                // 自定义
                DialogLauncher.showMemberTimesDialog(this, 1,
                        min, max, (start, end) -> {
                            flMonthTimes.selectItem(3, FormatUtils.priceRangeText(start, end, "次"));
                            filter.minAvgCount = start;
                            filter.maxAvgCount = end;
                            filter.isAvgCountCustom = true;
                        });
            } else {
                filter.isAvgCountCustom = false;
                switch (position) {
                    case 0:
                        filter.minAvgCount = "";
                        filter.maxAvgCount = "";
                        break;
                    case 1:
                        filter.minAvgCount = "0";
                        filter.maxAvgCount = "3";
                        break;
                    case 2:
                        filter.minAvgCount = "0";
                        filter.maxAvgCount = "6";
                        break;
                    default:
                        break;
                }
            }
        });
        // 累计消费
        String totalString = filter.minTotal + filter.maxTotal;
        selectedItem = 0;
        switch (totalString) {
            case "010000":
                selectedItem = 1;
                break;
            case "050000":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isTotalCustom) {
            selectedItem = 3;
        }
        filterList = buildFilterItems(5);
        flTotal.setData(filterList, 0, selectedItem,
                filter.isTotalCustom, FormatUtils.priceRangeText(filter.minTotal, filter.maxTotal,"元"));
        // Amounts are labelled with "元" instead of "次"; the custom dialog is the balance dialog
        // with argument 1.
        flTotal.setOnSelectListener(position -> {
            if (position == 3) {
                String min = filter.isTotalCustom ? filter.minTotal : "";
                String max = filter.isTotalCustom ? filter.maxTotal : "";
                // 自定义
                DialogLauncher.showMemberBalanceDialog(this, 1,
                        min, max, (start, end) -> {
                            flTotal.selectItem(3, FormatUtils.priceRangeText(start, end, "元"));
                            filter.minTotal = start;
                            filter.maxTotal = end;
                            filter.isTotalCustom = true;
                        });
            } else {
                filter.isTotalCustom = false;
                switch (position) {
                    case 0:
                        filter.minTotal = "";
                        filter.maxTotal = "";
                        break;
                    case 1:
                        filter.minTotal = "0";
                        filter.maxTotal = "10000";
                        break;
                    case 2:
                        filter.minTotal = "0";
                        filter.maxTotal = "50000";
                        break;
                    default:
                        break;
                }
            }
        });
        // 月平均消费
        String monthTotalString = filter.minMonthTotal + filter.maxMonthTotal;
        selectedItem = 0;
        switch (monthTotalString) {
            case "0500":
                selectedItem = 1;
                break;
            case "02000":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isMonthTotalCustom) {
            selectedItem = 3;
        }
        filterList = buildFilterItems(6);
        flMonthTotal.setData(filterList, 0, selectedItem,
                filter.isMonthTotalCustom, FormatUtils.priceRangeText(filter.minMonthTotal, filter.maxMonthTotal,"元"));
        // Same flow as the total row, using balance dialog argument 2 and the month-total fields.
        flMonthTotal.setOnSelectListener(position -> {
            if (position == 3) {
                String min = filter.isMonthTotalCustom ? filter.minMonthTotal : "";
                String max = filter.isMonthTotalCustom ? filter.maxMonthTotal : "";
                // 自定义
                DialogLauncher.showMemberBalanceDialog(this, 2,
                        min, max, (start, end) -> {
                            flMonthTotal.selectItem(3, FormatUtils.priceRangeText(start, end, "元"));
                            filter.minMonthTotal = start;
                            filter.maxMonthTotal = end;
                            filter.isMonthTotalCustom = true;
                        });
            } else {
                filter.isMonthTotalCustom = false;
                switch (position) {
                    case 0:
                        filter.minMonthTotal = "";
                        filter.maxMonthTotal = "";
                        break;
                    case 1:
                        filter.minMonthTotal = "0";
                        filter.maxMonthTotal = "500";
                        break;
                    case 2:
                        filter.minMonthTotal = "0";
                        filter.maxMonthTotal = "2000";
                        break;
                    default:
                        break;
                }
            }
        });
        // 成为会员时长
        String becomeString = filter.becomeTime;
        selectedItem = 0;
        switch (becomeString) {
            case "30":
                selectedItem = 1;
                break;
            case "90":
                selectedItem = 2;
                break;
            default:
                break;
        }
        if (filter.isBecomeCustom) {
            selectedItem = 3;
        }
        // The label for a custom choice comes from the two stored dates, not from becomeTime.
        filterList = buildFilterItems(2);
        flBecome.setData(filterList, 0, selectedItem,
                filter.isBecomeCustom, FormatUtils.dateRangeLabel(filter.minBecomeTime, filter.maxBecomeTime));
        flBecome.setOnSelectListener(position -> {
            if (position == 3) {
                // 自定义
                String minYear = "";
                String minMonth = "";
                String minDay = "";
                // A stored date seeds the dialog only if splitting on "-" gives exactly three
                // parts (year, month, day). An empty or otherwise shaped value opens those fields
                // blank.
                String[] minDates = filter.minBecomeTime.split("-");
                if (minDates.length == 3) {
                    minYear = minDates[0];
                    minMonth = minDates[1];
                    minDay = minDates[2];
                }
                String maxYear = "";
                String maxMonth = "";
                String maxDay = "";
                String[] maxDates = filter.maxBecomeTime.split("-");
                if (maxDates.length == 3) {
                    maxYear = maxDates[0];
                    maxMonth = maxDates[1];
                    maxDay = maxDates[2];
                }

                DialogLauncher.showCustomDateDialog(this,
                        minYear, minMonth, minDay, maxYear, maxMonth, maxDay,
                        (startDate, endDate) -> {
                            flBecome.selectItem(3, FormatUtils.dateRangeLabel(startDate, endDate));
                            filter.minBecomeTime = startDate;
                            filter.maxBecomeTime = endDate;
                            filter.becomeTime = "";
                            filter.isBecomeCustom = true;
                        });
            } else {
                filter.isBecomeCustom = false;
                // Clearing the dates here keeps a stale custom range from travelling back with a
                // preset choice.
                filter.minBecomeTime = "";
                filter.maxBecomeTime = "";
                switch (position) {
                    case 0:
                        filter.becomeTime = "";
                        break;
                    case 1:
                        filter.becomeTime = "30";
                        break;
                    case 2:
                        filter.becomeTime = "90";
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 重置筛选条件
     */
    private void resetFilters() {
        // Each row's selection is reset first, then the source label is set to "不限" directly, and
        // setToDefault resets the filter's own fields.
        flPeriod.selectDefault();
        flTimes.selectDefault();
        flMonthTimes.selectDefault();
        flTotal.selectDefault();
        flMonthTotal.selectDefault();
        flBecome.selectDefault();
        tvSource.setText("不限");
        filter.setToDefault();
    }

    /**
     * 创建筛选条件
     */
    private ArrayList<FilterItem> buildFilterItems(int type) {
        // The type code picks a string array; an unrecognised code leaves the array empty and
        // returns an empty list. Every item starts unselected, and setData applies the selection
        // afterwards.
        ArrayList<FilterItem> items = new ArrayList<>();
        Resources resources = getResources();
        String[] array = new String[0];
        switch (type) {
            case 2:
                // 消费时间 || 成为会员时长
                array = resources.getStringArray(R.array.filter_during);
                break;
            case 3:
                // 消费次数
                array = resources.getStringArray(R.array.filter_times);
                break;
            case 4:
                // 月平均消费次数
                array = resources.getStringArray(R.array.filter_month_times);
                break;
            case 5:
                // 累计消费
                array = resources.getStringArray(R.array.filter_total);
                break;
            case 6:
                // 月平均消费
                array = resources.getStringArray(R.array.filter_month_total);
                break;
            case 7:
                // 账户余额
                array = resources.getStringArray(R.array.filter_balance);
                break;
            default:
                break;
        }
        for (String content : array) {
            FilterItem item = new FilterItem();
            item.content = content;
            item.select = false;
            items.add(item);
        }
        return items;
    }

}
