/*
 * Feeds the booking form screen. load fetches the current shop's business time and passes it
 * through BaseListPresenter's ListCallback. searchByPhone fetches the guests matching a phone
 * number. Both subscriptions are added to the presenter's disposables, so detachView disposes any
 * request still running.
 */
package app.book;

import com.torroren.business.bean.BookInfo;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.BaseListPresenter;
import app.adapter.DefaultCallback;
import app.adapter.ResponseTransformer;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * Loads the shop's business time (the range of the time picker) and looks guests up by phone.
 */
public class BookAddPresenterImpl extends BaseListPresenter<BookAddContract.BookAddView, BookInfo>
        implements BookAddContract.BookAddPresenter {

    @Override
    public void load(BaseListPresenter<BookAddContract.BookAddView, BookInfo>.ListCallback callback) {
        // The shop id is read from PrefsUtil on every load. The ListCallback then picks showEmpty,
        // showData, or appendData on a refresh.
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getBusinessTime(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<BookInfo>())
                .subscribeWith(callback));
    }

    @Override
    public void searchByPhone(String phone) {
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getCustomerList(phone)
                .compose(new ResponseTransformer<DataList<VipMemberManager>>())
                .subscribeWith(new DefaultCallback<DataList<VipMemberManager>>() {
                    @Override
                    public void onSuccess(DataList<VipMemberManager> data) {
                        if (view != null) {
                            // The view is checked again because the answer may arrive after
                            // detachView has cleared it; the searched phone goes back with the
                            // list.
                            view.showMemberList(data, phone);
                        }
                    }
                }));
    }
}
