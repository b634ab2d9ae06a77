package app.autoschedule.contract;

import app.adapter.ViewContract;

import json.JsonResponse;

/**
 * List contract for previewed shift items, returned as raw JsonResponse objects.
 */
public interface ItemDetailContract {

    interface View extends ViewContract.LoadMoreView<JsonResponse> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
