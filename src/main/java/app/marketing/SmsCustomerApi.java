/*
 * Declares the list view that receives SmsCustomer results with load-more support.
 */
package app.marketing;

import com.torroren.business.bean.SmsCustomer;

import app.adapter.ListViewContract;

public interface SmsCustomerApi {

    public interface SmsCustomerCallback extends ListViewContract.ListLoadMoreView<SmsCustomer> {
    }

}
