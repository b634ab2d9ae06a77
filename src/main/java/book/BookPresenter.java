/*
 * Fetches one day's booking table through ReserveApi.getTimeTable and keeps the requested day in
 * date. load serves the list's own load and refresh calls. loadByDate switches the day and hands
 * its answer straight to the view's showBookInfo.
 */
package book;

import com.torroren.business.bean.BookInfo;

import app.adapter.BaseListPresenter;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.reserve.ReserveApi;
import app.util.ApiClient;

/**
 * Loads the booking table of one day (yyyyMMdd) from the reserve time table.
 */
public class BookPresenter extends BaseListPresenter<BookContract.View, BookInfo> implements BookContract.Presenter {

    public String date;

    public BookPresenter(String date) {
        this.date = date;
    }

    @Override
    public void load(BaseListPresenter<BookContract.View, BookInfo>.ListCallback callback) {
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getTimeTable(date)
                .compose(new ResponseTransformer<BookInfo>())
                .subscribeWith(callback));
    }

    @Override
    public void loadByDate(String date) {
        // The field is changed before the request, so it holds the new day even if this request
        // fails.
        this.date = date;
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getTimeTable(date)
                .compose(new ResponseTransformer<BookInfo>())
                .subscribeWith(new BaseResultObserver<BookInfo>() {
                    @Override
                    public void onSuccess(BookInfo info) {
                        // The view may already be gone when the answer arrives; the check then
                        // drops the result.
                        if (view != null) {
                            // date here is the method's parameter, not the field, so each answer
                            // is shown with the day it asked for, even if another loadByDate has
                            // changed the field meanwhile.
                            view.showBookInfo(info, date);
                        }
                    }
                }));
    }
}
