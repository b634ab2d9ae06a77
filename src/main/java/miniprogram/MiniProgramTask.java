package miniprogram;

import com.torroren.business.bean.MiniProgramInfo;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import miniapp.MiniProgramService;

import yf.b_2;

/**
 * Loads mini program info for the current shop. The shop id is read on each load, so a shop switch
 * applies on the next refresh.
 */
public class MiniProgramTask extends BaseListPresenter<MiniProgramApi.MiniProgramResult, MiniProgramInfo> implements MiniProgramApi.MiniProgramCallback {
    @Override
    public void loadData(BaseListPresenter<MiniProgramApi.MiniProgramResult, MiniProgramInfo>.LoadCallback c) {
        String shop_id = PrefsUtil.getShopId();
        MiniProgramService api = ApiClient.createService(MiniProgramService.class);
        b_2 d = api.getMiniProgramInfo(shop_id).a(new ResponseTransformer()).e(c);
        addDisposable(d);
    }
}
