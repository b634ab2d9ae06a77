/*
 * Stand-in for JPush's JPushLocalNotification (not served by any registry reachable here): a
 * notification the app would schedule itself; the app only creates one.
 */
package cn.jpush.android.data;

public class JPushLocalNotification {
}
