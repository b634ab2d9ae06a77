package com.torroren.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.view.ConfirmDialogFragment;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chart.OperatorPopup;
import app.util.AppActivityManager;
import de.greenrobot.event.EventBus;
import app.net.order.OrderApi;
import app.util.ApiClient;

/**
 * The front desk's tests: a shop with a room, a tech and a project, and the steps that several of
 * them share (the texts a screen shows, a list's row, an order opened with the app's own call).
 */
public abstract class FrontDeskTestCase extends ServerTestCase {

    protected String roomId;
    protected String techId;
    protected String projectId;

    /**
     * Screens that a test leaves open stay subscribed to the app's event bus (Robolectric destroys
     * none), and would answer the next test's events: they are let go, as a closed app would,
     * before and after each test.
     */
    @Before
    @After
    public void releaseScreens() throws Exception {
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        if (AppActivityManager.activityStack != null) AppActivityManager.activityStack.clear();
    }

    /** What a screen's destruction does to the app's shared state, for a screen that finished. */
    public static void gone(Activity screen) {
        assertTrue(screen.isFinishing());
        if (EventBus.getDefault().isRegistered(screen)) EventBus.getDefault().unregister(screen);
        AppActivityManager.getInstance().removeActivity(screen);
    }

    /** Room A01 (大厅, 2 people), tech 8 (female, 技师), project 足浴 (128.00, 60 minutes). */
    protected void seed() {
        roomId = server.addRoom(shopId, "大厅", "A01", 2, "0");
        techId = server.addTech(shopId, "8", "小美", 0, "技师");
        projectId = server.addProject(shopId, "足疗", "足浴", "128", 60);
    }

    /** Every text shown under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The row at the position of a list, laid out (and scrolled to, for a row off screen). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
        }
        return Pickers.row(list, position);
    }

    /** The first row of the list, or of a list inside its rows, whose holder is of the type. */
    public static <H extends RecyclerView.ViewHolder> H holder(RecyclerView list, Class<H> type) {
        List<H> found = holders(list, type);
        if (found.isEmpty()) throw new AssertionError("no " + type.getSimpleName() + " row");
        return found.get(0);
    }

    /** Every such row, in order. */
    public static <H extends RecyclerView.ViewHolder> List<H> holders(RecyclerView list, Class<H> type) {
        List<H> found = new ArrayList<>();
        find(list, type, found);
        return found;
    }

    private static <H extends RecyclerView.ViewHolder> void find(View v, Class<H> type, List<H> found) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = holderAt(list, i);
                if (type.isInstance(h)) found.add(type.cast(h));
                else find(h.itemView, type, found);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, found);
        }
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        row(list, position);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * The screen of that type started next (the queue of started screens is the whole app's, so
     * screens that earlier steps started are skipped).
     */
    public static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent found = await(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        assertNotNull(screen.getSimpleName() + " not opened", found);
        return found;
    }

    /** Taps the item of the operator menu that is open now. */
    public static void menu(String item) throws InterruptedException {
        settle();
        OperatorPopup popup = (OperatorPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu open", popup);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < popup.listView.getAdapter().getCount(); i++) items.add(String.valueOf(popup.listView.getAdapter().getItem(i)));
        assertTrue(item + " not in " + items, items.contains(item));
        popup.listView.performItemClick(null, items.indexOf(item), 0);
        settle();
    }

    /** Confirms the confirm dialog that the screen shows. */
    public static void confirm(Activity screen) throws InterruptedException {
        settle();
        ConfirmDialogFragment dialog = (ConfirmDialogFragment) screen.getFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        assertNotNull("no confirm dialog", dialog);
        dialog.getDialog().findViewById(R.id.dialog_opt_submit).performClick();
    }

    /** The order as the server holds it now, read with the order screen's call. */
    public static OrderInfo orderInfo(String orderId) {
        BaseResult<OrderWrapper> r = ApiClient.createService(OrderApi.class).getOrderInfo(orderId).blockingFirst();
        assertEquals(r.message, 0, r.code);
        return r.data.orderInfo;
    }

    /** Opens an order in the room for the project by the tech ("POINT" or "TURN"), as the order screen does; its id. */
    public static String placeOrder(String roomId, String projectId, String techId, String selectType) {
        String items = "[{\"projectId\":\"" + projectId + "\",\"techList\":[{\"techId\":\"" + techId
                + "\",\"selectType\":\"" + selectType + "\"}]}]";
        BaseResult<OrderInfo> r = ApiClient.createService(OrderApi.class)
                .placeOrder(roomId, null, items, "[]", "[]", null, null, "FRONT").blockingFirst();
        assertEquals(r.message, 0, r.code);
        assertNotNull(r.data.orderId);
        return r.data.orderId;
    }

    /** Checks the order out for the amount paid in cash, as the checkout screen does. */
    public static void checkout(String orderId, String amount) {
        String pays = "[{\"payId\":1,\"payAmt\":\"" + amount + "\"}]";
        BaseResult<?> r = ApiClient.createService(OrderApi.class)
                .settleOrder("[]", 0, null, orderId, pays, "[]", amount, null, null, null).blockingFirst();
        assertEquals(r.message, 0, r.code);
    }

    /** The title the screen shows. */
    public static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.bar_title)).getText().toString();
    }
}
