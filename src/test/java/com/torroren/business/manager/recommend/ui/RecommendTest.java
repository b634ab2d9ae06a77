/*
 * Drives the recommendation-reward screens against the test server and checks both the screens and
 * the server's stored catalog. The first test adds one reward that keeps the form open, then a
 * second that closes it, edits one in its info screen and deletes it. The second test walks the
 * add form's checks in order and leaves through the back key. Each test logs in before opening any
 * screen, and the server data is read by shopId.
 */
package com.torroren.business.manager.recommend.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;

import server.Catalog;

/** Recommendation rewards: add two in a row, edit one, delete it; the form's checks. */
public class RecommendTest extends ServerTestCase {

    @Test
    public void addTwoInARowThenEditAndDeleteOne() throws Exception {
        login();
        RecommendManagerActivity list = open(RecommendManagerActivity.class);
        // The title carries the reward count in parentheses, so a fresh shop reads (0).
        assertEquals("推荐提成管理(0)", list.titleBar.titleView.getText().toString());
        tap(list, R.id.bar_right);
        // The add screen is opened with the intent the list started, so it gets whatever extras
        // the list passes.
        RecommendAddActivity add = open(RecommendAddActivity.class, nextStarted(list));
        add.elName.setContent("办卡推荐");
        add.euReward.setContentText("20");
        // The first button saves and stays: the name is cleared and the activity keeps running, so
        // another reward can be typed. The second button, used below, saves and finishes.
        add.tbSubmit.firstButton.performClick();
        assertEquals("推荐提成添加成功", toast("推荐提成添加成功"));
        assertFalse(add.isFinishing());
        assertEquals("", add.elName.getContent());
        // dataList can still be null before the list reloads, so the check guards against null
        // before reading the size.
        await(() -> list.dataList != null && list.dataList.size() == 1);
        add.elName.setContent("充值推荐");
        add.euReward.setContentText("12.5");
        add.tbSubmit.secondButton.performClick();
        await(add::isFinishing);
        await(() -> "推荐提成管理(2)".equals(list.titleBar.titleView.getText().toString()));
        assertEquals("推荐提成管理(2)", list.titleBar.titleView.getText().toString());

        // The test does not fix the order of the two rows, so the row holding 充值推荐 is looked up:
        // index 0 if the first entry has that name, otherwise 1.
        int row = "充值推荐".equals(list.dataList.get(0).recRewardName) ? 0 : 1;
        // The row's text is the assertion message, so a failure shows what the row held.
        assertTrue(ScreenSteps.row(list.lvLoad, row).toString(), ScreenSteps.row(list.lvLoad, row).contains("充值推荐"));
        Pickers.row(list.lvLoad, row).performClick();
        RecommendInfoActivity info = open(RecommendInfoActivity.class, nextStarted(list));
        info.euReward.setContentText("15");
        tap(info, R.id.bar_right);
        assertEquals("编辑推荐提成成功", toast("编辑推荐提成成功"));
        Catalog.RecReward saved = server.data().catalog.recRewards(shopId).get(1);
        // The reward is stored as a string and compared after parsing, so "15" and "15.0" both
        // pass.
        assertEquals(Arrays.asList("充值推荐", 15.0), Arrays.asList(saved.recRewardName, Double.parseDouble(saved.recReward)));

        // A new info screen is opened with the same intent for the delete.
        info = open(RecommendInfoActivity.class, info.getIntent());
        tap(info, R.id.recommend_add_tv_delete);
        ScreenSteps.confirm(info);
        assertEquals("删除推荐提成成功", toast("删除推荐提成成功"));
        assertEquals(1, server.data().catalog.recRewards(shopId).size());
        await(() -> list.dataList.size() == 1);
    }

    @Test
    public void theFormSaysWhatIsMissingAndAsksBeforeDroppingInput() throws Exception {
        login();
        RecommendAddActivity add = open(RecommendAddActivity.class);
        // With nothing filled in, the name check speaks first; the reward's empty check comes only
        // once a name is set.
        add.tbSubmit.secondButton.performClick();
        assertEquals("推荐名称不能为空", toast("推荐名称不能为空"));
        add.elName.setContent("办卡推荐");
        add.tbSubmit.secondButton.performClick();
        assertEquals("推荐提成不能为空", toast("推荐提成不能为空"));
        // A lone "." is not empty but is no number, so it gets the input-error message instead.
        add.euReward.setContentText(".");
        add.tbSubmit.secondButton.performClick();
        assertEquals("推荐提成输入有误", toast("推荐提成输入有误"));
        // Back with typed input asks first instead of finishing; only the confirm closes the
        // screen, and nothing was saved.
        add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(add.isFinishing());
        ScreenSteps.confirm(add);
        assertTrue(add.isFinishing());
        assertTrue(server.data().catalog.recRewards(shopId).isEmpty());
    }
}
