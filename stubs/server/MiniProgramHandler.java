// Stand-in for the shop's server (the real one can't be had): common/miniProgram/* (the app's
// MiniProgramService) - the shop's mini program (bean.MiniProgramInfo), or error 5003 while the shop
// has none. Its bind, share and "my" codes are pictures that H5Handler draws: QR codes of their pages.
package server;

import com.google.gson.JsonObject;

public class MiniProgramHandler extends PathGroup {

    private final String baseUrl;

    /** baseUrl: this server's URL, under which the mini program's links are made. */
    public MiniProgramHandler(Data data, String baseUrl) {
        super(data);
        this.baseUrl = baseUrl;
    }

    @Override
    public void register(Routes routes) {
        routes.needLogin("common/miniProgram/getInfo", this::getInfo);
    }

    Object getInfo(Request r) throws ApiError {
        Data.ShopRecord shop = data.shopOf(r.account, r.shopId());
        if (!shop.isOpenMiniProgram) throw new ApiError(ApiError.NO_MINI_PROGRAM, "门店未开通小程序");
        String base = baseUrl + "h5/mini/" + shop.shopId + "/";
        JsonObject o = new JsonObject();
        o.addProperty("name", shop.miniProgramName);
        o.addProperty("bindUrl", base + "bind.png");
        o.addProperty("shareUrl", base + "share.png");
        o.addProperty("myUrl", base + "my.png");
        return o;
    }
}
