package app.autoschedule.contract;

import app.adapter.ViewContract;

import com.google.gson.JsonObject;

/**
 * List contract for previewed shift items, returned as raw JsonObject objects.
 */
public interface ItemDetailContract {

    interface View extends ViewContract.LoadMoreView<JsonObject> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
