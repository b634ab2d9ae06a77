package com.torroren.business.manager.market.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torroren.business.R;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.frame.LoadPagerFragment;
import com.torroren.business.manager.selectproject.ui.MarketProjectActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.Supplier;

import app.chart.OperatorPopup;
import de.greenrobot.event.EventBus;
import server.MarketData;
import server.MemberData;

/** What the marketing tests share: the shop's project, times, pickers, dialogs, menus and records. */
@Config(qualifiers = "h4000dp") // the generated layouts stack every field: a tall screen lays them all out
public abstract class MarketTestCase extends ServerTestCase {

    public static final long DAY = 24L * 3600 * 1000;

    /** A fresh event bus: screens of earlier tests stay registered on the old one and would answer its events. */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A project of the shop's catalogue, to sell in activities: its id. */
    protected String project;

    protected void addProject() {
        project = server.addProject(shopId, "足疗", "足底按摩", "128", 60);
    }

    /** A time as the time pickers write it ("y-M-d H:m"), days from now. */
    public static String time(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    /** Waits until the screen shows the text (its answer may still be on the way), then checks it. */
    public static void assertShows(String expected, Supplier<String> shown) throws InterruptedException {
        await(() -> expected.equals(shown.get()));
        assertEquals(expected, shown.get());
    }

    /** Taps the view and lets the main thread run (ButterKnife ignores a second tap in the same turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toast shown since the last one read, waited for. */
    public static String toast() throws InterruptedException {
        String text = await(ShadowToast::getTextOfLatestToast);
        ShadowToast.reset();
        return text;
    }

    @Override
    public MainActivity login() throws InterruptedException {
        MainActivity main = super.login();
        ShadowToast.reset();
        return main;
    }

    /** Taps the confirm button of the confirm dialog the screen shows. */
    public static void confirm(Activity activity) throws InterruptedException {
        DialogFragment d = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        assertNotNull("a confirm dialog", d);
        View v = await(d::getView);
        v.findViewById(R.id.dialog_opt_submit).performClick();
        settle();
    }

    /** Answers the text input dialog (EditOneThousandDialog) the screen shows. */
    public static void answer(Activity activity, String text) throws InterruptedException {
        DialogFragment d = await(() -> (DialogFragment) activity.getFragmentManager().findFragmentByTag("EditOneThousandDialog"));
        assertNotNull("an input dialog", d);
        View v = await(d::getView);
        ((EditText) v.findViewById(R.id.dialog_edit_one_thousand_value)).setText(text);
        v.findViewById(R.id.dialog_opt_submit).performClick();
        settle();
    }

    /** The first blank line of a notices layout (its text view), or null. */
    static TextView blankLine(View view) {
        if (view.getId() == R.id.item_notice_item_content && ((TextView) view).getText().length() == 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = blankLine(((ViewGroup) view).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Fills each blank line of a notices layout through its input dialog. */
    public static void fillNotices(Activity activity, View notices, String text) throws InterruptedException {
        for (TextView line = blankLine(notices); line != null; line = blankLine(notices)) {
            line.performClick();
            answer(activity, text);
        }
    }

    /** Taps the project field, picks the shop's first project in the picker and hands it back. */
    public static void pickProject(Activity form, int field) throws InterruptedException {
        tap(form, field);
        Intent pick = nextStarted(form);
        MarketProjectActivity picker = open(MarketProjectActivity.class, pick);
        ListAdapter rows = await(() -> picker.lvList.getAdapter());
        assertNotNull("the picker lists the projects", rows);
        rows.getView(1, null, picker.lvList).performClick();
        settle();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Picks the option in the row menu (OperatorPopup) that is showing. */
    public static void choose(String option) throws InterruptedException {
        OperatorPopup popup = (OperatorPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a menu", popup);
        ListAdapter options = popup.listView.getAdapter();
        ArrayList<Object> shown = new ArrayList<>();
        for (int i = 0; i < options.getCount(); i++) shown.add(options.getItem(i));
        int at = shown.indexOf(option);
        assertEquals("the menu " + shown + " offers " + option, true, at >= 0);
        popup.listView.performItemClick(null, at, 0);
        settle();
    }

    /** The rows a paged list fragment shows, once it shows n. */
    public static RecyclerView rows(LoadPagerFragment<?, ?> list, int n) throws InterruptedException {
        return await(() -> list.srlList != null && list.srlList.recyclerView.getAdapter() != null
                && list.items.size() == n ? list.srlList.recyclerView : null);
    }

    public static View row(RecyclerView rows, int position) {
        int big = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY);
        rows.measure(big, big);
        rows.layout(0, 0, 4000, 4000);
        if (rows.findViewHolderForAdapterPosition(position) == null) { // a row beyond the screen (rows as wide as it)
            rows.scrollToPosition(position);
            rows.measure(big, big);
            rows.layout(0, 0, 4000, 4000);
        }
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shop's marketing records (read them after the app's requests are answered). */
    protected MarketData.Shop market() {
        synchronized (server.data()) {
            return MarketData.of(server.data()).shop(shopId);
        }
    }

    /**
     * An activity of the shop selling the project (as the add screens send it), running from
     * startDays to endDays from now, with more fields as name, value pairs: its id.
     */
    protected String seed(String kind, String prefix, int startDays, int endDays, String... fields) {
        synchronized (server.data()) {
            MarketData m = MarketData.of(server.data());
            JsonObject a = new JsonObject();
            m.start(a, kind, prefix, server.url());
            a.addProperty("projectId", project);
            a.addProperty("projectName", "足底按摩");
            a.addProperty("projectDuring", "60");
            a.addProperty("activityName", "足底按摩" + kind);
            a.addProperty("originalPrice", "128");
            a.addProperty("activityPrice", "99");
            a.addProperty("activityPeopleNum", 2);
            a.addProperty("startTime", System.currentTimeMillis() + startDays * DAY);
            a.addProperty("endTime", System.currentTimeMillis() + endDays * DAY);
            for (int i = 0; i < fields.length; i += 2) a.addProperty(fields[i], fields[i + 1]);
            String id = a.get("activityId").getAsString();
            m.shop(shopId).activities.put(id, a);
            return id;
        }
    }

    /** Gives a seeded activity a picture, a description and a buyer's note, as an edit screen needs. */
    protected void illustrate(String id) {
        synchronized (server.data()) {
            JsonObject a = market().activities.get(id);
            a.add("imageList", MemberData.parse("[\"https://pic.example/a.png\"]"));
            a.add("descriptions", MemberData.parse("[{\"title\":\"服务流程\",\"details\":[\"足底按摩\"]}]"));
            a.add("buyerNotes", MemberData.parse("[{\"title\":\"使用说明\",\"details\":[\"提前预约\"]}]"));
        }
    }

    /** A customer's order on the activity (bean.MarketBuy), as the mini program makes it. */
    protected JsonObject order(String activityId, String price, String... fields) {
        synchronized (server.data()) {
            MarketData m = MarketData.of(server.data());
            JsonObject o = new JsonObject();
            o.addProperty("orderId", m.newId("O"));
            o.addProperty("orderNo", "NO" + o.get("orderId").getAsString());
            o.addProperty("activityId", activityId);
            o.addProperty("orderPrice", price);
            o.addProperty("userNick", "小王");
            o.addProperty("userPhone", "13700000000");
            o.addProperty("createTime", System.currentTimeMillis());
            for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
            m.shop(shopId).orders.computeIfAbsent(activityId, k -> new ArrayList<>()).add(o);
            return o;
        }
    }
}
