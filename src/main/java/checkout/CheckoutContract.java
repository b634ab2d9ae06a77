/*
 * Pairs a page-display contract for CheckoutManager items with a paging-callback contract that
 * adds keyword search.
 */
package checkout;

import com.torroren.business.bean.CheckoutManager;

import app.adapter.BaseDataContract;

public interface CheckoutContract {

    interface CheckoutPresenter extends BaseDataContract.PageView<CheckoutManager> {

    }

    interface CheckoutView extends BaseDataContract.PageCallback<CheckoutPresenter> {

        void search(String keyword);

    }

}
