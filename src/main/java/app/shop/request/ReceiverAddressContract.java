/*
 * Pairs a refresh view typed by ReceiverAddressLoader with a load-more view that receives a
 * ReceiverAddressWrapper.
 */
package app.shop.request;

import com.torroren.business.bean.ReceiverAddressWrapper;

import app.adapter.ViewContract;

public interface ReceiverAddressContract {

  interface ReceiverAddressView extends ViewContract.RefreshView<ReceiverAddressLoader> {
  }

  interface ReceiverAddressLoader extends ViewContract.LoadMoreView<ReceiverAddressWrapper> {
  }
}
