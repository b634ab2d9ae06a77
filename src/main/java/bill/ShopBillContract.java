/*
 * Declares a refresh view parameterized by a load-more view that receives ShopBill items.
 */
package bill;

import com.torroren.business.bean.ShopBill;

import app.adapter.ViewContract;

public interface ShopBillContract {

    interface ShopBillCallback extends ViewContract.RefreshView<ShopBillResult> {

    }

    interface ShopBillResult extends ViewContract.LoadMoreView<ShopBill> {

    }

}
