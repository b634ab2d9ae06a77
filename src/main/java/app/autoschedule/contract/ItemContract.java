package app.autoschedule.contract;

import app.adapter.ViewContract;

import com.google.gson.JsonObject;

/**
 * List contract whose items are raw JsonObject objects, used by SearchPresenter.
 */
public interface ItemContract {

    interface View extends ViewContract.LoadMoreView<JsonObject> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
