/*
 * Fetches one page of customized SMS templates for a paged presenter and passes the transformed
 * response to the page callback.
 */
package app.marketing;

import com.torroren.business.bean.SmsTemplate;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import sms.SmsApi;

public class SmsTemplateListTask extends BasePagedPresenter<SmsTemplateListApi.SmsTemplateListCallback, SmsTemplate> {


    @Override
    public void loadPage(int page, int size, PageRequest callback) {
        // Page and size come from the caller unchanged, and the returned disposable is the
        // callback itself, handed to addDisposable.
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .listCustomizeTemplates(page, size)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
