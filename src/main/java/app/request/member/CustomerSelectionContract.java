package app.request.member;

import com.google.gson.JsonObject;

import app.adapter.ViewContract;

/**
 * View gets the raw JsonObject, not a typed bean.
 */
public interface CustomerSelectionContract {

    interface CustomerSelectionView extends ViewContract.LoadMoreView<JsonObject> {

    }

    interface CustomerSelectionPresenter extends ViewContract.RefreshView<CustomerSelectionView> {

    }

}
