/*
 * Covers the health views on a member's detail. In the first test, a nurse log is written in the
 * log editor, then listed on the detail and stored on the server with its order id. In the second,
 * a diagnosis tag is picked from the common tags and shown back on the detail. Both tests create a
 * member through MemberSteps and open the detail for it. Where one screen returns a result to
 * another, the test relays it by hand.
 */
package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import server.MemberData;
import vipmember.adapter.HealthLogAdapter;

/** The member's health file: a nurse log written from an order, diagnosis tags. */
public class HealthLogTest extends ServerTestCase {

    @Test
    public void writeANurseLogAndSeeItInTheMembersHealthRecords() throws Exception {
        login();
        String memberId = MemberSteps.addMember("张三", "13700001111");
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        intent.putExtra("index", 3);
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, intent);
        // Waits until the detail has loaded the member before its health views are checked.
        await(() -> detail.memberManager);
        assertEquals(View.VISIBLE, detail.llHealthHost.getVisibility());
        // A new member has no logs, so the empty state shows.
        assertEquals(View.VISIBLE, detail.llHealthEmpty.getVisibility());

        // As the order detail's health log row opens it: the order's (empty) log, its id, its member.
        Intent edit = new Intent();
        // An empty list of logs makes the editor start a new log, as its title confirms.
        edit.putExtra("data", new ArrayList<NurseLog>());
        edit.putExtra("order_id", "order-1");
        edit.putExtra("member_id", memberId);
        EditNurseLogActivity log = open(EditNurseLogActivity.class, edit);
        assertEquals("添加护理日志", log.titleBar.titleView.getText().toString());
        tap(log, R.id.bar_right);
        // Saving with no content is refused with a toast before any request is sent.
        assertEquals("护理日志内容不能为空", toast("护理日志内容不能为空"));
        log.etContent.setText("肩颈僵硬，建议每周推拿两次");
        tap(log, R.id.bar_right);
        assertTrue(await(log::isFinishing));

        // The detail is not handed the new log; the test waits until its health list has an
        // adapter.
        await(() -> detail.rvHealthRecord.getAdapter() != null);
        HealthLogAdapter logs = (HealthLogAdapter) detail.rvHealthRecord.getAdapter();
        assertEquals("肩颈僵硬，建议每周推拿两次", logs.getItem(0).content);
        // With one log on the list, the empty state hides.
        assertEquals(View.GONE, detail.llHealthEmpty.getVisibility());
        synchronized (server.data()) {
            // The server keeps logs per member, and this log carries the order id passed in the
            // intent.
            assertEquals("order-1", MemberData.of(server.data()).shop(shopId).healthLogs.get(memberId).get(0).get("orderId").getAsString());
        }
    }

    @Test
    public void tagAMembersDiagnosisFromTheCommonTags() throws Exception {
        login();
        String memberId = MemberSteps.addMember("张三", "13700001111");
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, intent);
        await(() -> detail.tags);
        // Before any tag is added there is a single child, the one that opens the tag screen.
        assertEquals(1, detail.tlLabelHost.getChildCount());
        detail.tlLabelHost.getChildAt(0).performClick();
        ShadowActivity.IntentForResult toTags = shadowOf(detail).getNextStartedActivityForResult();
        TagActivity tags = open(TagActivity.class, toTags.intent);
        assertEquals("诊断信息", tags.titleBar.titleView.getText().toString());
        // Gives null while the common tags are still loading, so await keeps waiting.
        await(() -> tags.commonTags.isEmpty() ? null : true);
        String first = tags.commonTags.get(0);
        // Clicks the first common tag's text view, which selects it.
        tags.llCommonHost.getChildAt(0).findViewById(R.id.item_tech_skill_content).performClick();
        assertEquals(first, tags.selectedTags.get(0));
        tap(tags, R.id.bar_right);
        assertTrue(await(tags::isFinishing));
        // Hands the tag screen's result to the detail by hand, because the two activities are
        // built separately.
        shadowOf(detail).receiveResult(toTags.intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        await(() -> detail.tlLabelHost.getChildCount() == 2);
        // The chosen tag sits at index 0, ahead of the entry that opened the tag screen.
        assertEquals(first, ((TextView) detail.tlLabelHost.getChildAt(0).findViewById(R.id.item_tech_skill_content)).getText().toString());
    }
}
