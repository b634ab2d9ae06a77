/*
 * Declares the by-staff view contracts: a refresh view parameterized by a load-more view that
 * receives ShopBill items.
 */
package bill;

import com.torroren.business.bean.ShopBill;

import app.adapter.ViewContract;

public interface ShopBillByStaffContract {

    interface ShopBillByStaffCallback extends ViewContract.RefreshView<ShopBillByStaffResult> {

    }

    interface ShopBillByStaffResult extends ViewContract.LoadMoreView<ShopBill> {

    }

}
