/*
 * Fetches the card deduction list for a keyword and sends the CardCutList to the data callback
 * from BaseDataPresenter.
 */
package app.request.member;

import com.torroren.business.bean.CardCutList;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CardCutListPresenterImpl extends BaseDataPresenter<CardCutListContract.CardCutListView, CardCutList> {

    /**
     * Public and read again on every load, so changing it and reloading queries with the new
     * value.
     */
    public String keyword;

    public CardCutListPresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(DataCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The keyword is sent as it is, with no null or empty check here.
        Disposable disposable = memberApi.getCardDeductList(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription with the presenter through addDisposable.
        addDisposable(disposable);
    }

}
