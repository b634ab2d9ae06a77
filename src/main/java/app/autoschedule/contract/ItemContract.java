package app.autoschedule.contract;

import app.adapter.ViewContract;

import json.JsonResponse;

/**
 * List contract whose items are raw JsonResponse objects, used by SearchPresenter.
 */
public interface ItemContract {

    interface View extends ViewContract.LoadMoreView<JsonResponse> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
