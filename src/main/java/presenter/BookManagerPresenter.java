package presenter;

import com.torroren.business.bean.BookManager;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.reserve.ReserveApi;
import app.util.ApiClient;

public class BookManagerPresenter extends BasePagedPresenter<BookManagerContract.View, BookManager>
        implements BookManagerContract.FragmentDelegate {

    public String key = "";

    @Override
    public void loadPage(int page, int pageSize, BasePagedPresenter<BookManagerContract.View, BookManager>.PageRequest request) {
        // Every status is listed; the status filter of the request is left empty.
        addDisposable(ApiClient.createService(ReserveApi.class)
                .listReserves(key, "", page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    @Override
    public void search(String key) {
        this.key = key == null ? "" : key;
        // A blank key (the search box's first, empty emission) lists everything: no search empty.
        loadPage(1, pageSize, new PageRequest(false, false, true, this.key.isEmpty() ? null : this.key));
    }
}
