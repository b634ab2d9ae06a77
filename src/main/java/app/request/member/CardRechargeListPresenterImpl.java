/*
 * Fetches the card recharge list for a keyword and passes the CardRechargeList to the data
 * callback from BaseDataPresenter.
 */
package app.request.member;

import com.torroren.business.bean.CardRechargeList;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CardRechargeListPresenterImpl extends BaseDataPresenter<CardRechargeListContract.CardRechargeListView, CardRechargeList> {

    /**
     * Public and read again on each load, so assigning a new value before a reload changes the
     * query.
     */
    public String keyword;

    public CardRechargeListPresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(DataCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The keyword is sent unchanged, and ResponseTransformer runs before the callback.
        Disposable disposable = memberApi.getCardChargeList(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // The subscription is kept with the presenter's others through addDisposable.
        addDisposable(disposable);
    }

}
