/*
 * Tests the refund-request screen reached from the marketing grid. Requests come either from
 * applied(), which has the server make a paid project-group order and file an application on it,
 * or from refund(), which writes a request with a given status straight into the shop's refund
 * list. Each test acts on a row, confirms or answers a dialog, then checks the stored
 * refundStatus, the tab counts read by count(), and the order. The tabs seen are 0 for pending, 1
 * for failed, 2 for refunded and 3 for refused.
 */
package com.torroren.business.manager.refund.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.toker.ui.TokerActivity;

import org.junit.Test;

import server.MarketData;
import server.MeData;

/**
 * Refund requests customers make on marketing orders: the shop agrees (the order is refunded),
 * refuses with a reason (the order stays paid), or sends a failed one again.
 */
public class RefundTest extends MarketTestCase {

    /** A customer's refund request in a state that no customer makes (bean.RefundList): a failed refund. */
    JsonObject refund(String status) {
        // Written under the lock on server.data(); every field is fixed except the id, the status
        // and the time.
        synchronized (server.data()) {
            MarketData.Shop s = MarketData.of(server.data()).shop(shopId);
            JsonObject f = new JsonObject();
            // Ids follow the list size, so the first request is R1.
            f.addProperty("applyRefundId", "R" + (s.refunds.size() + 1));
            f.addProperty("orderId", "O1");
            f.addProperty("activityCategory", "PROJECT_GROUP");
            f.addProperty("activityCategoryName", "项目拼团");
            f.addProperty("activityName", "足底按摩拼团");
            f.addProperty("activityPrice", "99");
            f.addProperty("originalPrice", "128");
            f.addProperty("userNick", "小王");
            f.addProperty("userPhone", "137****0000");
            f.addProperty("refundReason", "临时有事");
            f.addProperty("refundFee", "99");
            f.addProperty("refundStatus", status);
            f.addProperty("applyRefundTime", System.currentTimeMillis());
            s.refunds.add(f);
            return f;
        }
    }

    /** A customer's paid order on a running project group, and the customer's refund application on it: the order. */
    JsonObject applied(String reason) {
        addProject();
        String order = server.addMarketOrder(shopId, seed(MarketData.PROJECT_GROUP, "PG", -1, 7), "小王", "13700000000", 1);
        server.addRefundApply(shopId, order, reason);
        // The order list's first entry is returned; the checks on it run after the request has
        // been handled.
        return market().orders.values().iterator().next().get(0);
    }

    static String count(RefundManagerActivity m, int tab) {
        // Reads a tab's count text, such as "(1)", from the title row at that position.
        return ((TextView) row(m.rvTitle, tab).findViewById(R.id.item_refund_title_count)).getText().toString();
    }

    RefundManagerActivity openFromTheMarketingGrid() throws Exception {
        login();
        TokerActivity toker = open(TokerActivity.class);
        // The grid item at adapter position 13 starts the refund screen, which is opened with that
        // intent.
        toker.rvToker.findViewHolderForAdapterPosition(13).itemView.performClick();
        return open(RefundManagerActivity.class, nextStarted(toker));
    }

    @Test
    public void agreeToARefund() throws Exception {
        JsonObject order = applied("临时有事");
        RefundManagerActivity m = openFromTheMarketingGrid();
        assertEquals("退款申请", m.titleBar.getTitleView().getText().toString());
        assertShows("(1)", () -> count(m, 0));
        RecyclerView rows = rows((RefundInitListFragment) m.initFragment, 1);
        View row = row(rows, 0);
        assertEquals("退款原因：临时有事", ((TextView) row.findViewById(R.id.item_refund_list_reason)).getText().toString());
        row.findViewById(R.id.item_refund_list_agree).performClick();
        confirm(m);
        rows((RefundInitListFragment) m.initFragment, 0);
        // Agreeing stores REFUND and moves the count from tab 0 to tab 2.
        assertEquals("REFUND", market().refunds.get(0).get("refundStatus").getAsString());
        assertShows("(1)", () -> count(m, 2));
        assertEquals("(0)", count(m, 0));
        assertEquals("REFUND", order.get("orderStatus").getAsString());
        synchronized (server.data()) {
            // what the customer paid the shop goes back
            assertEquals(0, MeData.of(server.data()).funds(shopId).available.signum());
        }
        // the refunded order waits for no write-off on the project groups' boards
        MarketManagerActivity groups = open(MarketManagerActivity.class, new Intent().putExtra("type", 1));
        // The board's adapter is null until it loads, so the lambda yields null until row 3's
        // count can be read.
        assertShows("0笔", () -> groups.rvBoard.getAdapter() == null ? null : text(row(groups.rvBoard, 3), R.id.item_market_board_count));
    }

    @Test
    public void refuseARefundWithAReason() throws Exception {
        JsonObject order = applied("不想要了");
        RefundManagerActivity m = openFromTheMarketingGrid();
        RecyclerView rows = rows((RefundInitListFragment) m.initFragment, 1);
        row(rows, 0).findViewById(R.id.item_refund_list_reject).performClick();
        // An empty reason is refused with a toast; the reject button is tapped again to get a new
        // dialog.
        answer(m, "");
        assertEquals("请输入驳回原因", toast());
        row(rows, 0).findViewById(R.id.item_refund_list_reject).performClick();
        answer(m, "已超过退款期限");
        rows((RefundInitListFragment) m.initFragment, 0);
        JsonObject f = market().refunds.get(0);
        assertEquals("REFUND_REFUSE", f.get("refundStatus").getAsString());
        assertEquals("已超过退款期限", f.get("refuseReason").getAsString());
        assertShows("(1)", () -> count(m, 3));
        // After a refusal the order stays PAY and inRefundNum is 0.
        assertEquals("PAY", order.get("orderStatus").getAsString());
        assertEquals(0, order.get("inRefundNum").getAsInt());
    }

    @Test
    public void sendAFailedRefundAgain() throws Exception {
        // A failed request is put in directly and counts on tab 1.
        refund("REFUND_FAIL");
        RefundManagerActivity m = openFromTheMarketingGrid();
        assertShows("(1)", () -> count(m, 1));
        row(m.rvTitle, 1).performClick();
        // The failed fragment is awaited because it exists only after its tab is tapped.
        RecyclerView rows = rows(await(() -> (RefundFailedListFragment) m.failedFragment), 1);
        TextView again = row(rows, 0).findViewById(R.id.item_refund_list_agree);
        assertEquals("再次退款", again.getText().toString());
        // Failed rows hide the reject button and relabel agree as 再次退款; sending again stores
        // REFUND.
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.item_refund_list_reject).getVisibility());
        again.performClick();
        confirm(m);
        rows((RefundFailedListFragment) m.failedFragment, 0);
        assertEquals("REFUND", market().refunds.get(0).get("refundStatus").getAsString());
    }
}
