/*
 * Drives the front desk's booking screens against the test server; each test seeds a room, a tech
 * and a project, then logs in. Bookings are made either through the add screen (its time wheel and
 * tech chooser) or directly with ReserveApi.addReserve. They are then read back through the list's
 * BookHolder rows by booking. Other tests accept a guest's booking, cancel a booking, open an
 * order from a booking, check a two-tech price, tap a service block drawn on the booking table,
 * and check the add screen's validation order.
 */
package com.torroren.business.home.book.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.BusyIssue;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.TechManager;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.home.book.holder.BookHolder;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.room.ui.ChooseTechActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.view.BookView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.net.order.OrderApi;
import app.reserve.ReserveApi;
import app.util.ApiClient;

public class BookTest extends FrontDeskTestCase {

    /**
     * Tomorrow at 10:00, in the form that addReserve takes: now plus 86400000 ms (24 hours) with
     * the hour fixed to 10:00:00. It is computed once, when the class loads.
     */
    static final String TOMORROW_AT_TEN = new SimpleDateFormat("yyyy-MM-dd 10:00:00", Locale.CHINA)
            .format(System.currentTimeMillis() + 86400000L);

    /**
     * The list is laid out first because a holder exists only for a position that has been laid
     * out; the cast expects each booking row to use BookHolder.
     */
    static BookHolder booking(BookManagerActivity list, int position) {
        row(list.srlList.recyclerView, position);
        return (BookHolder) list.srlList.recyclerView.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void bookATechForAGuestAndSeeItInTheBookingList() throws Exception {
        seed();
        login();
        BookManagerActivity list = open(BookManagerActivity.class);
        tap(list, R.id.bar_right);
        // The right bar button starts the add screen; started finds its intent in the app's queue
        // and open launches it.
        Intent next = started(list, BookAddActivity.class);
        BookAddActivity add = open(BookAddActivity.class, next);
        add.etUserName.setText("张三");
        add.etUserPhone.setText("13700001111");
        add.tvTime.performClick();
        settle();
        WheelDialog wheel = (WheelDialog) add.getFragmentManager().findFragmentByTag("WheelDialog");
        // Confirming the wheel without turning it keeps the wheel's initial time.
        wheel.getDialog().findViewById(R.id.pop_window_confirm).performClick();
        add.tvTechs.performClick();
        // The chooser is started for a result; the test opens the chooser itself and later hands
        // its result intent back to the add screen.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        ChooseTechActivity chooser = open(ChooseTechActivity.class, pick.intent);
        row(chooser.rvTech, 0).performClick();
        chooser.tvConfirm.performClick();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        tap(add, R.id.bar_right);
        assertEquals("预约成功", Pickers.toast("预约成功"));
        assertTrue(add.isFinishing());

        // The list reloads after the add screen finishes, and settle lets that reload run before
        // row 0 is read.
        settle();
        BookHolder row = booking(list, 0);
        assertEquals("张三", row.tvGuest.getText().toString());
        assertEquals("已预约", row.tvStatus.getText().toString());
    }

    @Test
    public void cancelABookingAndAcceptAGuestsBooking() throws Exception {
        seed();
        login();
        BaseResult<Object> r = ApiClient.createService(ReserveApi.class).addReserve("13700001111", "张三", 2, "0", "1", "0",
                TOMORROW_AT_TEN, roomId, "[\"" + techId + "\"]", projectId, true).blockingFirst();
        assertEquals(r.message, 0, r.code);
        // The guest booking, two days ahead, is expected at row 1, after the booking for tomorrow.
        server.addGuestBooking(shopId, "李四", "13700002222", System.currentTimeMillis() + 2 * 86400000L);
        BookManagerActivity list = open(BookManagerActivity.class);
        BookHolder guest = booking(list, 1);
        assertEquals("李四", guest.tvGuest.getText().toString());
        assertEquals("待处理", guest.tvStatus.getText().toString());
        guest.tvAccept.performClick();
        assertEquals("接受成功", Pickers.toast("接受成功"));
        // the list reloads after the toast; on a busy machine it takes a while
        assertEquals(Boolean.TRUE, await(() -> "已预约".equals(booking(list, 1).tvStatus.getText().toString())));

        BookHolder first = booking(list, 0);
        assertEquals("张三", first.tvGuest.getText().toString());
        first.tvCancel.performClick();
        // Cancelling asks for confirmation first; confirm taps the dialog's submit button.
        confirm(list);
        assertEquals("取消成功", Pickers.toast("取消成功"));
        settle();
        // Only the guest booking, accepted above, remains in the list.
        assertEquals(1, list.items.size());
        assertEquals("李四", list.items.get(0).guestName);
    }

    @Test
    public void openAnOrderFromABookingWithARoomAndAProject() throws Exception {
        seed();
        login();
        BaseResult<Object> r = ApiClient.createService(ReserveApi.class).addReserve("13700001111", "张三", 2, "0", "1", "0",
                TOMORROW_AT_TEN, roomId, "[\"" + techId + "\"]", projectId, true).blockingFirst();
        assertEquals(r.message, 0, r.code);
        BookManagerActivity list = open(BookManagerActivity.class);
        // Opening an order from the booking creates the order on the server; the started intent
        // carries its order_id, which is read back with the order screen's call.
        booking(list, 0).tvOrder.performClick();
        Intent next = started(list, OrderActivity.class);
        OrderInfo order = orderInfo(next.getStringExtra("order_id"));
        assertEquals(roomId, order.roomId);
        assertEquals(techId, order.serviceList.get(0).techId);
        assertEquals("POINT", order.serviceList.get(0).selectType);
        settle();
        // The booking leaves the list once its order has been opened.
        assertTrue(list.items.isEmpty());
    }

    @Test
    public void aBookingOfTwoTechsShowsTheProjectsPriceForEach() throws Exception {
        seed();
        // Tech 9, so that the booking names two techs.
        String second = server.addTech(shopId, "9", "小丽", 0, "技师");
        login();
        BaseResult<Object> r = ApiClient.createService(ReserveApi.class).addReserve("13700001111", "张三", 2, "0", "1", "1",
                TOMORROW_AT_TEN, roomId, "[\"" + techId + "\",\"" + second + "\"]", projectId, true).blockingFirst();
        assertEquals(r.message, 0, r.code);
        BookManagerActivity list = open(BookManagerActivity.class);
        assertEquals("￥256", booking(list, 0).tvPrice.getText().toString()); // the order opened from it: 128 for each
    }

    @Test
    public void theBookingTableShowsATechsServiceAndOpensItsOrder() throws Exception {
        seed();
        synchronized (server.data()) {
            server.data().shops.get(shopId).is24hBusiness = true; // the service shows at any hour the test runs
        }
        login();
        String orderId = placeOrder(roomId, projectId, techId, "POINT");
        // Starting the service puts the order among the tech's busy times, which the table reads.
        assertEquals(0, ApiClient.createService(OrderApi.class).startService(false, orderId, techId).blockingFirst().code);
        BookActivity table = open(BookActivity.class);
        assertTrue(title(table).endsWith("(今天)"));
        TechManager tech = table.data.dataList.get(0);
        assertEquals("8", tech.techNo);
        assertEquals(1, tech.busyTimeList.size());
        assertEquals(orderId, tech.busyTimeList.get(0).orderId);
        // the table draws it as a service in its room, not as leave (drawn once, which scrolls it to the time now)
        BookView view = table.bkTable;
        List<String> drawn = new ArrayList<>();
        // The Canvas subclass records every text that the view draws instead of painting it, so
        // the drawn labels can be checked.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.toString(), drawn.contains("A01房间") && !drawn.contains("请假/暂停"));
        // the owner taps that block: the tech's column, the middle of its time
        BusyIssue busy = tech.busyTimeList.get(0);
        // Worked: x lands in the middle of the first tech column, just past the time column. For
        // y, a block from minute 600 to 660 on a table that starts at 540 has its middle at 630.
        // That is (630 - 540) / 30 = 3 slots, times slotHeight, plus the header, the padding and
        // the scroll offset.
        float x = view.timeColumnWidth + view.columnWidth / 2;
        float y = view.headerHeight + view.topPadding + view.verticalOffset + ((busy.startMinute + busy.endMinute) / 2f - view.startMinute) / 30f * view.slotHeight;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = started(table, OrderActivity.class);
        assertEquals(orderId, next.getStringExtra("order_id"));
    }

    @Test
    public void aBookingNeedsATimeAValidPhoneAndAFreeTech() throws Exception {
        seed();
        login();
        BookAddActivity add = open(BookAddActivity.class);
        add.etUserName.setText("张三");
        // Only a name is set, so the save is refused first for the missing time.
        tap(add, R.id.bar_right);
        assertEquals("服务时间不能为空", Pickers.toast("服务时间不能为空"));
        add.tvTime.performClick();
        settle();
        ((WheelDialog) add.getFragmentManager().findFragmentByTag("WheelDialog")).getDialog()
                .findViewById(R.id.pop_window_confirm).performClick();
        // Ten digits starting with 2 fail the phone check.
        add.etUserPhone.setText("2370000111");
        tap(add, R.id.bar_right);
        assertEquals("手机号格式有误", Pickers.toast("手机号格式有误"));

        // the tech is already booked at that time, and the booking locks the tech's time
        assertEquals(0, ApiClient.createService(ReserveApi.class).addReserve("", "李四", 2, "0", "0", "1",
                add.selectedTime, null, "[\"" + techId + "\"]", null, true).blockingFirst().code);
        add.etUserPhone.setText("13700001111");
        // The tech is added straight to the add screen's list, without the chooser.
        add.techIds.add(techId);
        tap(add, R.id.bar_right);
        assertEquals("8号在该时间已有预约", Pickers.toast("8号在该时间已有预约"));
        // The refused booking keeps the add screen open.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void theRoomPickersRowsSpanTheList() throws Exception {
        seed();
        login();
        SelectBookRoomActivity picker = open(SelectBookRoomActivity.class);
        // await retries while dataList is null, that is, until the rooms have loaded.
        await(() -> picker.dataList);
        // row lays the list out 1080 pixels wide, so a row that spans the list is 1080 wide.
        assertEquals(1080, row(picker.lvLoad, 0).getWidth());
    }
}
