/*
 * Drives the mall screens against a test server and checks what each purchase leaves in the
 * server's orders. Each test logs in, opens a screen, presses its views, and opens the next
 * activity with the intent the screen started. Payment never completes here, so each purchase ends
 * with a 支付失败 toast and an order in WAIT_BUYER_PAY. The tests then cancel, delete, expire or look
 * up that order. orders() copies the server's orders under a lock on the server data, and
 * versionRow waits for the version tab to load before it reaches into the nested list.
 */
package com.torroren.business.me.mall.ui;

import static com.torroren.business.testing.Pickers.press;
import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.service.OrderApi;
import app.util.ApiClient;
import server.MeData;

/**
 * The system mall: buying a version or an SMS package makes an order that stays unpaid (payment
 * goes through Alipay's SDK, which answers unpaid here: no Alipay app, no signed order), and the
 * order can be cancelled and deleted.
 */
public class MallTest extends ServerTestCase {

    /**
     * Copies the order values into a new list while holding the same lock the tests take when they
     * change server data, so assertions run on a snapshot instead of the live map.
     */
    private List<JsonObject> orders() {
        synchronized (server.data()) {
            return new ArrayList<>(MeData.of(server.data()).orders.values());
        }
    }

    /** The mall's version tab, and the row of the version at the position in it. */
    private View versionRow(MallActivity mall, int position) throws InterruptedException {
        // The lambda gives null until the adapter is set, so await keeps asking until the versions
        // have loaded; the assertNotNull below reports a load that never came.
        RecyclerView outer = await(() -> mall.versionFragment.rvMall.getAdapter() == null ? null : mall.versionFragment.rvMall);
        assertNotNull("the versions load", outer);
        // The outer list's first row holds a second RecyclerView with one row per version; in
        // these tests position 0 is 基础版, 1 is 高级版 and 2 is the chain edition.
        RecyclerView inner = row(outer, 0).findViewById(R.id.fragment_mall_version_rv_version);
        return row(inner, position);
    }

    /**
     * Follows 基础版 from the mall row through the buy screen, the failure page and the order
     * details, until the order is cancelled and deleted.
     */
    @Test
    public void buyingAVersionMakesAnUnpaidOrderThatCanBeCancelledAndDeleted() throws Exception {
        login();
        MallActivity mall = open(MallActivity.class);
        View basic = versionRow(mall, 0);
        assertEquals("基础版", text(basic, R.id.fragment_mall_version_tv_basic_title));
        assertEquals("￥1980/年/店", text(basic, R.id.fragment_mall_version_tv_basic_per_year));
        basic.findViewById(R.id.fragment_mall_version_tv_basic_buy).performClick();
        Intent next = nextStarted(mall);
        // Only the service id carried in the intent is checked; the buy screen below is opened
        // with that same intent.
        assertEquals(100, next.getIntExtra(MallBasicBuyActivity.EXTRA_SERVICE_ID, 0));

        MallBasicBuyActivity buy = open(MallBasicBuyActivity.class, next);
        assertEquals("1980.00", buy.tvPrice.getText().toString());
        // the count's pictures say what they do
        assertEquals("减少/添加", buy.ivDecrease.getContentDescription() + "/" + buy.ivAdd.getContentDescription());
        // One press of add doubles the yearly price: the count goes from 1 to 2, so 1980 × 2 =
        // 3960.00.
        press(buy, R.id.activity_mall_basic_iv_add);
        assertEquals("2", buy.tvCount.getText().toString());
        assertEquals("3960.00", buy.tvPrice.getText().toString());
        // Switching to monthly pricing at a count of 2 gives 396.00, which is 198.00 per count per
        // month.
        press(buy, R.id.activity_mall_basic_ll_month);
        assertEquals("396.00", buy.tvPrice.getText().toString());
        press(buy, R.id.activity_mall_basic_tv_pay);

        // The payment is not completed: the failure page opens and the order waits for payment.
        assertEquals("支付失败", toast("支付失败"));
        Intent failed = nextStarted(buy);
        assertEquals(MallBuyFailActivity.class.getName(), failed.getComponent().getClassName());
        List<JsonObject> orders = orders();
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        // The server keeps totalFee without decimals ("396") while the screen shows "396.00", and
        // unit records the monthly choice.
        assertEquals("396", order.get("totalFee").getAsString());
        assertEquals("MONTH", order.get("unit").getAsString());
        assertEquals(shopId, order.get("shopId").getAsString());

        // The failure page's detail button leads to the order details, where an order waiting for
        // payment offers both pay and cancel.
        MallBuyFailActivity fail = open(MallBuyFailActivity.class, failed);
        press(fail, R.id.activity_buy_fail_tv_detail);
        MallOrderInfoActivity info = open(MallOrderInfoActivity.class, nextStarted(fail));
        assertEquals(View.VISIBLE, info.tvPay.getVisibility());
        assertEquals(View.VISIBLE, info.tvCancel.getVisibility());
        // Paying again from the order does not complete either.
        press(info, R.id.activity_mall_info_tv_pay);
        assertEquals("支付失败", toast("支付失败"));
        assertEquals("WAIT_BUYER_PAY", orders().get(0).get("status").getAsString());

        press(info, R.id.activity_mall_info_tv_cancel);
        assertEquals("取消成功", toast("取消成功"));
        // The cancel answer arrives asynchronously, so the test waits for the delete button to
        // appear before it checks that pay is hidden.
        await(() -> info.tvDelete.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.tvPay.getVisibility());
        assertEquals("PAY_CANCEL", orders().get(0).get("status").getAsString());
        press(info, R.id.activity_mall_info_tv_delete);
        assertEquals("删除成功", toast("删除成功"));
        // A successful delete closes the details screen and removes the order from the server,
        // leaving no orders.
        assertTrue(info.isFinishing());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void anSmsPackageOrderStaysUnpaidAndAddsNoMessages() throws Exception {
        login();
        // The "type" extra makes the mall open on the extras tab instead of the version tab.
        MallActivity mall = open(MallActivity.class, new Intent().putExtra("type", MallActivity.TAB_EXTRA));
        RecyclerView outer = await(() -> mall.extraFragment.rvMall.getAdapter() == null ? null : mall.extraFragment.rvMall);
        RecyclerView extras = row(outer, 0).findViewById(R.id.item_mall_extra_rv);
        // Row 1 of the extras list is the SMS package, and its title confirms that.
        View sms = row(extras, 1);
        assertEquals("短信包", text(sms, R.id.fragment_mall_extra_tv_toker_title));
        sms.performClick();
        MallMsgBuyActivity buy = open(MallMsgBuyActivity.class, nextStarted(mall));
        // Before a package is picked the count reads 0 and the price reads 60.
        assertEquals("0", buy.tvCount.getText().toString());
        assertEquals("60", buy.tvPrice.getText().toString());
        // Picking row 2 updates the price later, so the test waits until the price reads 500.
        row(buy.rvMsg, 2).performClick();
        assertEquals("500", await(() -> "500".equals(buy.tvPrice.getText().toString()) ? "500" : null));
        press(buy, R.id.activity_mall_msg_buy_tv_pay);
        assertEquals("支付失败", toast("支付失败"));

        JsonObject order = orders().get(0);
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        // The order records 10000 messages for the picked package, yet a newly opened buy screen
        // still shows a count of 0 because the unpaid order added nothing.
        assertEquals(10000, order.get("num").getAsInt());
        MallMsgBuyActivity again = open(MallMsgBuyActivity.class);
        assertEquals("0", again.tvCount.getText().toString());
    }

    /**
     * The chain edition bundles three versions; the test removes one and adds a second shop, then
     * checks the order's totals.
     */
    @Test
    public void theChainEditionIsPricedByYearsTimesShopsAndItsOrderStaysUnpaid() throws Exception {
        login();
        MallActivity mall = open(MallActivity.class);
        versionRow(mall, 2).findViewById(R.id.fragment_mall_version_tv_basic_buy).performClick();
        Intent next = nextStarted(mall);
        assertEquals(MallChainBuyActivity.class.getName(), next.getComponent().getClassName());
        MallChainBuyActivity chain = open(MallChainBuyActivity.class, next);
        // One year each of 基础版 1980, 高级版 3980 and 小程序 980, for one shop.
        assertEquals("6940.00", chain.tvPrice.getText().toString());
        RecyclerView versions = row(chain.rvBuy, 0).findViewById(R.id.item_mall_chain_basic_rv);
        // Decreasing row 1 of the version list removes 高级版: 6940 − 3980 = 2960.00.
        row(versions, 1).findViewById(R.id.item_mall_basic_iv_decrease).performClick();
        assertEquals("2960.00", await(() -> "2960.00".equals(chain.tvPrice.getText().toString()) ? "2960.00" : null));
        // Row 2 of the buy list holds the shop count, and adding a shop doubles the price: 2960 ×
        // 2 = 5920.00.
        row(chain.rvBuy, 2).findViewById(R.id.item_mall_buy_iv_add).performClick();
        assertEquals("5920.00", await(() -> "5920.00".equals(chain.tvPrice.getText().toString()) ? "5920.00" : null));
        chain.tvPay.performClick();

        assertEquals("支付失败", toast("支付失败"));
        assertEquals(MallBuyFailActivity.class.getName(), nextStarted(chain).getComponent().getClassName());
        JsonObject order = orders().get(0);
        assertEquals("WAIT_BUYER_PAY", order.get("status").getAsString());
        assertEquals("5920", order.get("totalFee").getAsString());
        // Two lines remain in buyList after 高级版 was removed, and num carries the shop count of 2.
        assertEquals(2, order.getAsJsonArray("buyList").size());
        assertEquals(2, order.get("num").getAsInt());
        // The order's line of 基础版 totals its price times years times shops.
        MallOrderInfoActivity info = open(MallOrderInfoActivity.class,
                new Intent().putExtra(MallOrderInfoActivity.OUT_TRADE_NO, order.get("outTradeNo").getAsString()));
        RecyclerView outer = await(() -> info.rvOrder.getAdapter() == null ? null : info.rvOrder);
        RecyclerView lines = row(outer, 0).findViewById(R.id.item_mall_order_version_rv);
        // 基础版 costs 1980 for 1 year across 2 shops, so its line shows ￥3960.00.
        assertEquals("￥3960.00", text(row(lines, 0), R.id.activity_mall_info_tv_total_money));
    }

    @Test
    public void anOrderLeftUnpaidForHalfAnHourExpiresAndCanOnlyBeDeleted() throws Exception {
        login();
        // The order is created straight through OrderApi, so no mall screen is involved. Its
        // creation time is then moved back 31 minutes under the data lock, just past the half-hour
        // limit.
        JsonObject made = ApiClient.createService(OrderApi.class)
                .createOrder("短信包", shopId, 1000, 2000, "短信包", "60", "BAR").blockingFirst().data;
        synchronized (server.data()) {
            JsonObject order = MeData.of(server.data()).orders.get(made.get("orderNo").getAsString());
            order.addProperty("gmtCreate", System.currentTimeMillis() - 31 * 60 * 1000L);
        }
        MallOrderInfoActivity info = open(MallOrderInfoActivity.class,
                new Intent().putExtra(MallOrderInfoActivity.OUT_TRADE_NO, made.get("outTradeNo").getAsString()));
        // An expired order offers only delete; pay and cancel are hidden.
        assertEquals(View.VISIBLE, info.tvDelete.getVisibility());
        assertEquals(View.GONE, info.tvPay.getVisibility());
        assertEquals(View.GONE, info.tvCancel.getVisibility());
        // Nor does the server take a payment for it any more.
        assertEquals("订单已失效，请重新下单", ApiClient.createService(OrderApi.class)
                .getPayInfo(made.get("orderNo").getAsString()).blockingFirst().message);
    }

    @Test
    public void thePurchaseHistoryListsTheUnpaidOrder() throws Exception {
        login();
        MallActivity mall = open(MallActivity.class);
        // Row 1 of the version list is 高级版, as the buy screen's title shows.
        versionRow(mall, 1).findViewById(R.id.fragment_mall_version_tv_basic_buy).performClick();
        MallBasicBuyActivity buy = open(MallBasicBuyActivity.class, nextStarted(mall));
        assertEquals("高级版", buy.tvTitle.getText().toString());
        press(buy, R.id.activity_mall_basic_tv_pay);
        assertEquals("支付失败", toast("支付失败"));

        // The mall's right bar button opens the purchase history.
        press(mall, R.id.bar_right);
        MallBuyHistoryActivity history = open(MallBuyHistoryActivity.class, nextStarted(mall));
        // The history fills asynchronously, so the test waits until it has at least one item
        // before reading row 0.
        await(() -> history.items.isEmpty() ? null : true);
        View line = row(history.srlList.recyclerView, 0);
        assertEquals("等待支付", text(line, R.id.item_mall_history_tv_status));
        line.performClick();
        Intent detail = nextStarted(history);
        // Tapping a history line opens the order details with that order's outTradeNo, and the
        // history screen stays open underneath.
        assertEquals(orders().get(0).get("outTradeNo").getAsString(), detail.getStringExtra(MallOrderInfoActivity.OUT_TRADE_NO));
        assertFalse(history.isFinishing());
    }
}
