/*
 * Fetches card deduction detail for a keyword and sends the CardCut to the list callback the base
 * presenter supplies.
 */
package app.request.member;

import com.torroren.business.bean.CardCut;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CardCutPresenterImpl extends BaseListPresenter<CardCutContract.CardCutView, CardCut> implements CardCutContract.CardCutPresenter {

    /**
     * Public and read at each load, so setting it and reloading sends the new keyword.
     */
    public String keyword;

    public CardCutPresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Passes the keyword unchanged, whether null or empty, and the reply goes through
        // ResponseTransformer.
        Disposable disposable = memberApi.getCardDeductDetail(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
