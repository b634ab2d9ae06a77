/*
 * Walks from the free room list through the room order screen and the tech picker to a placed
 * order, then reads that order from the server by the id the room order screen passes on. The
 * picker is started for a result, so each pick waits for it to finish and hands its result back
 * with receiveResult before the price and commit button are checked. The last test adds a second
 * tech and a second project. It shows that the price counts each tech on a project and that a tech
 * who does not do a project is refused.
 */
package com.torroren.business.home.room.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.testing.Pickers;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.api.TechApi;
import app.util.ApiClient;

/** Opening an order on a free room: its projects, and for each project the techs who do it. */
public class RoomOrderTest extends FrontDeskTestCase {

    /**
     * Shorthand for the case with no extras on the room list intent.
     */
    RoomOrderActivity openFreeRoom() throws InterruptedException {
        return openFreeRoom(new Intent());
    }

    /**
     * The intent reaches the room list unchanged, so extras such as RECORD_DATE arrive with it.
     * The title must report exactly one free room, and the first room in the first row's inner
     * list is tapped.
     */
    RoomOrderActivity openFreeRoom(Intent intent) throws InterruptedException {
        UsableRoomListActivity rooms = open(UsableRoomListActivity.class, intent);
        assertEquals("可用房间(1)", title(rooms));
        RecyclerView inner = row(rooms.lvLoad, 0).findViewById(R.id.item_rv_usable_room);
        row(inner, 0).performClick();
        // The tap starts RoomOrderActivity, which Robolectric records without launching, so it is
        // opened from the captured intent.
        return open(RoomOrderActivity.class, started(rooms, RoomOrderActivity.class));
    }

    /** Taps the add-tech cell of the project's row; the tech picker it opens. */
    ShadowActivity.IntentForResult pickTechs(RoomOrderActivity order, int project) {
        RecyclerView techs = row(order.roomOrderRvProjectTech, project).findViewById(R.id.item_room_order_project_tech_rv_tech);
        // The add cell is the last cell of the tech row, so its position is the item count less
        // one.
        row(techs, techs.getAdapter().getItemCount() - 1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(order).getNextStartedActivityForResult();
        // Fails early if the add cell started anything but the tech picker.
        assertEquals(ChooseTechActivity.class.getName(), pick.intent.getComponent().getClassName());
        return pick;
    }

    @Test
    public void openAnOrderOnAFreeRoomWithAProjectAndATech() throws Exception {
        seed();
        login();
        RoomOrderActivity order = openFreeRoom();
        assertEquals("A01房间", title(order));
        row(order.roomOrderRvProject, 0).performClick();
        assertEquals("已选1项", order.tvCount.getText().toString());
        // Commit stays disabled while the chosen project has no tech.
        assertFalse(order.tvCommit.isEnabled());
        ShadowActivity.IntentForResult pick = pickTechs(order, 0);
        ChooseTechActivity chooser = open(ChooseTechActivity.class, pick.intent);
        row(chooser.rvTech, 0).performClick();
        assertEquals("确认(已选1个)", chooser.tvConfirm.getText().toString());
        chooser.tvConfirm.performClick();
        // The picker sets its result before finishing, so waiting on isFinishing makes the result
        // intent readable.
        await(chooser::isFinishing);
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // One tech on the seeded project gives its price, 128.00.
        assertEquals("128.00", order.tvPrice.getText().toString());
        order.tvCommit.performClick();
        assertEquals("下单成功", Pickers.toast("下单成功"));
        // The new order's id comes from the intent the room order screen starts for OrderActivity,
        // under "order_id".
        Intent opened = started(order, OrderActivity.class);
        OrderInfo placed = orderInfo(opened.getStringExtra("order_id"));
        assertEquals(roomId, placed.roomId);
        assertEquals(techId, placed.serviceList.get(0).techId);
        // An order made by picking from the list is recorded as TURN, unlike the POINT passed to
        // placeOrder elsewhere.
        assertEquals("TURN", placed.serviceList.get(0).selectType);
        assertEquals("足浴", placed.serviceList.get(0).projectList.get(0).projectName);
    }

    @Test
    public void aBackRecordedOrderIsOpenedOnTheDayChosen() throws Exception {
        seed();
        login();
        // Worked value: 3 × 24 × 3600 is 259,200 seconds as an int, and multiplying by the long
        // 1000L gives 259,200,000 ms in long arithmetic.
        long threeDaysAgo = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        // This day and the order's createTime are formatted with the same pattern in the default
        // time zone, so the check compares calendar days.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(threeDaysAgo));
        // as 补录订单 goes on to the rooms with the day picked
        RoomOrderActivity order = openFreeRoom(new Intent().putExtra(UsableRoomListActivity.RECORD_DATE, day));
        row(order.roomOrderRvProject, 0).performClick();
        ShadowActivity.IntentForResult pick = pickTechs(order, 0);
        ChooseTechActivity chooser = open(ChooseTechActivity.class, pick.intent);
        row(chooser.rvTech, 0).performClick();
        chooser.tvConfirm.performClick();
        await(chooser::isFinishing);
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        order.tvCommit.performClick();
        assertEquals("下单成功", Pickers.toast("下单成功"));
        OrderInfo placed = orderInfo(started(order, OrderActivity.class).getStringExtra("order_id"));
        assertEquals(day, new SimpleDateFormat("yyyy-MM-dd").format(new Date(placed.createTime)));
    }

    @Test
    public void aProjectCountsOncePerTechAndTakesOnlyTechsWhoDoIt() throws Exception {
        seed();
        // Tech 9 and a second project priced 60 give two rows in each list; the API call below
        // then limits what tech 9 does.
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        String other = server.addProject(shopId, "足疗", "修脚", "60", 30);
        login();
        // tech 9 does not do 修脚
        assertEquals(0, ApiClient.createService(TechApi.class).setProject(second, "", other).blockingFirst().code);
        RoomOrderActivity order = openFreeRoom();
        row(order.roomOrderRvProject, 0).performClick();
        row(order.roomOrderRvProject, 1).performClick();
        // The count is of projects chosen, two, however many techs each later gets.
        assertEquals("已选2项", order.tvCount.getText().toString());

        ShadowActivity.IntentForResult pick = pickTechs(order, 0);
        ChooseTechActivity chooser = open(ChooseTechActivity.class, pick.intent);
        // Both techs take project 0, so its price counts twice: 2 × 128 gives 256.00.
        row(chooser.rvTech, 0).performClick();
        row(chooser.rvTech, 1).performClick();
        assertEquals("确认(已选2个)", chooser.tvConfirm.getText().toString());
        chooser.tvConfirm.performClick();
        await(chooser::isFinishing);
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        assertEquals("256.00", order.tvPrice.getText().toString());

        pick = pickTechs(order, 1);
        chooser = open(ChooseTechActivity.class, pick.intent);
        row(chooser.rvTech, 1).performClick();
        // Tech 9, in row 1 of the picker for project 1, is refused with a toast. The confirm
        // button keeps its plain label and stays disabled, so no selection was made.
        assertEquals("9技师不提供该项目的服务，请重新选择", Pickers.toast("9技师不提供该项目的服务，请重新选择"));
        assertEquals("确认", chooser.tvConfirm.getText().toString());
        assertFalse(chooser.tvConfirm.isEnabled());
        row(chooser.rvTech, 0).performClick();
        chooser.tvConfirm.performClick();
        await(chooser::isFinishing);
        shadowOf(order).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // Worked total: 256 for project 0 plus one tech at 60 on project 1 gives 316.00, and with
        // every project covered, commit is enabled.
        assertEquals("316.00", order.tvPrice.getText().toString());
        assertTrue(order.tvCommit.isEnabled());
    }
}
