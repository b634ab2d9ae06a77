/*
 * Stand-in for the Alibaba Cloud push SDK's AndroidPopupActivity (not served by any registry
 * reachable here): the screen a tapped system notification opens, which passes the
 * notification's title, summary and extras to onSysNoticeOpened. The push stand-in shows no system
 * notification of its own (a pushed one only reaches the app's receiver), so the screen opens
 * without a call.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
