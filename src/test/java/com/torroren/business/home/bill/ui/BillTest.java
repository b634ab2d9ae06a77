/*
 * Checks that the bill counts only the mini program's market sales and refunds. On the test server
 * the test sets up a cash checkout, a market activity, a two-item order and a one-item order whose
 * refund the shop accepts. It then reads the bill board's totals, the one day in the day list, and
 * that day's trades.
 */
package com.torroren.business.home.bill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.home.FrontDeskTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.util.ApiClient;
import sale.api.SaleApi;
import server.MarketData;

public class BillTest extends FrontDeskTestCase {

    /** The mini program's sales and the refund that the shop agreed to are the bill; a cash checkout is not. */
    @Test
    public void theDaysBillShowsTheMiniProgramsSalesAndRefunds() throws Exception {
        seed();
        login();
        // A cash checkout of 128 through the app's order calls; the bill must not list it.
        checkout(placeOrder(roomId, projectId, techId, "POINT"), "128");
        String activity;
        // The activity is built and stored under the lock on the server data, because the server's
        // threads use the same data.
        synchronized (server.data()) {
            JsonObject a = new JsonObject();
            // start fills in the activity, including its activityId, which is read back two lines
            // further down.
            MarketData.of(server.data()).start(a, MarketData.ITEM, "IT", server.url());
            a.addProperty("activityName", "足浴团购");
            a.addProperty("activityPrice", "99");
            activity = a.get("activityId").getAsString();
            MarketData.of(server.data()).shop(shopId).activities.put(activity, a);
        }
        // Worked: two items at 99 make 198, and the later one-item order adds 99, so the receipts
        // are ￥297 in 2 payments.
        server.addMarketOrder(shopId, activity, "小王", "13700000000", 2);
        String refund = server.addRefundApply(shopId, server.addMarketOrder(shopId, activity, "小李", "13700000001", 1), "临时有事");
        // The refund counts in the bill only once the shop accepts it through the sale API; it
        // shows as -￥99 in 1 refund.
        BaseResult<?> agreed = ApiClient.createService(SaleApi.class).acceptRefund(refund).blockingFirst();
        assertEquals(agreed.message, 0, agreed.code);
        BillManagerActivity bill = open(BillManagerActivity.class);
        assertTrue(texts(bill.checkBoard).containsAll(List.of("￥297 / 2笔", "-￥99 / 1笔")));
        BillCheckListFragment days = bill.checkListFragment;
        // Everything falls on one day, so the day list has a single row.
        assertEquals(1, days.items.size());
        assertTrue(texts(row(days.srlList.recyclerView, 0)).contains("收款 2 笔，退款 1 笔"));
        row(days.srlList.recyclerView, 0).performClick();
        Intent next = started(bill, BillCheckDayActivity.class);
        BillCheckDayActivity day = open(BillCheckDayActivity.class, next);
        // Three trades: the two sales and the refund.
        assertEquals(3, day.allFragment.items.size());
        List<String> trades = new ArrayList<>();
        for (int i = 0; i < 3; i++) trades.addAll(texts(row(day.allFragment.srlList.recyclerView, i)));
        assertTrue(trades.toString(), trades.containsAll(List.of("足浴团购x2", "+￥198", "+￥99", "-￥99")));
        assertFalse(trades.toString(), trades.contains("+￥128"));
    }
}
