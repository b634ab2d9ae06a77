/*
 * Fetches the card packages of the shop whose id PrefsUtil holds, runs the response through
 * ResponseTransformer and delivers it to the ListCallback passed to load.
 */
package app.request.member;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.adapter.ViewContract;
import app.util.ApiClient;
import app.util.PrefsUtil;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

/**
 * Loads the current shop's member card packages for the card sale screen.
 */
public class RechargeSelectCardPresenter
        extends BaseListPresenter<ViewContract.LoadMoreView<DataList<CardList>>, DataList<CardList>> {

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The shop id is read again on every load, so a change of shop takes effect on the next
        // load.
        Disposable disposable = memberApi.getCardPackageList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

}
