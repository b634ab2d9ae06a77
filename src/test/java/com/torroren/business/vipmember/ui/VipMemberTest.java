/*
 * Robolectric tests of the member screens, each logging in and seeding members, packages and card
 * sales through MemberSteps' API calls before opening the screens. They type into the screens'
 * fields, tap views and follow the intents the screens start into the next screen. The list's
 * title counter, search, detail, edit and delete paths are checked against what the server
 * returns. Screens load and refresh asynchronously, so each test waits on a condition before
 * reading views.
 */
package com.torroren.business.vipmember.ui;

import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Members: add one, find it in the list and by search, open, edit and delete it; the add screen's checks. */
public class VipMemberTest extends ServerTestCase {

    @Test
    public void addAMemberFromTheEmptyListThenFindItBySearch() throws Exception {
        login();
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        // The title carries the member count, so it reads (0) before any member exists and moves
        // with each add or delete.
        assertEquals("会员管理(0)", list.titleBar.titleView.getText().toString());
        tap(list, R.id.empty_host);
        // Tapping the empty host starts the add screen; that started intent is what opens it here.
        VipMemberAddActivity add = open(VipMemberAddActivity.class, nextStarted(list));
        // The add screen proposes the next member number; with no members yet that is 000001.
        assertEquals("000001", add.enNo.getContent());
        add.elName.setContent("张三");
        add.plPhone.setPhone("13700001111");
        add.tbSubmit.firstButton.performClick();
        assertTrue(await(add::isFinishing));
        // The list refreshes by itself once the add screen finishes, so the test waits rather than
        // reopening it.
        await(() -> list.items.size() == 1);
        assertEquals("张三", list.items.get(0).memberName);
        assertEquals("000001", list.items.get(0).memberNo);
        assertEquals("会员管理(1)", list.titleBar.titleView.getText().toString());

        // Added through the API, not the screen; searching "2222" matches only this phone's tail,
        // so the list narrows to one member, and clearing the search brings both back.
        MemberSteps.addMember("李四", "13700002222");
        ((EditText) list.findViewById(R.id.search_et)).setText("2222");
        await(() -> list.items.size() == 1 && "李四".equals(list.items.get(0).memberName));
        ((EditText) list.findViewById(R.id.search_et)).setText("");
        assertNotNull(await(() -> list.items.size() == 2));
        assertEquals("会员管理(2)", list.titleBar.titleView.getText().toString());
    }

    @Test
    public void theAddScreenNamesAPhoneAlreadyHeldAndNeedsANumber() throws Exception {
        login();
        MemberSteps.addMember("张三", "13700001111");
        VipMemberAddActivity add = open(VipMemberAddActivity.class, new Intent());
        add.plPhone.setPhone("13700001111");
        // The held-phone check runs as the phone is set and answers later; the lambda yields null
        // until the tip has text, then the text itself.
        assertEquals("该手机已存在会员，无法重复添加", await(() -> add.tvHadTip.getText().length() > 0 ? add.tvHadTip.getText().toString() : null));
        assertEquals(View.VISIBLE, add.llHadHost.getVisibility());
        add.tbSubmit.firstButton.performClick();
        // Submitting with a phone already held only toasts; the screen stays open.
        assertEquals("该手机号已是会员", toast("该手机号已是会员"));
        assertFalse(add.isFinishing());

        // A seven-digit phone matches no member, so the held-phone host hides again; an emptied
        // number is the next check to fail.
        add.plPhone.setPhone("1370000");
        assertEquals(View.GONE, add.llHadHost.getVisibility());
        add.enNo.setContent("");
        add.tbSubmit.firstButton.performClick();
        assertEquals("编号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAMemberOpensItsDetail() throws Exception {
        login();
        MemberSteps.addMember("王五", "13700003333");
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        await(() -> list.items.size() == 1);
        row(list.srlList.recyclerView, 0).performClick();
        Intent next = nextStarted(list);
        assertEquals(VipMemberDetailActivity.class.getName(), next.getComponent().getClassName());
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, next);
        await(() -> detail.memberManager);
        assertEquals("王五", detail.tvName.getText().toString());
        assertEquals("13700003333", detail.tvPhone.getText().toString());
        // The detail shows the member number behind an "ID：" prefix; no card was sold, so the
        // empty-card host shows.
        assertEquals("ID：000001", detail.tvNo.getText().toString());
        assertEquals(View.VISIBLE, detail.llCardEmpty.getVisibility());
    }

    @Test
    public void editAMembersNameFromTheDetail() throws Exception {
        login();
        String memberId = MemberSteps.addMember("张三", "13700001111");
        Intent intent = new Intent();
        intent.putExtra("member_id", memberId);
        VipMemberDetailActivity detail = open(VipMemberDetailActivity.class, intent);
        await(() -> detail.memberManager);
        // The header opens the edit screen; its bar_right saves, and the detail, still open below,
        // shows the new name once it reloads.
        tap(detail, R.id.vip_member_detail_host);
        VipMemberEditActivity edit = open(VipMemberEditActivity.class, nextStarted(detail));
        assertEquals("13700001111", edit.plPhone.getPhone());
        edit.elName.setContent("张三丰");
        tap(edit, R.id.bar_right);
        assertEquals("编辑成功", toast("编辑成功"));
        assertTrue(edit.isFinishing());
        await(() -> "张三丰".equals(detail.tvName.getText().toString()));
    }

    @Test
    public void aMemberWhoseCardHoldsValueIsNotDeleted() throws Exception {
        login();
        String held = MemberSteps.addMember("张三", "13700001111");
        // 张三's card now holds 100 from a charge package sold in cash; 李四 is added after him.
        MemberSteps.sell(held, MemberSteps.addChargePackage("充100", "100", "0"));
        MemberSteps.addMember("李四", "13700002222");
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        await(() -> list.items.size() == 2);
        // The list shows the newest member first, so row 1 is 张三. Confirming his delete opens
        // MemberNotConsumeActivity with his id instead of deleting him.
        row(list.srlList.recyclerView, 1).performLongClick();
        assertEquals("删除会员后将无法恢复", MemberSteps.confirm(list));
        Intent next = nextStarted(list);
        assertEquals(MemberNotConsumeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(held, next.getStringExtra("id"));

        // Row 0 is 李四, whose card holds nothing, so he is deleted and only 张三 stays.
        row(list.srlList.recyclerView, 0).performLongClick();
        MemberSteps.confirm(list);
        assertEquals("会员删除成功", toast("会员删除成功"));
        await(() -> list.items.size() == 1);
        assertEquals("张三", list.items.get(0).memberName);
    }

    @Test
    public void aListReloadWhileTheDeleteIsAskedStillDeletesTheMemberPressed() throws Exception {
        login();
        MemberSteps.addMember("张三", "13700001111");
        MemberSteps.addMember("李四", "13700002222");
        VipMemberManagerActivity list = open(VipMemberManagerActivity.class);
        await(() -> list.items.size() == 2);
        // The delete is asked for row 0, 李四, then a third member is added while the dialog is up.
        // The reload puts 王五 at row 0, yet confirming still removes 李四, the member pressed.
        row(list.srlList.recyclerView, 0).performLongClick();
        VipMemberAddActivity add = open(VipMemberAddActivity.class, new Intent());
        add.elName.setContent("王五");
        add.plPhone.setPhone("13700003333");
        add.tbSubmit.firstButton.performClick();
        await(() -> list.items.size() == 3);
        MemberSteps.confirm(list);
        assertEquals("会员删除成功", toast("会员删除成功"));
        await(() -> list.items.size() == 2);
        assertEquals("王五", list.items.get(0).memberName);
        assertEquals("张三", list.items.get(1).memberName);
    }
}
