/*
 * Pairs a view that receives a DataList of Tag with a refreshable presenter typed by that view.
 */
package app.request.member;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Tag;

import app.adapter.ViewContract;

public interface TagListContract {

    interface TagListView extends ViewContract.LoadMoreView<DataList<Tag>> {

    }

    interface TagListPresenter extends ViewContract.RefreshView<TagListView> {

    }

}
