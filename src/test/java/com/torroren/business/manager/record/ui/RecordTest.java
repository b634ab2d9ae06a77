/*
 * Checks the members' account-record list: two members each buy a charge package, the list shows
 * both sales, a phone number in the keyword box narrows it to one, and tapping that row starts the
 * detail screen with the record's id.
 */
package com.torroren.business.manager.record.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.vipmember.ui.MemberSteps;

import org.junit.Test;

/** Members' account records: today's card sales in the list, found by phone, opened. */
public class RecordTest extends ServerTestCase {

    @Test
    public void findTodaysCardSaleByPhone() throws Exception {
        login();
        String wang = MemberSteps.addMember("王女士", "13600001111");
        String li = MemberSteps.addMember("李先生", "13600002222");
        MemberSteps.sell(wang, MemberSteps.addChargePackage("充500送100", "500", "100"));
        MemberSteps.sell(li, MemberSteps.addChargePackage("充1000送300", "1000", "300"));

        RecordListActivity records = open(RecordListActivity.class);
        // The list loads asynchronously, so the test waits for both sales before reading rows.
        await(() -> records.items.size() == 2);
        assertTrue(ScreenSteps.row(records.srlList.recyclerView, 0).contains("李先生 13600002222 000002"));

        // Typing the phone filters the list; the test waits until only 王女士's sale remains.
        records.etKeyword.setText("13600001111");
        await(() -> records.items.size() == 1 && "王女士".equals(records.items.get(0).memberName));
        assertEquals(0, records.items.get(0).optType);
        Pickers.row(records.srlList.recyclerView, 0).performClick();
        Intent next = nextStarted(records);
        // The detail screen gets the record id under the extra "id".
        assertEquals(records.items.get(0).recordId, next.getStringExtra("id"));
        assertTrue(next.getComponent().getClassName().endsWith("RechargeDetailActivity"));
    }
}
