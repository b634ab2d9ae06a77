/*
 * Loads the shop's template list as raw JsonObject items through SmsApi and delivers them to the
 * list callback after ResponseTransformer.
 */
package app.marketing;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import sms.SmsApi;

public class ShopSettingTask extends BaseListPresenter<ShopSettingApi.ShopSettingItemCallback, com.google.gson.JsonObject> implements ShopSettingApi.ShopSettingCallback {

    @Override
    public void load(ListCallback callback) {
        // subscribeWith returns the callback itself, so the stored disposable is that same
        // callback object.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .getTemplateList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
