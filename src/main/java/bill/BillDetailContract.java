/*
 * Declares two view contracts: a refresh view parameterized by a load-more view that receives
 * BillDetail items.
 */
package bill;

import com.torroren.business.bean.BillDetail;

import app.adapter.ViewContract;

public interface BillDetailContract {

    interface BillDetailCallback extends ViewContract.RefreshView<BillDetailResult> {

    }

    interface BillDetailResult extends ViewContract.LoadMoreView<BillDetail> {

    }

}
