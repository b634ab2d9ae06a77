package com.torroren.business.home.bill.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.home.FrontDeskTestCase;

import org.junit.Test;

import java.util.List;

public class BillTest extends FrontDeskTestCase {

    @Test
    public void theDaysBillShowsACheckout() throws Exception {
        seed();
        login();
        checkout(placeOrder(roomId, projectId, techId, "POINT"), "128");
        BillManagerActivity bill = open(BillManagerActivity.class);
        assertTrue(texts(bill.checkBoard).contains("￥128 / 1笔"));
        BillCheckListFragment days = bill.checkListFragment;
        assertEquals(1, days.items.size());
        assertTrue(texts(row(days.srlList.recyclerView, 0)).contains("收款 1 笔，退款 0 笔"));
        row(days.srlList.recyclerView, 0).performClick();
        Intent next = started(bill, BillCheckDayActivity.class);
        BillCheckDayActivity day = open(BillCheckDayActivity.class, next);
        assertEquals(1, day.allFragment.items.size());
        List<String> trade = texts(row(day.allFragment.srlList.recyclerView, 0));
        assertTrue(trade.toString(), trade.contains("A01房间x1") && trade.contains("+￥128"));
    }
}
