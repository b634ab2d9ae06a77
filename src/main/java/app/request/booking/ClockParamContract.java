/*
 * Pairs a view that receives one ClockParamWrapper result with a refreshable presenter typed by
 * that view.
 */
package app.request.booking;

import com.torroren.business.bean.ClockParamWrapper;

import app.adapter.ViewContract;

public interface ClockParamContract {

    interface ClockParamView extends ViewContract.LoadMoreView<ClockParamWrapper> {

    }

    interface ClockParamPresenter extends ViewContract.RefreshView<ClockParamView> {

    }

}
