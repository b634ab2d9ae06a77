/*
 * Exercises a tech's attendance fragment, hosted in a bare Activity, against the test server. A
 * shared setup logs in, adds a tech and saves a shift for tomorrow through v1/schedule/save. One
 * test checks the day labels, the notice on tomorrow's tab and the slot grid on the next day's
 * tab. The other recreates the host activity and checks that the labels are shown again.
 */
package com.torroren.business.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.activity.OldScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The older attendance page of a tech: the next three days' shifts and their half-hour slots. */
public class OldAttendanceTest extends OldScreenTestCase {

    /** Logs in and adds a tech whose shift tomorrow is a rest day; returns the tech's id. */
    private String techRestingTomorrow() throws Exception {
        login();
        String techId = server.addTech(shopId, "8", "小王", 0, "足疗");
        // The shift date is tomorrow by the device clock, formatted as yyyy-MM-dd for the save
        // call.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        post("v1/schedule/save", "shiftList", "[{\"tech_id\":\"" + techId + "\",\"schedule\":4,\"date\":\""
                + new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + "\"}]");
        return techId;
    }

    @Test
    public void aTechsRestDayAndWorkingDaySlotsAreShown() throws Exception {
        String techId = techRestingTomorrow();

        Activity host = open(Activity.class);
        AttendanceInfoFragment info = new AttendanceInfoFragment(techId);
        host.getFragmentManager().beginTransaction().add(android.R.id.content, info).commit();
        // The fragment loads its data asynchronously and the label is empty until the data
        // arrives, so await keeps returning null while the text is empty.
        assertEquals("明天(休)", await(() -> text(host, R.id.attendance_info_tomorrow_text).isEmpty() ? null
                : text(host, R.id.attendance_info_tomorrow_text)));
        assertEquals("今天(通)", text(host, R.id.attendance_info_now_text));

        // Tapping a day swaps in its child fragment; settle lets that transaction and its load run
        // before the child's view is read.
        tap(host, R.id.attendance_info_tomorrow_layout);
        settle();
        assertEquals("您目前正在休假中~", ((TextView) info.tomorrowFragment.getView()
                .findViewById(R.id.fragment_attentance_lump_of_time_no_data_text)).getText().toString());

        tap(host, R.id.attendance_info_day_after_tomorrow_layout);
        settle();
        GridView slots = info.dayAfterTomorrowFragment.getView().findViewById(R.id.fragment_attendance_lump_of_time_grid);
        // Worked: 09:00 to 23:00 is 14 hours, and at two half-hour slots an hour that makes 28
        // slots, the first labelled 09:00.
        assertEquals(28, slots.getAdapter().getCount());   // the shop's hours, 09:00 to 23:00
        assertEquals("09:00", ((TextView) slots.getAdapter().getView(0, null, slots)).getText().toString());
    }

    @Test
    public void aTechsDaysStayWhenTheScreenIsRebuilt() throws Exception {
        String techId = techRestingTomorrow();

        // The controller is kept, rather than just its activity, so that recreate can destroy the
        // activity and build a new one from the saved state.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        screen.get().getFragmentManager().beginTransaction().add(android.R.id.content, new AttendanceInfoFragment(techId)).commit();
        assertEquals("明天(休)", await(() -> text(screen.get(), R.id.attendance_info_tomorrow_text).isEmpty() ? null
                : text(screen.get(), R.id.attendance_info_tomorrow_text)));
        screen.recreate();   // e.g. the device is turned
        // After recreate the controller holds a new Activity instance, so the host is fetched
        // again.
        Activity host = screen.get();
        // The restored fragment may still be loading, so the test waits for the rest-day label
        // itself rather than for any non-empty text.
        assertEquals("明天(休)", await(() -> "明天(休)".equals(text(host, R.id.attendance_info_tomorrow_text)) ? "明天(休)"
                : null));
    }
}
