/*
 * Robolectric tests of SMS marketing on the MarketTestCase server. The first walks the send screen
 * through each required input in turn: customers, a template and the template's variable. Picker
 * results are passed back by hand, and the send is finally refused for lack of SMS balance. The
 * second adds a custom template through its validation, sees the server's review fail it and
 * deletes it from the review list. Both tests check the server's records through market() as well
 * as toasts and started screens.
 */
package com.torroren.business.manager.sms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketTestCase;
import com.torroren.business.manager.toker.ui.TokerActivity;

import org.junit.Test;

import server.MemberData;

/** SMS marketing: the shop's own templates (reviewed when added) and sending, which the shop's unpaid SMS balance refuses. */
public class SmsTest extends MarketTestCase {

    @Test
    public void aSendNeedsCustomersATemplateItsWordsAndCredit() throws Exception {
        // The member is written straight into the server's data while holding that object's lock,
        // giving exactly one customer to pick.
        synchronized (server.data()) {
            JsonObject m = new JsonObject();
            m.addProperty("memberId", "M1");
            m.addProperty("memberName", "李女士");
            m.addProperty("memberPhone", "13600000001");
            m.addProperty("createTime", System.currentTimeMillis());
            MemberData.of(server.data()).shop(shopId).members.put("M1", m);
        }
        login();
        TokerActivity toker = open(TokerActivity.class);
        // Row 12 of the toker list opens the SMS screen.
        toker.rvToker.findViewHolderForAdapterPosition(12).itemView.performClick();
        SmsManagerActivity sms = open(SmsManagerActivity.class, nextStarted(toker));
        // Nothing is chosen yet, so the count shows 0 and submit first asks for customers.
        assertShows("0", () -> sms.tvCount.getText().toString());
        click(sms.findViewById(R.id.manager_sms_submit));
        assertEquals("请选择发送客户", toast());

        click(sms.tvCustomer);
        Intent pick = nextStarted(sms);
        SmsCustomerActivity customers = open(SmsCustomerActivity.class, pick);
        await(() -> customers.dataList != null && customers.dataList.size() == 1);
        // Submitting the picker with no row tapped still yields the one member, as the label shows
        // after the result comes back.
        click(customers.findViewById(R.id.manager_sms_customer_submit));
        shadowOf(sms).receiveResult(pick, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        assertEquals("已选择1个客户", sms.tvCustomer.getText().toString());

        click(sms.tvTemplate);
        SmsTemplateActivity groups = open(SmsTemplateActivity.class, nextStarted(sms));
        // await returns the list only once its adapter is set, so row 0 is read from a loaded
        // list.
        row(await(() -> groups.rvList.getAdapter() == null ? null : groups.rvList), 0).performClick();
        SmsTemplateListActivity templates = open(SmsTemplateListActivity.class, nextStarted(groups));
        assertEquals("节日祝福", templates.titleBar.getTitleView().getText().toString());
        row(templates.rvList, 1).performClick();
        settle();
        assertEquals("节日祝福(模板2)", sms.tvTemplate.getText().toString());
        click(sms.findViewById(R.id.manager_sms_submit));
        // The chosen template has a variable, so submit now asks for its value.
        assertEquals("请输入节日名", toast());

        ((EditText) row(sms.rvList, 0).findViewById(R.id.item_message_variable_value)).setText("元旦");
        // The preview puts the shop's sign in front and fills in the variable; the message
        // argument shows the actual text if the check fails.
        assertTrue(sms.tvContent.getText().toString(), sms.tvContent.getText().toString().startsWith("【测试门店】#元旦#将至"));
        click(sms.findViewById(R.id.manager_sms_submit));
        assertEquals("短信余额不足，请先充值", toast());
        // A refused send opens no screen and records no send on the server.
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertTrue(market().sends.isEmpty());
    }

    @Test
    public void addOwnTemplatesThatTheReviewPassesOrFails() throws Exception {
        login();
        SmsCustomTemplateActivity own = open(SmsCustomTemplateActivity.class);
        click(own.findViewById(R.id.sms_custom_template_add));
        SmsAddCustomTemplateActivity add = open(SmsAddCustomTemplateActivity.class, nextStarted(own));
        add.etContent.setText("#name您好");
        add.titleBar.getRightView().performClick();
        // A variable must sit between a pair of # marks, so a single mark is refused.
        assertEquals("#没有成对出现", toast());
        add.etContent.setText("#姓名#您好");
        add.titleBar.getRightView().performClick();
        // A variable name in Chinese characters is refused; only letters, digits and underscores
        // pass.
        assertEquals("变量名必须为英文字母、数字或下划线，如#festival#。", toast());
        add.etContent.setText("【周末】#name#您好，本周末全场八折");
        add.titleBar.getRightView().performClick();
        assertEquals("添加成功", toast());
        assertEquals(SmsAddCustomSuccessActivity.class.getName(), nextStarted(add).getComponent().getClassName());
        JsonObject t = market().templates.values().iterator().next();
        // The one stored template is the one just added, and the server's review has marked it
        // FAIL.
        assertEquals("FAIL", t.get("templateStatus").getAsString());

        // the review list shows it failed; a failed template can be deleted there
        own.titleBar.getRightView().performClick();
        SmsReviewListActivity review = open(SmsReviewListActivity.class, nextStarted(own));
        android.support.v7.widget.RecyclerView rows = await(() -> review.items.size() == 1 ? review.srlList.recyclerView : null);
        assertEquals("审核失败", ((TextView) row(rows, 0).findViewById(R.id.item_sms_review_status)).getText().toString());
        row(rows, 0).performClick();
        // Tapping a failed row asks to delete it, and confirming removes the template from the
        // server.
        confirm(review);
        assertEquals("删除成功", toast());
        assertTrue(market().templates.isEmpty());
    }
}
