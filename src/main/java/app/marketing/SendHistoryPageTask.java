/*
 * Fetches one page of send records through SmsApi for a paged presenter and passes the transformed
 * response into the supplied page callback.
 */
package app.marketing;

import com.torroren.business.bean.SendHistory;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import sms.SmsApi;

public class SendHistoryPageTask extends BasePagedPresenter<SendHistoryApi.SendHistoryCallback, SendHistory> {

    @Override
    public void loadPage(int page, int size, PageRequest callback) {
        // The record type is fixed to one value, so only that category is requested, while page
        // and size pass through unchanged.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .listSendRecords("MSG_MARKETING", page, size)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
