package card2;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

/**
 * The list view is typed on the callback view, which receives DataList of CardList
 * results.
 */
public interface CardListContract {

    interface CardListView extends ViewContract.RefreshView<CardListCallback> {

    }

    interface CardListCallback extends ViewContract.LoadMoreView<DataList<CardList>> {
    }
}
