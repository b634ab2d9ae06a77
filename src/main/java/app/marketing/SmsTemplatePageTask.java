/*
 * Fetches one page of customized templates through pageCustomizeTemplates and feeds the
 * transformed response to the query page callback.
 */
package app.marketing;

import com.torroren.business.bean.SmsTemplate;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import sms.SmsApi;

public class SmsTemplatePageTask extends BasePagedPresenter<SmsTemplateQueryApi.SmsTemplateCallback, SmsTemplate> {

    @Override
    public void loadPage(int page, int size, PageRequest callback) {
        // Page and size pass straight through, and subscribeWith returns the callback, which
        // addDisposable then keeps.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .pageCustomizeTemplates(page, size)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
