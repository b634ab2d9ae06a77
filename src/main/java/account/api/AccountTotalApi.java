/*
 * View contracts for account totals: a LoadMoreView of AccountList, plus a RefreshView typed by
 * that view interface.
 */
package account.api;

import com.torroren.business.bean.AccountList;

import app.adapter.ViewContract;

public interface AccountTotalApi {

    interface AccountTotalRequest extends ViewContract.LoadMoreView<AccountList> {
    }

    interface AccountTotalPageRequest extends ViewContract.RefreshView<AccountTotalRequest> {
    }
}
