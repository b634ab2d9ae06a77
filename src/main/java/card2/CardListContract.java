package card2;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;
import app.request.member.CardListModel;

/**
 * The list view is typed on CardListModel.View, and the callback receives DataList of CardList
 * results.
 */
public interface CardListContract {

    interface CardListView extends ViewContract.RefreshView<CardListModel.View> {

    }

    interface CardListCallback extends ViewContract.LoadMoreView<DataList<CardList>> {
    }
}
