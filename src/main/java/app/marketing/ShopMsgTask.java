/*
 * Loads the shop's ShopMsg list through SmsApi, runs the response through ResponseTransformer and
 * delivers it to the list callback.
 */
package app.marketing;

import com.torroren.business.bean.ShopMsg;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import sms.SmsApi;

public class ShopMsgTask extends BaseListPresenter<ShopMsgApi.ShopMsgItemCallback, ShopMsg> implements ShopMsgApi.ShopMsgCallback{

    @Override
    public void load(ListCallback callback) {
        // The shop id is read from PrefsUtil on every load, so a newly stored id is used on the
        // next call.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .getRemainderMessage(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
