// Stand-in for the shop's server (the real one can't be had): common/dict/* (account.AccountApi) -
// the main-business dictionary that the register screen picks from (bean.DataList of
// bean.MainBusiness groups); the given shop's own entry is marked selected.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DictHandler extends PathGroup {

    public DictHandler(Data data) {
        super(data);
    }

    @Override
    public void register(Routes routes) {
        routes.open("common/dict/getMainBusiness", this::getMainBusiness);
    }

    Object getMainBusiness(Request r) {
        Data.ShopRecord shop = data.shops.get(r.param("shopId"));
        String selected = shop == null ? null : shop.mainBusiness;
        JsonArray groups = Routes.GSON.toJsonTree(data.mainBusiness).getAsJsonArray();
        for (JsonElement g : groups) {
            JsonElement items = g.getAsJsonObject().get("mainBusinessList");
            if (items == null) continue;
            for (JsonElement item : items.getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                o.addProperty("selected", o.get("mainBusinessId").getAsString().equals(selected));
            }
        }
        JsonObject list = new JsonObject();
        list.add("dataList", groups);
        return list;
    }
}
