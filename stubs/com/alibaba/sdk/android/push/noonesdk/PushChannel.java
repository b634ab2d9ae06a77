/*
 * Stand-in for the Alibaba Cloud push SDK's channel behind CloudPushService (not served by any
 * registry reachable here). The device's push id is made once per install and kept in the SDK's
 * own settings file. The push service's host here is the shop server's stand-in, at the address
 * that the app's server setting points to (app.util.ApiClient): once the app has asked for the id,
 * the channel polls that host (push/poll) for what was sent to this device, and hands each one on
 * as the SDK does, a broadcast of MessageReceiver's action to the app, with the extras that
 * MessageReceiver reads. While no server address is set there is nothing to register with, and
 * the device has no id yet.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import app.util.ApiClient;

final class PushChannel implements CloudPushService, Runnable {

    private static final long POLL_MILLIS = 500;

    /** What the channel serves: the app, its device id and the host, as of the app's last ask. */
    private volatile Context context;
    private volatile String deviceId;
    private volatile String host;
    private Thread thread;

    @Override
    public synchronized String getDeviceId() {
        Context app = ActivityThread.currentApplication();
        host = ApiClient.getBaseUrl();
        if (app == null || host == null) return null;
        SharedPreferences prefs = app.getSharedPreferences("alibaba_push", Context.MODE_PRIVATE);
        if (!prefs.contains("deviceId")) {
            prefs.edit().putString("deviceId", UUID.randomUUID().toString().replace("-", "")).commit();
        }
        context = app;
        deviceId = prefs.getString("deviceId", null);
        if (thread == null) {
            thread = new Thread(this, "push-channel");
            thread.setDaemon(true);
            thread.start();
        }
        return deviceId;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(POLL_MILLIS);
                Context app = context;
                JSONArray sent = new JSONObject(get(host + "push/poll?deviceId=" + URLEncoder.encode(deviceId, "UTF-8")))
                        .getJSONArray("data");
                for (int i = 0; i < sent.length(); i++) {
                    app.sendBroadcast(intent(app, sent.getJSONObject(i)));
                }
            } catch (Exception e) {
                // the host is away (stopped, or not there yet): the channel tries again
            }
        }
    }

    /** The SDK's broadcast of one pushed message or notification, to this app. */
    private static Intent intent(Context app, JSONObject sent) {
        boolean message = "message".equals(sent.optString("kind"));
        Intent intent = new Intent(message ? MessageReceiver.ACTION_MESSAGE : MessageReceiver.ACTION_NOTIFICATION);
        intent.setPackage(app.getPackageName());
        intent.putExtra(MessageReceiver.EXTRA_MESSAGE_ID, sent.optString("messageId"));
        intent.putExtra(MessageReceiver.EXTRA_TITLE, sent.optString("title", null));
        intent.putExtra(message ? MessageReceiver.EXTRA_CONTENT : MessageReceiver.EXTRA_SUMMARY, sent.optString("body", null));
        intent.putExtra(MessageReceiver.EXTRA_EXTRA_MAP, sent.optString("extras", null));
        return intent;
    }

    private static String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
