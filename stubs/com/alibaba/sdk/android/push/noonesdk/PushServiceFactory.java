/*
 * Stand-in for the Alibaba Cloud push SDK's PushServiceFactory (not served by any registry
 * reachable here): hands out the push service, the channel of PushChannel.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new PushChannel();

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
