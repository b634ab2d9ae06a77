/*
 * Stand-in for the Alibaba Cloud push SDK's CloudPushService (not served by any registry reachable
 * here): the push channel. None exists here, so the device has no push id.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {

    /** The device's push id, or null while it is not registered with a push channel. */
    String getDeviceId();
}
