/*
 * Fetches card recharge detail for a keyword and hands the CardRecharge to the list callback the
 * base presenter supplies.
 */
package app.request.member;

import com.torroren.business.bean.CardRecharge;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CardRechargePresenterImpl extends BaseListPresenter<CardRechargeContract.CardRechargeView, CardRecharge> implements CardRechargeContract.CardRechargePresenter {

    /**
     * Public and read at load time; reassigning it affects only later loads.
     */
    public String keyword;

    public CardRechargePresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Sends the keyword with no validation, so a null or empty keyword goes to the server as
        // given.
        Disposable disposable = memberApi.getCardChargeDetail(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
