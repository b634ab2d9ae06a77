package com.torroren.business.bean;

import java.util.List;

import model.JsonResponse;

/**
 * Totals as strings, table columns, and list and chart series.
 */
public class DistributionData {

    public String distributionAmt;
    public String orderNum;
    public String tradeAmt;

    public List<Column> columnList;

    public List<JsonResponse> dataList;
    public List<JsonResponse> tradeData;
    public List<JsonResponse> pieData;
}
