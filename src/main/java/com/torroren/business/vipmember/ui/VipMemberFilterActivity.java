/*
 * Edits a VipMemberFilter on one screen. Once the presenter has loaded the member-source list,
 * onDataLoaded reads the current filter from the launching Intent. bindFilterData then builds the
 * source lookup tables and binds seven option panels, and each panel's listener writes straight
 * into the shared filter field. The source row opens a two-level picker whose result updates both
 * the label and filter.source through the lookup maps. The two-button bar either resets every
 * panel and the filter, or returns the edited filter as the "filter" extra with RESULT_OK and
 * closes.
 */
package com.torroren.business.vipmember.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.FilterItem;
import com.torroren.business.bean.VipMemberFilter;
import com.torroren.business.bean.VipSource;
import com.torroren.business.bean.VipSourceList;
import com.torroren.business.dialog.MemberBalanceDialog;
import com.torroren.business.dialog.MemberTimesDialog;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomFilterLayout;
import com.torroren.business.view.CustomTwoButtonLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.marketing.VipSourceTask;

import app.util.DialogLauncher;
import app.util.FormatUtils;

/**
 * The type arguments make VipSourceTask the presenter and VipSourceList the loaded result that
 * reaches onDataLoaded.
 */
public class VipMemberFilterActivity extends LoadActivity<VipSourceTask, VipSourceList> {

    @BindView(R.id.vip_member_filter_tv_source)
    public TextView tvSource;
    @BindView(R.id.vip_member_filter_period)
    public CustomFilterLayout flPeriod;
    @BindView(R.id.vip_member_filter_times)
    public CustomFilterLayout flTimes;
    @BindView(R.id.vip_member_filter_month_times)
    public CustomFilterLayout flMonthTimes;
    @BindView(R.id.vip_member_filter_total)
    public CustomFilterLayout flTotal;
    @BindView(R.id.vip_member_filter_month_total)
    public CustomFilterLayout flMonthTotal;
    @BindView(R.id.vip_member_filter_balance)
    public CustomFilterLayout flBalance;
    @BindView(R.id.vip_member_filter_become)
    public CustomFilterLayout flBecome;
    @BindView(R.id.vip_member_filter_tb_submit)
    public CustomTwoButtonLayout tbSubmit;

    /**
     * Shared mutable state: taken from the Intent in onDataLoaded, changed in place by every panel
     * listener and dialog callback, and put back into the result Intent on submit.
     */
    public VipMemberFilter filter;

    public HashMap<String, ArrayList<String>> sourceItemsMap; // 两级来源 名称及其下的二级来源 {"不限":["不限"]}
    public ArrayList<String> sourceNames; // 一级来源名称 ["不限"]
    /**
     * First-level sources are keyed by their own name, and second-level sources by "first-second"
     * joined with a bare "-" and no spaces.
     */
    public HashMap<String, String> sourceIdMap; // {会员来源名称:会员来源ID, ...}

    @Override
    public void initData() {
        super.initData();
        initTitleBar("会员筛选");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_vip_member_filter;
    }

    @Override
    public VipSourceTask createPresenter() {
        return new VipSourceTask(true, false);
    }

    @Override
    public void onDataLoaded(VipSourceList data) {
        // 选中条件
        filter = (VipMemberFilter) getIntent().getSerializableExtra("filter");
        // bindFilterData dereferences filter for every panel, so the launching Intent must carry a
        // VipMemberFilter under "filter". Binding runs only after the source list has loaded.
        bindFilterData(data.dataList);

        // Button index 0 resets all panels and the filter. Any other index returns the filter
        // object to the caller, which reads it from the "filter" extra.
        tbSubmit.setOnButtonClickListener(index -> {
            if (index == 0) {
                resetFilters();
            } else {
                Intent intent = new Intent();
                intent.putExtra("filter", filter);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void bindFilterData(ArrayList<VipSource> team) {
        // The tables are rebuilt from scratch on every call. "不限" is always the first first-level
        // name and maps to a one-entry list, so the picker can offer it with no second level.
        sourceItemsMap = new HashMap<>();
        sourceIdMap = new HashMap<>();
        sourceNames = new ArrayList<>();
        sourceNames.add("不限");
        // 特殊处理 不限
        ArrayList<String> firstLevel0 = new ArrayList<>();
        firstLevel0.add("不限");
        sourceItemsMap.put("不限", firstLevel0);

        // A null list is treated as empty, so only "不限" is offered and every panel is still bound.
        if (team == null) team = new ArrayList<>();

        // 兼容两级来源 及 一级来源(名称和ID)
        for (VipSource source : team) {
            // For a source named A with id 1 and a child B with id 2, this loop leaves sourceNames
            // [..., A], sourceIdMap {A:1, A-B:2} and sourceItemsMap {A:[不限, B]}. A repeated name
            // adds a second entry to sourceNames but overwrites the earlier map entries.
            String sName = FormatUtils.nullToEmpty(source.sourceName); // 会员来源名称(一级)
            String sId = FormatUtils.nullToEmpty(source.sourceId); // 会员来源ID
            sourceNames.add(sName);
            // 1.2 一级来源名称 ID
            sourceIdMap.put(sName, sId);

            ArrayList<String> firstLevel = new ArrayList<>();
            // Every second-level list starts with "不限", which refreshSourceText and updateSourceId
            // read as choosing the first-level source alone.
            firstLevel.add("不限");
            for (VipSource subSource : source.itemList) {
                String subName = FormatUtils.nullToEmpty(subSource.sourceName); // 会员二级来源名称
                String subId = FormatUtils.nullToEmpty(subSource.sourceId); // ID
                firstLevel.add(subName);
                // 1.3 二级来源名称 ID
                sourceIdMap.put(sName + "-" + subName, subId);
            }
            // 1.1 一级来源名称对应的二级来源名称
            sourceItemsMap.put(sName, firstLevel);
        }
        // 选中状态 (先处理二级来源)
        refreshSourceText();

        // 余额
        int index = 0;
        // Preset detection compares the concatenated min and max strings. "" + "-0.01" gives
        // "-0.01" (option 1) and "0" + "500" gives "0500" (option 2); anything else falls to
        // option 0. The custom flag checked next overrides this, so a custom range that
        // concatenates to a preset string still shows as option 3.
        switch (filter.minCardBalance + filter.maxCardBalance) {
            // 负数
            case "-0.01":
                index = 1;
                break;
            // 0-500
            case "0500":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isBalanceCustom ? 3 : index;
        // The computed index, the custom flag and a label built from the stored bounds are passed
        // together, so the panel reopens in the state the filter was in.
        flBalance.setData(buildFilterItems(9), 0, index, filter.isBalanceCustom, FormatUtils.priceRangeText(filter.minCardBalance, filter.maxCardBalance, "元"));
        // 选中回调
        flBalance.setOnSelectListener(option -> {
            // Choosing custom opens the dialog prefilled only when the current values are already
            // custom, so preset bounds never appear as custom input. The filter changes only
            // inside onConfirm.
            if (option == 3) {
                // 余额自定义
                String minStr = filter.isBalanceCustom ? filter.minCardBalance : "";
                String maxStr = filter.isBalanceCustom ? filter.maxCardBalance : "";
                DialogLauncher.showMemberBalanceDialog(VipMemberFilterActivity.this, 0, minStr, maxStr, new MemberBalanceDialog.BalanceConfirmListener() {
                    @Override
                    public void onConfirm(String minStr, String maxStr) {
                        flBalance.selectItem(3, FormatUtils.priceRangeText(minStr, maxStr, "元"));
                        // An empty custom minimum is stored as "0" here, whereas the other range
                        // panels store the dialog strings as returned.
                        filter.minCardBalance = "".equals(minStr) ? "0" : minStr;
                        filter.maxCardBalance = maxStr;
                        filter.isBalanceCustom = true;
                    }
                });
            } else {
                // Leaving custom clears the flag before the preset bounds are written. Option 0
                // empties both bounds, which means no balance condition.
                filter.isBalanceCustom = false;
                switch (option) {
                    // 无
                    case 0:
                        filter.minCardBalance = "";
                        filter.maxCardBalance = "";
                        break;
                    // 负数
                    case 1:
                        filter.minCardBalance = "";
                        filter.maxCardBalance = "-0.01";
                        break;
                    // 0-500
                    case 2:
                        filter.minCardBalance = "0";
                        filter.maxCardBalance = "500";
                        break;
                }
            }
        });

        // 未消费时间
        switch (filter.notConsumeDay) {
            case "30":
                index = 1;
                break;
            case "90":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isNotConsumeCustom ? 3 : index;
        // notConsumeDay holds a single day count: "30" and "90" select presets 1 and 2, and any
        // other value shows as option 0 unless isNotConsumeCustom is set. This panel uses the same
        // filter_during options as the become-member panel.
        flPeriod.setData(buildFilterItems(2), 0, index, filter.isNotConsumeCustom, FormatUtils.recentDaysLabel(filter.notConsumeDay));
        flPeriod.setOnSelectListener(option -> {
            if (option == 3) {
                // 未消费时间自定义
                String notConsumeDay = filter.isNotConsumeCustom ? filter.notConsumeDay : "";
                // The dialog returns one string, which becomes notConsumeDay and marks the panel
                // custom. The presets below clear that flag first.
                DialogLauncher.showMemberBirthdayDialog(VipMemberFilterActivity.this, 1, notConsumeDay, result -> {
                    flPeriod.selectItem(3, FormatUtils.recentDaysLabel(result));
                    filter.notConsumeDay = result;
                    filter.isNotConsumeCustom = true;
                });
            } else {
                filter.isNotConsumeCustom = false;
                switch (option) {
                    // 不限
                    case 0:
                        filter.notConsumeDay = "";
                        break;
                    // 30天
                    case 1:
                        filter.notConsumeDay = "30";
                        break;
                    // 90天
                    case 2:
                        filter.notConsumeDay = "90";
                        break;
                }
            }
        });

        // 消费总次数
        switch (filter.minTotalCount + filter.maxTotalCount) {
            // 0-3次
            case "03":
                index = 1;
                break;
            // 0-10次
            case "010":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isTotalCountCustom ? 3 : index;
        // Total counts use the same concatenation scheme: "0"+"3" gives "03" (option 1) and
        // "0"+"10" gives "010" (option 2). They are labelled with "次" rather than "元".
        flTimes.setData(buildFilterItems(3), 0, index, filter.isTotalCountCustom, FormatUtils.priceRangeText(filter.minTotalCount, filter.maxTotalCount, "次"));
        flTimes.setOnSelectListener(option -> {
            if (option == 3) {
                // 消费总次数自定义
                String minStr = filter.isTotalCountCustom ? filter.minTotalCount : "";
                String maxStr = filter.isTotalCountCustom ? filter.maxTotalCount : "";
                // showMemberTimesDialog is passed 0 here and 1 for the monthly-average panel. The
                // confirmed strings are stored unchanged.
                DialogLauncher.showMemberTimesDialog(VipMemberFilterActivity.this, 0, minStr, maxStr, new MemberTimesDialog.OnTimesSelectedListener() {
                    @Override
                    public void onTimesSelected(String minResult, String maxResult) {
                        flTimes.selectItem(3, FormatUtils.priceRangeText(minResult, maxResult, "次"));
                        filter.minTotalCount = minResult;
                        filter.maxTotalCount = maxResult;
                        filter.isTotalCountCustom = true;
                    }
                });
            } else {
                filter.isTotalCountCustom = false;
                switch (option) {
                    // 不限
                    case 0:
                        filter.minTotalCount = "";
                        filter.maxTotalCount = "";
                        break;
                    // 0-3次
                    case 1:
                        filter.minTotalCount = "0";
                        filter.maxTotalCount = "3";
                        break;
                    // 0-10次
                    case 2:
                        filter.minTotalCount = "0";
                        filter.maxTotalCount = "10";
                        break;
                }
            }
        });

        // 月均消费次数
        switch (filter.minAvgCount + filter.maxAvgCount) {
            // 0-3次
            case "03":
                index = 1;
                break;
            // 0-6次
            case "06":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isAvgCountCustom ? 3 : index;
        // The monthly-average count presets concatenate to "03" and "06". Every switch assigns
        // index in all branches, so no value carries over from the previous panel.
        flMonthTimes.setData(buildFilterItems(4), 0, index, filter.isAvgCountCustom, FormatUtils.priceRangeText(filter.minAvgCount, filter.maxAvgCount, "次"));
        flMonthTimes.setOnSelectListener(option -> {
            if (option == 3) {
                // 月均消费次数自定义
                String minStr = filter.isAvgCountCustom ? filter.minAvgCount : "";
                String maxStr = filter.isAvgCountCustom ? filter.maxAvgCount : "";
                DialogLauncher.showMemberTimesDialog(VipMemberFilterActivity.this, 1, minStr, maxStr, new MemberTimesDialog.OnTimesSelectedListener() {
                    @Override
                    public void onTimesSelected(String minResult, String maxResult) {
                        flMonthTimes.selectItem(3, FormatUtils.priceRangeText(minResult, maxResult, "次"));
                        filter.minAvgCount = minResult;
                        filter.maxAvgCount = maxResult;
                        filter.isAvgCountCustom = true;
                    }
                });
            } else {
                filter.isAvgCountCustom = false;
                switch (option) {
                    // 不限
                    case 0:
                        filter.minAvgCount = "";
                        filter.maxAvgCount = "";
                        break;
                    // 0-3次
                    case 1:
                        filter.minAvgCount = "0";
                        filter.maxAvgCount = "3";
                        break;
                    // 0-6次
                    case 2:
                        filter.minAvgCount = "0";
                        filter.maxAvgCount = "6";
                        break;
                }
            }
        });

        // 消费总金额
        switch (filter.minTotal + filter.maxTotal) {
            // 1万以下
            case "010000":
                index = 1;
                break;
            // 5万以下
            case "050000":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isTotalCustom ? 3 : index;
        // Total spend presets concatenate to "010000" and "050000" (0–10000 and 0–50000). Custom
        // values come from the balance dialog opened with 1 and are stored as entered.
        flTotal.setData(buildFilterItems(5), 0, index, filter.isTotalCustom, FormatUtils.priceRangeText(filter.minTotal, filter.maxTotal, "元"));
        flTotal.setOnSelectListener(option -> {
            if (option == 3) {
                // 消费总金额自定义
                String minStr = filter.isTotalCustom ? filter.minTotal : "";
                String maxStr = filter.isTotalCustom ? filter.maxTotal : "";
                DialogLauncher.showMemberBalanceDialog(VipMemberFilterActivity.this, 1, minStr, maxStr, new MemberBalanceDialog.BalanceConfirmListener() {
                    @Override
                    public void onConfirm(String minStr, String maxStr) {
                        flTotal.selectItem(3, FormatUtils.priceRangeText(minStr, maxStr, "元"));
                        filter.minTotal = minStr;
                        filter.maxTotal = maxStr;
                        filter.isTotalCustom = true;
                    }
                });
            } else {
                filter.isTotalCustom = false;
                switch (option) {
                    // 不限
                    case 0:
                        filter.minTotal = "";
                        filter.maxTotal = "";
                        break;
                    // 1万以下
                    case 1:
                        filter.minTotal = "0";
                        filter.maxTotal = "10000";
                        break;
                    // 5万以下
                    case 2:
                        filter.minTotal = "0";
                        filter.maxTotal = "50000";
                        break;
                }
            }
        });

        // 月均消费总额
        switch (filter.minMonthTotal + filter.maxMonthTotal) {
            // 0-500元
            case "0500":
                index = 1;
                break;
            // 0-2000元
            case "02000":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isMonthTotalCustom ? 3 : index;
        // Monthly spend presets concatenate to "0500" and "02000". The balance dialog is reused
        // here with 2.
        flMonthTotal.setData(buildFilterItems(6), 0, index, filter.isMonthTotalCustom, FormatUtils.priceRangeText(filter.minMonthTotal, filter.maxMonthTotal, "元"));
        flMonthTotal.setOnSelectListener(option -> {
            if (option == 3) {
                // 月均消费总额自定义
                String minStr = filter.isMonthTotalCustom ? filter.minMonthTotal : "";
                String maxStr = filter.isMonthTotalCustom ? filter.maxMonthTotal : "";
                DialogLauncher.showMemberBalanceDialog(VipMemberFilterActivity.this, 2, minStr, maxStr, new MemberBalanceDialog.BalanceConfirmListener() {
                    @Override
                    public void onConfirm(String minStr, String maxStr) {
                        flMonthTotal.selectItem(3, FormatUtils.priceRangeText(minStr, maxStr, "元"));
                        filter.minMonthTotal = minStr;
                        filter.maxMonthTotal = maxStr;
                        filter.isMonthTotalCustom = true;
                    }
                });
            } else {
                filter.isMonthTotalCustom = false;
                switch (option) {
                    // 不限
                    case 0:
                        filter.minMonthTotal = "";
                        filter.maxMonthTotal = "";
                        break;
                    // 0-500元
                    case 1:
                        filter.minMonthTotal = "0";
                        filter.maxMonthTotal = "500";
                        break;
                    // 0-2000元
                    case 2:
                        filter.minMonthTotal = "0";
                        filter.maxMonthTotal = "2000";
                        break;
                }
            }
        });

        // 成为会员时间
        switch (filter.becomeTime) {
            case "30":
                index = 1;
                break;
            case "90":
                index = 2;
                break;
            default:
                index = 0;
                break;
        }
        // 自定义
        index = filter.isBecomeCustom ? 3 : index;
        // Presets use the day count in becomeTime, while custom uses the date pair
        // minBecomeTime/maxBecomeTime, and the label is built from the date pair. The listener
        // keeps the two exclusive by clearing whichever one the chosen option does not use.
        flBecome.setData(buildFilterItems(2), 0, index, filter.isBecomeCustom, FormatUtils.dateRangeLabel(filter.minBecomeTime, filter.maxBecomeTime));
        // 选中回调
        flBecome.setOnSelectListener(option -> {
            if (option == 3) {
                // 成为会员自定义
                String minYear = "", minMonth = "", minDay = "";
                // A value with exactly three "-"-separated parts prefills year, month and day. An
                // empty string splits to a single element, so all three stay empty.
                String[] minArr = filter.minBecomeTime.split("-");
                if (minArr.length == 3) {
                    minYear = minArr[0];
                    minMonth = minArr[1];
                    minDay = minArr[2];
                }
                String maxYear = "", maxMonth = "", maxDay = "";
                String[] maxArr = filter.maxBecomeTime.split("-");
                if (maxArr.length == 3) {
                    maxYear = maxArr[0];
                    maxMonth = maxArr[1];
                    maxDay = maxArr[2];
                }
                DialogLauncher.showCustomDateDialog(VipMemberFilterActivity.this,
                        minYear, minMonth, minDay, maxYear, maxMonth, maxDay,
                        (minBecomeTime, maxBecomeTime) -> {
                            flBecome.selectItem(3, FormatUtils.dateRangeLabel(minBecomeTime, maxBecomeTime));
                            filter.minBecomeTime = minBecomeTime;
                            filter.maxBecomeTime = maxBecomeTime;
                            // A custom range clears the preset day count, so only the date pair
                            // remains set.
                            filter.becomeTime = "";
                            filter.isBecomeCustom = true;
                        });
            } else {
                filter.isBecomeCustom = false;
                // Any preset clears the custom date pair before setting becomeTime.
                filter.minBecomeTime = "";
                filter.maxBecomeTime = "";
                switch (option) {
                    case 0:
                        filter.becomeTime = "";
                        break;
                    case 1:
                        filter.becomeTime = "30";
                        break;
                    case 2:
                        filter.becomeTime = "90";
                        break;
                }
            }
        });
    }

    /**
     * Opens the two-level picker with the current out/in as the selection. On a pick, the label is
     * refreshed before filter.source is recomputed from the lookup maps.
     */
    @OnClick(R.id.vip_member_filter_source_host)
    public void onViewClicked() {
        DialogLauncher.showSourceFilterDialog(this, sourceNames, sourceItemsMap, filter.out, filter.in, (firstLevel, secondLevel) -> {
            filter.out = firstLevel;
            filter.in = secondLevel;
            // 选中状态 (先处理二级来源)
            refreshSourceText();
            // 会员来源ID
            updateSourceId();
        }, null);

    }

    /**
     * 二级来源
     */
    private void refreshSourceText() {
        // 二级来源(一级来源-二级来源)
        String secondLevel;
        // Label rule: an out of "不限" shows "不限" whatever in holds, and an in of "不限" shows out
        // alone. Otherwise out and in are joined with " - ", so A and B give "A - B". The spaced
        // separator is for display only, since the id lookup uses "-".
        if (!"不限".equals(filter.out)) {
            if ("不限".equals(filter.in)) {
                secondLevel = filter.out;
            } else {
                secondLevel = filter.out + " - " + filter.in;
            }
        } else {
            secondLevel = "不限";
        }
        tvSource.setText(FormatUtils.nullToEmpty(secondLevel));
    }

    /**
     * 具体会员来源id，用于最终筛选
     */
    private void updateSourceId() {
        String sourceId;
        // Mirrors the label rule: a "不限" first level gives an empty id, a first level alone looks
        // up its own id, and a pair looks up "out-in", such as "A-B". HashMap.get returns null for
        // a key not in the map, and filter.source then becomes null.
        if (!"不限".equals(filter.out)) {
            if ("不限".equals(filter.in)) {
                sourceId = sourceIdMap.get(filter.out);
            } else {
                sourceId = sourceIdMap.get(filter.out + "-" + filter.in);
            }
        } else {
            sourceId = "";
        }
        // Only the picker callback calls this method, so on load filter.source stays as the Intent
        // delivered it.
        filter.source = sourceId;
    }

    /**
     * 重置所有筛选项为默认值
     */
    private void resetFilters() {
        // The panels are reset through selectDefault and the label is set directly, while the
        // filter model resets through its own setToDefault. View and model stay in step only
        // because both steps run here.
        flBalance.selectDefault();
        flPeriod.selectDefault();
        flTimes.selectDefault();
        flMonthTimes.selectDefault();
        flTotal.selectDefault();
        flMonthTotal.selectDefault();
        flBecome.selectDefault();
        tvSource.setText("不限");
        filter.setToDefault();
    }

    // 生成不同类型的筛选选项数据
    private ArrayList<FilterItem> buildFilterItems(int type) {
        // Maps a type code to a string array: 2 gives filter_during, 3 filter_times, 4
        // filter_month_times, 5 filter_total, 6 filter_month_total, and 7 or 9 filter_balance. Any
        // other code returns an empty list. Each string becomes an unselected FilterItem in array
        // order, and that order gives the option indexes the listeners switch on.
        String[] arr = new String[0];
        ArrayList<FilterItem> result = new ArrayList<>();
        Resources resources = getResources();
        switch (type) {
            case 5:
                arr = resources.getStringArray(R.array.filter_total);
                break;
            case 6:
                arr = resources.getStringArray(R.array.filter_month_total);
                break;
            case 4:
                arr = resources.getStringArray(R.array.filter_month_times);
                break;
            case 3:
                arr = resources.getStringArray(R.array.filter_times);
                break;
            case 2:
                arr = resources.getStringArray(R.array.filter_during);
                break;
            case 7:
            case 9:
                arr = resources.getStringArray(R.array.filter_balance);
                break;
            default:
                break;
        }
        for (String content : arr) {
            FilterItem filterItem = new FilterItem();
            filterItem.content = content;
            filterItem.select = false;
            result.add(filterItem);
        }
        return result;
    }
}
