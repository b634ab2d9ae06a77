/*
 * Drives the write-off screens, which redeem group-buy codes, against the test server. code seeds
 * a project and a group code for it on a platform with a number of uses. search types a code, taps
 * search and returns the root view of the write-off dialog that opens. detail opens the shop's one
 * marketing order from the order list. The tests check the dialog, the success screen, the records
 * list and the counts the server stores, reading server state under a lock on server.data().
 */
package com.torroren.business.manager.writeoff.ui;

import static com.torroren.business.testing.Pickers.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.home.market.ui.AllOrderListFragment;
import com.torroren.business.home.market.ui.MarketOrderActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ScreenSteps;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.List;

import app.util.ApiClient;
import market.api.MarketApi;
import server.MeData;
import server.StoreData;

/** Group codes: write off two uses of a code bought on a platform, and a group buy order's codes; the code field and the refusals. */
public class WriteOffTest extends ServerTestCase {

    private void code(String platform, String code, int uses) {
        // Each call ties the code to a new project; the guest's name and phone given here are the
        // ones the dialog shows.
        String projectId = server.addProject(shopId, "足疗", "足浴", "128", 60);
        server.addGroupCode(shopId, platform, code, projectId, "足浴团购", "88", uses, "李先生", "13500003333");
    }

    private static View search(WriteOffActivity screen, String code) throws InterruptedException {
        screen.etCode.setText(code);
        settle();
        tap(screen, R.id.write_off_search);
        // The dialog fragment is found by its tag, and its Dialog is awaited because it appears
        // only after the tap; the decor view holds every text the tests read.
        DialogFragment dialog = ScreenSteps.dialog(screen, "WriteOffDialog");
        return await(() -> dialog.getDialog()).getWindow().getDecorView();
    }

    @Test
    public void writeOffTwoUsesOfACode() throws Exception {
        code("WX_MP", "123456789012", 3);
        login();
        WriteOffActivity screen = open(WriteOffActivity.class);
        View dialog = search(screen, "123456789012");
        // The code field groups the twelve digits in fours.
        assertEquals("1234 5678 9012", screen.etCode.getText().toString());
        List<String> shown = ScreenSteps.texts(dialog);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("团购核销", "客人：李先生", "电话：13500003333", "项目：足浴")));
        TextView count = dialog.findViewById(R.id.dialog_write_off_count);
        // the count starts at every use left and steps between 1 and that
        assertEquals("3", count.getText().toString());
        // Adding at 3, the most uses left, keeps the count at 3. Three subtractions from 3 stop at
        // 1, not 0. One more add then gives 2, the number written off.
        dialog.findViewById(R.id.dialog_write_off_add).performClick();
        assertEquals("3", count.getText().toString());
        for (int i = 0; i < 3; i++) dialog.findViewById(R.id.dialog_write_off_sub).performClick();
        assertEquals("1", count.getText().toString());
        dialog.findViewById(R.id.dialog_write_off_add).performClick();
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        // The success screen receives the count as a string extra.
        Intent next = nextStarted(screen);
        assertEquals(WriteOffSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("count"));
        WriteOffSuccessActivity success = open(WriteOffSuccessActivity.class, next);
        List<String> result = ScreenSteps.texts(success.getWindow().getDecorView());
        assertTrue(result.toString(), result.contains("该客人购买的团购") && result.toString().contains("足浴"));

        // one use is left; the record list holds the write-off
        synchronized (server.data()) {
            // Group codes are keyed as platform:code, and notSettleNum holds the uses left: 3 - 2
            // = 1.
            assertEquals(1, StoreData.of(server.data()).shop(shopId).groupCodes.get("WX_MP:123456789012").get("notSettleNum").getAsInt());
        }
        WriteOffRecordActivity records = open(WriteOffRecordActivity.class);
        await(() -> records.items.size() == 1);
        assertTrue(ScreenSteps.row(records.srlList.recyclerView, 0).toString().contains("足浴"));
    }

    @Test
    public void aDoubleTapWritesOffOnce() throws Exception {
        // Two subtractions from 3 leave 1 to write off, and then submit is clicked twice in a row.
        code("WX_MP", "123456789012", 3);
        login();
        WriteOffActivity screen = open(WriteOffActivity.class);
        View dialog = search(screen, "123456789012");
        for (int i = 0; i < 2; i++) dialog.findViewById(R.id.dialog_write_off_sub).performClick();
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        // Only one write-off reaches the server: 3 - 1 leaves 2 uses, where two write-offs would
        // leave 1.
        nextStarted(screen);
        settle();
        synchronized (server.data()) {
            assertEquals(2, StoreData.of(server.data()).shop(shopId).groupCodes.get("WX_MP:123456789012").get("notSettleNum").getAsInt());
        }
    }

    /** The detail of the shop's one marketing order, reached from 营销订单, once it lists the order's two codes. */
    private static MarketOrderDetailActivity detail() throws InterruptedException {
        MarketOrderActivity orders = open(MarketOrderActivity.class);
        RecyclerView rows = ((AllOrderListFragment) orders.allFragment).srlList.recyclerView;
        // Waits on the adapter's item count and returns rows only when exactly one order is
        // listed.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 ? rows : null);
        settle();
        Pickers.row(rows, 0).performClick();
        MarketOrderDetailActivity detail = open(MarketOrderDetailActivity.class, nextStarted(orders));
        // The detail is ready once its code list holds two codes, one for each item the order
        // bought.
        await(() -> detail.rvCodes.getAdapter() != null && detail.rvCodes.getAdapter().getItemCount() == 2 ? detail : null);
        settle();
        return detail;
    }

    @Test
    public void writeOffTheCodesOfAGroupBuyOrder() throws Exception {
        String projectId = server.addProject(shopId, "足疗", "足浴", "128", 60);
        login();
        // The project is put up as a market item through MarketApi, as the app would do it; the
        // order seeded next buys 2 of it, which gives the two codes the detail waits for.
        BaseResult<JsonObject> item = ApiClient.createService(MarketApi.class).addItem(projectId, "[]", "", "", 0, "营业时间内可用",
                "128", "98", "30", "50", "5", 1, "", 0, false, "[]", "[]", "[]").blockingFirst();
        assertEquals(item.message, 0, item.code);
        server.addMarketOrder(shopId, "足浴", "小张", "13700001111", 2);
        // the order's detail lists a code an item bought, each to write off
        MarketOrderDetailActivity detail = detail();
        assertEquals("待核销", detail.tvStatus.getText().toString());
        String[] codes = new String[2];
        for (int i = 0; i < 2; i++) {
            // Each code row reads the code first and its status second.
            List<String> row = ScreenSteps.row(detail.rvCodes, i);
            assertEquals("待核销", row.get(1));
            codes[i] = row.get(0);
        }
        WriteOffActivity screen = open(WriteOffActivity.class);
        // Each code is searched and written off in turn on the same screen, with the submit taken
        // straight from the dialog.
        for (String code : codes) {
            View dialog = search(screen, code);
            List<String> shown = ScreenSteps.texts(dialog);
            assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("团购核销", "客人：小张")));
            dialog.findViewById(R.id.dialog_opt_submit).performClick();
            nextStarted(screen);
        }
        // the shop is credited with both uses, the records hold them and the order reads as written off
        synchronized (server.data()) {
            // compareTo is used so that the scale of the BigDecimal does not matter. 196 is twice
            // 98, the second price given to addItem, once for each code.
            assertEquals(0, new BigDecimal("196").compareTo(MeData.of(server.data()).funds(shopId).available));
        }
        WriteOffRecordActivity records = open(WriteOffRecordActivity.class);
        // await hands back the lambda's true once the records list holds both write-offs.
        assertEquals(Boolean.TRUE, await(() -> records.items.size() == 2));
        // detail() reopens the order from the list after the write-offs.
        MarketOrderDetailActivity after = detail();
        assertEquals("已核销", after.tvStatus.getText().toString());
        assertTrue(ScreenSteps.row(after.rvCodes, 0).containsAll(java.util.Arrays.asList(codes[0], "已核销")));
        assertEquals("已核销：2", after.tvSettle.getText().toString());
    }

    @Test
    public void theCodeMustBeGivenKnownAndNotUsedUp() throws Exception {
        // The code is on DIANPING with a single use, but the screen starts on another platform, so
        // the first search with the right number finds nothing.
        code("DIANPING", "88886666", 1);
        login();
        WriteOffActivity screen = open(WriteOffActivity.class);
        // Searching with an empty field is refused with a toast.
        tap(screen, R.id.write_off_search);
        assertEquals("请输入消费码", toast("请输入消费码"));
        // the code is looked up on the chosen platform
        screen.etCode.setText("88886666");
        settle();
        tap(screen, R.id.write_off_search);
        assertEquals("券码不存在", toast("券码不存在"));
        // Row 1 of the platform list selects DIANPING.
        Pickers.row(screen.rvPlatform, 1).performClick();
        assertEquals("DIANPING", screen.platform);
        View dialog = search(screen, "88886666");
        // a single use: no stepper
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_write_off_add).getVisibility());
        // The count shows the single use.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.dialog_write_off_count)).getText().toString());
        dialog.findViewById(R.id.dialog_opt_submit).performClick();
        nextStarted(screen);
        settle();
        // The code is still in the field, so searching again shows it as used up.
        tap(screen, R.id.write_off_search);
        assertEquals("该券码已核销", toast("该券码已核销"));
    }
}
