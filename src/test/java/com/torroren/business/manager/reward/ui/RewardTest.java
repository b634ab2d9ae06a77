/*
 * Seeds three tips for two techs, checks the tip manager screen's totals and list, then opens the
 * tip settings from the title bar. One test switches tipping on, edits the fixed amounts and reads
 * the saved setting back through RewardService. The other submits invalid fixed and random amounts
 * and checks each toast. Both go through openSettings, which logs in only after the seeding.
 */
package com.torroren.business.manager.reward.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.RewardSet;
import com.torroren.business.manager.reward.holder.RewardAmountHolder;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import app.util.ApiClient;
import reward.service.RewardService;
import server.RewardHandler;

/** Tips to techs: read the month's tips, switch tipping on with the amounts the owner keeps. */
public class RewardTest extends ServerTestCase {

    /**
     * Tips of 5 and 2 for the first tech and 8 for the second make ￥15 over 3 tips, and the third
     * figure, 2, is asserted as it stands. They are added under the data lock before login so the
     * manager screen loads them.
     */
    private RewardSetActivity openSettings() throws InterruptedException {
        String t1 = server.addTech(shopId, "8", "小美", 0, "技师");
        String t2 = server.addTech(shopId, "9", "小丽", 0, "技师");
        synchronized (server.data()) {
            RewardHandler.addReward(server.data(), shopId, t1, "5", "张三", "13600000001");
            RewardHandler.addReward(server.data(), shopId, t1, "2", "张三", "13600000001");
            RewardHandler.addReward(server.data(), shopId, t2, "8", "李四", "13600000002");
        }
        login();
        RewardManagerActivity manager = open(RewardManagerActivity.class);
        assertEquals("￥15", manager.tvAmount.getText().toString());
        assertEquals("3", manager.tvCount.getText().toString());
        assertEquals("2", manager.tvNumber.getText().toString());
        assertEquals(View.VISIBLE, manager.rlOpenHost.getVisibility());
        // per tech, with the totals row on top
        assertEquals("￥15", manager.collectFragment.tvTotalAmount.getText().toString());
        assertEquals(2, manager.collectFragment.rvList.getAdapter().getItemCount());
        tap(manager, R.id.bar_right);
        // The settings screen is opened from the intent started by the bar's right button.
        return open(RewardSetActivity.class, nextStarted(manager));
    }

    /**
     * Returns the view holder of fixed-amount row i, through which its minus button and edit text
     * are reached.
     */
    private RewardAmountHolder amountRow(RewardSetActivity set, int i) {
        return (RewardAmountHolder) set.rvFixedList.getChildViewHolder(Pickers.row(set.rvFixedList, i));
    }

    @Test
    public void switchTippingOnWithTheAmountsKept() throws Exception {
        RewardSetActivity set = openSettings();
        // Turning the switch on shows llHost, and the amount rows are read from there on.
        set.slSwitch.iconView.performClick();
        assertEquals(View.VISIBLE, set.llHost.getVisibility());
        // 5, 10, 20 and the add cell: drop 5, change 20 to 15
        amountRow(set, 0).ivSub.performClick();
        amountRow(set, 1).etContent.setText("15");
        set.tbSubmit.secondButton.performClick();
        assertEquals("设置成功", toast("设置成功"));
        // The setting is read back from the server rather than from the screen, so the submit must
        // have reached it.
        RewardSet saved = ApiClient.createService(RewardService.class).getRewardSet(shopId).blockingFirst().data.info;
        assertTrue(saved.isOpen);
        assertEquals("10,15", saved.defaultReward);
    }

    @Test
    public void theAmountsAreChecked() throws Exception {
        RewardSetActivity set = openSettings();
        set.slSwitch.iconView.performClick();
        // Row 1 set to 5 repeats row 0's 5, which trips the duplicate check.
        amountRow(set, 1).etContent.setText("5");
        set.tbSubmit.secondButton.performClick();
        assertEquals("固定金额中不能包含相同数值", toast("固定金额中不能包含相同数值"));
        // 25 lies above the 0.01 to 20 range the toast names.
        amountRow(set, 1).etContent.setText("25");
        set.tbSubmit.secondButton.performClick();
        assertEquals("固定金额的取值范围为0.01~20", toast("固定金额的取值范围为0.01~20"));
        amountRow(set, 1).etContent.setText("10.555");
        // The field itself cuts input to two decimals, turning 10.555 into 10.55 before any
        // submit.
        assertEquals("10.55", amountRow(set, 1).etContent.getText().toString());
        // random amounts: the maximum must be above the minimum and at most 20
        set.rlMode.setSelected(1);
        // Equal bounds of 5 and 5 fail the strictly-greater check; 5 to 21 then passes it but
        // breaks the cap of 20.
        set.rlRandom.setRange("5", "5");
        set.tbSubmit.secondButton.performClick();
        assertEquals("随机金额的最大值需大于最小值", toast("随机金额的最大值需大于最小值"));
        set.rlRandom.setRange("5", "21");
        set.tbSubmit.secondButton.performClick();
        assertEquals("随机金额的最大值不能超过20", toast("随机金额的最大值不能超过20"));
    }
}
