/*
 * Loads previewed shifts as raw JsonObject rows, filtered by five strings fixed at construction;
 * only the fifth can be changed afterwards, and changing it reloads the list.
 */
package app.autoschedule.contract;

import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

import com.google.gson.JsonObject;

public class ItemDetailPresenter extends BaseListPresenter<ItemDetailContract.View, JsonObject> implements ItemDetailContract.Presenter {

    /**
     * The five filters are passed to previewShopShift by position in this order, so reordering the
     * fields or the call arguments changes which request parameter each value fills.
     */
    public String firstFilter;
    public String secondFilter;
    public String thirdFilter;
    public String fourthFilter;
    public String fifthFilter;

    public ItemDetailPresenter(String firstFilter, String secondFilter, String thirdFilter, String fourthFilter, String fifthFilter) {
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
        this.fourthFilter = fourthFilter;
        this.fifthFilter = fifthFilter;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(SchedulingApi.class)
                .previewShopShift(firstFilter,secondFilter,thirdFilter,fourthFilter,fifthFilter)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    /**
     * Replaces the fifth filter, then calls loadData, so the next request uses the new value and
     * keeps the other four unchanged.
     */
    public void setFifthFilter(String fifthFilter) {
        this.fifthFilter = fifthFilter;
        loadData();
    }
}
