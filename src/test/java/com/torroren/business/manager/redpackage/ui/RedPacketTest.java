/*
 * Tests three kinds of red packet, told apart in the saved activity by redPacketType: 0 for
 * full-reduction, 1 for pay-reduction, 2 for group. Each add test first submits a wrong form to
 * read its toast, then fixes it, follows the started intent to MarketAddSuccessActivity and reads
 * the saved activity back from the server by its activityId. The edit tests seed a running
 * activity, open it from the first fragment of the manager opened with type 7, and check ending
 * it, saving it and the back key.
 */
package com.torroren.business.manager.redpackage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.manager.market.ui.MarketAddSuccessActivity;
import com.torroren.business.manager.market.ui.MarketFirstListFragment;
import com.torroren.business.manager.market.ui.MarketManagerActivity;
import com.torroren.business.manager.market.ui.MarketTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.MarketData;
import server.MemberData;

/** Red packets customers get: pay-reduction (a random amount) and full-reduction (spend X, save Y). */
public class RedPacketTest extends MarketTestCase {

    @Test
    public void addAPayRedPacketBesideARunningOne() throws Exception {
        // A pay-reduction activity is seeded first, so the add screen shows its tip about one
        // already published.
        seed(MarketData.REDPACKET, "RP", -1, 3, "redPacketType", "1", "minAmt", "1", "maxAmt", "3");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 7));
        assertEquals("红包", manager.titleBar.getTitleView().getText().toString());
        manager.titleBar.getRightView().performClick();
        // The title bar's right view opens a popup window; the first row of its list leads to the
        // pay-reduction add screen.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        row((RecyclerView) menu.findViewById(R.id.pop_list_rv), 0).performClick();
        Intent next = nextStarted(manager);
        assertEquals(PayRedPackageAddActivity.class.getName(), next.getComponent().getClassName());

        PayRedPackageAddActivity add = open(PayRedPackageAddActivity.class, next);
        assertEquals("添加买单立减红包", add.titleBar.getTitleView().getText().toString());
        assertTrue(add.tvTip.getText().toString(), add.tvTip.getText().toString().startsWith("您已发布一个活动日期在"));
        add.rlRange.minEdit.setText("6");
        add.rlRange.maxEdit.setText("4");
        // A maximum of 4 below a minimum of 6 is refused; raising the maximum to 8 lets the range
        // pass.
        add.tbSubmit.secondButton.performClick();
        assertEquals("最大金额应不小于最小金额", toast());
        add.rlRange.maxEdit.setText("8");
        add.stStart.contentView.setText(time(4));
        add.stEnd.contentView.setText(time(9));
        add.euPeriod.setContentText("7");
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals(1, a.get("redPacketType").getAsInt());
        assertEquals("6", a.get("minAmt").getAsString());
        assertEquals("8", a.get("maxAmt").getAsString());
        // The validity days are saved under the key spelled expityDuring.
        assertEquals("7", a.get("expityDuring").getAsString());
    }

    @Test
    public void aFullRedPacketNeedsAThresholdAboveItsAmountAndAScene() throws Exception {
        login();
        FullRedPackageAddActivity add = open(FullRedPackageAddActivity.class);
        // Row 0 of rvItems is the first tier, which the toast calls 满减红包1.
        View item = row(add.rvItems, 0);
        ((EditText) item.findViewById(R.id.item_red_package_price)).setText("10");
        ((EditText) item.findViewById(R.id.item_red_package_limit_price)).setText("10");
        // A threshold of 10 against an amount of 10 is refused; it must be greater, so it is
        // raised to 100 below.
        add.tbSubmit.secondButton.performClick();
        assertEquals("满减红包1的满减金额需大于红包金额", toast());
        ((EditText) item.findViewById(R.id.item_red_package_limit_price)).setText("100");
        add.stStart.contentView.setText(time(0));
        add.stEnd.contentView.setText(time(30));
        add.euPeriod.setContentText("15");
        add.tbSubmit.secondButton.performClick();
        // With valid amounts and dates, the form still wants a scene; turning on slEvaluate passes
        // and is saved as isCommentSend true.
        assertEquals("请至少选择一个应用场景", toast());
        add.slEvaluate.switchView.performClick();
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals(0, a.get("redPacketType").getAsInt());
        JsonObject first = a.getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals("10", first.get("redPacketAmt").getAsString());
        assertEquals("100", first.get("conditionAmt").getAsString());
        assertTrue(a.get("isCommentSend").getAsBoolean());
    }

    @Test
    public void aGroupRedPacketNeedsALimitAboveTheLargestShare() throws Exception {
        login();
        RedPackageGroupAddActivity add = open(RedPackageGroupAddActivity.class);
        add.euAmount.editText.setText("4");
        add.tbSubmit.secondButton.performClick();
        // 4 is under the stated minimum of 5 for the total.
        assertEquals("红包总金额至少需5元", toast());
        add.euAmount.editText.setText("100");     // 2 people at 10%: 45 to 55 each
        add.euLimit.editText.setText("55");
        add.tbSubmit.secondButton.performClick();
        // The limit must exceed the largest share, so 55 equal to the top share is refused and 56
        // passes.
        assertEquals("限制使用的金额需大于55元", toast());
        add.euLimit.editText.setText("56");
        add.stStart.contentView.setText(time(0));
        add.stEnd.contentView.setText(time(3));
        add.euPeriod.setContentText("10");
        add.tbSubmit.secondButton.performClick();

        Intent done = nextStarted(add);
        assertEquals(MarketAddSuccessActivity.class.getName(), done.getComponent().getClassName());
        JsonObject a = market().activities.get(done.getStringExtra("activityId"));
        assertEquals(2, a.get("redPacketType").getAsInt());
        assertEquals("100", a.get("redPacketAmt").getAsString());
        assertEquals("56", a.get("conditionAmt").getAsString());
        // The 10% rate is saved as the fraction 0.1.
        assertEquals(0.1, a.get("floatingRatio").getAsDouble(), 1e-9);
    }

    @Test
    public void endARunningFullRedPacketFromItsEditScreen() throws Exception {
        String id = seed(MarketData.REDPACKET, "RP", -1, 3, "redPacketType", "0", "expityDuring", "7");
        // The seeded activity is changed under the lock on server.data(), as the other tests here
        // change server data.
        synchronized (server.data()) {
            market().activities.get(id).add("detailList",
                    MemberData.parse("[{\"redPacketAmt\":\"10\",\"useCondition\":1,\"conditionAmt\":\"100\"}]"));
        }
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 7));
        // Row 0 of the first fragment's list is the seeded activity; a full red packet opens its
        // edit screen.
        row(rows((MarketFirstListFragment) manager.firstFragment, 1), 0).performClick();
        Intent next = nextStarted(manager);
        assertEquals(FullRedPackageEditActivity.class.getName(), next.getComponent().getClassName());
        FullRedPackageEditActivity edit = open(FullRedPackageEditActivity.class, next);
        // A running full red packet's edit screen offers 立即结束 as its first bottom button; after
        // the confirm the screen finishes and the stored status is FINISH.
        assertEquals("立即结束", edit.tbBottom.firstButton.getText().toString());
        edit.tbBottom.firstButton.performClick();
        confirm(edit);
        assertTrue(await(edit::isFinishing));
        assertEquals("FINISH", MarketData.status(market().activities.get(id)));
    }

    @Test
    public void savingARunningGroupRedPacketKeepsItsFloatRate() throws Exception {
        String id = seed(MarketData.REDPACKET, "RP", -1, 3, "redPacketType", "2", "redPacketAmt", "100",
                "floatingRatio", "0.29", "useCondition", "0", "expityDuring", "7");
        login();
        MarketManagerActivity manager = open(MarketManagerActivity.class, new Intent().putExtra("type", 7));
        row(rows((MarketFirstListFragment) manager.firstFragment, 1), 0).performClick();
        Intent next = nextStarted(manager);
        assertEquals(RedPackageGroupEditActivity.class.getName(), next.getComponent().getClassName());
        RedPackageGroupEditActivity edit = open(RedPackageGroupEditActivity.class, next);
        // A stored ratio of 0.29 shows as 29%, and saving with the third bottom button leaves 0.29
        // stored unchanged.
        assertEquals("29%", edit.rlRate.valueLabel.getText().toString());
        edit.tbBottom.findViewById(R.id.three_button_third_text).performClick();
        assertTrue(await(edit::isFinishing));
        assertEquals(0.29, market().activities.get(id).get("floatingRatio").getAsDouble(), 1e-9);
    }

    @Test
    public void backFromAFullRedPacketAsksOnlyAfterARowChanged() throws Exception {
        String id = seed(MarketData.REDPACKET, "RP", 1, 3, "redPacketType", "0", "expityDuring", "7", "activityDescription", "满100减10");
        synchronized (server.data()) {
            market().activities.get(id).add("detailList",
                    MemberData.parse("[{\"redPacketAmt\":\"10\",\"useCondition\":1,\"conditionAmt\":\"100\"}]"));
        }
        login();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        Intent next = new Intent().putExtra("activityId", id);
        // The same intent opens two screens: the untouched one finishes on back at once, while the
        // one whose first tier price became 20 waits for a confirm.
        FullRedPackageEditActivity untouched = open(FullRedPackageEditActivity.class, next);
        untouched.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(untouched.isFinishing());

        FullRedPackageEditActivity edit = open(FullRedPackageEditActivity.class, next);
        ((EditText) row(edit.rvItems, 0).findViewById(R.id.item_red_package_price)).setText("20");
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(edit.isFinishing());
        confirm(edit);
        assertTrue(edit.isFinishing());
    }
}
