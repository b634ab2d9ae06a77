package com.torroren.business.bean;

import java.util.List;

import model.JsonResponse;

/**
 * Daily report payload; each chart or pie series is a JsonResponse list, and the overview totals
 * are strings.
 */
public class DailyWrapper {

    public List<JsonResponse> dataList;

    public List<JsonResponse> consumeAmtData; // 服务项目日报折线图数据
    public List<JsonResponse> numData; // 项目数量日报折线图数据
    public List<JsonResponse> consumeAmtPieData; // 项目营收日报饼图业务列表
    public List<JsonResponse> chargeData; // 充值消耗日报折线图数据
    public List<JsonResponse> packageData; // 服务套餐日报折线图数据
    public List<JsonResponse> chargePieData; // 充值日报饼图业务列表
    public String totalCcardRemainCharge; // 充值日报概况：自定义会员卡金额
    public String totalMcardRemainBalance; // 充值日报概况：余次卡金额
    public String totalMcardRemainCharge; // 充值日报概况：储值卡实收
    public String totalTcardRemainCharge; // 充值日报概况：次卡实收
    public String totalMemberNum; // 充值日报概况：会员卡总数
    public List<Column> columnList; // 服务套餐日报表头
    public List<JsonResponse> payData; // 应收账款折线图数据
    public List<JsonResponse> incomeData; // 日常营业折线图数据
    public List<JsonResponse> chartData; // 收入营业折线图数据
    public List<JsonResponse> pieData; // 支出饼图数据

}
