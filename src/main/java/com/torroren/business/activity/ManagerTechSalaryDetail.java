/*
 * Shows one technician's salary for a date range, split into a service commission tab and a card
 * sale commission tab. The technician id, name and number and the initial range arrive as intent
 * extras. Each date is a string whose first four characters are the year, the next two the month
 * and the rest the day, used both for display slicing and for FormatUtils.parse. loadSalary sends
 * a signed request; its callback refills the two shared lists and calls showTab for the remembered
 * tab, which creates that tab's fragment on first use or passes it the list through setData.
 * Choosing a new start or end date in a DatePickerDialog checks the range and reloads.
 */
package com.torroren.business.activity;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.SalaryRecord;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.dialog.DatePickerDialog;
import com.torroren.business.fragment.TechSalaryDetailSellFragment;
import com.torroren.business.fragment.TechSalaryDetailServiceFragment;

import cp.GetTechSalaryTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ManagerTechSalaryDetail extends BaseActivity {

    private String techId; // 技师id
    private TextView startDateView; // 开始时间
    private TextView endDateView; // 结束时间
    private String startDate; // 开始日期
    private String endDate; // 结束日期
    private TextView serviceRewardText;
    private View serviceIndicator;
    private TextView sellRewardText;
    private View sellIndicator;
    private TextView emptyTip; // 空默认

    /**
     * Defaults to 0, so the first load shows the service tab; tab clicks set it so a reload
     * re-shows the tab the user chose.
     */
    private int currentTab; // 记录当前选中选项卡
    /**
     * Created by showTab on the first show of each tab and reused afterwards; null until then,
     * which hideFragments and showTab check.
     */
    private TechSalaryDetailServiceFragment serviceFragment;
    private TechSalaryDetailSellFragment sellFragment;
    private FrameLayout contentFrame; // 内容容器

    /**
     * Created in readArguments and cleared and refilled in place by each successful load; the
     * fragments are given these same instances.
     */
    private ArrayList<SalaryRecord.SalaryItem> serviceList; // 服务工资
    private ArrayList<SalaryRecord.SaleItem> sellList; // 售卡工资

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_tech_salary_detail);
        // Order matters: readArguments writes into views found by initViews, and loadSalary needs
        // techId, the dates and the two lists that readArguments sets.
        initViews();
        readArguments();
        loadSalary();
    }

    @Override
    protected void initViews() {
        super.initViews();

        rightText.setVisibility(View.GONE);

        RelativeLayout rlServiceReward = (RelativeLayout) findViewById(R.id.rl_tech_service_reward);
        rlServiceReward.setOnClickListener(this);
        RelativeLayout rlSellReward = (RelativeLayout) findViewById(R.id.rl_tech_sell_reward);
        rlSellReward.setOnClickListener(this);
        serviceRewardText = (TextView) findViewById(R.id.tv_tech_service_reward);
        sellRewardText = (TextView) findViewById(R.id.tv_tech_sell_reward);
        serviceIndicator = findViewById(R.id.tech_m_v_service);
        sellIndicator = findViewById(R.id.tech_m_v_sell);

        RelativeLayout startDateHost = (RelativeLayout) findViewById(R.id.rl_start_date);
        startDateHost.setOnClickListener(this);
        RelativeLayout endDateHost = (RelativeLayout) findViewById(R.id.rl_end_date);
        endDateHost.setOnClickListener(this);
        startDateView = (TextView) findViewById(R.id.tv_start_date);
        endDateView = (TextView) findViewById(R.id.tv_end_date);
        contentFrame = (FrameLayout) findViewById(R.id.fl_tech_salary_detail);
        emptyTip = (TextView) findViewById(R.id.tv_nothing_tip);

    }

    //获取传入参数,并显示
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the extra is missing, so techId becomes "0" rather than null; the
        // int is turned into a string for the request map and signature.
        techId = bundle.getInt("tech_id") + "";
        startDate = bundle.getString("start_date");
        endDate = bundle.getString("end_date");
        String techNo = bundle.getString("tech_no");
        String techName = bundle.getString("tech_name");
        titleText.setText(techName + "(" + techNo + "号)");
        // Slices the stored string by position, characters 0 to 3 as year, 4 and 5 as month and
        // the rest as day, keeping leading zeros; a null or too short extra throws here.
        startDateView.setText(startDate.substring(0, 4) + "年" + startDate.substring(4, 6) + "月" + startDate.substring(6) + "日");
        endDateView.setText(endDate.substring(0, 4) + "年" + endDate.substring(4, 6) + "月" + endDate.substring(6) + "日");
        serviceList = new ArrayList<SalaryRecord.SalaryItem>();
        sellList = new ArrayList<SalaryRecord.SaleItem>();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_tech_service_reward: // 服务提成
                showServiceTab();
                // Header styling and fragment switch go together, and currentTab is recorded so
                // the load callback re-shows this tab after a date change.
                showTab(0);
                currentTab = 0;
                break;
            case R.id.rl_tech_sell_reward: // 售卡提成
                showSellTab();
                showTab(1);
                currentTab = 1;
                break;
            case R.id.rl_start_date: // 开始日期
                // The picker opens on the stored start date; substring(6, 8) needs at least eight
                // characters.
                String year = startDate.substring(0, 4); // 当前日期年份
                String month = startDate.substring(4, 6); // 当前日期月份
                String day = startDate.substring(6, 8); // 当前日期天
                new DatePickerDialog(ManagerTechSalaryDetail.this, findViewById(R.id.fl_tech_salary_detail), "开始日期", year, month, day, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String sYear, String sMonth, String sDay) {
                        // Joined without separators into the same positional form as startDate,
                        // which the substring calls and FormatUtils.parse rely on.
                        String start_date = sYear + sMonth + sDay;
                        Date current = FormatUtils.parse(FormatUtils.currentDateCompact());
                        Date compare = FormatUtils.parse(start_date);
                        // A date after today is dropped with no message and no reload; today
                        // itself is not after today and is accepted.
                        if (compare.after(current)) { // 开始日期不能晚于今天
                            return;
                        }
                        startDate = start_date;
                        // parseInt drops leading zeros for display, so a month of "03" shows as 3,
                        // unlike the zero-padded text readArguments sets.
                        String formatTime = sYear + "年" + Integer.parseInt(sMonth) + "月" + Integer.parseInt(sDay) + "日";
                        startDateView.setText(formatTime);
                        // Moving the start past the end pulls the end along, so the start is never
                        // after the end when the reload runs.
                        if (compare.after(FormatUtils.parse(endDate))) {
                            // 开始日期晚于结束日期时，结束日期等于开始日期
                            endDate = startDate;
                            endDateView.setText(formatTime);
                        }
                        loadSalary();
                    }
                });
                break;
            case R.id.rl_end_date: // 结束日期
                String year2 = endDate.substring(0, 4); // 当前日期年份
                String month2 = endDate.substring(4, 6); // 当前日期月份
                String day2 = endDate.substring(6, 8); // 当前日期天
                new DatePickerDialog(ManagerTechSalaryDetail.this, findViewById(R.id.fl_tech_salary_detail), "结束日期", year2, month2, day2, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(String sYear, String sMonth, String sDay) {
                        String end_date = sYear + sMonth + sDay;
                        Date current = FormatUtils.parse(FormatUtils.currentDateCompact());
                        Date compare = FormatUtils.parse(end_date);
                        // The end date is refused silently if it is after today or before the
                        // start; unlike the start picker, this one never moves the other bound.
                        if (compare.after(current)) { // 结束日期不能晚于今天
                            return;
                        }
                        Date start = FormatUtils.parse(startDate); // 开始日期
                        if (compare.before(start)) { // 结束日期不能早于开始日期
                            return;
                        }
                        endDate = end_date;
                        String formatTime = sYear + "年" + Integer.parseInt(sMonth) + "月" + Integer.parseInt(sDay) + "日";
                        endDateView.setText(formatTime);
                        loadSalary();
                    }
                });
                break;
        }
    }

    // 隐藏选项卡内容
    private void hideFragments(FragmentTransaction transaction) {
        // Hides whichever fragments already exist; a null one has not been added yet.
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
        }
        if (sellFragment != null) {
            transaction.hide(sellFragment);
        }
    }

    //显示选项卡内容
    private void showTab(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (index == 0) {
            // The first show of a tab creates its fragment with the current list and adds it to
            // the content frame; later shows pass the list through setData. A fragment only gets
            // refreshed data when its tab is shown, so after a reload the hidden tab gets its list
            // on its next selection.
            if (serviceFragment == null) {
                serviceFragment = new TechSalaryDetailServiceFragment(serviceList);
                transaction.add(R.id.fl_tech_salary_detail, serviceFragment);
                transaction.show(serviceFragment);
            } else {
                serviceFragment.setData(serviceList);
                transaction.show(serviceFragment);
            }
            if (sellFragment != null) {
                transaction.hide(sellFragment);
            }
        } else if (index == 1) {
            if (sellFragment == null) {
                sellFragment = new TechSalaryDetailSellFragment(sellList);
                transaction.add(R.id.fl_tech_salary_detail, sellFragment);
                transaction.show(sellFragment);
            } else {
                sellFragment.setData(sellList);
                transaction.show(sellFragment);
            }
            if (serviceFragment != null) {
                transaction.hide(serviceFragment);
            }
        }
        transaction.commit();
    }

    //显示售卡提成选项卡
    private void showSellTab() {
        // Highlights the chosen tab with the background_bar colour and its indicator, and greys
        // the other with three_level while hiding its indicator.
        sellRewardText.setTextColor(getResources().getColor(R.color.background_bar));
        sellIndicator.setVisibility(View.VISIBLE);
        serviceRewardText.setTextColor(getResources().getColor(R.color.three_level));
        serviceIndicator.setVisibility(View.GONE);
    }

    //显示服务提成选项卡
    private void showServiceTab() {
        serviceRewardText.setTextColor(getResources().getColor(R.color.background_bar));
        serviceIndicator.setVisibility(View.VISIBLE);
        sellRewardText.setTextColor(getResources().getColor(R.color.three_level));
        sellIndicator.setVisibility(View.GONE);
    }

    // 加载工资详情
    private void loadSalary() {
        // 拼接参数
        String shopId = PrefsUtil.get("shop_id"); // 获取店铺id
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        long timeMillis = new Date().getTime(); // 获取当前时间戳
        map.put("shop_id", shopId);
        map.put("tech_id", techId);
        map.put("begdate", startDate);
        map.put("enddate", endDate);
        map.put("time", timeMillis + "");
        // The signature covers shop id, tech id, both dates and the timestamp in that order, plus
        // a constant suffix; each part must equal the value put in the map.
        String sign = SignUtil.sign(shopId + techId + startDate + endDate + timeMillis + "YOUR_API_SALT");
        map.put("mac", sign);
        // 发送请求
        new GetTechSalaryTask(this, salaryCallback, map).execute();
    }

    // 加载回调
    ApiCallbacks.ResponseCallback salaryCallback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                int statusCode = jsonObject.getInt("statusCode");
                if (1 == statusCode) { // 获取成功
                    // On success the content frame shows and the empty tip hides before parsing;
                    // both lists are cleared first so the new response replaces the old one rather
                    // than appending to it.
                    contentFrame.setVisibility(View.VISIBLE);
                    emptyTip.setVisibility(View.GONE);
                    serviceList.clear();
                    sellList.clear();

                    JSONObject data = jsonObject.getJSONObject("data");
                    // Keys must match the response exactly and mix camelCase with snake_case
                    // (total_add_clock, consume_discount); a missing key throws and lands in the
                    // catch with code 101.
                    JSONArray serviceArr = data.getJSONArray("serviceList");
                    for (int i = 0; i < serviceArr.length(); i++) {
                        SalaryRecord.SalaryItem salaryItem = new SalaryRecord.SalaryItem();
                        JSONObject jsonObject1 = serviceArr.getJSONObject(i);
                        salaryItem.setPointReward(jsonObject1.getDouble("pointReward"));
                        salaryItem.setProjectId(jsonObject1.getInt("projectId"));
                        salaryItem.setProjectName(jsonObject1.getString("projectName"));
                        salaryItem.setServiceAmt(jsonObject1.getDouble("serviceAmt"));
                        salaryItem.setServiceReward(jsonObject1.getDouble("serviceReward"));
                        salaryItem.setServiceType(jsonObject1.getInt("serviceType"));
                        salaryItem.setTotalPointNum(jsonObject1.getDouble("totalPointNum"));
                        salaryItem.setTotalServiceNum(jsonObject1.getDouble("totalServiceNum"));
                        salaryItem.setTotalTurnNum(jsonObject1.getDouble("totalTurnNum"));
                        salaryItem.setTurnReward(jsonObject1.getDouble("turnReward"));
                        salaryItem.setTotalAddClock(jsonObject1.getDouble("total_add_clock"));
                        salaryItem.setTotalAddClockReward(jsonObject1.getDouble("total_add_clock_reward"));
                        serviceList.add(salaryItem);
                    }

                    JSONArray sellArr = data.getJSONArray("cardSaleList");
                    for (int i = 0; i < sellArr.length(); i++) {
                        SalaryRecord.SaleItem saleItem = new SalaryRecord.SaleItem();
                        JSONObject jsonObject2 = sellArr.getJSONObject(i);
                        saleItem.setCardSale1(jsonObject2.getString("cardSale1"));
                        saleItem.setCardSale2(jsonObject2.getDouble("cardSale2"));
                        saleItem.setCardSaleAmt(jsonObject2.getDouble("cardSaleAmt"));
                        saleItem.setCardSaleNum(jsonObject2.getInt("cardSaleNum"));
                        saleItem.setCardSaleReward(jsonObject2.getDouble("cardSaleReward"));
                        saleItem.setCardSaleType(jsonObject2.getInt("cardSaleType"));
                        //消费折扣
                        saleItem.setConsumeDiscount(jsonObject2.getDouble("consume_discount"));
                        sellList.add(saleItem);
                    }

                    // 根据是否选中显示不同的选项卡
                    if (currentTab == 0) {
                        showTab(0);
                    } else {
                        showTab(1);
                    }

                } else {
                    contentFrame.setVisibility(View.GONE);
                    emptyTip.setVisibility(View.VISIBLE);
                    Throwable throwable = new Throwable(jsonObject.getString("message"));
                    ErrorHandler.handle(ManagerTechSalaryDetail.this, statusCode, throwable);
                }
            } catch (Exception e) {
                // Parsing can fail after the lists were cleared, leaving them with only the items
                // read so far; the frame is hidden and the empty tip shown.
                contentFrame.setVisibility(View.GONE);
                emptyTip.setVisibility(View.VISIBLE);
                ErrorHandler.handle(ManagerTechSalaryDetail.this, 101, e);
            }
        }

        @Override
        public void onFailure() {

        }
    };
}
