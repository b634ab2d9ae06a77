/*
 * Requests MsgBuyInfo from OrderApi, runs the response through ResponseTransformer, and subscribes
 * the list callback. The subscription is registered with addDisposable.
 */
package app.shop.api;

import com.torroren.business.bean.MsgBuyInfo;

import java.util.List;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;

public class MsgBuyLoader extends BaseListPresenter<MsgBuyApi.MsgBuyResult, MsgBuyInfo> implements MsgBuyApi.MsgBuyCallback {
    @Override
    public void load(BaseListPresenter<MsgBuyApi.MsgBuyResult, MsgBuyInfo>.ListCallback pageCallback) {
        // Every call sends the fixed argument 2000 to getMsgBuyInfo. No field or parameter changes
        // it.
        addDisposable(
                ApiClient.createService(OrderApi.class)
                        .getMsgBuyInfo(2000)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(pageCallback));
    }
}
