/*
 * Fetches the tech list for the shop stored in preferences and hands it to the data callback from
 * BaseDataPresenter.
 */
package app.request.member;

import com.torroren.business.bean.TechManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class TechManagerPresenterImpl extends BaseDataPresenter<TechManagerContract.TechManagerView, TechManager> implements TechManagerContract.TechManagerPresenter {

    @Override
    public void load(DataCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The shop id is read at load time, so a changed stored shop is used on the next load.
        Disposable disposable = memberApi.getMCardTechList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
