/*
 * Names the paged view type that receives SmsTemplate records for display.
 */
package app.marketing;

import com.torroren.business.bean.SmsTemplate;

import app.adapter.BaseDataContract;

public interface SmsTemplateListApi {

    public interface SmsTemplateListCallback extends BaseDataContract.PageView<SmsTemplate> {
    }

}
