/*
 * Declares the paged view contract for CheckoutManager records, adding no members.
 */
package report;

import com.torroren.business.bean.CheckoutManager;

import app.adapter.BaseDataContract;

public interface CheckoutApi {

    interface CheckoutService extends BaseDataContract.PageView<CheckoutManager> {

    }
}
