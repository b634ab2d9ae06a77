/*
 * Drives the tech screens against the test server. Projects and techs are seeded with
 * server.addProject and addTech, the screens are used as a user would use them, and results are
 * checked in toasts and in server.data().catalog. The word for a tech that appears in toasts and
 * titles is read from PrefsUtil.getTechTitle after login, so expected texts are built from it
 * rather than written out in full.
 */
package com.torroren.business.manager.tech.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torroren.business.R;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.vipmember.ui.TagActivity;

import org.junit.Test;

import app.util.PrefsUtil;
import server.Catalog;

/** Techs: add one, see the success screen and the tech in the list; the skills offered; the form's checks. */
public class TechTest extends ServerTestCase {

    @Test
    public void addATechAndSeeItInTheList() throws Exception {
        // The project is seeded before login, so the add form finds it already selected.
        server.addProject(shopId, "足疗", "足浴", "128", 60);
        login();
        String title = PrefsUtil.getTechTitle();
        TechAddActivity add = open(TechAddActivity.class);
        // The project field fills in only after a load, so the wait returns its text once it is
        // non-empty; with one seeded project it reads as one added.
        assertEquals("已添加1个", await(() -> add.slProject.getContent().isEmpty() ? null : add.slProject.getContent()));
        // The gender starts as female, which the server stores as techGender 0 below.
        assertEquals("女", add.slSex.getContent());
        add.etNo.setText("12");
        add.slName.setContent("小红");
        add.plPhone.setPhone("13800001111");
        add.tbSubmit.secondButton.performClick();
        assertEquals("添加" + title + "成功", toast("添加" + title + "成功"));
        // The success screen receives the phone and the id the server gave the new tech.
        Intent next = nextStarted(add);
        assertEquals(AddTechSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800001111", next.getStringExtra("phone"));
        // No tech was seeded, so the new one is the first in the shop's catalog.
        Catalog.Tech t = server.data().catalog.techs(shopId).get(0);
        assertEquals(t.techId, next.getStringExtra("tech_id"));
        assertEquals("12", t.techNo);
        assertEquals("小红", t.techName);
        assertEquals(0, t.techGender);

        TechManagerActivity list = open(TechManagerActivity.class);
        // The list title includes the count of techs.
        assertEquals(title + "管理(1)", list.titleBar.titleView.getText().toString());
        assertTrue(ScreenSteps.row(list.lvLoad, 0).containsAll(java.util.Arrays.asList("12", "小红")));
    }

    @Test
    public void aTechsSkillsArePickedFromTheSkillTags() throws Exception {
        login();
        TechAddActivity add = open(TechAddActivity.class);
        tap(add, R.id.tech_add_skill);
        // The skill picker is started for a result; opening it from that intent gives it the
        // extras the form sent.
        TagActivity tags = open(TagActivity.class, shadowOf(add).getNextStartedActivityForResult().intent);
        assertEquals("擅长", tags.titleBar.titleView.getText().toString());
        // Waits for the common tags to load before checking which ones are offered.
        await(() -> tags.commonTags.isEmpty() ? null : true);
        assertTrue(tags.commonTags.toString(), tags.commonTags.contains("推拿") && !tags.commonTags.contains("肩周劳损"));
    }

    @Test
    public void theFormChecksNumberAndPhone() throws Exception {
        login();
        String title = PrefsUtil.getTechTitle();
        TechAddActivity add = open(TechAddActivity.class);
        // A number made only of spaces counts as empty.
        add.etNo.setText("  ");
        add.tbSubmit.secondButton.performClick();
        assertEquals("请输入" + title + "工号或艺名", toast("请输入" + title + "工号或艺名"));
        // A number with a space inside is accepted and saved without it, as 12.
        add.etNo.setText("1 2");
        // Seven digits fail the format check, even though the phone itself is optional.
        add.plPhone.setPhone("1380000");
        add.tbSubmit.secondButton.performClick();
        assertEquals("手机号格式有误", toast("手机号格式有误"));
        // the phone is optional; the number goes without its spaces; the first button keeps the form
        add.plPhone.setPhone("");
        // firstButton saves and clears the number field for another entry instead of finishing the
        // form.
        add.tbSubmit.firstButton.performClick();
        assertEquals("添加" + title + "成功", toast("添加" + title + "成功"));
        assertEquals("12", server.data().catalog.techs(shopId).get(0).techNo);
        assertEquals("", add.etNo.getText().toString());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void editATechThenRemoveItFromTheShop() throws Exception {
        // The tech is seeded with number 8 and gender 0 before login, so the list shows it at row
        // 0.
        server.addTech(shopId, "8", "小美", 0, "技师");
        login();
        String title = PrefsUtil.getTechTitle();
        TechManagerActivity list = open(TechManagerActivity.class);
        com.torroren.business.testing.Pickers.row(list.lvLoad, 0).performClick();
        TechInfoActivity info = open(TechInfoActivity.class, nextStarted(list));
        assertEquals("8", info.etNo.getText().toString());
        info.elName.setContent("小美美");
        // A badly formed phone is refused on save; the valid one is then saved.
        info.plPhone.setPhone("1380000");
        tap(info, R.id.bar_right);
        assertEquals("手机号格式有误", toast("手机号格式有误"));
        info.plPhone.setPhone("13800003333");
        settle();
        tap(info, R.id.bar_right);
        assertEquals("编辑" + title + "成功", toast("编辑" + title + "成功"));
        Catalog.Tech t = server.data().catalog.techs(shopId).get(0);
        assertEquals("小美美", t.techName);
        assertEquals("13800003333", t.techPhone);
        // The list opened before the edit reloads and shows the new name.
        await(() -> "小美美".equals(list.dataList.get(0).techName));

        // A new info screen for the same tech is opened from the first one's intent, and the
        // delete is made from it.
        info = open(TechInfoActivity.class, info.getIntent());
        tap(info, R.id.tech_add_tv_delete);
        ScreenSteps.confirm(info);
        assertEquals(title + "已成功从本店移除", toast(title + "已成功从本店移除"));
        assertTrue(server.data().catalog.techs(shopId).isEmpty());
        // After the removal the list reaches its empty state and its title count drops to 0.
        await(() -> list.state == TechManagerActivity.STATE_EMPTY);
        assertEquals(title + "管理(0)", list.titleBar.titleView.getText().toString());
    }
}
