/*
 * Checks the older results screens against the test server and the week keys that DateUtil builds.
 * The first test places and pays a 128 order through the v1 order calls for tech 21. The store's
 * takings must then show 128.00, and the techs' table must list tech 21 first and switch the rows
 * when the first column header is clicked. The second test checks that yyyyww keys belong to the
 * week's year and that formatWeek names this week and last week.
 */
package com.torroren.business.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.OldScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.GregorianCalendar;

import app.util.DateUtil;

/** The older results screen (v1/report/day, v1/report/techResult): the store's takings and the techs' table. */
public class OldResultsTest extends OldScreenTestCase {

    @Test
    public void aPaidOrderShowsInTheStoresTakingsAndInItsTechsRowWhichSortsByAColumnsHeader() throws Exception {
        login();
        String roomId = server.addRoom(shopId, "豪华间", "8", 2, "0");
        // A second tech with no orders gives the table a row of zeros to sort against.
        server.addTech(shopId, "5", "小兰", 0, "足疗");
        String techId = server.addTech(shopId, "21", "小美", 0, "足疗");
        String projectId = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
        // One 128 project for tech 21 in the new room; the order id is read from the response's
        // data.
        String orderId = post("v1/order/addByTech", "room_id", roomId, "price", "128",
                "items_f", "[{\"project_id\":\"" + projectId + "\",\"tech_id\":\"" + techId + "\"}]")
                .getJSONObject("data").getString("order_id");
        // Collecting the whole 128 in cash pays the order in full, so both the takings and the
        // cash show 128.00.
        post("v1/order/collect", "order_id", orderId, "cash_amt", "128");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new ResultsFragment(host)).commit();
        // The fragment's views may not exist yet, so the money view itself is awaited before its
        // text.
        TextView money = await(() -> host.findViewById(R.id.results_store_money));
        assertEquals("今天店铺业绩￥128.00", await(() -> money.getText().length() > 0 ? money.getText().toString() : null));
        assertEquals("￥128.00", ((TextView) host.findViewById(R.id.results_store_cash)).getText().toString());

        tap(host, R.id.results_rl_technician);
        // The table's adapter is set only once the tech results have loaded; until then await
        // keeps getting null.
        RecyclerView table = await(() -> {
            RecyclerView v = host.findViewById(R.id.recyclerview);
            return v.getAdapter() != null ? v : null;
        });
        // 12 column headers, the rows (most service first), then the cells row by row
        assertEquals(Arrays.asList("21号", "5号", "128.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "0.00", "1", "0", "1", "0"),
                tableTexts(table).subList(12, 26));

        // Adapter position 0 is the first column header. Creating and binding its holder directly
        // gives a view that carries the adapter's click handling, and clicking it sorts the table
        // by that column.
        RecyclerView.Adapter adapter = table.getAdapter();
        RecyclerView.ViewHolder serviceHeader = adapter.createViewHolder(table, adapter.getItemViewType(0));
        adapter.bindViewHolder(serviceHeader, 0);
        serviceHeader.itemView.performClick();
        // After the click the row of tech 5 comes first, so the first cell is its 0.00 and no
        // longer 128.00.
        assertEquals(Arrays.asList("5号", "21号", "0.00"), tableTexts(table).subList(12, 15));
    }

    @Test
    public void theWeeksAreNamedByTheYearTheyBelongToAndThisWeekIsThisWeek() {
        // Monday 30 Dec 2024 opens week 1 of 2025; Friday 1 Jan 2027 closes week 53 of 2026.
        assertEquals("202501", DateUtil.format("yyyyww", new GregorianCalendar(2024, 11, 30).getTimeInMillis()));
        assertEquals("202653", DateUtil.format("yyyyww", new GregorianCalendar(2027, 0, 1).getTimeInMillis()));
        long now = System.currentTimeMillis();
        // Now and seven days earlier fall in consecutive weeks, which formatWeek names 本周 and 上周.
        assertEquals("本周", DateUtil.formatWeek(DateUtil.format("yyyyww", now)));
        assertEquals("上周", DateUtil.formatWeek(DateUtil.format("yyyyww", now - 7 * 24 * 3600 * 1000L)));
    }
}
