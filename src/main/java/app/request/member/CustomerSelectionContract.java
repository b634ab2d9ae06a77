package app.request.member;

import json.JsonResponse;

import app.adapter.ViewContract;

/**
 * View gets the raw JsonResponse, not a typed bean.
 */
public interface CustomerSelectionContract {

    interface CustomerSelectionView extends ViewContract.LoadMoreView<JsonResponse> {

    }

    interface CustomerSelectionPresenter extends ViewContract.RefreshView<CustomerSelectionView> {

    }

}
