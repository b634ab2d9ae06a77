/*
 * Requests the mall data list from OrderApi and passes the transformed response to the list
 * callback. No mapper runs, so the callback receives the DataList of MallInfo as it comes.
 */
package app.shop.api;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.MallInfo;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;

public class MallListDataLoader extends BaseListPresenter<MallListDataApi.MallListDataResult, DataList<MallInfo>>
        implements MallListDataApi.MallListDataCallback {
    @Override
    public void load(BaseListPresenter<MallListDataApi.MallListDataResult, DataList<MallInfo>>.ListCallback pageCallback) {
        // Every load sends an empty string to getMallDataList. Nothing in this class supplies
        // another argument.
        addDisposable(
                ApiClient.createService(OrderApi.class)
                        .getMallDataList("")
                        .compose(new ResponseTransformer<DataList<MallInfo>>())
                        .subscribeWith(pageCallback));
    }

}
