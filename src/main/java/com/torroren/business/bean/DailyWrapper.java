/*
 * Groups the payloads of several daily reports: chart point lists and pie lists as Gson JsonObject
 * rows, overview totals as strings, and column headers for the package report. Any field left
 * unset stays null, so readers must check before use.
 */
package com.torroren.business.bean;

import java.util.List;

import com.google.gson.JsonObject;

public class DailyWrapper {

    /**
     * Generic table rows kept as untyped JsonObject, so their keys are read by name where they are
     * used.
     */
    public List<JsonObject> dataList;

    public List<JsonObject> consumeAmtData; // 服务项目日报折线图数据
    public List<JsonObject> numData; // 项目数量日报折线图数据
    public List<JsonObject> consumeAmtPieData; // 项目营收日报饼图业务列表
    public List<JsonObject> chargeData; // 充值消耗日报折线图数据
    public List<JsonObject> packageData; // 服务套餐日报折线图数据
    public List<JsonObject> chargePieData; // 充值日报饼图业务列表
    public String totalCcardRemainCharge; // 充值日报概况：自定义会员卡金额
    public String totalMcardRemainBalance; // 充值日报概况：余次卡金额
    public String totalMcardRemainCharge; // 充值日报概况：储值卡实收
    public String totalTcardRemainCharge; // 充值日报概况：次卡实收
    public String totalMemberNum; // 充值日报概况：会员卡总数
    public List<Column> columnList; // 服务套餐日报表头
    public List<JsonObject> payData; // 应收账款折线图数据
    public List<JsonObject> incomeData; // 日常营业折线图数据
    public List<JsonObject> chartData; // 收入营业折线图数据
    public List<JsonObject> pieData; // 支出饼图数据

}
