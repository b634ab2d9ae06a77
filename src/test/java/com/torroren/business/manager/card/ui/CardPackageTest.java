/*
 * Exercises the card package screens against the test server. It adds charge, times and discount
 * packages, lists them on the manager's tabs, changes a package's name, description and use range,
 * deletes one, and checks that gift rows unregister from the event bus. Packages are made either
 * through the screens or directly with CardPackageApi.saveCardPackage. The stored result is then
 * read from the server's package map under the lock on server.data(). The helpers chain screens
 * the same way the tests do: each screen is opened from the intent the previous step started. A
 * screen opened for a result has that result handed back with receiveResult before the caller is
 * read.
 */
package com.torroren.business.manager.card.ui;

import static com.torroren.business.testing.Pickers.row;
import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.testing.ServerTestCase;
import com.torroren.business.vipmember.ui.MemberSteps;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import de.greenrobot.event.EventBus;
import server.MemberData;

/** The card manager: add a package through the guide (one with a project of the shop), see it listed, change it, delete it. */
public class CardPackageTest extends ServerTestCase {

    /** Opens the detail of the one charge package that the card manager lists. */
    static CardInfoActivity openListedCharge() throws InterruptedException {
        // Opens a fresh card manager, for tests that do not need to keep a reference to it.
        return openListedCharge(open(CardManagerActivity.class));
    }

    /** Opens, from this card manager, the detail of the one charge package that it lists. */
    static CardInfoActivity openListedCharge(CardManagerActivity manager) throws InterruptedException {
        RechargeCardFragment charges = (RechargeCardFragment) manager.rechargeFragment;
        // Exactly one listed charge package is required before the first row is clicked, so
        // callers must have saved just one.
        await(() -> charges.items.size() == 1);
        row(charges.srlList.recyclerView, 0).performClick();
        CardInfoActivity info = open(CardInfoActivity.class, nextStarted(manager));
        // Waits until the detail has loaded its package, so the fields the tests read after return
        // are filled.
        await(() -> info.data);
        return info;
    }

    /** Turns booking a tech off on the use range screen that the screen's 使用范围 opens. */
    static void turnOffBookingATech(Activity screen) throws InterruptedException {
        tap(screen, R.id.card_add_use_range);
        // The use range screen is started for a result. Its intent is kept so the reply sent back
        // below matches it.
        ShadowActivity.IntentForResult toRange = shadowOf(screen).getNextStartedActivityForResult();
        CardUseRangeActivity range = open(CardUseRangeActivity.class, toRange.intent);
        // Unchecks booking a tech. savedReserveTech later reads this choice back from the saved
        // package as 0.
        range.slBookTech.setChecked(false);
        tap(range, R.id.bar_right);
        // Delivers the range screen's result to the calling screen, which otherwise never sees the
        // change.
        shadowOf(screen).receiveResult(toRange.intent, Activity.RESULT_OK, shadowOf(range).getResultIntent());
    }

    /** The saved package's use range: whether a card of it may book a tech (1) or not (0). */
    int savedReserveTech() {
        synchronized (server.data()) {
            // Reads the first package in the map. With no package, next() throws
            // NoSuchElementException, so callers save exactly one first.
            JsonObject pkg = MemberData.of(server.data()).shop(shopId).packages.values().iterator().next();
            return pkg.getAsJsonObject("useScope").get("isReserveTech").getAsInt();
        }
    }

    @Test
    public void addAChargePackageThenChangeItsName() throws Exception {
        login();
        CardManagerActivity manager = open(CardManagerActivity.class);
        RechargeCardFragment charges = (RechargeCardFragment) manager.rechargeFragment;
        // The manager's right bar button opens the add guide, and the guide's charge entry opens
        // the add screen.
        tap(manager, R.id.bar_right);
        CardAddGuideActivity guide = open(CardAddGuideActivity.class, nextStarted(manager));
        tap(guide, R.id.card_type_charge);
        CardAddActivity add = open(CardAddActivity.class, nextStarted(guide));
        assertEquals("添加充值卡套餐", add.titleBar.titleView.getText().toString());
        // The times-card project row is hidden for a charge package.
        assertFalse(add.slTimeProject.isShown());
        add.elName.setContent("充1000送200");
        add.euPrice.setContentText("1000");
        add.etReceive.setText("200");
        // The first button moves to the second step, where it reads 上一步 and the name field is
        // hidden.
        add.tbSubmit.firstButton.performClick();
        assertEquals("上一步", add.tbSubmit.firstButton.getText().toString());
        assertFalse(add.elName.isShown());
        add.tbSubmit.secondButton.performClick();
        assertEquals("添加充值卡套餐成功", toast("添加充值卡套餐成功"));
        assertTrue(add.isFinishing());
        // A successful save closes both the add screen and the guide that led to it.
        assertTrue(guide.isFinishing());
        await(() -> charges.items.size() == 1);
        assertEquals("充1000送200", charges.items.get(0).packageName);

        row(charges.srlList.recyclerView, 0).performClick();
        Intent next = nextStarted(manager);
        CardInfoActivity info = open(CardInfoActivity.class, next);
        await(() -> info.data);
        assertEquals("1000", info.euPrice.getContent());
        assertEquals("200", info.etReceive.getText().toString());
        info.elName.setContent("充1000送300");
        info.etReceive.setText("300");
        // As when adding, the first button goes to the second step and the second button saves.
        info.tbSubmit.firstButton.performClick();
        info.tbSubmit.secondButton.performClick();
        await(info::isFinishing);
        // The list reloads after the detail closes, so the test waits for the new name. The count
        // check after it shows the package was changed in place rather than added again.
        await(() -> "充1000送300".equals(charges.items.get(0).packageName));
        assertEquals("300", charges.items.get(0).totalGivingAmt);
        assertEquals(1, charges.items.size());
    }

    @Test
    public void aTimesPackageTakesItsProjectsFromTheShopsCatalogue() throws Exception {
        server.addProject(shopId, "足疗", "足疗", "198", 60);
        login();
        Intent intent = new Intent();
        // Type 1 opens the add screen for a times package, which the 添加疗程卡套餐成功 toast later
        // confirms.
        intent.putExtra("type", 1);
        CardAddActivity add = open(CardAddActivity.class, intent);
        add.elName.setContent("足疗10次");
        add.euPrice.setContentText("1500");
        add.tbSubmit.firstButton.performClick();
        // Going to the next step with no project chosen is refused.
        assertEquals("请选择项目", toast("请选择项目"));

        tap(add, R.id.time_card_add_project);
        ShadowActivity.IntentForResult toProjects = shadowOf(add).getNextStartedActivityForResult();
        CardProjectActivity projects = open(CardProjectActivity.class, toProjects.intent);
        // The project screen starts the project picker itself when it opens, so its next started
        // intent is read with no click in between.
        ShadowActivity.IntentForResult toSelect = shadowOf(projects).getNextStartedActivityForResult();
        SelectProjectActivity select = open(SelectProjectActivity.class, toSelect.intent);
        await(() -> select.adapter);
        assertEquals("足疗", select.adapter.getItem(0).projectName);
        row(select.rvList, 0).performClick();
        tap(select, R.id.bar_right);
        // Results flow back in reverse order: first the picker to the project screen, then the
        // project screen to the add screen.
        shadowOf(projects).receiveResult(toSelect.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        tap(projects, R.id.bar_right);
        shadowOf(add).receiveResult(toProjects.intent, Activity.RESULT_OK, shadowOf(projects).getResultIntent());
        assertEquals("1种项目", add.slTimeProject.getContent());

        add.tbSubmit.firstButton.performClick();
        add.tbSubmit.secondButton.performClick();
        assertEquals("添加疗程卡套餐成功", toast("添加疗程卡套餐成功"));
        synchronized (server.data()) {
            JsonObject pkg = MemberData.of(server.data()).shop(shopId).packages.values().iterator().next();
            // The saved package is of the times kind, and its project name comes from the shop's
            // catalogue entry added at the start.
            assertEquals("TIMES", pkg.get("cardType").getAsString());
            assertEquals("足疗", pkg.get("projectName").getAsString());
        }
        CardManagerActivity manager = open(CardManagerActivity.class);
        // The second label switches the manager to the times tab, whose fragment is then read.
        tap(manager, R.id.four_label_second);
        TimeCardFragment times = (TimeCardFragment) manager.timeFragment;
        await(() -> times.items.size() == 1);
        assertEquals("1次 (￥1500/次)", ((TextView) row(times.srlList.recyclerView, 0).findViewById(R.id.item_card_list_info)).getText().toString());
    }

    @Test
    public void aDiscountPackageListsItsLowestDiscount() throws Exception {
        String foot = server.addProject(shopId, "足疗", "足疗", "198", 60);
        String back = server.addProject(shopId, "推拿", "推拿", "168", 60);
        login();
        // The group discount is 9, and the second project has its own 8.5. The lowest of these,
        // 8.5, is what the row must show as 8.5折起.
        String content = "[{\"subjectType\":\"PROJECT\",\"discount\":\"9\",\"shopSubjectDetails\":[{\"subjectId\":\"" + foot
                + "\",\"discount\":\"\"},{\"subjectId\":\"" + back + "\",\"discount\":\"8.5\"}]}]";
        // The package is saved straight through the API, without the add screens.
        MemberSteps.ok(ApiClient.createService(CardPackageApi.class).saveCardPackage("DISCOUNT", "折扣卡", "500", null, null, null, null,
                null, null, null, null, null, null, null, content, null, null, true, "", "[]", "", 0, null, "", "").blockingFirst());
        CardManagerActivity manager = open(CardManagerActivity.class);
        // The third label switches the manager to the discount tab.
        tap(manager, R.id.four_label_third);
        DiscountCardFragment discounts = (DiscountCardFragment) manager.discountFragment;
        await(() -> discounts.items.size() == 1);
        assertEquals("8.5折起", ((TextView) row(discounts.srlList.recyclerView, 0).findViewById(R.id.item_card_list_info)).getText().toString());
    }

    @Test
    public void savingAnImageStyledPackageKeepsItsColourEmpty() throws Exception {
        login();
        // The last argument stores face style 2 with a background image and a cardBgColor of "".
        // Changing only the name must leave that colour as it was stored.
        MemberSteps.ok(ApiClient.createService(CardPackageApi.class).saveCardPackage("CHARGE", "充800", "800", 0, "0", "", "", 0, "",
                "[]", false, "", null, null, null, null, null, true, "", "[]", "", 0, null, "",
                "{\"faceStyleValue\":2,\"cardBgColor\":\"\",\"cardBgUrl\":\"bg.png\"}").blockingFirst());
        CardInfoActivity info = openListedCharge();
        info.elName.setContent("充800元");
        info.tbSubmit.firstButton.performClick();
        info.tbSubmit.secondButton.performClick();
        await(info::isFinishing);
        synchronized (server.data()) {
            JsonObject pkg = MemberData.of(server.data()).shop(shopId).packages.values().iterator().next();
            assertEquals("充800元", pkg.get("packageName").getAsString());
            assertEquals("", pkg.get("cardBgColor").getAsString());
        }
    }

    @Test
    public void theDescriptionEditorIsGivenTheWholeDescription() throws Exception {
        login();
        // The description holds HTML and the characters &, #, a comma and %, which would break a
        // URL query if passed unencoded. The editor must still receive it whole.
        String description = "<p>充500送50 & 周末#可用, 100%到账</p>";
        MemberSteps.ok(ApiClient.createService(CardPackageApi.class).saveCardPackage("CHARGE", "充500", "500", 0, "50", "", "", 0, "",
                "[]", false, "", null, null, null, null, null, true, "", "[]", description, 0, null, "", "").blockingFirst());
        CardInfoActivity info = openListedCharge();
        tap(info, R.id.card_add_desc);
        CardDescriptionActivity editor = open(CardDescriptionActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        String url = shadowOf(editor.webView).getLastLoadedUrl();
        // Only the query part of the loaded URL is parsed, so getQueryParameter decodes content
        // back to the text that was saved.
        Uri query = Uri.parse(url.substring(url.indexOf('?')));
        assertEquals(description, query.getQueryParameter("content"));
        // From the detail screen, the editor is opened in editable mode.
        assertEquals("true", query.getQueryParameter("editable"));
    }

    @Test
    public void aNarrowedUseRangeIsKeptWhenThePackageIsChanged() throws Exception {
        login();
        MemberSteps.addChargePackage("充500", "500", "0");
        CardInfoActivity info = openListedCharge();
        turnOffBookingATech(info);
        // With tech booking off, the range row reads 3种可用.
        assertEquals("3种可用", info.slRange.getContent());
        info.tbSubmit.firstButton.performClick();
        info.tbSubmit.secondButton.performClick();
        await(info::isFinishing);
        // Saving the change keeps tech booking off, stored as isReserveTech 0.
        assertEquals(0, savedReserveTech());
    }

    @Test
    public void aNewPackageKeepsTheUseRangeNarrowedWhenItWasAdded() throws Exception {
        login();
        CardAddActivity add = open(CardAddActivity.class, new Intent().putExtra("type", 0));
        add.elName.setContent("充500");
        add.euPrice.setContentText("500");
        add.etReceive.setText("0");
        // On the add screen, the range is narrowed before the first step, and the save must keep
        // it narrowed.
        turnOffBookingATech(add);
        add.tbSubmit.firstButton.performClick();
        add.tbSubmit.secondButton.performClick();
        assertEquals("添加充值卡套餐成功", toast("添加充值卡套餐成功"));
        assertEquals(0, savedReserveTech());
    }

    @Test
    public void theGiftScreensRowsStopListeningOnceItIsClosed() throws Exception {
        login();
        ArrayList<CardPresent> presents = new ArrayList<>(Collections.singletonList(new CardPresent("PROJECT")));
        // The screen is built with a controller instead of open so the test can drive it through
        // pause, stop and destroy.
        ActivityController<CardPresentActivity> screen = Robolectric.buildActivity(CardPresentActivity.class,
                new Intent().putExtra("data", presents)).setup();
        settle();
        RecyclerView.ViewHolder row = screen.get().rvList.findViewHolderForAdapterPosition(0);
        // While the screen is up, its first row is registered on the default EventBus.
        assertTrue(EventBus.getDefault().isRegistered(row));
        screen.pause().stop().destroy();
        // Once the screen is destroyed, the row must no longer be registered.
        assertFalse(EventBus.getDefault().isRegistered(row));
    }

    @Test
    public void deleteAPackage() throws Exception {
        login();
        MemberSteps.addChargePackage("充500", "500", "0");
        CardManagerActivity manager = open(CardManagerActivity.class);
        CardInfoActivity info = openListedCharge(manager);
        RechargeCardFragment charges = (RechargeCardFragment) manager.rechargeFragment;
        tap(info, R.id.card_add_delete);
        // Deleting first asks for confirmation with this message, and MemberSteps.confirm returns
        // that message.
        assertEquals("确定删除该充值卡套餐？", MemberSteps.confirm(info));
        assertEquals("删除充值卡套餐成功", toast("删除充值卡套餐成功"));
        // The test waits until the list is empty and the fragment's state is 3, then checks that
        // the server's package map is empty too.
        await(() -> charges.items.isEmpty() && charges.state == 3);
        synchronized (server.data()) {
            assertTrue(MemberData.of(server.data()).shop(shopId).packages.isEmpty());
        }
    }
}
