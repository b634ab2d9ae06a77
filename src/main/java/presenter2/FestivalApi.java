/*
 * Pairs a load-more view that receives a FestivalListWrapper with a refresh-view contract typed on
 * that view.
 */
package presenter2;

import com.torroren.business.bean.FestivalListWrapper;

import app.adapter.ViewContract;

public interface FestivalApi {
    interface FestivalResult extends ViewContract.LoadMoreView<FestivalListWrapper> {

    }

    interface FestivalCallback extends ViewContract.RefreshView<FestivalResult> {

    }
}
