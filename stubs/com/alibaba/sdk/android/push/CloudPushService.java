/*
 * Stand-in for the Alibaba Cloud push SDK's CloudPushService (not served by any registry reachable
 * here): the push channel (noonesdk.PushChannel).
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /** The device's push id, or null while there is no push host to register with. */
    String getDeviceId();
}
