// Stand-in for the shop's server (the real one can't be had): common/image/getToken and
// common/video/getToken (app.net.common.CommonApi) - upload tokens (bean.ImageToken), each new and
// recorded for the account that asked.
package server;

import com.google.gson.JsonObject;

public class TokenHandler extends PathGroup {

    public TokenHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("common/image/getToken", r -> token("image", r));
        routes.needLogin("common/video/getToken", r -> token("video", r));
    }

    Object token(String kind, Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("token", data.issueUploadToken(kind, r.account).token);
        return o;
    }
}
