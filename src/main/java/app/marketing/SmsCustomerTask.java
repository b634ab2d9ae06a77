/*
 * Queries customers that match an SmsFilter through SmsApi and hands the transformed result to the
 * data callback, and setFilter swaps the criteria and reloads.
 */
package app.marketing;

import com.torroren.business.bean.SmsCustomer;
import com.torroren.business.bean.SmsFilter;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import sms.SmsApi;

public class SmsCustomerTask extends BaseDataPresenter<SmsCustomerApi.SmsCustomerCallback, SmsCustomer> {

    public SmsFilter filter;

    public SmsCustomerTask(SmsFilter filter) {
        this.filter = filter;
    }

    @Override
    public void load(DataCallback callback) {
        // The criteria are positional, so their order must match listCustomersV2's parameters, and
        // a null filter throws here.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .listCustomersV2(true, filter.memberType, filter.source, filter.birthday, filter.notConsumeDay,
                        filter.minTotalCount, filter.maxTotalCount, filter.minAvgCount, filter.maxAvgCount, filter.minTotal,
                        filter.maxTotal, filter.minMonthTotal, filter.maxMonthTotal, filter.minCardBalance, filter.maxCardBalance)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

    public void setFilter(SmsFilter filter) {
        // Assigned before loadData so that the reload reads the new criteria.
        this.filter = filter;
        loadData();
    }

}
