/*
 * Stand-in for the Baidu map SDK's SuggestionSearch (not served by any registry reachable here).
 * A request answers the registered listener with the places Android's own Geocoder finds for the
 * text (in the given city when one is given); with none, error is RESULT_NOT_FOUND and the list is
 * null.
 */
package com.baidu.mapapi.search.sug;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.SearchWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * A request returns false after destroy or without a keyword, and a result delivered after destroy
 * is dropped.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null) {
            return false;
        }
        SearchWorker.start(new SearchWorker.Task<SuggestionResult>() {
            @Override
            public SuggestionResult run() {
                // The option's location is never read here, unlike the Baidu SDK, which uses it to
                // favour nearby places.
                String query = option.city != null && !option.keyword.contains(option.city)
                        ? option.city + " " + option.keyword : option.keyword;
                List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
                for (Address a : SearchWorker.byName(query, 10, null, 0)) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = SearchWorker.nameOf(a);
                    info.city = a.getLocality() != null ? a.getLocality() : "";
                    info.district = a.getSubLocality() != null ? a.getSubLocality() : "";
                    info.pt = a.hasLatitude() && a.hasLongitude() ? new LatLng(a.getLatitude(), a.getLongitude()) : null;
                    infos.add(info);
                }
                SuggestionResult result = new SuggestionResult();
                if (!infos.isEmpty()) {
                    result.suggestions = infos;
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                }
                return result;
            }
        }, new SearchWorker.Answer<SuggestionResult>() {
            @Override
            public void deliver(SuggestionResult result) {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
