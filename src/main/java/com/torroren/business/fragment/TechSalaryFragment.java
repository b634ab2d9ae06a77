/*
 * Shows a shop's technician wage and performance report as a spreadsheet-style table for a chosen
 * date range, with sortable columns and a tap-through to each technician's detail screen.
 * onCreateView wires the views, sets the default range, starts a signed request and subscribes to
 * EventBus. The success callback parses the rows into techList, then resetSort, refreshTable and
 * setupAdapter run in that order to sort, build the cell lists and bind them. Header sort icons
 * re-sort techList through sortByColumn and rebuild the same lists in place, while the date
 * pickers and event type 10 trigger a fresh load.
 */
package com.torroren.business.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.ExcelTableAdapter;

import model.TechSalaryItem;
import model.ExcelRowHeader;
import model.ExcelCell2;
import model.ExcelHeader;
import model.ExcelGroupHeader;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.ManagerTechSalaryDetail;
import com.torroren.business.dialog.DatePickerDialog;
import com.torroren.business.view.excelview.ExcelLayoutManager;
import com.torroren.business.view.excelview.ExcelCellEvents;

import task.AsyncRequestTask;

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

public class TechSalaryFragment extends BaseFragment {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView startDateView, endDateView;
    private String startDate, endDate;  // yyyyMMdd

    /**
     * Hidden until a load succeeds; the success callback makes it visible.
     */
    private LinearLayout titleOutputLayout;

    // 表格
    ExcelLayoutManager layoutManager;
    /**
     * Replaced by a new instance on every successful load, in setupAdapter.
     */
    ExcelTableAdapter salaryAdapter;

    /**
     * Row-major body cells, seven per row in the same column order as headers, so cell n belongs
     * to row n / 7.
     */
    private List<ExcelCell2> outputCells;
    /**
     * Seven column headers indexed by column number; each carries the column total shown above it
     * and its sort state (0 none, 1 descending, 2 ascending, as sortByColumn sets them).
     */
    private List<ExcelHeader> headers;
    /**
     * Two top-level groups spanning the wage columns and the performance columns.
     */
    private List<ExcelGroupHeader> groupHeaders;
    /**
     * One entry per table row, in the same order as techList.
     */
    private List<ExcelRowHeader> rowHeaders;

    /**
     * Null until the first successful response, then replaced by a new list on each load; its
     * order is the display order and the row index used by the click listener.
     */
    private List<TechSalaryItem> techList;

    /*******************************************************
     * 初始化控件
     *******************************************************/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order below matters: initData writes into the date views that initViews looks up,
        // and loadData reads the startDate and endDate that initData sets.
        rootView = inflater.inflate(R.layout.fragment_tech_salary, container, false);
        // 控件
        initViews();
        // 视图数据
        initData();
        // 加载数据
        loadData();
        // 监听广播
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check prevents a second register call if the view is created again,
            // since EventBus throws on duplicate registration.
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        // 监听
        rootView.findViewById(R.id.rl_start_date).setOnClickListener(this);
        // Both date rows route taps to this fragment's onClick, which opens the matching picker.
        rootView.findViewById(R.id.rl_end_date).setOnClickListener(this);
        // 日期
        startDateView = (TextView) rootView.findViewById(R.id.tv_start_date);
        endDateView = (TextView) rootView.findViewById(R.id.tv_end_date);
        titleOutputLayout = (LinearLayout) rootView.findViewById(R.id.ll_title_output);
    }

    // 初始化表格视图和数据
    protected void initData() {
        // Must run after initViews because it writes into startDateView and endDateView.
        groupHeaders = new ArrayList<>();
        headers = new ArrayList<>();
        rowHeaders = new ArrayList<>();
        outputCells = new ArrayList<>();
        // 日期选择，默认显示当月
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so every month shown or sent adds 1.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The default range runs from day 1 of the current month to today.
        startDateView.setText(year + "年" + (month + 1) + "月1日");
        endDateView.setText(year + "年" + (month + 1) + "月" + day + "日");
        // 访问接口用
        if (month + 1 < 10) {
            // Pads one-digit months so startDate keeps the eight-character yyyyMMdd form that
            // onClick later cuts at offsets 4, 6 and 8; month index 2 gives month part 03, while
            // index 10 gives 11 with no padding.
            startDate = year + "0" + (month + 1) + "01";
        } else {
            startDate = "" + year + (month + 1) + "01";
        }
        // endDate uses FormatUtils.today(), which onClick's substring and parse calls treat as the
        // same yyyyMMdd form.
        endDate = FormatUtils.today();
        // 外表头
        groupHeaders.add(new ExcelGroupHeader("工资", 3));
        // The four wage headers below carry 3 as their last argument and the three performance
        // headers carry 4, the same values given to these two groups and to each body cell in
        // refreshTable.
        groupHeaders.add(new ExcelGroupHeader("业绩", 4));
        // 内表头
        headers.add(new ExcelHeader("总工资", 1, 3));
        // Index order here fixes the column numbers used by refreshTable, sortByColumn and the
        // sort icons: 0 total wage through 6 service count.
        headers.add(new ExcelHeader("服务提成", 0, 3));
        headers.add(new ExcelHeader("售卡提成", 0, 3));
        headers.add(new ExcelHeader("推荐项目提成", 0, 3));
        headers.add(new ExcelHeader("服务业绩", 0, 4));
        headers.add(new ExcelHeader("售卡业绩", 0, 4));
        headers.add(new ExcelHeader("总钟数", 0, 4));
    }

    // 刷新表格数据（表体）
    private void refreshTable() {

        // Lists are refilled in place rather than replaced, so this can run again after a sort
        // with the same list objects already handed to the adapter.
        rowHeaders.clear();
        outputCells.clear();

        // 该类型统计
        double techTotalSalary = 0;
        // Column totals are summed as doubles over every technician and written into the headers
        // after the loop; with no technicians they stay 0.
        double techTotalServiceReward = 0;
        double techTotalCardSaleReward = 0;
        double techTotalRecommendReward = 0;
        double techTotalServiceAmt = 0;
        double techTotalCardSaleAmt = 0;
        double techTotalServiceNum = 0;

        // 如果无员工数据，添加默认项
        if (techList.size() == 0) {
            // With no technicians one placeholder row of seven empty cells is added so the table
            // still shows its full column layout.
            rowHeaders.add(new ExcelRowHeader("", "新建技师", true, true));
            outputCells.add(new ExcelCell2("", 3));
            outputCells.add(new ExcelCell2("", 3));
            outputCells.add(new ExcelCell2("", 3));
            outputCells.add(new ExcelCell2("", 3));
            outputCells.add(new ExcelCell2("", 4));
            outputCells.add(new ExcelCell2("", 4));
            outputCells.add(new ExcelCell2("", 4));
        } else {
            // Each technician adds one row header and exactly seven cells, keeping the position /
            // 7 row mapping valid.
            for (int i = 0; i < techList.size(); i++) {
                // 每位员工数据
                TechSalaryItem item = techList.get(i);
                // 行表头
                if (item.getTechLeaveFlag() == 0) {
                    // A leave flag of 0 passes true as the third argument; any other value passes
                    // false.
                    rowHeaders.add(new ExcelRowHeader(item.getAvatar(), item.getTechNo(), true));
                } else {
                    rowHeaders.add(new ExcelRowHeader(item.getAvatar(), item.getTechNo(), false));
                }
                // 表体
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getTotalSalary()), 3));
                // Money-like columns use NumberFormatUtil.format, while the service count below
                // uses formatCount.
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getServiceReward()), 3));
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getCardSaleReward()), 3));
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getRecommendReward()), 3));
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getServiceAmt()), 4));
                outputCells.add(new ExcelCell2(NumberFormatUtil.format(item.getCardSaleAmt()), 4));
                outputCells.add(new ExcelCell2(NumberFormatUtil.formatCount(item.getTotalServiceNum()), 4));
                // 该类型统计
                techTotalSalary += techList.get(i).getTotalSalary();
                // Sums read the raw doubles, not the formatted strings, so rounding in display
                // does not accumulate into the totals.
                techTotalServiceReward += techList.get(i).getServiceReward();
                techTotalCardSaleReward += techList.get(i).getCardSaleReward();
                techTotalRecommendReward += techList.get(i).getRecommendReward();
                techTotalServiceAmt += techList.get(i).getServiceAmt();
                techTotalCardSaleAmt += techList.get(i).getCardSaleAmt();
                techTotalServiceNum += techList.get(i).getTotalServiceNum();
            }
        }
        // 总计
        headers.get(0).setValue(NumberFormatUtil.format(techTotalSalary));
        // Header indexes 0 to 6 line up with the seven cells added per row above.
        headers.get(1).setValue(NumberFormatUtil.format(techTotalServiceReward));
        headers.get(2).setValue(NumberFormatUtil.format(techTotalCardSaleReward));
        headers.get(3).setValue(NumberFormatUtil.format(techTotalRecommendReward));
        headers.get(4).setValue(NumberFormatUtil.format(techTotalServiceAmt));
        headers.get(5).setValue(NumberFormatUtil.format(techTotalCardSaleAmt));
        // The count column alone uses formatCount for its total, matching its body cells.
        headers.get(6).setValue(NumberFormatUtil.formatCount(techTotalServiceNum));
    }

    // RecyclerView
    private void setupAdapter() {
        // Requires refreshTable to have filled the four lists first; the adapter is built from
        // them together with the sort and cell listeners.
        salaryAdapter = new ExcelTableAdapter(context, outputCells, groupHeaders, headers, rowHeaders);
        salaryAdapter.setSortIconListener(sortIconListener);
        // No cell listener is set for the placeholder table, so tapping it cannot index into an
        // empty techList.
        salaryAdapter.setCellListener(techList.size() > 0 ? itemClickListener : null);
        // The layout manager built next is told 7 columns and at least one row, matching the
        // placeholder row when techList is empty.
        recyclerView.setAdapter(salaryAdapter);
        // 没有技师，默认显示一行表格
        layoutManager = new ExcelLayoutManager(0, 7,
                techList.size() == 0 ? 1 : techList.size(), 0, 0, 2, true);
        recyclerView.setLayoutManager(layoutManager);
    }


    /*******************************************************
     * 点击事件
     *******************************************************/
    @Override
    public void onClick(View v) {
        // Each picker is prefilled by cutting the current yyyyMMdd value into year, month and day
        // strings.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_start_date:
                String sy = startDate.substring(0, 4);
                String sm = startDate.substring(4, 6);
                String sd = startDate.substring(6, 8);
                // The chosen parts are joined back into yyyyMMdd, so the picker is expected to
                // hand back two-digit month and day strings.
                new DatePickerDialog(context, rootView.findViewById(R.id.recyclerview), "开始日期", sy, sm, sd, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String year, String month, String dayOfMonth) {
                        // 判断时间是否超过当前时间
                        String date = "" + year + month + dayOfMonth;
                        // Today is parsed from the same yyyyMMdd form so the comparison ignores
                        // the time of day; a future date is dropped with no reload.
                        Date today = FormatUtils.parse(FormatUtils.today());
                        Date selected = FormatUtils.parse(date);
                        if (!selected.after(today)) {
                            startDate = date;
                            // parseInt strips leading zeros for display, so month 03 and day 07
                            // show as 3 and 7.
                            String dateString = year + "年" + Integer.parseInt(month)
                                    + "月" + Integer.parseInt(dayOfMonth) + "日";
                            startDateView.setText(dateString);
                            // 如果开始日期超过结束日期
                            Date end = FormatUtils.parse(endDate);
                            // Moving the start past the end drags the end date up to the same day,
                            // so the range never inverts.
                            if (selected.after(end)) {
                                endDate = startDate;
                                endDateView.setText(dateString);
                            }
                            // Reloads only after a date no later than today was accepted.
                            loadData();
                        }
                    }
                });
                break;

            case R.id.rl_end_date:
                // Same split as the start picker, using endDate.
                String ey = endDate.substring(0, 4);
                String em = endDate.substring(4, 6);
                String ed = endDate.substring(6, 8);
                new DatePickerDialog(context, rootView.findViewById(R.id.recyclerview), "结束日期", ey, em, ed, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String year, String month, String dayOfMonth) {
                        // 判断时间是否超过当前时间
                        String date = "" + year + month + dayOfMonth;
                        Date today = FormatUtils.parse(FormatUtils.today());
                        Date selected = FormatUtils.parse(date);
                        // A future end date is ignored entirely, with no reload.
                        if (!selected.after(today)) {
                            // 结束日期不早于开始日期时才更新
                            Date start = FormatUtils.parse(startDate);
                            // An end date before the start is not stored, yet the reload below
                            // still runs with the unchanged range.
                            if (!selected.before(start)) {
                                endDate = date;
                                String dateString = year + "年" + Integer.parseInt(month)
                                        + "月" + Integer.parseInt(dayOfMonth) + "日";
                                endDateView.setText(dateString);
                            }
                            // Runs whenever the chosen date is not in the future, whether or not
                            // endDate changed.
                            loadData();
                        }
                    }
                });
                break;
        }
    }

    // 点击条目
    private ExcelCellEvents.ExcelCellListener itemClickListener = new ExcelCellEvents.ExcelCellListener() {
        // Only row and row-cell taps open details; the plain cell, touch and long-click callbacks
        // do nothing.
        @Override
        public void onCellClick(int position) {}
        // The position counts cells row-major across seven columns, so dividing by 7 gives the
        // row; position 15 maps to row 2, the third technician.
        @Override
        public void onRowCellClick(int position) {
            // 因为每行有7列，需要除以7取得行
            int rowPosition = position / 7;
            // 跳详情
            Intent intent = new Intent(context, ManagerTechSalaryDetail.class);
            // The detail screen receives the technician's id, number and name plus the same date
            // range this table is showing.
            intent.putExtra("tech_id", techList.get(rowPosition).getTechId());
            intent.putExtra("tech_no", techList.get(rowPosition).getTechNo());
            intent.putExtra("tech_name", techList.get(rowPosition).getTechName());
            intent.putExtra("start_date", startDate);
            intent.putExtra("end_date", endDate);
            startActivity(intent);
        }

        // Here the adapter already supplies a row index, so it indexes techList directly.
        @Override
        public void onRowClick(int rowPos) {
            // 跳详情
            Intent intent = new Intent(context, ManagerTechSalaryDetail.class);
            intent.putExtra("tech_id", techList.get(rowPos).getTechId());
            intent.putExtra("tech_no", techList.get(rowPos).getTechNo());
            intent.putExtra("tech_name", techList.get(rowPos).getTechName());
            intent.putExtra("start_date", startDate);
            intent.putExtra("end_date", endDate);
            startActivity(intent);
        }

        @Override
        public void onCellTouch(int position) {}

        @Override
        public void onCellLongClick(int position) {}
    };


    /*********************************************************
     * 网络请求
     *********************************************************/
    // 拉取数据
    protected void loadData() {
        // Each call starts a new request with the current startDate and endDate; results replace
        // the table when dataCallback succeeds.
        String shopId = PrefsUtil.get("shop_id");
        // LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        // The same millisecond value goes into the signed string and the time parameter, so both
        // sides see one timestamp.
        long millis = new Date().getTime();
        // The string to sign is shop id, start date, end date and timestamp concatenated, followed
        // by a fixed suffix.
        String mac = shopId + startDate + endDate + millis
                + "API_SECRET_PLACEHOLDER";
        maps.put("shop_id", shopId);
        maps.put("begdate", startDate);
        maps.put("enddate", endDate);
        maps.put("time", millis + "");
        // Only the result of SignUtil.sign is sent as mac; the fixed suffix itself is not a
        // parameter.
        maps.put("mac", SignUtil.sign(mac));
        // dataCallback receives the response body.
        new AsyncRequestTask(context, dataCallback, maps).execute();
    }

    // 数据回调
    ApiCallbacks.ResponseCallback dataCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                // statusCode 1 means success; any other code is passed to ErrorHandler together
                // with the response's message.
                JSONObject obj = new JSONObject(response);
                int status = obj.getInt("statusCode");
                if (1 == status) {
                    // A fresh list replaces the previous one, so rows from an earlier range never
                    // mix in.
                    techList = new ArrayList<>();
                    JSONObject data = obj.getJSONObject("data");
                    JSONArray jsonArray = data.getJSONArray("datalist");
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        TechSalaryItem item = new TechSalaryItem();
                        JSONObject jo = jsonArray.getJSONObject(i);
                        // Every key is read with a getter that throws when it is missing or of the
                        // wrong type, so one bad row abandons the whole response and lands in the
                        // catch below with code 101.
                        item.setTechName(jo.getString("tech_name"));
                        item.setTechId(jo.getInt("tech_id"));
                        item.setAvatar(jo.getString("avatar"));
                        item.setTechNo(jo.getString("tech_no"));
                        item.setTotalSalary(jo.getDouble("totalSalary"));
                        item.setServiceReward(jo.getDouble("serviceReward"));
                        item.setCardSaleReward(jo.getDouble("cardSaleReward"));
                        item.setRecommendReward(jo.getDouble("recommendReward"));
                        item.setServiceAmt(jo.getDouble("serviceAmt"));
                        item.setCardSaleAmt(jo.getDouble("cardSaleAmt"));
                        item.setTotalServiceNum(jo.getDouble("totalServiceNum"));
                        item.setTechLeaveFlag(jo.getInt("techLeaveFlag"));
                        techList.add(item);
                    }
                    // 更新表格
                    resetSort();
                    // resetSort must run first because refreshTable builds rows in techList order
                    // and setupAdapter reads the header sort states.
                    refreshTable();
                    setupAdapter();
                    // The output title is only revealed once data has been bound.
                    titleOutputLayout.setVisibility(View.VISIBLE);
                } else {
                    // The server's message is wrapped in a Throwable so ErrorHandler gets both the
                    // status and the text.
                    ErrorHandler.handle(context, status, new Throwable(obj.getString("message")));
                }
            } catch (Exception e) {
                // Parse failures and any other exception in this block, including ones from the
                // table rebuild, are reported with code 101.
                ErrorHandler.handle(context, 101, e);
            }
        }
        @Override
        public void onFinish() {}
    };


    /*********************************************************
     * 排序
     *********************************************************/
    // 上一次排序的表头编号
    private int sortColumn = -1;

    // 工资
    // 总工资（升）
    private Comparator<TechSalaryItem> totalSalaryAscComparator = new Comparator<TechSalaryItem>() {
        // Each comparator pair orders by one column; ascending compares lhs minus rhs, descending
        // rhs minus lhs, and equal values fall back to tech id so the order is fully determined.
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Only the sign of the double difference is used; salaries 100 and 250 give -150, so
            // lhs sorts first ascending.
            double v = lhs.getTotalSalary() - rhs.getTotalSalary();
            // On a tie the tech id difference decides, lower id first in ascending order.
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 总工资（降）
    private Comparator<TechSalaryItem> totalSalaryDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getTotalSalary() - lhs.getTotalSalary();
            // Swapping the operands reverses both the value order and the tie order, so equal
            // salaries list the higher tech id first.
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 服务提成（升）
    private Comparator<TechSalaryItem> serviceRewardAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Same pattern as the wage comparators, applied to the service commission value.
            double v = lhs.getServiceReward() - rhs.getServiceReward();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 服务提成（降）
    private Comparator<TechSalaryItem> serviceRewardDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getServiceReward() - lhs.getServiceReward();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 售卡提成（升）
    private Comparator<TechSalaryItem> cardSaleAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Card sale commission, same tie rule by tech id.
            double v = lhs.getCardSaleReward() - rhs.getCardSaleReward();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 售卡提成（降）
    private Comparator<TechSalaryItem> cardSaleDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getCardSaleReward() - lhs.getCardSaleReward();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 推荐提成（升）
    private Comparator<TechSalaryItem> recommendAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Recommendation commission, same tie rule by tech id.
            double v = lhs.getRecommendReward() - rhs.getRecommendReward();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 推荐提成（降）
    private Comparator<TechSalaryItem> recommendDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getRecommendReward() - lhs.getRecommendReward();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 业绩
    // 服务业绩（升）
    private Comparator<TechSalaryItem> serviceAmountAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Service performance amount, used by column 4.
            double v = lhs.getServiceAmt() - rhs.getServiceAmt();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 服务业绩（降）
    private Comparator<TechSalaryItem> serviceAmountDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getServiceAmt() - lhs.getServiceAmt();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 服务钟数（升）
    private Comparator<TechSalaryItem> serviceNumAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Service count, used by column 6.
            double v = lhs.getTotalServiceNum() - rhs.getTotalServiceNum();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 服务钟数（降）
    private Comparator<TechSalaryItem> serviceNumDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getTotalServiceNum() - lhs.getTotalServiceNum();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 售卡业绩（升）
    private Comparator<TechSalaryItem> cardSaleAmountAscComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            // Card sale performance amount, used by column 5.
            double v = lhs.getCardSaleAmt() - rhs.getCardSaleAmt();
            return v == 0 ? lhs.getTechId() - rhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };
    // 售卡业绩（降）
    private Comparator<TechSalaryItem> cardSaleAmountDescComparator = new Comparator<TechSalaryItem>() {
        @Override
        public int compare(TechSalaryItem lhs, TechSalaryItem rhs) {
            return compareItems(lhs, rhs);
        }
        private int compareItems(TechSalaryItem lhs, TechSalaryItem rhs) {
            double v = rhs.getCardSaleAmt() - lhs.getCardSaleAmt();
            return v == 0 ? rhs.getTechId() - lhs.getTechId() : (v > 0 ? 1 : -1);
        }
    };

    // 排序结果处理
    private ExcelTableAdapter.SortIconListener sortIconListener = new ExcelTableAdapter.SortIconListener() {
        @Override
        public void onSortIconClick(int column, ImageView icon) {
            // sortByColumn must see the previous sortColumn to decide between a toggle and a fresh
            // descending sort, so sortColumn is only updated after it.
            sortByColumn(column);
            // Only one column keeps a non-zero sort state at a time.
            clearOtherSorts(column);
            sortColumn = column;
            // Rebuilds the cells in place in the new techList order; the adapter is then told
            // every item changed rather than being rebuilt.
            refreshTable();
            salaryAdapter.notifyItemRangeChanged(0, salaryAdapter.getItemCount());
        }
    };

    // 重置排序
    private void resetSort() {
        // Clearing sortColumn first makes sortByColumn treat column 0 as a new column, so every
        // load starts sorted by total wage descending, state 1.
        sortColumn = -1;
        sortByColumn(0);
        clearOtherSorts(0);
        // Setting 0 afterwards means a first tap on the total wage icon toggles it to ascending.
        sortColumn = 0;
    }

    // 条件排序
    private void sortByColumn(int column) {
        // Cases 0 to 6 follow the header order; any other column number leaves techList and the
        // headers untouched.
        switch (column) {
            case 0:
                // A repeat tap flips the state: 1 becomes 2 with an ascending sort, anything else
                // becomes 1 with a descending sort.
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, totalSalaryAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, totalSalaryDescComparator);
                    }
                } else {
                    // A tap on a different column always starts descending; tapping column 2 after
                    // column 0 sets state 1 and sorts by card sale commission high to low.
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, totalSalaryDescComparator);
                }
                break;
            // Cases 1 to 6 repeat the same toggle rule with their own comparator pair.
            case 1:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, serviceRewardAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, serviceRewardDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, serviceRewardDescComparator);
                }
                break;
            case 2:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, cardSaleAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, cardSaleDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, cardSaleDescComparator);
                }
                break;
            case 3:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, recommendAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, recommendDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, recommendDescComparator);
                }
                break;
            case 4:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, serviceAmountAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, serviceAmountDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, serviceAmountDescComparator);
                }
                break;
            case 5:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, cardSaleAmountAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, cardSaleAmountDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, cardSaleAmountDescComparator);
                }
                break;
            case 6:
                if (sortColumn == column) {
                    // 同一列再次点击：降序(1)切换为升序(2)，否则为降序
                    if (1 == headers.get(column).getSortState()) {
                        headers.get(column).setSortState(2);
                        Collections.sort(techList, serviceNumAscComparator);
                    } else {
                        headers.get(column).setSortState(1);
                        Collections.sort(techList, serviceNumDescComparator);
                    }
                } else {
                    headers.get(column).setSortState(1);
                    Collections.sort(techList, serviceNumDescComparator);
                }
                break;
        }
    }

    // 重置其它排序标识
    private void clearOtherSorts(int column) {
        // Sets state 0 on every header except the given column, whose state sortByColumn has just
        // set.
        for (int i = 0; i < headers.size(); i++) {
            if (column != i) {
                headers.get(i).setSortState(0);
            }
        }
    }

    /*********************************************************
     * 消息广播
     *********************************************************/
    // 收到类型为10的事件时刷新数据
    public void onEventMainThread(Message2 event) {
        // Only events of type 10 reload the table for the current range; other types are ignored.
        if (event.getType() == 10) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters to match the registration in onCreateView, so events stop reaching a
        // destroyed fragment.
        super.onDestroy();
        // 解绑广播
        EventBus.getDefault().unregister(this);
    }
}
