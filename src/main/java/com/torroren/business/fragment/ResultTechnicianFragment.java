/*
 * Shows a per-technician results table for one shop over a chosen date range: twelve figures per
 * technician, plus a summary bar of totals and tap-to-sort column headers. loadData posts the shop
 * id, the compact begin and end dates, a timestamp and a signature. responseCallback parses the
 * reply into technicianStats, then runs resetSortState, fillTable and setupRecyclerView in that
 * order. fillTable flattens the sorted list into the three lists the adapter reads. Sort state
 * lives in two places that must stay in step: col, the last sorted column, and each header's state
 * (1 descending, 2 ascending, 0 cleared).
 */
package com.torroren.business.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.TechnicianTableAdapter;

import model.TableRowItem;
import model.TableTitleItem;
import model.TechnicianStat;

import app.event.Message2;

import net.ApiCallbacks;

import network.HttpPostTask;

import com.torroren.business.R;
import com.torroren.business.dialog.DatePickerDialog;
import com.torroren.business.view.excelview.ExcelLayoutManager;

import app.util.FormatUtils;
import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Takes context and click dispatch to onClick from BaseFragment, and stays registered with
 * EventBus from onCreateView until onDestroy.
 */
public class ResultTechnicianFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private LinearLayout llTitleOutputLayout;
    private TextView tvStartDate, tvEndDate;
    private String beginDate, endDate;
    /**
     * Replaced by a new list on each successful response and reordered in place by sortByColumn.
     * It is null until the first response arrives, and fillTable treats that the same as an empty
     * list.
     */
    private List<TechnicianStat> technicianStats;
    /**
     * Recreated by setupRecyclerView on every successful response; the header click listener
     * reuses it to redraw after a sort.
     */
    TechnicianTableAdapter technicianTableAdapter;
    /**
     * Flat, row-major grid of cell texts, twelve per technician, in the order of titleValueList.
     * For row i and column j the text sits at index i * 12 + j, so two technicians give 24 entries
     * and the second one's rate is at index 19.
     */
    private List<String> tableCellTextList;  // 总单元格值
    /**
     * The twelve column headers, built once in initData. Each carries the value shown in the
     * summary bar and the sort state that sortByColumn reads and writes.
     */
    private List<TableTitleItem> titleValueList;  // 统计栏值
    /**
     * One label entry per table row, kept in the same order as technicianStats after each sort.
     */
    private List<TableRowItem> titleItems;
    ExcelLayoutManager excelLayoutManager;
    /**
     * Root of the inflated layout; initViews and onClick look up child views through it.
     */
    private View view;

    /**
     * Index of the column sorted last. sortByColumn compares the tapped index with it to choose
     * between flipping the direction and starting a new column at descending. It is -1 only
     * briefly inside resetSortState.
     */
    private int col = 0;  // 当前列

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy, so onEventMainThread can trigger loadData at any
        // point in between.
        EventBus.getDefault().register(this);

        view = inflater.inflate(R.layout.fragment_results_technician, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initData writes to the date labels that initViews finds, and loadData
        // sends the beginDate and endDate that initData sets.
        initViews();
        initData();
        loadData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        llTitleOutputLayout = (LinearLayout) view.findViewById(R.id.ll_title_output);

        // Both date rows route to onClick, with this fragment as the listener; the matching cases
        // there open a date picker preset to the current value.
        view.findViewById(R.id.rl_start_date).setOnClickListener(this);
        view.findViewById(R.id.rl_end_date).setOnClickListener(this);
        tvStartDate = (TextView) view.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView) view.findViewById(R.id.tv_end_date);
    }

    /**
     * Sets both ends of the range to today and builds the twelve headers. Their order fixes the
     * column indices that fillTable, sortByColumn and the layout manager all rely on.
     */
    protected void initData() {
        titleValueList = new ArrayList<>();
        titleItems = new ArrayList<>();
        tableCellTextList = new ArrayList<>();

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, hence the month + 1 in the labels below.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        tvStartDate.setText(year + "年" + (month + 1) + "月" + day + "日");
        tvEndDate.setText(year + "年" + (month + 1) + "月"  + day + "日");
        // onClick later slices these strings with substring(0, 4), (4, 6) and (6, 8), so both must
        // hold at least eight characters in the compact form FormatUtils.getToday returns.
        beginDate = FormatUtils.getToday();
        endDate = FormatUtils.getToday();

        // The second argument is 1 only for index 0, the column col starts on. The order of these
        // headers must match the cell order in fillTable and the cases in sortByColumn.
        titleValueList.add(new TableTitleItem("服务业绩", 1));
        titleValueList.add(new TableTitleItem("会员卡业绩", 0));
        titleValueList.add(new TableTitleItem("次卡业绩", 0));
        titleValueList.add(new TableTitleItem("服务提成", 0));
        titleValueList.add(new TableTitleItem("会员卡提成", 0));
        titleValueList.add(new TableTitleItem("次卡提成", 0));
        titleValueList.add(new TableTitleItem("推荐项目提成", 0));
        titleValueList.add(new TableTitleItem("服务分", 0));
        titleValueList.add(new TableTitleItem("上钟", 0));
        titleValueList.add(new TableTitleItem("轮钟", 0));
        titleValueList.add(new TableTitleItem("点钟", 0));
        titleValueList.add(new TableTitleItem("加钟", 0));
    }

    /**
     * Rebuilds the row labels, the cell grid and the totals from technicianStats in its current
     * order. It runs after each response and after each header tap. It always refills the same
     * list instances that setupRecyclerView handed to the adapter, rather than creating new ones.
     */
    private void fillTable() {
        titleItems.clear();
        tableCellTextList.clear();

        // 无技师
        if (technicianStats == null || technicianStats.size() == 0) {
            // With no technicians, one placeholder row gets twelve blank cells and every summary
            // value is blanked. The grid stays one full row, which matches the minimum row count
            // of 1 that setupRecyclerView gives the layout manager.
            titleItems.add(new TableRowItem("", "新建技师", true, true));
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            tableCellTextList.add("");
            for (TableTitleItem titleValue : titleValueList) {
                titleValue.setValue("");
            }
        } else {
            // 列
            double serviceAmtSum = 0.0, memberAmtSum = 0.0, timesAmtSum = 0.0,
                    serviceRewardSum = 0.0, memberRewardSum = 0.0, timesRewardSum = 0.0,
                    recommendRewardSum = 0.0, rateSum = 0.0,
                    totalSum = 0.0, turnSum = 0.0, pointSum = 0.0, timesAddClockSum = 0.0;
            // Each pass adds one row label and exactly twelve cells, which keeps the i * 12 + j
            // layout. It also adds the raw doubles to the running sums before any formatting.
            for (int i = 0; i < technicianStats.size(); i++) {
                TechnicianStat technicianStat = technicianStats.get(i);
                // 行
                if (technicianStat.getLeaveFlag() == 0) {
                    // The third argument is true only when the leave flag is 0. In the other
                    // branch, a blank tech number shows as an empty label instead of a lone 号.
                    titleItems.add(new TableRowItem(technicianStat.getAvatar(), technicianStat.getTechNo() + "号", true));
                } else {
                    titleItems.add(new TableRowItem(technicianStat.getAvatar(),
                            "".equals(technicianStat.getTechNo()) ? "" : technicianStat.getTechNo() + "号", false));
                }
                // 列
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getServiceAmt()));
                // Cell order mirrors titleValueList: eight amounts formatted with formatDecimal,
                // then four counts formatted with formatCount.
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getMemberAmt()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getTimesAmt()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getServiceReward()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getMemberReward()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getTimesReward()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getRecommendReward()));
                tableCellTextList.add(NumberFormatUtil.formatDecimal(technicianStat.getRate()));
                tableCellTextList.add(NumberFormatUtil.formatCount(technicianStat.getTotal()));
                tableCellTextList.add(NumberFormatUtil.formatCount(technicianStat.getTurn()));
                tableCellTextList.add(NumberFormatUtil.formatCount(technicianStat.getPoint()));
                tableCellTextList.add(NumberFormatUtil.formatCount(technicianStat.getTotalAddClock()));

                // Sums use the unformatted values, so rounding in the cell text never builds up in
                // the totals.
                serviceAmtSum = serviceAmtSum + technicianStat.getServiceAmt();
                memberAmtSum = memberAmtSum + technicianStat.getMemberAmt();
                timesAmtSum = timesAmtSum + technicianStat.getTimesAmt();
                serviceRewardSum = serviceRewardSum + technicianStat.getServiceReward();
                memberRewardSum = memberRewardSum + technicianStat.getMemberReward();
                timesRewardSum = timesRewardSum + technicianStat.getTimesReward();
                recommendRewardSum = recommendRewardSum + technicianStat.getRecommendReward();
                rateSum = rateSum + technicianStat.getRate();
                totalSum = totalSum + technicianStat.getTotal();
                turnSum = turnSum + technicianStat.getTurn();
                pointSum = pointSum + technicianStat.getPoint();
                timesAddClockSum = timesAddClockSum + technicianStat.getTotalAddClock();
            }

            // 统计栏合计（服务分取平均值）
            titleValueList.get(0).setValue(NumberFormatUtil.formatDecimal(serviceAmtSum));
            titleValueList.get(1).setValue(NumberFormatUtil.formatDecimal(memberAmtSum));
            titleValueList.get(2).setValue(NumberFormatUtil.formatDecimal(timesAmtSum));
            titleValueList.get(3).setValue(NumberFormatUtil.formatDecimal(serviceRewardSum));
            titleValueList.get(4).setValue(NumberFormatUtil.formatDecimal(memberRewardSum));
            titleValueList.get(5).setValue(NumberFormatUtil.formatDecimal(timesRewardSum));
            titleValueList.get(6).setValue(NumberFormatUtil.formatDecimal(recommendRewardSum));
            titleValueList.get(7).setValue(NumberFormatUtil.formatDecimal(rateSum / technicianStats.size()));
            titleValueList.get(8).setValue(NumberFormatUtil.formatCount(totalSum));
            titleValueList.get(9).setValue(NumberFormatUtil.formatCount(turnSum));
            titleValueList.get(10).setValue(NumberFormatUtil.formatCount(pointSum));
            titleValueList.get(11).setValue(NumberFormatUtil.formatCount(timesAddClockSum));
        }
    }

    /**
     * Builds a fresh adapter and layout manager for each response and wires the header click
     * listener. The layout manager gets 12 columns and a row count of at least 1. It reads
     * technicianStats.size(), which works because this runs only after onSuccess has assigned the
     * list.
     */
    private void setupRecyclerView() {
        technicianTableAdapter = new TechnicianTableAdapter(context, tableCellTextList, titleValueList, titleItems);
        technicianTableAdapter.setOnItemClickListener(adapterClickListener);
        recyclerView.setAdapter(technicianTableAdapter);
        excelLayoutManager = new ExcelLayoutManager(0,
                12, (technicianStats.size() == 0 ? 1 : technicianStats.size()), 0F, 0F, true);
        recyclerView.setLayoutManager(excelLayoutManager);
    }

    // 切换时刷新数据
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads every time the fragment becomes visible again, so the figures follow the current
        // range; hiding it triggers nothing.
        if (!hidden) {
            loadData();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Sends one signed request for the current range. The reply arrives asynchronously in
     * responseCallback, which rebuilds the whole table.
     */
    protected void loadData() {
        String shopId = PrefsUtil.getString("shop_id");
        // LinkedHashMap keeps the fields in the order they are put below.
        LinkedHashMap fieldsMap = new LinkedHashMap();
        // Milliseconds since the epoch; it is sent as the time field and also fed into the
        // signature, so the mac differs on each call.
        long time = new Date().getTime();
        fieldsMap.put("shop_id", shopId);
        fieldsMap.put("begdate", beginDate);
        fieldsMap.put("enddate", endDate);
        fieldsMap.put("time", time + "");
        // 请求签名
        fieldsMap.put("mac", SignUtil.sign(shopId + beginDate + endDate + time + "YOUR_MAC_SALT"));
        new HttpPostTask(context, responseCallback, fieldsMap).execute();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rl_start_date:
                // Splits the compact begin date into year, month and day to preset the picker; a
                // string shorter than eight characters would make substring throw.
                String year = beginDate.substring(0, 4);
                String month = beginDate.substring(4, 6);
                String day = beginDate.substring(6, 8);
                new DatePickerDialog(context, view.findViewById(R.id.recyclerview), "开始日期", year, month, day, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String yy, String mm, String dd) {
                        // The picked parts are joined back into the same compact form, so
                        // parseDateCompact and later substring calls read it the same way as the
                        // defaults.
                        String date = yy + mm + dd;
                        Date nowDate = FormatUtils.parseDateCompact(FormatUtils.getToday());
                        Date choiceDate = FormatUtils.parseDateCompact(date);

                        // 选择日期 <= 当前日期
                        if (!choiceDate.after(nowDate)) {
                            beginDate = date;
                            // Integer.parseInt drops leading zeros for the label, so a month of 03
                            // and a day of 09 display as 3 and 9.
                            String dateStr = yy + "年" + Integer.parseInt(mm) + "月" + Integer.parseInt(dd) + "日";
                            tvStartDate.setText(dateStr);

                            // 开始日期 > 结束日期
                            Date _endDate = FormatUtils.parseDateCompact(endDate);
                            if (choiceDate.after(_endDate)) {
                                endDate = beginDate;
                                tvEndDate.setText(dateStr);
                            }

                            // Reloads with the new begin date and with the end date possibly moved
                            // too.
                            loadData();
                        }
                    }
                });
                break;
            case R.id.rl_end_date:
                // Reuses the locals declared in the case above, this time filled from endDate.
                year = endDate.substring(0, 4);
                month = endDate.substring(4, 6);
                day = endDate.substring(6, 8);
                new DatePickerDialog(context, view.findViewById(R.id.recyclerview), "结束日期", year, month, day, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String yy, String mm, String dd) {
                        String date = yy + mm + dd;
                        Date nowDate = FormatUtils.parseDateCompact(FormatUtils.getToday());
                        Date choiceDate = FormatUtils.parseDateCompact(date);

                        // 选择日期 <= 当前日期
                        if (!choiceDate.after(nowDate)) {
                            Date _beginDate = FormatUtils.parseDateCompact(beginDate);
                            // 结束日期 >= 开始日期
                            if (!choiceDate.before(_beginDate)) {
                                endDate = date;
                                tvEndDate.setText(yy + "年" + Integer.parseInt(mm) +  "月" + Integer.parseInt(dd) + "日");
                            }

                            loadData();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Handles the server reply. statusCode 1 means success and carries data.datalist, an array
     * with one object per technician. Any other code passes the reply's message text to
     * ErrorHandler together with that code.
     */
    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String result) {
            try {
                JSONObject object = new JSONObject(result);
                int statusCode = object.getInt("statusCode");
                if (1 == statusCode) {
                    // The new list is assigned before parsing starts. If any row lacks a key, the
                    // JSON getters throw into the catch below, and the rows, cells and totals from
                    // the previous fill are left unrefilled.
                    technicianStats = new ArrayList<>();
                    JSONObject dataObject = object.getJSONObject("data");
                    JSONArray dataArray = dataObject.getJSONArray("datalist");
                    for (int i = 0, length = dataArray.length(); i < length; i++) {
                        TechnicianStat technicianStat = new TechnicianStat();
                        JSONObject singleData = dataArray.getJSONObject(i);
                        technicianStat.setTechId(singleData.getString("tech_id"));
                        technicianStat.setAvatar(singleData.getString("avatar"));
                        technicianStat.setTechNo(singleData.getString("tech_no"));
                        technicianStat.setServiceAmt(singleData.getDouble("serviceamt"));
                        technicianStat.setMemberAmt(singleData.getDouble("memberamt"));
                        technicianStat.setTimesAmt(singleData.getDouble("timesamt"));
                        technicianStat.setServiceReward(singleData.getDouble("servicereward"));
                        technicianStat.setMemberReward(singleData.getDouble("memberreward"));
                        technicianStat.setTimesReward(singleData.getDouble("timesreward"));
                        technicianStat.setRecommendReward(singleData.getDouble("recommendreward"));
                        technicianStat.setRate(singleData.getDouble("rate"));
                        technicianStat.setTotal(singleData.getDouble("total"));
                        technicianStat.setTurn(singleData.getDouble("turn"));
                        technicianStat.setPoint(singleData.getDouble("point"));
                        technicianStat.setLeaveFlag(singleData.getInt("leaveflag"));
                        technicianStat.setTotalAddClock(singleData.getDouble("total_add_clock"));

                        technicianStats.add(technicianStat);
                    }

                    // 重置排序
                    resetSortState();

                    // 填充表
                    fillTable();

                    // 设置RecyclerView
                    setupRecyclerView();

                    // 显示标题
                    llTitleOutputLayout.setVisibility(View.VISIBLE);
                } else {
                    String errorMsg = object.getString("message");
                    ErrorHandler.handle(getActivity(), statusCode, new Throwable(errorMsg));
                }
            } catch (Exception e) {
                // Any parse or runtime failure in this block is reported with code 101 instead of
                // a server status code.
                ErrorHandler.handle(getActivity(), 101, e);
            }
        }

        @Override
        public void onFinish() {}
    };

    /**
     * Forces a descending sort on column 0 after each reload. col is set to -1 first, so
     * sortByColumn sees a different column and takes the default descending branch instead of
     * flipping. It is then set back to 0, so the next tap on that header flips to ascending.
     */
    private void resetSortState() {
        // 重置到序号为0的列
        col = -1;
        sortByColumn(0);
        clearSortArrowsExcept(0);
        col = 0;
    }

    // 收到指定事件时刷新
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 1010 || msg.getType() == 10) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    TechnicianTableAdapter.OnItemClickListener adapterClickListener = new TechnicianTableAdapter.OnItemClickListener() {
        // Header taps arrive with the column index. sortByColumn must run before col is updated,
        // because it compares the tap with the previously sorted column. With col at 3, tapping 3
        // again alternates its state between 1 and 2. Tapping 5 instead starts 5 at descending,
        // and clearSortArrowsExcept then sets 3 back to 0.
        @Override
        public void onItemClick(int position, ImageView imageView) {
            // 排序指定列
            sortByColumn(position);
            // 清除其它列箭头
            clearSortArrowsExcept(position);
            // 设置当前列序号
            col = position;

            // 重新填充表
            fillTable();
            // Redraws every item, since both the row order and the cells change. fillTable has
            // already refilled the lists by the time getItemCount is read.
            technicianTableAdapter.notifyItemRangeChanged(0, technicianTableAdapter.getItemCount());
        }
    };

    // 对指定列进行排序
    private void sortByColumn(int position) {
        // Each case pairs one column with its ascending and descending comparators. When position
        // equals col, state 1 becomes 2 with an ascending sort, and any other state becomes 1 with
        // a descending sort. A different column always starts at state 1, descending. A position
        // outside 0 to 11 matches no case and changes nothing.
        switch (position) {
            case 0:  // 服务业绩
                if (col == position) {  // 同一列,改变排序
                    // States 0 and 2 both lead to the descending branch, so repeated taps on one
                    // header alternate 1, 2, 1.
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortServiceAmtAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortServiceAmtDesc);
                    }
                } else {  // 不同列,默认为降序
                    // resetSortState also reaches this branch after setting col to -1.
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortServiceAmtDesc);
                }
                break;
            case 1:  // 会员卡业绩
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortMemberAmtAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortMemberAmtDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortMemberAmtDesc);
                }
                break;
            case 2:  // 次卡业绩
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortTimesAmtAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortTimesAmtDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortTimesAmtDesc);
                }
                break;
            case 3:  // 服务提成
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortServiceRewardAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortServiceRewardDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortServiceRewardDesc);
                }
                break;
            case 4:  // 会员卡提成
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortMemberRewardAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortMemberRewardDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortMemberRewardDesc);
                }
                break;
            case 5:  // 次卡提成
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortTimesRewardAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortTimesRewardDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortTimesRewardDesc);
                }
                break;
            case 6:  // 推荐提成
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortRecommendRewardAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortRecommendRewardDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortRecommendRewardDesc);
                }
                break;
            // Sorts by each technician's own rate, while the summary bar for this column shows the
            // average instead of a sum.
            case 7:  // 服务分
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortRateAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortRateDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortRateDesc);
                }
                break;
            // Columns 8 to 11 hold counts; their comparators work on the same doubles that
            // fillTable formats with formatCount.
            case 8:  // 上钟
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortTotalAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortTotalDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortTotalDesc);
                }
                break;
            case 9:  // 轮钟
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortTurnAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortTurnDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortTurnDesc);
                }
                break;
            case 10:  // 点钟
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortPointAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortPointDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortPointDesc);
                }
                break;
            // Column 11 maps to getTotalAddClock, the last of the twelve cells fillTable writes
            // per row.
            case 11:  // 加钟
                if (col == position) {
                    if (1 == titleValueList.get(position).getSortState()) {
                        titleValueList.get(position).setSortState(2);
                        Collections.sort(technicianStats, sortTotalAddClockAsc);
                    } else {
                        titleValueList.get(position).setSortState(1);
                        Collections.sort(technicianStats, sortTotalAddClockDesc);
                    }
                } else {
                    titleValueList.get(position).setSortState(1);
                    Collections.sort(technicianStats, sortTotalAddClockDesc);
                }
                break;
        }
    }

    // 清除其它列的箭头
    private void clearSortArrowsExcept(int position) {
        // Sets every header except position to 0, so after a tap at most one header has a nonzero
        // sort state. The loop runs over all twelve headers.
        for (int i = 0; i < titleValueList.size(); i++) {
            if (position != i) {
                titleValueList.get(i).setSortState(0);
            }
        }
    }

    /**
     * Returns 0 for equal amounts, -1 when o1 is smaller, and 1 otherwise, which gives ascending
     * order. For 5.0 against 3.0, the difference 2.0 is not negative, so the result stays 1 and
     * 5.0 goes after 3.0. Collections.sort is stable, so equal amounts keep their previous
     * relative order.
     */
    private Comparator<TechnicianStat> sortServiceAmtAsc = new Comparator<TechnicianStat>() {  // 服务业绩升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getServiceAmt() == o2.getServiceAmt() ? 0 : 1;
            if (o1.getServiceAmt() - o2.getServiceAmt() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Same test with the sign flipped: a positive difference returns -1. For 5.0 against 3.0 that
     * puts 5.0 first, so larger amounts lead. Used for column 0 on a fresh column, a flip, or a
     * reload.
     */
    private Comparator<TechnicianStat> sortServiceAmtDesc = new Comparator<TechnicianStat>() {  // 服务业绩降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getServiceAmt() == o2.getServiceAmt() ? 0 : 1;
            if (o1.getServiceAmt() - o2.getServiceAmt() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on service reward for column 3, with the same three-way result as the service
     * amount pair.
     */
    private Comparator<TechnicianStat> sortServiceRewardAsc = new Comparator<TechnicianStat>() {  // 服务提成升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getServiceReward() == o2.getServiceReward() ? 0 : 1;
            if (o1.getServiceReward() - o2.getServiceReward() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on service reward for column 3: a larger o1 returns -1 and goes first.
     */
    private Comparator<TechnicianStat> sortServiceRewardDesc = new Comparator<TechnicianStat>() {  // 服务提成降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getServiceReward() == o2.getServiceReward() ? 0 : 1;
            if (o1.getServiceReward() - o2.getServiceReward() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on member amount for column 1; equal values return 0 and keep their previous
     * order.
     */
    private Comparator<TechnicianStat> sortMemberAmtAsc = new Comparator<TechnicianStat>() {  // 会员卡业绩升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getMemberAmt() == o2.getMemberAmt() ? 0 : 1;
            if (o1.getMemberAmt() - o2.getMemberAmt() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on member amount for column 1, the default when that header is tapped after
     * another column.
     */
    private Comparator<TechnicianStat> sortMemberAmtDesc = new Comparator<TechnicianStat>() {  // 会员卡业绩降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getMemberAmt() == o2.getMemberAmt() ? 0 : 1;
            if (o1.getMemberAmt() - o2.getMemberAmt() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on member reward for column 4.
     */
    private Comparator<TechnicianStat> sortMemberRewardAsc = new Comparator<TechnicianStat>() {  // 会员卡提成升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getMemberReward() == o2.getMemberReward() ? 0 : 1;
            if (o1.getMemberReward() - o2.getMemberReward() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on member reward for column 4; a positive difference places o1 first.
     */
    private Comparator<TechnicianStat> sortMemberRewardDesc = new Comparator<TechnicianStat>() {  // 会员卡提成降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getMemberReward() == o2.getMemberReward() ? 0 : 1;
            if (o1.getMemberReward() - o2.getMemberReward() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on times amount for column 2.
     */
    private Comparator<TechnicianStat> sortTimesAmtAsc = new Comparator<TechnicianStat>() {  // 次卡业绩升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTimesAmt() == o2.getTimesAmt() ? 0 : 1;
            if (o1.getTimesAmt() - o2.getTimesAmt() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on times amount for column 2.
     */
    private Comparator<TechnicianStat> sortTimesAmtDesc = new Comparator<TechnicianStat>() {  // 次卡业绩降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTimesAmt() == o2.getTimesAmt() ? 0 : 1;
            if (o1.getTimesAmt() - o2.getTimesAmt() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on times reward for column 5.
     */
    private Comparator<TechnicianStat> sortTimesRewardAsc = new Comparator<TechnicianStat>() {  // 次卡提成升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTimesReward() == o2.getTimesReward() ? 0 : 1;
            if (o1.getTimesReward() - o2.getTimesReward() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on times reward for column 5.
     */
    private Comparator<TechnicianStat> sortTimesRewardDesc = new Comparator<TechnicianStat>() {  // 次卡提成降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTimesReward() == o2.getTimesReward() ? 0 : 1;
            if (o1.getTimesReward() - o2.getTimesReward() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on recommend reward for column 6.
     */
    private Comparator<TechnicianStat> sortRecommendRewardAsc = new Comparator<TechnicianStat>() {  // 推荐提成升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getRecommendReward() == o2.getRecommendReward() ? 0 : 1;
            if (o1.getRecommendReward() - o2.getRecommendReward() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on recommend reward for column 6.
     */
    private Comparator<TechnicianStat> sortRecommendRewardDesc = new Comparator<TechnicianStat>() {  // 推荐提成降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getRecommendReward() == o2.getRecommendReward() ? 0 : 1;
            if (o1.getRecommendReward() - o2.getRecommendReward() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on rate for column 7. It compares each technician's own rate, not the average
     * shown in the bar.
     */
    private Comparator<TechnicianStat> sortRateAsc = new Comparator<TechnicianStat>() {  // 服务分升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getRate() == o2.getRate() ? 0 : 1;
            if (o1.getRate() - o2.getRate() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on rate for column 7.
     */
    private Comparator<TechnicianStat> sortRateDesc = new Comparator<TechnicianStat>() {  // 服务分降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getRate() == o2.getRate() ? 0 : 1;
            if (o1.getRate() - o2.getRate() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on total for column 8; the value is a double even though its cell is formatted as
     * a count.
     */
    private Comparator<TechnicianStat> sortTotalAsc = new Comparator<TechnicianStat>() {  // 上钟升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTotal() == o2.getTotal() ? 0 : 1;
            if (o1.getTotal() - o2.getTotal() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on total for column 8.
     */
    private Comparator<TechnicianStat> sortTotalDesc = new Comparator<TechnicianStat>() {  // 上钟降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTotal() == o2.getTotal() ? 0 : 1;
            if (o1.getTotal() - o2.getTotal() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on turn for column 9.
     */
    private Comparator<TechnicianStat> sortTurnAsc = new Comparator<TechnicianStat>() {  // 轮钟升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTurn() == o2.getTurn() ? 0 : 1;
            if (o1.getTurn() - o2.getTurn() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on turn for column 9.
     */
    private Comparator<TechnicianStat> sortTurnDesc = new Comparator<TechnicianStat>() {  // 轮钟降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTurn() == o2.getTurn() ? 0 : 1;
            if (o1.getTurn() - o2.getTurn() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on point for column 10.
     */
    private Comparator<TechnicianStat> sortPointAsc = new Comparator<TechnicianStat>() {  // 点钟升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getPoint() == o2.getPoint() ? 0 : 1;
            if (o1.getPoint() - o2.getPoint() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on point for column 10.
     */
    private Comparator<TechnicianStat> sortPointDesc = new Comparator<TechnicianStat>() {  // 点钟降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getPoint() == o2.getPoint() ? 0 : 1;
            if (o1.getPoint() - o2.getPoint() > 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Ascending on total add clock for column 11.
     */
    private Comparator<TechnicianStat> sortTotalAddClockAsc = new Comparator<TechnicianStat>() {  // 加钟升序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTotalAddClock() == o2.getTotalAddClock() ? 0 : 1;
            if (o1.getTotalAddClock() - o2.getTotalAddClock() < 0) {
                result = -1;
            }
            return result;
        }
    };

    /**
     * Descending on total add clock for column 11, which completes the twelve ascending and
     * descending pairs used by sortByColumn.
     */
    private Comparator<TechnicianStat> sortTotalAddClockDesc = new Comparator<TechnicianStat>() {  // 加钟降序比较器
        @Override
        public int compare(TechnicianStat o1, TechnicianStat o2) {
            int result = o1.getTotalAddClock() == o2.getTotalAddClock() ? 0 : 1;
            if (o1.getTotalAddClock() - o2.getTotalAddClock() > 0) {
                result = -1;
            }
            return result;
        }
    };
}
