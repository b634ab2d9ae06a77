/*
 * Tests the older member list screen against the test server. Members made through the API show
 * with their card balance, and a keyword search narrows the list. The phone button starts a call,
 * and a search made after the second page has loaded starts over from one short page. Each test
 * logs in and seeds members by posting to the server before it opens HomeVipActivity and awaits
 * its list.
 */
package com.torroren.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torroren.business.R;
import com.torroren.business.fragment.VipMembersFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The older member list (会员): the members with their card balance, a keyword search, and a call. */
public class OldMemberListTest extends OldScreenTestCase {

    @Test
    public void theListShowsTheMembersFindsOneByKeywordAndCallsIt() throws Exception {
        login();
        // Only 李雷 gets a card, through a combined create-and-recharge of 500 with no reward; 韩梅梅
        // is created without one.
        post("v1/vip/newComboRecharge", "name", "李雷", "phone", "13700137000", "gender", "1", "has_birthday", "0", "sms", "0",
                "saler_id", "0", "charge_amt", "500", "reward_amt", "0", "discount", "10", "plan_id", "0", "pay_type", "3", "member_no", "");
        post("v1/vip/create", "name", "韩梅梅", "phone", "13600136000", "gender", "0", "has_birthday", "0", "sms", "0", "member_no", "");

        HomeVipActivity screen = open(HomeVipActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.home_vip_list);
        assertNotNull(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // 李雷 was created first yet sits at position 1, so the newer member is listed above him;
        // his balance reads 500.00, the amount charged.
        View lilei = list.getAdapter().getView(1, null, list);
        assertEquals("李雷", text(lilei, R.id.item_home_vip_name));
        assertEquals("余额: 500.00", text(lilei, R.id.item_home_vip_balance));

        VipMembersFragment members = (VipMembersFragment) screen.getFragmentManager().findFragmentById(R.id.home_vip_members);
        // '梅' matches only 韩梅梅, so the adapter must drop to one row.
        members.search("梅");
        assertNotNull(await(() -> list.getAdapter().getCount() == 1));
        View hanmeimei = list.getAdapter().getView(0, null, list);
        assertEquals("韩梅梅", text(hanmeimei, R.id.item_home_vip_name));

        // Android guards ACTION_CALL with CALL_PHONE, so the permission is granted before the
        // phone button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        hanmeimei.findViewById(R.id.item_home_vip_phone).performClick();
        Intent call = nextStarted(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13600136000", call.getDataString());
    }

    @Test
    public void aSearchAfterTheSecondPageShowsItsFirstPage() throws Exception {
        login();
        // Eleven members, one more than the ten the first load shows; only the first is named 韩梅梅,
        // the rest 会员1 to 会员10, with phones 13600136010 to 13600136020.
        for (int i = 0; i < 11; i++) {
            post("v1/vip/create", "name", i == 0 ? "韩梅梅" : "会员" + i, "phone", "136001360" + (10 + i), "gender", "0",
                    "has_birthday", "0", "sms", "0", "member_no", "");
        }
        HomeVipActivity screen = open(HomeVipActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.home_vip_list);
        assertNotNull(await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
        list.setSelection(9);   // scrolled to the end: the second page loads
        assertNotNull(await(() -> list.getAdapter().getCount() == 11));

        VipMembersFragment members = (VipMembersFragment) screen.getFragmentManager().findFragmentById(R.id.home_vip_members);
        // The search is made while 11 rows show; the count must fall to the single match, so the
        // loaded pages are replaced rather than kept.
        members.search("韩");
        assertNotNull(await(() -> list.getAdapter().getCount() == 1));
        assertEquals("韩梅梅", text(list.getAdapter().getView(0, null, list), R.id.item_home_vip_name));
    }
}
