/*
 * Sends JPush's broadcasts straight to the app through the Robolectric application and checks the
 * receiver's notifications, started screens, speech and prefs. push() delivers a custom message
 * and drains the main looper so the receiver has run before any check. opens() finds the
 * notification posted under an id and returns the intent it would start. The notification's id
 * follows the message: 8521 for order 8521, 0 for a member message without one. Only the rate test
 * logs in, since that message makes the app fetch from the server.
 */
package com.torroren.business.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.torroren.business.activity.HomeVipDetail;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import app.util.PrefsUtil;
import cn.jpush.android.api.JPushInterface;

/** The older push receiver: an order message, and a changed withdrawal rate. */
public class MyReceiverTest extends ServerTestCase {

    /** JPush's broadcast of a custom message, which reaches MyReceiver through the manifest's filter. */
    private static void push(String extras) {
        // The message's JSON travels as a string under EXTRA_EXTRA, as the receiver reads it.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Runs the queued broadcast now, so the receiver has finished when push returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the notification posted under this id opens when tapped; fails when none is posted. */
    private static Intent opens(int id, String what) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Null when nothing was posted under that id, so the assert fails with the given
        // description.
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(what, notification);
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anOrderMessageIsNotifiedOpeningTheOrderAndSpoken() throws Exception {
        // order_id 8521 becomes both the notification id and the string extra "8521".
        push("{\"type\":1,\"order_id\":8521,\"isvalid\":0,\"title\":\"新订单\",\"content\":\"您有新的订单\"}");
        Intent opens = opens(8521, "the order's notification");
        assertEquals(HomeOrderDetailsActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("8521", opens.getStringExtra("orderId"));
        // The speech instance the receiver created last.
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device's speech engine is up
        // Polls until some text is spoken, then compares it with the message's content.
        assertEquals("您有新的订单", await(speech::getLastSpokenText));
    }

    @Test
    public void aMemberMessageWithoutAPhoneIsNotifiedOpeningTheMemberScreen() throws Exception {
        push("{\"type\":16,\"title\":\"会员\",\"content\":\"新会员到店\"}");
        // With no order_id in the message, the notification is posted under id 0.
        Intent opens = opens(0, "the member message's notification");
        assertEquals(HomeVipDetail.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aTappedOrderNotificationOpensTheMainScreen() throws Exception {
        // A tapped notification arrives as ACTION_NOTIFICATION_OPENED; for type 1 it opens the
        // main screen, not the order.
        Intent tap = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        tap.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"order_id\":8521}");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver starts the screen from the application, so the application's shadow records
        // it.
        Intent opens = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aRateMessageFetchesTheWithdrawalRate() throws Exception {
        // Login gives the rate request a token to send.
        login();
        push("{\"type\":60}");
        // await treats a rate of 0 as not fetched yet and returns the rate once it is positive,
        // expected to be 0.006 within 1e-6.
        assertEquals(0.006f, await(() -> PrefsUtil.getFloat("DrawRate", 0f) > 0 ? PrefsUtil.getFloat("DrawRate", 0f) : null), 1e-6f);
    }
}
