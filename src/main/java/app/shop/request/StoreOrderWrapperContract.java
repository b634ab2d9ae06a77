/*
 * Pairs a refresh view typed by StoreOrderWrapperLoader with a load-more view that receives a
 * StoreOrderWrapper.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderWrapper;

import app.adapter.ViewContract;

public interface StoreOrderWrapperContract {

    interface StoreOrderWrapperView extends ViewContract.RefreshView<StoreOrderWrapperLoader> {
    }

    interface StoreOrderWrapperLoader extends ViewContract.LoadMoreView<StoreOrderWrapper> {
    }
}
