package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.NurseLog;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.ArrayList;

import server.MemberData;
import vipmember.adapter.HealthLogAdapter;

/** A health log written from an order's log row shows in the member's health records. */
public class HealthLogTest extends ServerTestCase {

    @Test
    public void writeANurseLogAndSeeItInTheMembersHealthRecords() throws Exception {
        login();
        String memberId = MemberSteps.addMember("张三", "13700001111");
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        intent.putExtra("index", 3);
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, intent);
        await(() -> detail.memberManager);
        assertEquals(View.VISIBLE, detail.llHealthHost.getVisibility());
        assertEquals(View.VISIBLE, detail.llHealthEmpty.getVisibility());

        // As the order detail's health log row opens it: the order's (empty) log, its id, its member.
        Intent edit = new Intent();
        edit.putExtra("data", new ArrayList<NurseLog>());
        edit.putExtra("order_id", "order-1");
        edit.putExtra("member_id", memberId);
        EditNurseLogActivity log = open(EditNurseLogActivity.class, edit);
        assertEquals("添加护理日志", log.titleBar.titleView.getText().toString());
        tap(log, R.id.bar_right);
        assertEquals("护理日志内容不能为空", toast("护理日志内容不能为空"));
        log.etContent.setText("肩颈僵硬，建议每周推拿两次");
        tap(log, R.id.bar_right);
        assertTrue(await(log::isFinishing));

        await(() -> detail.rvHealthRecord.getAdapter() != null);
        HealthLogAdapter logs = (HealthLogAdapter) detail.rvHealthRecord.getAdapter();
        assertEquals("肩颈僵硬，建议每周推拿两次", logs.getItem(0).content);
        assertEquals(View.GONE, detail.llHealthEmpty.getVisibility());
        synchronized (server.data()) {
            assertEquals("order-1", MemberData.of(server.data()).shop(shopId).healthLogs.get(memberId).get(0).get("orderId").getAsString());
        }
    }
}
