package account.api;

import com.torroren.business.bean.Amount;

import app.adapter.ViewContract;

/**
 * View contracts for amounts: a LoadMoreView of Amount, plus a RefreshView typed by it.
 */
public interface AmountApi {

    interface AmountRequest extends ViewContract.LoadMoreView<Amount> {
    }

    interface AmountPageRequest extends ViewContract.RefreshView<AmountRequest> {
    }
}
