/*
 * Checks the project report's project and product tabs against checkouts settled through the test
 * server. The project test settles three orders and reads the summary fragment's totals, category
 * names and rows. It reorders them by posting a TableSort on the EventBus, then opens the detail
 * list and flips its time order with the sort control. The product test settles one goods order
 * and checks the product summary and one sale's price cell.
 */
package com.torroren.business.manager.report.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.TableSort;
import com.torroren.business.manager.report.Checkouts;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import app.event.Message2;
import de.greenrobot.event.EventBus;

/** The project report: what each project sold in the checkouts, and each project done. */
public class ProjectReportTest extends ServerTestCase {

    @Test
    public void theSummaryCountsEachProjectSoldAndTheDetailListsEachOne() throws Exception {
        login();
        String tech = server.addTech(shopId, "8", "小王", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        String massage = server.addProject(shopId, "按摩", "推拿", "120", 90);
        // foot appears twice, so 足浴 is expected with a count of 2 and ranked first.
        List<String> done = Arrays.asList(foot, massage, foot);
        for (int i = 0; i < done.size(); i++) {
            String room = server.addRoom(shopId, "大厅", "10" + i, 2, "0");
            // Each order gets its own room, 100 to 102, and is paid 80.00. The asserted amounts
            // still follow the list prices, 296.00 = 88 + 120 + 88, not the 240.00 paid.
            Checkouts.settle(Checkouts.order(room, done.get(i), tech, "POINT"), "80.00", 1);
        }

        ProjectReportActivity report = open(ProjectReportActivity.class);
        ProjectSummaryReportFragment summary = await(() -> report.projectFragment.summaryFragment.summaryRow != null
                ? report.projectFragment.summaryFragment : null);
        assertNotNull("the summary shows", summary);
        assertEquals("3", summary.columns.get(1).columnValue);
        assertEquals("296.00", summary.columns.get(2).columnValue);
        // Most sold first: 足浴 twice (足疗), then 推拿.
        assertEquals(Arrays.asList("足疗", "按摩"), summary.categoryNames);
        // The 足浴 row holds the name, a count of 2 and 2 × 88 = ￥176.00.
        assertEquals(Arrays.asList("足浴", "2", "￥176.00", "0", "2", "0", "2"), summary.rows.get(0));

        // The count's header tapped: fewest first.
        TableSort ascending = new TableSort();
        // Column 2 with sort 1 orders by count, smallest first, so 推拿 with 1 moves to row 0 and
        // the count header's column records sort 1.
        ascending.column = 2;
        ascending.sort = 1;
        Message2 tap = new Message2(7010);
        tap.setData(ascending);
        EventBus.getDefault().post(tap);
        assertEquals("推拿", summary.rows.get(0).get(0));
        assertEquals(1, summary.columns.get(1).sort);

        // Each project done, newest first; the sort arrow turns the order round.
        report.projectFragment.tvDetail.performClick();
        ProjectDetailReportFragment detail = await(() -> report.projectFragment.detailFragment != null
                && report.projectFragment.detailFragment.items.size() == 3 ? report.projectFragment.detailFragment : null);
        assertNotNull("the detail shows", detail);
        // Newest first means the first item's createTime is at least that of the last.
        assertTrue(detail.items.get(0).createTime >= detail.items.get(2).createTime);
        // The two newest items are the second foot order and the massage, so 推拿 sits at 0 or 1;
        // its index is found by name rather than assumed.
        int massageAt = detail.items.get(0).projectName.equals("推拿") ? 0 : 1;
        TextView price = Pickers.row(detail.srlList.recyclerView, massageAt).findViewById(R.id.item_project_report_tv_price);
        // A project's price cell shows its price with its duration, 120 and 90 minutes as added.
        assertEquals("￥120/90分钟", price.getText().toString());
        // The first item is kept so the wait below can tell when the reversed list has replaced
        // it.
        Object shown = detail.items.get(0);
        detail.llSort.performClick();
        assertNotNull(await(() -> detail.items.size() == 3 && detail.items.get(0) != shown ? true : null));
        assertEquals("ASC", detail.sortOrder);
        assertTrue(detail.items.get(0).createTime <= detail.items.get(2).createTime);
    }

    @Test
    public void theProductsTabCountsEachProductSoldAndListsEachSaleAtItsPrice() throws Exception {
        login();
        String oil = server.addProduct(shopId, "护理品", "精油", "50");
        String cream = server.addProduct(shopId, "护理品", "足霜", "30");
        // Two oils at 50 and one cream at 30 make 3 items for 130.00, and the oil row shows 2 and
        // 2 × 50 = ￥100.00.
        Checkouts.settle(Checkouts.goodsOrder(server.addRoom(shopId, "大厅", "101", 2, "0"), oil, 2, cream, 1), "130.00", 1);

        ProjectReportActivity report = open(ProjectReportActivity.class);
        report.rlProductHost.performClick();
        ProductSummaryReportFragment summary = await(() -> report.productFragment != null && report.productFragment.summaryFragment != null
                && report.productFragment.summaryFragment.currentSummary != null ? report.productFragment.summaryFragment : null);
        assertNotNull("the products show", summary);
        assertEquals("3", summary.columns.get(1).columnValue);
        assertEquals("130.00", summary.columns.get(2).columnValue);
        assertEquals(Arrays.asList("精油", "2", "￥100.00"), summary.tableRows.get(0));

        report.productFragment.tvDetail.performClick();
        ProductDetailReportFragment detail = await(() -> report.productFragment.detailFragment != null
                && report.productFragment.detailFragment.items.size() == 2 ? report.productFragment.detailFragment : null);
        assertNotNull("each sale shows", detail);
        // The oil sale's row is found by the start of its name rather than assumed to be first.
        int oilAt = detail.items.get(0).projectName.startsWith("精油") ? 0 : 1;
        // The oil line's price cell reads ￥100, that is 2 × 50, shown without decimals.
        TextView price = Pickers.row(detail.srlList.recyclerView, oilAt).findViewById(R.id.item_project_report_tv_price);
        // A product has no duration.
        assertEquals("￥100", price.getText().toString());
    }
}
