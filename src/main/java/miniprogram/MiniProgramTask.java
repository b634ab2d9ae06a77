/*
 * List presenter for MiniProgramInfo. Each load reads the stored shop id, requests that shop's
 * data through a new MiniProgramService, unwraps the reply with ResponseTransformer, and feeds it
 * into the ListCallback, whose subscription is kept by the presenter.
 */
package miniprogram;

import com.torroren.business.bean.MiniProgramInfo;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import app.net.common.MiniProgramService;

import io.reactivex.disposables.Disposable;

public class MiniProgramTask extends BaseListPresenter<MiniProgramApi.MiniProgramResult, MiniProgramInfo> implements MiniProgramApi.MiniProgramCallback {
    @Override
    public void load(BaseListPresenter<MiniProgramApi.MiniProgramResult, MiniProgramInfo>.ListCallback c) {
        String shop_id = PrefsUtil.getShopId();
        MiniProgramService api = ApiClient.createService(MiniProgramService.class);
        Disposable d = api.getMiniProgramInfo(shop_id).compose(new ResponseTransformer<>()).subscribeWith(c);
        addDisposable(d);
    }
}
