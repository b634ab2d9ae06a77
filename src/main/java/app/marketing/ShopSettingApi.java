package app.marketing;

import app.adapter.ViewContract;

public interface ShopSettingApi {

    public interface ShopSettingCallback extends ViewContract.RefreshView<ShopSettingItemCallback> {
    }

    /**
     * The item view is typed to JsonObject, the element type that ShopSettingTask loads.
     */
    public interface ShopSettingItemCallback extends ViewContract.LoadMoreView<com.google.gson.JsonObject> {
    }

}
