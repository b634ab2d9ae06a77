/*
 * Loads card packages one page at a time, filtered by the keyword given at construction; the page
 * number and size arrive as arguments to loadPage.
 */
package app.card;

import com.torroren.business.bean.CardManager;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;

public class CardListLoader extends BasePagedPresenter<CardListTypes.CardListCallback, CardManager> {

    /**
     * Public and mutable; loadPage reads it on every call, so a new value applies to the next page
     * request.
     */
    public String keyword;

    public CardListLoader(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest
            callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // Keyword, page number and page size go to the API unchanged, and the callback receives
        // the transformed page.
        addDisposable(api.getCardPackageList(keyword, pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
