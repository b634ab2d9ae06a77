/*
 * Drives the marketing screens reached from the home tab against the fake server. Two helpers
 * create a seckill and a group activity through their APIs and return the activity id from the
 * server's reply. Each activity runs from one hour ago to seven days ahead. The tests then add
 * customer orders for these activities straight into the server. One test follows a group order
 * from the home shortcut to its detail screen and completes the group there; the other checks the
 * activity list's section counts and an order row's figures.
 */
package com.torroren.business.home.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.HomeShortcutItem;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.dialog.BuildGroupDialog;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.market.holder.MarketListHolder;
import com.torroren.business.home.market.holder.MarketOrderHolder;
import com.torroren.business.home.ui.HomeFragment;
import com.torroren.business.testing.ScreenSteps;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import activity.ActivityApi;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import seckill.SecKillApi;

/**
 * The home tab's marketing shortcuts: the shop's activities by state, and the customers' orders on
 * them (a group short of people completed at once).
 */
public class HomeMarketTest extends FrontDeskTestCase {

    /**
     * Formats now plus offset milliseconds as year-month-day hour:minute without zero padding;
     * -3600000 is one hour back and 7 * 86400000 is seven days ahead.
     */
    static String time(long offset) {
        return new SimpleDateFormat("yyyy-M-d H:m", Locale.US).format(System.currentTimeMillis() + offset);
    }

    /** A seckill of the project at 99 (original 128), running now: its id. */
    String runningSecKill() {
        // Passes 128 as the original price and 99 as the seckill price, with a window from one
        // hour ago to seven days ahead, so the activity is in progress when the list loads.
        BaseResult<JsonObject> r = ApiClient.createService(SecKillApi.class).addSecKill(projectId, "足浴秒杀", "[]", "", "", 0, "",
                "128", "99", "10", time(-3600000L), time(7 * 86400000L), "30", "1", false, "[]", "[]", "[]").blockingFirst();
        // A nonzero code fails the test with the server's own message as the failure text.
        assertEquals(r.message, 0, r.code);
        // The id is read from the activityId field of the reply's JSON data.
        return r.data.get("activityId").getAsString();
    }

    /** A project group of the project at 99 (original 128) for 3 people, running now: its id. */
    String runningGroup() {
        // The 3 is the group size: only one customer order is added later, so the group stays
        // short of people.
        BaseResult<JsonObject> r = ApiClient.createService(ActivityApi.class).addActivity(projectId, "足浴拼团", "[]", "", "", 0, "",
                3, "128", "99", "", time(-3600000L), time(7 * 86400000L), "30", "1", 0, false, 0, false, "[]", "[]", "[]").blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.get("activityId").getAsString();
    }

    @Test
    public void aCustomersGroupStillShortOfPeopleIsCompletedFromTheHomeTab() throws Exception {
        seed();
        MainActivity main = login();
        // Adds one paid order by 小张 on the group, one person of the three needed, so the order
        // shows as paid and still grouping.
        server.addMarketOrder(shopId, runningGroup(), "小张", "13700001111", 1);
        HomeFragment home = await(() -> main.homeFragment);
        // The shortcut row is found at the ordinal of the MarketOrderItem constant, so this relies
        // on the shortcut list following that enum's order.
        row(home.homeRvShortcut, HomeShortcutItem.MarketOrderItem.ordinal()).performClick();
        MarketOrderActivity orders = open(MarketOrderActivity.class, nextStarted(main));
        AllOrderListFragment all = (AllOrderListFragment) orders.allFragment;
        MarketOrderHolder order = holder(all.srlList.recyclerView, MarketOrderHolder.class);
        assertEquals("已支付，拼团中", order.tvStatus.getText().toString());
        assertEquals("立即成团", order.tvOpt.getText().toString());

        order.itemView.performClick();
        MarketOrderDetailActivity detail = open(MarketOrderDetailActivity.class, nextStarted(orders));
        // The build button is awaited before any field is read; its showing is taken as the detail
        // having loaded.
        await(() -> detail.tvBuild.getVisibility() == View.VISIBLE);
        assertEquals("交易门店：测试门店", detail.tvShop.getText().toString());
        assertEquals(View.GONE, detail.tvRefund.getVisibility()); // nothing refunded
        detail.tvBuild.performClick();
        BuildGroupDialog dialog = ScreenSteps.dialog(detail, "BuildGroupDialog");
        // The dialog's list must hold exactly one entry, the single customer order, before submit
        // is clicked.
        await(() -> dialog.list.getAdapter() != null && dialog.list.getAdapter().getItemCount() == 1);
        dialog.getView().findViewById(R.id.dialog_opt_submit).performClick();
        // The lambda returns the expected text only once the status view shows it and returns null
        // otherwise, so the awaited value equals the text when the group is completed; after that
        // the build button is hidden.
        assertEquals("已成团，待核销", await(() -> "已成团，待核销".equals(detail.tvStatus.getText().toString()) ? "已成团，待核销" : null));
        assertEquals(View.GONE, detail.tvBuild.getVisibility());
    }

    @Test
    public void seeTheActivitiesInProgressAndTheirOrders() throws Exception {
        seed();
        login();
        String activityId = runningSecKill();
        // Two items bought by 小张 on the seckill give the row's total count of 2 and its amount of
        // ￥198, that is 2 × 99.
        server.addMarketOrder(shopId, activityId, "小张", "13700001111", 2);
        // a running red packet has no row here
        assertEquals(0, ApiClient.createService(RedPacketService.class).addRandomRedPacket(1, "1", "3", "7",
                time(-3600000L), time(7 * 86400000L)).blockingFirst().code);

        MarketListActivity list = open(MarketListActivity.class);
        AllListFragment all = (AllListFragment) list.allFragment;
        // Only the seckill counts as in progress, so the first section reads 1 and the not-started
        // section reads 0.
        assertEquals("进行中(1)", all.slSection.firstText.getText().toString());
        assertEquals("未开始(0)", all.slSection.secondText.getText().toString());
        AllFirstListFragment running = (AllFirstListFragment) all.firstFragment;
        MarketListHolder row = holder(running.lvLoad, MarketListHolder.class);
        assertEquals("足浴秒杀", row.tvName.getText().toString());

        // The order screen is opened directly here, not through the home shortcut.
        MarketOrderActivity orders = open(MarketOrderActivity.class);
        AllOrderListFragment paid = (AllOrderListFragment) orders.allFragment;
        MarketOrderHolder order = holder(paid.srlList.recyclerView, MarketOrderHolder.class);
        assertEquals("小张", order.tvCustomer.getText().toString());
        List<String> shown = texts(order.itemView);
        // All four texts are checked at once, with the list of shown texts as the failure message
        // so a mismatch shows what the row held.
        assertTrue(shown.toString(), shown.contains("待核销") && shown.contains("￥198") && shown.contains("总个数：2") && shown.contains("已核销：0"));
    }
}
