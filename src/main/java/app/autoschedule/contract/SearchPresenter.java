/*
 * Loads shop shifts that match a keyword as raw JsonObject rows, and reloads whenever the keyword
 * changes.
 */
package app.autoschedule.contract;

import app.util.FormatUtils;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

import com.google.gson.JsonObject;

public class SearchPresenter extends BaseListPresenter<ItemContract.View, JsonObject> implements ItemContract.Presenter {
    /**
     * Starts as the current year and month from FormatUtils, so the first load, before any
     * setKeyword call, asks for this month.
     */
    public String keyword = FormatUtils.currentYearMonth();

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(SchedulingApi.class)
                .getShopShift(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    /**
     * The field is set before loadData, so the request built in load sees the new keyword.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadData();
    }
}
