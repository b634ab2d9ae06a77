// Stand-in for the shop's server (the real one can't be had): common/push/* and common/version/*
// (app.net.common.CommonApi) - the account's push devices and the app version check (bean.Update).
package server;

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

    /** The published version; updateStyle 0 (no update) while none is published. */
    Object checkVersion(Request r) {
        return data.version != null ? data.version : new Data.Version();
    }
}
