/*
 * Seeds a promoter with 20 of settled commission and three withdrawals through different channels,
 * then passes, refuses and marks them one by one from the waiting list, and checks each outcome in
 * the server data and on the records tab. The status helper reads a withdrawal under the data lock
 * and appends a marked flag, so one string covers both fields. Each action reloads the waiting
 * list, so the test awaits the smaller size before using row indices again.
 */
package com.torroren.business.manager.distribute.ui;

import static com.torroren.business.testing.ScreenSteps.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.testing.Pickers;

import org.junit.Test;

import server.DistributionData;

/** Reviewing the promoters' withdrawals of their settled commission. */
public class WithdrawReviewTest extends DistributionTestCase {

    /** A promoter with 20.00 of settled commission (10% of a 200.00 order) who asks for three withdrawals. */
    String[] seed() {
        String project = projectInDistribution("足浴", "200", "10");
        String lisi = promoter("李四", "13800001111");
        synchronized (server.data()) {
            String order = dd().addOrder(shopId, "PROMOTER", lisi, project, "PROJECT", "足浴", "张三", "13900000000", "200.00");
            dd().settleOrder(shopId, order);
            // The ids come back in the order they were added: WeChat, then bank card, then Alipay.
            return new String[]{
                    dd().addWithdraw(shopId, lisi, "5.00", "WEIXIN", "李四", "wx-lisi", null),
                    dd().addWithdraw(shopId, lisi, "3.00", "BANKCARD", "李四", "6222000011112222", "招商银行"),
                    dd().addWithdraw(shopId, lisi, "2.00", "ALIPAY", "李四", "lisi@example.com", null)};
        }
    }

    String status(String cashId) {
        synchronized (server.data()) {
            DistributionData.Withdraw w = dd().shop(shopId).withdraws.get(cashId);
            // For example, a passed and marked withdrawal reads SUCCESS marked, and a refused one
            // reads FAIL.
            return w.checkStatus + (w.isMark ? " marked" : "");
        }
    }

    @Test
    public void theOwnerPassesRefusesAndMarksWithdrawals() throws Exception {
        login();
        String[] cash = seed();
        DistributionWithdrawActivity screen = open(DistributionWithdrawActivity.class);
        // The waiting fragment is taken straight from the screen, since it is the tab that shows
        // first.
        DistributionWithdrawApplyFragment waiting = screen.applyFragment;
        assertNotNull(await(() -> waiting.items.size() == 3 ? true : null));
        // Newest first: the Alipay one, then the bank card, then WeChat.
        View bank = Pickers.row(waiting.srlList.recyclerView, 1);
        assertEquals("收款账号：招商银行(6222000011112222)",
                ((TextView) bank.findViewById(R.id.item_distribute_withdraw_account)).getText().toString());
        assertEquals("申请金额：￥3.00", ((TextView) bank.findViewById(R.id.item_distribute_withdraw_amount)).getText().toString());

        // Row 2 is the oldest, the WeChat one, so cash[0] is the one passed.
        Pickers.row(waiting.srlList.recyclerView, 2).findViewById(R.id.item_distribute_withdraw_pass).performClick();
        confirm(screen);
        Pickers.toast("已通过");
        assertEquals("SUCCESS", status(cash[0]));
        assertNotNull(await(() -> waiting.items.size() == 2 ? true : null));

        // With two rows left, row 1 is now the bank card one, cash[1].
        Pickers.row(waiting.srlList.recyclerView, 1).findViewById(R.id.item_distribute_withdraw_reject).performClick();
        confirm(screen);
        Pickers.toast("已驳回");
        assertEquals("FAIL", status(cash[1]));
        assertNotNull(await(() -> waiting.items.size() == 1 ? true : null));

        // Paid out by the shop itself: the note dialog shows who gets how much, then marks it.
        Pickers.row(waiting.srlList.recyclerView, 0).findViewById(R.id.item_distribute_withdraw_note).performClick();
        // The dialog is found by its fragment tag, and await keeps looking until it has been
        // added.
        DialogFragment note = await(() -> (DialogFragment) screen.getFragmentManager().findFragmentByTag("DistributionWithdrawNoteDialog"));
        assertEquals("￥2.00", ((TextView) note.getDialog().findViewById(R.id.distribution_withdraw_note_amount)).getText().toString());
        note.getDialog().findViewById(R.id.dialog_opt_submit).performClick();
        Pickers.toast("已标记");
        // Marking stores the withdrawal as passed with its mark flag set.
        assertEquals("SUCCESS marked", status(cash[2]));
        assertNotNull(await(() -> waiting.items.isEmpty() ? true : null));

        // The records tab shows each one's outcome.
        screen.tlTab.secondItem.performClick();
        DistributionWithdrawRecordFragment records = await(() -> screen.recordFragment);
        // All three outcomes are listed: the marked Alipay one in row 0, then the refused bank
        // card one.
        assertNotNull(await(() -> records.items.size() == 3 ? true : null));
        String marked = ((TextView) Pickers.row(records.srlList.recyclerView, 0).findViewById(R.id.item_distribute_withdraw_status)).getText().toString();
        String refused = ((TextView) Pickers.row(records.srlList.recyclerView, 1).findViewById(R.id.item_distribute_withdraw_status)).getText().toString();
        assertTrue(marked, marked.startsWith("已通过(记为已提现  "));
        assertTrue(refused, refused.startsWith("已驳回("));
    }
}
