package com.torroren.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.Message2;
import de.greenrobot.event.EventBus;

/** The push receiver: a message that the server pushes to the device reaches it through the push SDK, refreshes the open screens and is notified. */
public class AliReceiverTest extends ServerTestCase {

    /** The refreshes that the app's screens are told of. */
    public final List<Integer> posted = new ArrayList<>();

    public void onEvent(Message2 event) {
        posted.add(event.getType());
    }

    @Test
    public void aBookingMessageRefreshesTheScreensAndIsNotifiedOpeningTheOrders() throws Exception {
        MainActivity main = login();
        // the main screen registered the push id of the device with the server, and tries no more
        assertNotNull("the device is registered", await(() -> server.devices(PHONE).isEmpty() ? null : true));
        assertFalse(main.handler.hasMessages(MainActivity.MSG_RETRY_DEVICE));
        EventBus.getDefault().register(this);
        try {
            assertEquals(1, server.push(shopId, "{\"type\":101,\"title\":\"新预约\",\"content\":\"张三预约了明天10点\"}"));
            await(() -> posted.contains(6003));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(posted.toString(), posted.containsAll(Arrays.asList(6005, 6006, 6001, 6007, 6002, 6004, 6003)));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(101);
        assertNotNull("the message's notification", notification);
        assertEquals("新预约", shadowOf(notification).getContentTitle());
        assertEquals("张三预约了明天10点", shadowOf(notification).getContentText());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OrderActivity.class.getName(), opens.getComponent().getClassName());
    }
}
