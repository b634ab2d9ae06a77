/*
 * Names the paged view type that receives SendHistory records for display.
 */
package app.marketing;

import com.torroren.business.bean.SendHistory;

import app.adapter.BaseDataContract;

public interface SendHistoryApi {

    public interface SendHistoryCallback extends BaseDataContract.PageView<SendHistory> {
    }

}
