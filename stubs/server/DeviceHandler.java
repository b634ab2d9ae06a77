// Stand-in for the shop's server (the real one can't be had): common/push/* and common/version/*
// (app.net.common.CommonApi) - the account's push devices and the app version check (bean.Update).
// It also stands in for the push service's host: push/poll is what the push SDK's stand-in
// (PushChannel) fetches for its device id, the messages that ShopServer.push sent to it.
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceHandler extends PathGroup {

    public DeviceHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("common/push/setDevice", this::setDevice);
        // Open: the app removes its device right after login/logout has ended the session (and
        // sends an empty id when the push service gave it none: nothing to remove then).
        routes.open("common/push/deleteDevice", this::deleteDevice);
        routes.needLogin("common/version/check", this::checkVersion);
        routes.open("push/poll", this::poll);
    }

    Object setDevice(Request r) throws ApiError {
        Data.Device d = new Data.Device();
        d.appType = r.intParam("appType", 0);
        d.deviceId = r.required("deviceId", "设备号为空");
        d.deviceType = r.intParam("deviceType", 0);
        r.account.devices.put(d.deviceId, d);
        return Routes.none();
    }

    Object deleteDevice(Request r) throws ApiError {
        String deviceId = r.param("deviceId");
        for (Data.Account a : data.accounts.values()) a.devices.remove(deviceId);
        return Routes.none();
    }

    /** What was pushed to the device since its last poll, oldest first, handed over once. */
    Object poll(Request r) throws ApiError {
        String deviceId = r.required("deviceId", "设备号为空");
        List<Map<String, String>> out = new ArrayList<>();
        for (Data.Account a : data.accounts.values()) {
            Data.Device d = a.devices.get(deviceId);
            if (d != null) {
                out.addAll(d.pending);
                d.pending.clear();
            }
        }
        return out;
    }

    /**
     * Sends a message (kind "message", its body the text the app reads) or a notification (kind
     * "notification": title, body as its summary, extras a JSON object) to every device registered
     * by an account of the shop: how many.
     */
    static int push(Data data, String shopId, String kind, String title, String body, String extras) {
        int devices = 0;
        for (Data.Account a : data.accounts.values()) {
            if (!a.shopIds.contains(shopId)) continue;
            for (Data.Device d : a.devices.values()) {
                Map<String, String> sent = new LinkedHashMap<>();
                sent.put("messageId", UUID.randomUUID().toString().replace("-", ""));
                sent.put("kind", kind);
                sent.put("title", title);
                sent.put("body", body);
                sent.put("extras", extras);
                d.pending.add(sent);
                devices++;
            }
        }
        return devices;
    }

    /** The published version; updateStyle 0 (no update) while none is published. */
    Object checkVersion(Request r) {
        return data.version != null ? data.version : new Data.Version();
    }
}
