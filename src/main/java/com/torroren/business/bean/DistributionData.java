/*
 * Distribution report payload: three string totals, table columns and rows, and trade and pie
 * chart points as JsonObject lists.
 */
package com.torroren.business.bean;

import java.util.List;

import com.google.gson.JsonObject;

public class DistributionData {

    public String distributionAmt;
    public String orderNum;
    public String tradeAmt;

    public List<Column> columnList;

    public List<JsonObject> dataList;
    public List<JsonObject> tradeData;
    public List<JsonObject> pieData;
}
