/*
 * Drives the walk-in customer screens against the test server. It adds a customer through the
 * phone checks, then turns that phone into a member, which replaces the customer. It also opens a
 * customer's detail to save a remark and finds a paid order in the customer's records. Each test
 * logs in first, then checks both what the screens show and what the server's member data holds,
 * reading that data under its lock.
 */
package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.vipmember.holder.CustomerRecordHolder;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import app.net.order.OrderApi;
import app.util.ApiClient;
import server.MemberData;

/**
 * Walk-in customers: add one, see it listed; adding a member with its phone takes it over; a row
 * opens the customer's detail.
 */
public class CustomerTest extends ServerTestCase {

    @Test
    public void addACustomerThenMakeThemAMember() throws Exception {
        login();
        CustomerManagerActivity customers = open(CustomerManagerActivity.class);
        // With no customers yet, the list's empty area is the way into the add screen.
        tap(customers, R.id.empty_host);
        CustomerAddActivity add = open(CustomerAddActivity.class, nextStarted(customers));
        tap(add, R.id.bar_right);
        // An empty phone is refused with a toast before any request is sent.
        assertEquals("手机号不能为空", toast("手机号不能为空"));
        // Seven digits pass the empty check but fail the format check.
        add.plPhone.setPhone("1370000");
        tap(add, R.id.bar_right);
        assertEquals("手机号格式错误", toast("手机号格式错误"));
        add.plPhone.setPhone("13700001111");
        add.elName.setContent("赵六");
        tap(add, R.id.bar_right);
        assertEquals("添加成功", toast("添加成功"));
        // The list screen stays open underneath and reloads after the add, so the test waits for
        // it instead of reopening it.
        await(() -> customers.items.size() == 1);
        assertEquals("赵六", customers.items.get(0).memberName);

        // On a fresh member screen, typing the phone of the customer just added makes the screen
        // look the phone up and show a warning.
        VipMemberAddActivity member = open(VipMemberAddActivity.class, new Intent());
        member.plPhone.setPhone("13700001111");
        assertEquals("该手机已存在散客，继续添加将覆盖散客信息",
                await(() -> member.tvHadTip.getText().length() > 0 ? member.tvHadTip.getText().toString() : null));
        assertEquals("查看散客", member.tvView.getText().toString());
        member.elName.setContent("赵六");
        member.tbSubmit.firstButton.performClick();
        // Submitting over an existing customer needs a confirmation; MemberSteps.confirm returns
        // its message.
        assertEquals("该手机已存在散客，继续添加将覆盖散客信息，确定继续新建", MemberSteps.confirm(member));
        assertTrue(await(member::isFinishing));
        // After the takeover, the customer list reloads with no rows.
        await(() -> customers.items.isEmpty() && customers.state == 3);
        // Reads the server data under the same lock as its object, so nothing changes mid-read;
        // the phone now belongs to one member and to no walk-in customer.
        synchronized (server.data()) {
            MemberData.Shop s = MemberData.of(server.data()).shop(shopId);
            assertEquals(1, s.members.size());
            assertTrue(s.fits.isEmpty());
        }
    }

    @Test
    public void aCustomersRowOpensTheirDetailWhereARemarkIsSaved() throws Exception {
        login();
        // Creates the customer directly through the API, so the list has one row when it opens.
        MemberSteps.ok(MemberSteps.members().addFitMember("13700002222", "钱七", 1, "").blockingFirst());
        CustomerManagerActivity customers = open(CustomerManagerActivity.class);
        await(() -> customers.items.size() == 1);
        row(customers.srlList.recyclerView, 0).performClick();
        Intent next = nextStarted(customers);
        assertNotNull("the row opens the customer's detail", next);
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, next);
        // Gives null while the name is still empty, so await waits for the loaded name.
        assertEquals("钱七", await(() -> text(detail, R.id.customer_detail_name).isEmpty() ? null
                : text(detail, R.id.customer_detail_name)));
        assertEquals("散客详情", text(detail, R.id.bar_title));
        assertEquals("办卡", text(detail, R.id.bar_right));

        tap(detail, R.id.customer_detail_remark);
        // The remark screen is started for a result, and Robolectric does not pass that result
        // back on its own, so receiveResult relays it once the remark screen finishes.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        MemberRemarkActivity remark = open(MemberRemarkActivity.class, started.intent);
        type(remark, R.id.me_feedback_content, "喜欢安静的房间");
        tap(remark, R.id.bar_right);
        assertTrue(await(remark::isFinishing));
        shadowOf(detail).receiveResult(started.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("喜欢安静的房间", detail.rlRemark.getRemark());
        synchronized (server.data()) {
            MemberData.Shop s = MemberData.of(server.data()).shop(shopId);
            // The remark is stored in the server's customer record as its memo.
            assertEquals("喜欢安静的房间", s.fits.values().iterator().next().get("memo").getAsString());
        }
    }

    @Test
    public void aCustomersPaidOrderShowsInTheirRecords() throws Exception {
        // A room, a technician and a project priced 128 are seeded before login for the order
        // placed below.
        String roomId = server.addRoom(shopId, "大厅", "A01", 2, "0");
        String techId = server.addTech(shopId, "8", "小美", 0, "技师");
        String projectId = server.addProject(shopId, "足疗", "足浴", "128", 60);
        login();
        MemberSteps.ok(MemberSteps.members().addFitMember("13700002222", "钱七", 1, "").blockingFirst());
        String customerId;
        synchronized (server.data()) {
            // This is the only customer's id, needed to settle the order against them.
            customerId = MemberData.of(server.data()).shop(shopId).fits.keySet().iterator().next();
        }
        String orderId = FrontDeskTestCase.placeOrder(roomId, projectId, techId, "POINT");
        // Settles the order for that customer, paying the full 128 in one payment.
        MemberSteps.ok(ApiClient.createService(OrderApi.class).settleOrder("[]", 0, customerId, orderId,
                "[{\"payId\":1,\"payAmt\":\"128\"}]", "[]", "128", null, null, null).blockingFirst());
        CustomerManagerActivity customers = open(CustomerManagerActivity.class);
        await(() -> customers.items.size() == 1);
        row(customers.srlList.recyclerView, 0).performClick();
        CustomerDetailActivity detail = open(CustomerDetailActivity.class, nextStarted(customers));
        tap(detail, R.id.three_label_second); // 记录
        await(() -> detail.rvRecord.getAdapter() != null);
        // Forces the record list to lay out its first row; without it,
        // findViewHolderForAdapterPosition could return null.
        row(detail.rvRecord, 0);
        CustomerRecordHolder record = (CustomerRecordHolder) detail.rvRecord.findViewHolderForAdapterPosition(0);
        assertEquals("前台开单", record.tvType.getText().toString());
        // The record shows the settled amount of 128.
        assertEquals("交易￥128", record.tvAmount.getText().toString());
    }
}
