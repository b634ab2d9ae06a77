/*
 * Lets the user edit an SmsFilter that arrives in the "filter" intent extra and returns it.
 * LoadActivity runs the VipSourceTask presenter, and onDataLoaded receives the resulting
 * VipSourceList. onDataLoaded then reads the filter, builds source lookup maps and sets up eight
 * CustomFilterLayout rows plus a source picker. Every listener writes straight into the shared
 * filter field, so the object handed back on "完成" with RESULT_OK is the same instance, mutated in
 * place. The filter must be read before initFilters runs, because initFilters reads its fields at
 * once.
 */
package com.torroren.business.manager.sms.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.FilterItem;
import com.torroren.business.bean.SmsFilter;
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
 * A LoadActivity parameterised with VipSourceTask as its presenter and VipSourceList as the loaded
 * data type. The screen becomes interactive only in onDataLoaded.
 */
public class SmsFilterActivity extends LoadActivity<VipSourceTask, VipSourceList> {

    @BindView(R.id.sms_filter_type)
    public CustomFilterLayout flType;
    @BindView(R.id.sms_filter_birthday)
    public CustomFilterLayout flBirthday;
    @BindView(R.id.sms_filter_period)
    public CustomFilterLayout flPeriod;
    @BindView(R.id.sms_filter_times)
    public CustomFilterLayout flTimes;
    @BindView(R.id.sms_filter_month_times)
    public CustomFilterLayout flMonthTimes;
    @BindView(R.id.sms_filter_total)
    public CustomFilterLayout flTotal;
    @BindView(R.id.sms_filter_month_total)
    public CustomFilterLayout flMonthTotal;
    @BindView(R.id.sms_filter_balance)
    public CustomFilterLayout flBalance;
    @BindView(R.id.sms_filter_tv_source)
    public TextView tvSource;
    @BindView(R.id.sms_filter_tb_submit)
    public CustomTwoButtonLayout tbSubmit;
    @BindView(R.id.sms_filter_tip)
    public TextView tvTip;

    // 当前筛选
    public SmsFilter filter;

    // 会员来源一级
    public HashMap<String, ArrayList<String>> sourceItemsMap;
    /**
     * Second-level source names for customers, keyed by first-level name. These lists leave out
     * items whose sourceScope is 1, and onViewClicked uses them only when memberType is
     * "CUSTOMER".
     */
    public HashMap<String, ArrayList<String>> memberSourceItemsMap;
    /**
     * Maps a displayed source name to its id. A first-level name is its own key, while a
     * second-level entry uses "out-in" joined by a bare hyphen, for example "A-B".
     */
    public HashMap<String, String> sourceIdMap;
    /**
     * First-level names in server order, with "不限" always at index 0 so the picker offers an
     * unrestricted choice.
     */
    public ArrayList<String> sourceNames;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_sms_filter;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("筛选");

    }

    @Override
    public VipSourceTask createPresenter() {
        return new VipSourceTask(true, false);
    }

    @Override
    public void onDataLoaded(VipSourceList data) {
        // The launching intent must carry a "filter" extra. A missing extra leaves filter null,
        // and the switch on filter.memberType in initFilters would then throw.
        filter = (SmsFilter) getIntent().getSerializableExtra("filter");
        // 初始化并设置控件
        initFilters(data.dataList);
        // 选择建议提示
        showSuggestionTip();
        // 提交按钮
        tbSubmit.setOnButtonClickListener(position -> {
            if (position == 0) { // 重置
                resetFilters();
            } else { // 完成
                Intent intent = new Intent();
                intent.putExtra("filter", filter);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Rebuilds all three source maps from scratch, then sets every row's initial position from the
     * current filter values and installs the listeners that keep filter in sync.
     */
    private void initFilters(ArrayList<VipSource> sourceList) {
        // 一级
        sourceItemsMap = new HashMap<>();
        memberSourceItemsMap = new HashMap<>();
        // 合集
        sourceIdMap = new HashMap<>();
        // 一级
        sourceNames = new ArrayList<>();
        sourceNames.add("不限");
        // 二级
        ArrayList<String> children = new ArrayList<>();
        // The same "不限" child list instance is stored in both maps.
        children.add("不限");
        sourceItemsMap.put("不限", children);
        memberSourceItemsMap.put("不限", children);

        // With no source list, only the "不限" entries exist. The source loop then adds nothing,
        // and the controls are still set up.
        if (sourceList == null) { // 传了个空，不必再处理数据了
            sourceList = new ArrayList<>();
        }
        // If two sources share a sourceName, the later one overwrites the map entries, but
        // sourceNames still lists the name twice.
        for (VipSource source : sourceList) { // 遍历，数据存储
            sourceNames.add(source.sourceName);
            sourceIdMap.put(source.sourceName, source.sourceId);
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> memberSource = new ArrayList<>();
            items.add("不限");
            memberSource.add("不限");
            // 下一级
            for (VipSource item : source.itemList) {
                items.add(item.sourceName);
                // 散客来源列表不含 sourceScope 为 1 的项
                if (item.sourceScope != 1) {
                    memberSource.add(item.sourceName);
                }
                // The key format must match the lookup in applySourceSelection. Note the hyphen
                // here has no spaces, unlike the label built by refreshSourceLabel.
                sourceIdMap.put(source.sourceName + "-" + item.sourceName, item.sourceId);
            }
            sourceItemsMap.put(source.sourceName, items);
            memberSourceItemsMap.put(source.sourceName, memberSource);
        }
        // 会员类型
        int type = 0;
        // "MEMBER" maps to row position 1 and "CUSTOMER" to 2. Any other value, including "",
        // leaves position 0 (unrestricted).
        switch (filter.memberType) {
            case "MEMBER":
                type = 1;
                break;
            case "CUSTOMER":
                type = 2;
                // 散客不显示生日和余额筛选
                flBirthday.setVisibility(View.GONE);
                flBalance.setVisibility(View.GONE);
                break;
        }
        flType.setData(createFilterItems(0), 0, type, false, "");
        // Each type change also resets the source selection, because the second-level list offered
        // by onViewClicked depends on memberType. Choosing customers additionally clears the
        // birthday and balance fields, since those rows are hidden for that type.
        flType.setOnSelectListener(position -> {
            switch (position) {
                case 0:
                    filter.memberType = "";
                    flBirthday.setVisibility(View.VISIBLE);
                    flBalance.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    filter.memberType = "MEMBER";
                    flBirthday.setVisibility(View.VISIBLE);
                    flBalance.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    filter.memberType = "CUSTOMER";
                    flBirthday.setVisibility(View.GONE);
                    flBalance.setVisibility(View.GONE);
                    // Both the row selection and the filter fields are cleared, so hidden rows
                    // cannot keep contributing conditions.
                    flBirthday.selectDefault();
                    flBalance.selectDefault();
                    filter.birthday = "";
                    filter.isBirthdayCustom = false;
                    filter.minCardBalance = "";
                    filter.maxCardBalance = "";
                    filter.isBalanceCustom = false;
                    break;
            }
            filter.source = "";
            filter.out = "不限";
            filter.in = "不限";
            tvSource.setText("不限");
        });
        // 会员来源
        refreshSourceLabel();
        // 生日
        int valueInt = 0;
        // The preset positions mirror the listener below: "3" maps to 1 and "7" maps to 2.
        // Anything else, such as "", maps to 0.
        switch (filter.birthday) {
            case "3":
                valueInt = 1;
                break;
            case "7":
                valueInt = 2;
                break;
        }
        // The custom flag overrides the preset match. A custom value of "3" still shows position
        // 3, together with its label.
        if (filter.isBirthdayCustom) {
            valueInt = 3;
        }
        flBirthday.setData(createFilterItems(1), 0, valueInt, filter.isBirthdayCustom, FormatUtils.recentDaysLabel(filter.birthday));
        flBirthday.setOnSelectListener(position -> {
            if (position == 3) {
                // The dialog is pre-filled only when the current value came from a previous custom
                // entry, not from a preset.
                String initValue = filter.isBirthdayCustom ? filter.birthday : "";
                // The filter fields are written only inside the dialog callback. Until it fires,
                // the previous birthday value and flag stay in filter.
                DialogLauncher.showMemberBirthdayDialog(this, 0, initValue, birthday -> {
                    flBirthday.selectItem(3, FormatUtils.recentDaysLabel(birthday));
                    filter.birthday = birthday;
                    filter.isBirthdayCustom = true;
                });
            } else {
                // The flag is cleared before the preset value is written, so a later reopen of the
                // custom dialog starts empty.
                filter.isBirthdayCustom = false;
                switch (position) {
                    case 0:
                        filter.birthday = "";
                        break;
                    case 1:
                        filter.birthday = "3";
                        break;
                    case 2:
                        filter.birthday = "7";
                        break;
                }
            }
        });
        // 未消费时间
        valueInt = 0;
        // Same scheme as the birthday row: "30" maps to 1, "90" to 2, otherwise 0, and
        // isNotConsumeCustom forces 3.
        switch (filter.notConsumeDay) {
            case "30":
                valueInt = 1;
                break;
            case "90":
                valueInt = 2;
                break;
        }
        if (filter.isNotConsumeCustom) {
            valueInt = 3;
        }
        flPeriod.setData(createFilterItems(2), 0, valueInt, filter.isNotConsumeCustom, FormatUtils.recentDaysLabel(filter.notConsumeDay));
        flPeriod.setOnSelectListener(position -> {
            if (position == 3) {
                String initValue = filter.isNotConsumeCustom ? filter.notConsumeDay : "";
                DialogLauncher.showMemberBirthdayDialog(this, 1, initValue, notConsumeDay -> {
                    flPeriod.selectItem(3, FormatUtils.recentDaysLabel(notConsumeDay));
                    filter.notConsumeDay = notConsumeDay;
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
                }
            }
        });
        // 消费次数
        valueInt = 0;
        // Min and max are compared as one concatenated string. For example "0" and "3" give "03",
        // which is position 1, and "0" and "10" give "010", which is position 2. Two empty strings
        // give "", which falls to 0.
        String times = filter.minTotalCount + filter.maxTotalCount;
        switch (times) {
            case "03":
                valueInt = 1;
                break;
            case "010":
                valueInt = 2;
                break;
        }
        if (filter.isTotalCountCustom) {
            valueInt = 3;
        }
        flTimes.setData(createFilterItems(3), 0, valueInt, filter.isTotalCountCustom, FormatUtils.priceRangeText(filter.minTotalCount, filter.maxTotalCount, "次"));
        flTimes.setOnSelectListener(position -> {
            if (position == 3) { // 自定义
                String minCount = filter.isTotalCountCustom ? filter.minTotalCount : "";
                String maxCount = filter.isTotalCountCustom ? filter.maxTotalCount : "";
                // On confirmation the row is moved to position 3 with a range label built by
                // priceRangeText, and both bounds plus the custom flag are stored together.
                DialogLauncher.showMemberTimesDialog(this, 0, minCount, maxCount, (min, max) -> {
                    flTimes.selectItem(3, FormatUtils.priceRangeText(min, max, "次"));
                    filter.minTotalCount = min;
                    filter.maxTotalCount = max;
                    filter.isTotalCountCustom = true;
                });
            } else {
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
                }
            }
        });
        // 月平均消费次数
        valueInt = 0;
        // The same concatenation check applies: "0" and "6" give "06", which is position 2 of the
        // monthly-times row.
        times = filter.minAvgCount + filter.maxAvgCount;
        switch (times) {
            case "03":
                valueInt = 1;
                break;
            case "06":
                valueInt = 2;
                break;
        }
        if (filter.isAvgCountCustom) {
            valueInt = 3;
        }
        flMonthTimes.setData(createFilterItems(4), 0, valueInt, filter.isAvgCountCustom, FormatUtils.priceRangeText(filter.minAvgCount, filter.maxAvgCount, "次"));
        flMonthTimes.setOnSelectListener(position -> {
            if (position == 3) { // 自定义
                String minCount = filter.isAvgCountCustom ? filter.minAvgCount : "";
                String maxCount = filter.isAvgCountCustom ? filter.maxAvgCount : "";
                DialogLauncher.showMemberTimesDialog(this, 1, minCount, maxCount, (min, max) -> {
                    flMonthTimes.selectItem(3, FormatUtils.priceRangeText(min, max, "次"));
                    filter.minAvgCount = min;
                    filter.maxAvgCount = max;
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
                }
            }
        });
        // 总消费金额
        valueInt = 0;
        // Here "0" and "10000" give "010000", which is position 1, and "0" and "50000" give
        // "050000", which is position 2.
        String total = filter.minTotal + filter.maxTotal;
        switch (total) {
            case "010000":
                valueInt = 1;
                break;
            case "050000":
                valueInt = 2;
                break;
        }
        if (filter.isTotalCustom) {
            valueInt = 3;
        }
        flTotal.setData(createFilterItems(5), 0, valueInt, filter.isTotalCustom, FormatUtils.priceRangeText(filter.minTotal, filter.maxTotal, "元"));
        flTotal.setOnSelectListener(position -> {
            if (position == 3) { // 自定义
                String minPrice = filter.isTotalCustom ? filter.minTotal : "";
                String maxPrice = filter.isTotalCustom ? filter.maxTotal : "";
                DialogLauncher.showMemberBalanceDialog(this, 1, minPrice, maxPrice, (min, max) -> {
                    flTotal.selectItem(3, FormatUtils.priceRangeText(min, max, "元"));
                    filter.minTotal = min;
                    filter.maxTotal = max;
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
                }
            }
        });
        // 月平均消费金额
        valueInt = 0;
        // Here "0" and "500" give "0500", which is position 1, and "0" and "2000" give "02000",
        // which is position 2.
        total = filter.minMonthTotal + filter.maxMonthTotal;
        switch (total) {
            case "0500":
                valueInt = 1;
                break;
            case "02000":
                valueInt = 2;
                break;
        }
        if (filter.isMonthTotalCustom) {
            valueInt = 3;
        }
        flMonthTotal.setData(createFilterItems(6), 0, valueInt, filter.isMonthTotalCustom, FormatUtils.priceRangeText(filter.minMonthTotal, filter.maxMonthTotal, "元"));
        flMonthTotal.setOnSelectListener(position -> {
            if (position == 3) { // 自定义
                String minPrice = filter.isMonthTotalCustom ? filter.minMonthTotal : "";
                String maxPrice = filter.isMonthTotalCustom ? filter.maxMonthTotal : "";
                DialogLauncher.showMemberBalanceDialog(this, 2, minPrice, maxPrice, (min, max) -> {
                    flMonthTotal.selectItem(3, FormatUtils.priceRangeText(min, max, "元"));
                    filter.minMonthTotal = min;
                    filter.maxMonthTotal = max;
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
                }
            }
        });
        // 会员卡余额
        valueInt = 0;
        // Position 1 stores an empty min and a max of "-0.01", so the concatenation is "-0.01".
        // Position 2 stores "0" and "500", giving "0500".
        total = filter.minCardBalance + filter.maxCardBalance;
        switch (total) {
            case "-0.01":
                valueInt = 1;
                break;
            case "0500":
                valueInt = 2;
                break;
        }
        if (filter.isBalanceCustom) {
            valueInt = 3;
        }
        flBalance.setData(createFilterItems(7), 0, valueInt, filter.isBalanceCustom, FormatUtils.priceRangeText(filter.minCardBalance, filter.maxCardBalance, "元"));
        flBalance.setOnSelectListener(position -> {
            if (position == 3) { // 自定义
                String minPrice = filter.isBalanceCustom ? filter.minCardBalance : "";
                String maxPrice = filter.isBalanceCustom ? filter.maxCardBalance : "";
                DialogLauncher.showMemberBalanceDialog(this, 0, minPrice, maxPrice, (min, max) -> {
                    flBalance.selectItem(3, FormatUtils.priceRangeText(min, max, "元"));
                    filter.minCardBalance = min;
                    filter.maxCardBalance = max;
                    filter.isBalanceCustom = true;
                });
            } else {
                filter.isBalanceCustom = false;
                switch (position) {
                    case 0:
                        filter.minCardBalance = "";
                        filter.maxCardBalance = "";
                        break;
                    case 1:
                        // This preset leaves the minimum empty and sets only the upper bound.
                        filter.minCardBalance = "";
                        filter.maxCardBalance = "-0.01";
                        break;
                    case 2:
                        filter.minCardBalance = "0";
                        filter.maxCardBalance = "500";
                }
            }
        });
    }

    /**
     * Turns one of the string-array resources into unselected FilterItems. Indices 0 to 8 each
     * pick an array, and any other index leaves the empty array, giving an empty list.
     */
    private ArrayList<FilterItem> createFilterItems(int resId) {
        ArrayList<FilterItem> items = new ArrayList<>();
        Resources resources = getResources();
        String[] array = new String[0];
        switch (resId) {
            case 0:
                array = resources.getStringArray(R.array.filter_type);
                break;
            case 1:
                array = resources.getStringArray(R.array.filter_birthday);
                break;
            case 2:
                array = resources.getStringArray(R.array.filter_during);
                break;
            case 3:
                array = resources.getStringArray(R.array.filter_times);
                break;
            case 4:
                array = resources.getStringArray(R.array.filter_month_times);
                break;
            case 5:
                array = resources.getStringArray(R.array.filter_total);
                break;
            case 6:
                array = resources.getStringArray(R.array.filter_month_total);
                break;
            case 7:
                array = resources.getStringArray(R.array.filter_balance);
                break;
            case 8:
                array = resources.getStringArray(R.array.filter_source);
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

    /**
     * Returns every row to its default selection, clears the source label and then resets the
     * filter model. The birthday and balance rows are made visible here directly, matching type
     * position 0, whose listener also shows them.
     */
    private void resetFilters() {
        flBirthday.setVisibility(View.VISIBLE);
        flBalance.setVisibility(View.VISIBLE);
        flType.selectDefault();
        flBirthday.selectDefault();
        flPeriod.selectDefault();
        flTimes.selectDefault();
        flMonthTimes.selectDefault();
        flTotal.selectDefault();
        flMonthTotal.selectDefault();
        flBalance.selectDefault();
        tvSource.setText("不限");
        filter.setToDefault();
    }

    private void showSuggestionTip() {
        // Each heading is wrapped in braces within the tip text passed to
        // FormatUtils.highlightPlaceholder, along with two int arguments.
        tvTip.setText(FormatUtils.highlightPlaceholder(
                "*选择建议：\n" +
                        "{生日营销：}可筛选生日日期范围内的用户进行营销/设定，在提前X天/本周/本月的生日给他祝福短信；\n" +
                        "{流失客户挽回：}可筛选X天没来消费的客户；\n" +
                        "{非会员转化营销：}消费X次还没办卡的客户；\n" +
                        "{会员续费营销：}会员卡余额还剩X元的客户；\n" +
                        "{高端客户营销：}针对近3月平均每月消费X次的高端客户。",
                -12829636, -6908266));
    }

    /**
     * Opens the two-level source picker pre-selected with the current out and in values. The
     * callback stores the new pair and only then refreshes the label and the source id, since both
     * of those read filter.out and filter.in.
     */
    @OnClick(R.id.sms_filter_tv_source)
    public void onViewClicked() {
        // 一级来源
        ArrayList<String> nameHashMap = sourceNames;
        // 数据
        HashMap<String, ArrayList<String>> itemsHashMap = sourceItemsMap;
        // Customers get the list without sourceScope 1 items. The first-level names are the same
        // for both types.
        if ("CUSTOMER".equals(filter.memberType)) {
            itemsHashMap = memberSourceItemsMap;
        }
        // 回显数据
        String valueOut = filter.out;
        String valueIn = filter.in;
        // 点击事件处理
        DialogLauncher.showSourceFilterDialog(this, nameHashMap, itemsHashMap, valueOut, valueIn, (valueOut1, valueIn1) -> {
            filter.out = valueOut1;
            filter.in = valueIn1;
            refreshSourceLabel();
            applySourceSelection();
        }, null);
    }

    /**
     * Builds the visible source text. When out is "不限" the label is "不限" whatever in holds. With
     * out "A" and in "不限" it is "A", and with in "B" it is "A - B".
     */
    private void refreshSourceLabel() {
        String source;
        if (!"不限".equals(filter.out)) {
            if ("不限".equals(filter.in)) {
                source = filter.out;
            } else {
                source = filter.out + " - " + filter.in;
            }
        } else {
            source = "不限";
        }
        tvSource.setText(source);
    }

    /**
     * Resolves the chosen pair to an id via sourceIdMap. "不限" as out yields "", out alone looks up
     * "A", and a pair looks up "A-B". A key absent from the map makes HashMap.get return null,
     * which is then stored in filter.source.
     */
    private void applySourceSelection() {
        String value;
        if (!"不限".equals(filter.out)) {
            if ("不限".equals(filter.in)) {
                value = sourceIdMap.get(filter.out);
            } else {
                value = sourceIdMap.get(filter.out + "-" + filter.in);
            }
        } else {
            value = "";
        }
        filter.source = value;
        // Debug output of the resolved id, only for logging.
        BusinessLogger.logDebug("  value:" + value);
    }

}
