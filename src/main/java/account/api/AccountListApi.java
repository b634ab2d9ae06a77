/*
 * View contracts for an account list: AccountListRequest is a LoadMoreView of AccountList, and
 * AccountListPageRequest is a RefreshView typed by that view.
 */
package account.api;

import com.torroren.business.bean.AccountList;

import app.adapter.ViewContract;

public interface AccountListApi {

    interface AccountListRequest extends ViewContract.LoadMoreView<AccountList> {
    }

    interface AccountListPageRequest extends ViewContract.RefreshView<AccountListRequest> {
    }
}
