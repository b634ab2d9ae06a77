/*
 * Page view contract whose loaded pages carry IncomeList data.
 */
package account.api;

import com.torroren.business.bean.IncomeList;

import app.adapter.BaseDataContract;

public interface IncomeApi {

    interface IncomePageRequest extends BaseDataContract.PageView<IncomeList> {}

}
