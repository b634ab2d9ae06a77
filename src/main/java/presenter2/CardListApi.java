/*
 * Pairs a load-more view that receives a DataList of CardList with a refresh-view contract typed
 * on that view.
 */
package presenter2;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

public interface CardListApi {

    interface CardListResult extends ViewContract.LoadMoreView<DataList<CardList>> {

    }

    interface CardListCallback extends ViewContract.RefreshView<CardListResult> {

    }
}
