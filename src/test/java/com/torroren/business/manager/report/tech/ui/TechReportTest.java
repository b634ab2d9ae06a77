/*
 * Exercises the tech report and the per-tech project report against orders created, served and
 * settled through the test server. Tests read the tech fragment once lastRow is set and check
 * totals by column key through header. Rows are re-sorted by posting a TableSort on the EventBus.
 * TechProjectReportActivity is opened either through its newIntent factory or from the intent a
 * tapped row starts. Other cases cover the clocks tab, one order settled in two parts through
 * OrderApi, a date-range change after new orders, and the per-tech screen title.
 */
package com.torroren.business.manager.report.tech.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.Column;
import com.torroren.business.bean.TableSort;
import com.torroren.business.bean.TechManager;
import com.torroren.business.manager.report.Checkouts;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.event.Message2;
import app.net.order.OrderApi;
import app.util.ApiClient;
import de.greenrobot.event.EventBus;

/** The tech report: each tech's clocks and takings in the checkouts, and one tech's projects. */
public class TechReportTest extends ServerTestCase {

    /**
     * Maps each column's key to its value in column order; a repeated key keeps its last value.
     */
    static Map<String, String> header(List<Column> columns) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Column c : columns) m.put(c.columnKey, c.columnValue);
        return m;
    }

    @Test
    public void eachTechsClocksAndTakingsAndOneTechsProjects() throws Exception {
        login();
        String wang = server.addTech(shopId, "8", "小王", 0, "技师");
        String li = server.addTech(shopId, "9", "小李", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        String massage = server.addProject(shopId, "按摩", "推拿", "120", 90);
        // Each entry is tech, project and select type. 小王 gets two POINT clocks, 足浴 and 推拿, and 小李
        // one TURN, so pointClockNum is 2 and totalClockNum is 3.
        String[][] work = {{li, foot, "TURN"}, {wang, foot, "POINT"}, {wang, massage, "POINT"}};
        for (int i = 0; i < work.length; i++) {
            String room = server.addRoom(shopId, "大厅", "10" + i, 2, "0");
            String order = Checkouts.order(room, work[i][1], work[i][0], work[i][2]);
            // Every order is served, then settled at 100.00, yet the asserted achievement, 296.00
            // = 88 + 88 + 120, follows the project prices.
            Checkouts.serve(order);
            Checkouts.settle(order, "100.00", 1);
        }

        TechReportActivity report = open(TechReportActivity.class);
        TechReportFragment techs = await(() -> report.techFragment.lastRow != null ? report.techFragment : null);
        assertNotNull("the tech report shows", techs);
        Map<String, String> totals = header(techs.columnList);
        assertEquals("3", totals.get("totalClockNum"));
        assertEquals("296.00", totals.get("projectAchievementAmt"));
        assertEquals("2", totals.get("pointClockNum"));
        // Most clocks first: 小王 (2, 208.00), then 小李.
        assertEquals("小王", techs.techList.get(0).techName);
        assertEquals("2", techs.rowList.get(0).get(0));
        // 小王's 208.00 is 88 + 120, the prices of his two projects.
        assertEquals("￥208.00", techs.rowList.get(0).get(1));

        // The clocks' header tapped: fewest first.
        TableSort ascending = new TableSort();
        // Column 1 with sort 1 puts the fewest clocks first, so 小李 with 1 comes to row 0 and 小王 to
        // row 1.
        ascending.column = 1;
        ascending.sort = 1;
        Message2 tap = new Message2(7006);
        tap.setData(ascending);
        EventBus.getDefault().post(tap);
        assertEquals("小李", techs.techList.get(0).techName);
        assertEquals("1", techs.rowList.get(0).get(0));

        // 小王's own report, as his row opens it: a row per project.
        TechProjectReportActivity own = open(TechProjectReportActivity.class, TechProjectReportActivity.newIntent(report,
                techs.techList.get(1), techs.getStartDate(), techs.getEndDate(), 0, techs.getPeriod()));
        // After the ascending sort techList index 1 is 小王, which is why the intent above is built
        // from that entry with the fragment's own dates and period.
        TechProjectReportFragment projects = await(() -> own.projectFragment.totalRow != null ? own.projectFragment : null);
        assertNotNull("his projects show", projects);
        assertEquals("2", header(projects.columns).get("totalClockNum"));
        assertEquals("208.00", header(projects.columns).get("projectAchievementAmt"));
        // Highest takings first.
        assertEquals(Arrays.asList("推拿", "足浴"), projects.projectNames);
        // Row 0 is 推拿 at ￥120.00, ahead of 足浴 at 88.00.
        assertEquals("￥120.00", projects.rows.get(0).get(0));
    }

    @Test
    public void theClocksTabListsEveryTechsClocksAndARowOpensThatTechsClocks() throws Exception {
        login();
        String wang = server.addTech(shopId, "8", "小王", 0, "技师");
        String li = server.addTech(shopId, "9", "小李", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        String[] techs = {wang, li};
        for (int i = 0; i < techs.length; i++) {
            // Each tech gets one POINT clock of 足浴 in its own room, and each checkout is settled
            // at 88.00.
            String order = Checkouts.order(server.addRoom(shopId, "大厅", "10" + i, 2, "0"), foot, techs[i], "POINT");
            Checkouts.serve(order);
            Checkouts.settle(order, "88.00", 1);
        }
        TechReportActivity report = open(TechReportActivity.class);
        report.tvClock.performClick();
        // The fragment is returned only once both techs' clocks have loaded into items.
        TechClockReportFragment clocks = await(() -> report.clockFragment != null && report.clockFragment.items.size() == 2
                ? report.clockFragment : null);
        assertNotNull("both techs' clocks show", clocks);
        // Sets are compared because the order of the two techs is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("小王", "小李")),
                new HashSet<>(Arrays.asList(clocks.items.get(0).techName, clocks.items.get(1).techName)));

        View row = Pickers.row(clocks.srlList.recyclerView, 0);
        // Tapping the tech area of the first row starts the project report, and the started intent
        // is read back through nextStarted.
        row.findViewById(R.id.item_tech_clock_ll_tech).performClick();
        Intent next = nextStarted(report);
        assertEquals(TechProjectReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("index", 0));
        // The TechManager passed under KEY_TECH must be the tapped row's, matched by techId.
        assertEquals(clocks.items.get(0).techId, ((TechManager) next.getSerializableExtra(TechProjectReportActivity.KEY_TECH)).techId);
    }

    @Test
    public void anOrderCheckedOutInTwoPartsCountsEachClockOnce() throws Exception {
        login();
        String wang = server.addTech(shopId, "8", "小王", 0, "技师");
        String li = server.addTech(shopId, "9", "小李", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        // 小王 is on the order from the start with a POINT clock; addGoods then adds a second 足浴 for
        // 小李 as TURN, through JSON built around the ids.
        String order = Checkouts.order(server.addRoom(shopId, "大厅", "101", 2, "0"), foot, wang, "POINT");
        OrderApi api = ApiClient.createService(OrderApi.class);
        api.addGoods(order, "[{\"projectId\":\"" + foot + "\",\"techList\":[{\"techId\":\"" + li
                + "\",\"selectType\":\"TURN\"}]}]", "[]", "[]").blockingFirst();
        Checkouts.serve(order);
        // 拆分收银: 小王's clock first, then the rest
        String first = api.getConsumeList(order).blockingFirst().data.orderInfo.serviceList.get(0).projectList.get(0).detailId;
        // A code of 0 from settleOrder is taken as success for the first part, which pays 88.00.
        assertEquals(0, api.settleOrder("[{\"consumeId\":\"" + first + "\",\"consumeType\":\"PROJECT\"}]", 0, "", order,
                "[{\"payId\":1,\"payAmt\":\"88.00\"}]", "", "88.00", "", "", "").blockingFirst().code);
        // The rest is settled through the helper. Across the two settlements the report must still
        // show 2 clocks and 176.00 = 2 × 88, each clock counted once.
        Checkouts.settle(order, "88.00", 6);

        TechReportActivity report = open(TechReportActivity.class);
        TechReportFragment techs = await(() -> report.techFragment.lastRow != null ? report.techFragment : null);
        assertEquals("2", header(techs.columnList).get("totalClockNum"));
        assertEquals("176.00", header(techs.columnList).get("projectAchievementAmt"));
    }

    @Test
    public void anotherRangeRefreshesTheTotalsAndTheTechOfEachRow() throws Exception {
        login();
        String wang = server.addTech(shopId, "8", "小王", 0, "技师");
        String li = server.addTech(shopId, "9", "小李", 0, "技师");
        String foot = server.addProject(shopId, "足疗", "足浴", "88", 60);
        // At open time 小王 has two clocks and 小李 one, so 小王 leads the first load.
        pointClock("101", foot, wang);
        pointClock("102", foot, wang);
        pointClock("103", foot, li);
        TechReportActivity report = open(TechReportActivity.class);
        TechReportFragment techs = await(() -> report.techFragment.lastRow != null ? report.techFragment : null);
        assertEquals("小王", techs.techList.get(0).techName);
        // These two orders come after the report has loaded, so they count only once the range is
        // reloaded, which takes 小李 to 3.
        pointClock("104", foot, li);
        pointClock("105", foot, li);

        // 今日: 小李 now has the most clocks.
        techs.getView().findViewById(R.id.report_ll_filter).performClick();
        techs.timeView.todayText.performClick();
        // Waits until lastRow's total clock count reads 5, all five orders falling today.
        await(() -> "5".equals(techs.lastRow.get("totalClockNum").getAsString()));
        assertEquals("5", header(techs.columnList).get("totalClockNum"));
        assertEquals("小李", techs.techList.get(0).techName);
        assertEquals("3", techs.rowList.get(0).get(0));
    }

    @Test
    public void aTechsRowOpensHisReportTitledWithHisNumberAndName() throws Exception {
        login();
        server.addTech(shopId, "8", "小王", 0, "技师");
        TechReportActivity report = open(TechReportActivity.class);
        // Waits for the tech rows to load before the number cell is looked up.
        await(() -> report.techFragment.lastRow);
        ((View) report.findViewById(R.id.item_tech_report_tv_no).getParent()).performClick();
        TechProjectReportActivity own = open(TechProjectReportActivity.class, nextStarted(report));
        // The title joins his number and name as 8(小王).
        assertEquals("8(小王)", text(own, R.id.bar_title));
    }

    /**
     * Opens a POINT order in a new room of the 大厅 category, serves it, and settles it at 88.00
     * with 1 as the last argument.
     */
    private void pointClock(String room, String project, String tech) {
        String order = Checkouts.order(server.addRoom(shopId, "大厅", room, 2, "0"), project, tech, "POINT");
        Checkouts.serve(order);
        Checkouts.settle(order, "88.00", 1);
    }
}
