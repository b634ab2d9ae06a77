package com.torroren.business.home.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.market.holder.MarketListHolder;
import com.torroren.business.home.market.holder.MarketOrderHolder;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.util.ApiClient;
import seckill.SecKillApi;

/** The home tab's marketing shortcuts: the shop's activities by state, and the customers' orders on them. */
public class HomeMarketTest extends FrontDeskTestCase {

    static String time(long offset) {
        return new SimpleDateFormat("yyyy-M-d H:m", Locale.US).format(System.currentTimeMillis() + offset);
    }

    /** A seckill of the project at 99 (original 128), running now: its id. */
    String runningSecKill() {
        BaseResult<JsonObject> r = ApiClient.createService(SecKillApi.class).addSecKill(projectId, "足浴秒杀", "[]", "", "", 0, "",
                "128", "99", "10", time(-3600000L), time(7 * 86400000L), "30", "1", false, "[]", "[]", "[]").blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.get("activityId").getAsString();
    }

    @Test
    public void seeTheActivitiesInProgressAndTheirOrders() throws Exception {
        seed();
        login();
        String activityId = runningSecKill();
        server.addMarketOrder(shopId, activityId, "小张", "13700001111", 2);

        MarketListActivity list = open(MarketListActivity.class);
        AllListFragment all = (AllListFragment) list.allFragment;
        assertEquals("进行中(1)", all.slSection.firstText.getText().toString());
        assertEquals("未开始(0)", all.slSection.secondText.getText().toString());
        AllFirstListFragment running = (AllFirstListFragment) all.firstFragment;
        MarketListHolder row = holder(running.lvLoad, MarketListHolder.class);
        assertEquals("足浴秒杀", row.tvName.getText().toString());

        MarketOrderActivity orders = open(MarketOrderActivity.class);
        AllOrderListFragment paid = (AllOrderListFragment) orders.allFragment;
        MarketOrderHolder order = holder(paid.srlList.recyclerView, MarketOrderHolder.class);
        assertEquals("小张", order.tvCustomer.getText().toString());
        List<String> shown = texts(order.itemView);
        assertTrue(shown.toString(), shown.contains("待核销") && shown.contains("￥198") && shown.contains("总个数：2"));
    }
}
