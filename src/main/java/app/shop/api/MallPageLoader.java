/*
 * Loads malls one page at a time from OrderApi and routes each transformed page to the PageRequest
 * callback. The constructor sets the inherited pageSize field to 20.
 */
package app.shop.api;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.MallInfo;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;

public class MallPageLoader extends BasePagedPresenter<MallPageApi.MallPageResult, MallInfo> implements MallPageApi.MallPageCallback {
    public MallPageLoader() {
        pageSize = 20;
    }

    @Override
    public void loadPage(int page, int pageSize, BasePagedPresenter<MallPageApi.MallPageResult, MallInfo>.PageRequest pageCallback) {
        // The request uses the page and pageSize arguments it is given, not the field. The value
        // 20 only matters when the caller passes the field along.
        addDisposable(
                ApiClient.createService(OrderApi.class)
                        .getMallPage(page, pageSize)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(pageCallback));
    }
}
