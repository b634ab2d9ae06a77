/*
 * Page view contract whose loaded pages carry GetCashList data.
 */
package account.api;

import com.torroren.business.bean.GetCashList;

import app.adapter.BaseDataContract;

public interface GetCashApi {

    interface GetCashPageRequest extends BaseDataContract.PageView<GetCashList> {
    }

}
