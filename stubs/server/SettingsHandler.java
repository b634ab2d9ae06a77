// Stand-in for the shop's server (the real one can't be had): common/feedback/add (the settings'
// feedback screen, app.net.common.CommonApi) - keeps each feedback with who sent it and when.
package server;

import com.google.gson.JsonObject;

public class SettingsHandler extends PathGroup {

    public SettingsHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("common/feedback/add", this::feedback);
    }

    Object feedback(Request r) throws ApiError {
        String content = r.required("content", "意见不能为空");
        if (content.length() > 200) throw ApiError.failed("意见不能超过200字");
        JsonObject o = new JsonObject();
        o.addProperty("mid", r.account.mid);
        o.addProperty("clientType", r.param("clientType"));
        o.addProperty("version", r.param("version"));
        o.addProperty("content", content);
        o.addProperty("createTime", System.currentTimeMillis());
        MeData.of(data).feedback.add(o);
        return Routes.none();
    }
}
