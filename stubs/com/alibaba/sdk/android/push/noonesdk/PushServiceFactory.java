/*
 * Stand-in for the Alibaba Cloud push SDK's PushServiceFactory (not served by any registry
 * reachable here): hands out the push service, here one with no channel behind it.
 */
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public String getDeviceId() {
            return null;
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
