/*
 * Names the paged view type that receives SmsTemplate query results.
 */
package app.marketing;

import com.torroren.business.bean.SmsTemplate;

import app.adapter.BaseDataContract;

public interface SmsTemplateQueryApi {

    public interface SmsTemplateCallback extends BaseDataContract.PageView<SmsTemplate> {
    }

}
