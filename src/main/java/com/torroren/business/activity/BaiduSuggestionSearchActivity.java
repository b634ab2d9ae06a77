/*
 * Lets the user pick a shop address from nearby places or from typed suggestions, then posts the
 * chosen place with its reverse-geocoded address on the EventBus and closes. The first location
 * fix with an address supplies the coordinates, the city and a POI list. Each POI name is then
 * resolved one at a time by a nearby search, chained through poiListener. Typing sends suggestion
 * requests for the located city, and clearing the text brings back the nearby list. Whichever list
 * is shown goes through showResults and then geocodeNext, which reverse-geocodes its items one by
 * one through geoListener and applyAddress, using geoRound and geoPendingRound to drop results
 * meant for a replaced list.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import ch.LocationInfo;

import app.event.Message2;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.torroren.business.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BaiduSuggestionSearchActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener,
        BDLocationListener, OnGetSuggestionResultListener {

    EditText searchInput;
    ListView listView;

    SuggestionSearch suggestionSearch;
    GeoCoder geoCoder;
    PoiSearch poiSearch;

    LocationClient locationClient;
    LocationClientOption locationOption;
    String city;
    double latitude, longitude;

    /**
     * Set by any edit of the search box, even one that clears it; from then on a POI walk that
     * finishes later no longer replaces the shown list.
     */
    boolean textEdited = false;
    /**
     * True until the first fix with an address has been handled; onReceiveLocation ignores every
     * fix after that.
     */
    boolean locating = true;

    /**
     * Holds a placeholder for each located POI, in poiList order. poiListener replaces each one
     * with the resolved place or removes it from both lists, so the two lists keep matching
     * indexes.
     */
    ArrayList<LocationInfo> nearbyItems;
    List<Poi> poiList;

    ArrayList<LocationInfo> displayItems;
    SuggestionAdapter adapter;
    List<SuggestionResult.SuggestionInfo> suggestions;

    /**
     * Index into poiList and nearbyItems of the POI whose nearby search is in flight.
     */
    int poiIndex = 0;
    /**
     * Index into displayItems of the item being reverse-geocoded; showResults resets it to 0.
     */
    int geoIndex = 0;
    /**
     * Bumped whenever a new list is shown. geoPendingRound holds the round of the outstanding
     * reverse-geocode request, or -1 when none is outstanding.
     */
    int geoRound = 0;
    int geoPendingRound = -1;

    /**
     * Handles one nearby search per POI and walks poiList by poiIndex until every entry has been
     * tried.
     */
    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            // On error, the name-only placeholder at poiIndex is left as it is and the walk moves
            // on.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                PoiInfo info = result.getAllPoi().get(0);
                LocationInfo item = new LocationInfo();
                item.setName(info.name);
                item.setCity(info.city);
                item.setLocation(info.location);
                if (nearbyItems == null) {
                    nearbyItems = new ArrayList<>();
                }
                // Swaps the placeholder for the resolved place. When the place has no location,
                // the entry is dropped from both lists and poiIndex steps back, so the increment
                // below lands on the next POI. Example: with three POIs and a null location at
                // index 1, two remain and poiIndex goes 1, 0, then 1, which is now the former
                // third POI.
                nearbyItems.remove(poiIndex);
                if (info.location == null) {
                    poiList.remove(poiIndex);
                    poiIndex--;
                } else {
                    nearbyItems.add(poiIndex, item);
                }
            }

            poiIndex++;
            // All POIs are handled: the resolved list is shown unless the user has already typed,
            // in which case the typed results keep the screen.
            if (poiList.size() == poiIndex) {
                if (!textEdited) {
                    showResults(nearbyItems);
                    geocodeNext();
                }
            } else {
                // Searches the next POI's name within 3000 m of the fix, nearest first.
                searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude, longitude))
                        .radius(3000).keyword(poiList.get(poiIndex).getName()).sortType(PoiSortType.distance_from_near_to_far));
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }
    };

    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A forward-geocode hit is turned into a reverse-geocode of its location.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                reverseGeocode(new ReverseGeoCodeOption().location(result.getLocation()));
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                ReverseGeoCodeResult.AddressComponent addressDetail = result.getAddressDetail();
                applyAddress(result.getAddress(), addressDetail);
            } else {
                // Failures still go through applyAddress with an empty address, so the one-by-one
                // chain keeps advancing.
                applyAddress("", null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseFlag = true;
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidusuggestionsearch);

        initViews();

        searchInput = (EditText) findViewById(R.id.baidu_suggestion);
        searchInput.addTextChangedListener(this);

        listView = (ListView) findViewById(R.id.baidu_list);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoListener);

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);

        locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        // Asks for bd09ll coordinates with an address and a nearby POI list in each fix,
        // rescanning every 1000 ms until stopped.
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedAddress(true);
        locationOption.setIsNeedLocationPoiList(true);
        locationOption.setScanSpan(1000);
        locationClient.setLocOption(locationOption);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("设置店铺地址");
        barRight.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends the chosen item as a Message2 with code 15, carrying whatever address geocoding
        // has written into it, then closes. The position indexes displayItems because
        // SuggestionAdapter.getItem returns null.
        Message2 message = new Message2(15);
        message.setLocation(displayItems.get(position));
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing is searched until a fix has supplied the city.
        if (city != null && !"".equals(city)) {
            // Clearing the box shows the nearby list again, if the POI walk has built one, and
            // geocodes it again from the first item.
            if (s.length() == 0) {
                if (nearbyItems != null) {
                    showResults(nearbyItems);
                    geocodeNext();
                }
            } else {
                requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).location(new LatLng(latitude, longitude)).city(city));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        textEdited = true;
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        suggestions = result.getAllSuggestions();

        // An error or an empty result leaves the current list on screen.
        if (result.error == SearchResult.ERRORNO.NO_ERROR && suggestions != null && suggestions.size() > 0) {
            ArrayList<LocationInfo> list = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : suggestions) {
                // Keeps only suggestions in the located city that carry a coordinate; that
                // coordinate is what geocodeNext reverse-geocodes.
                if (info.city.equals(city)) {
                    LocationInfo item = new LocationInfo();
                    item.setName(info.key);
                    item.setCity(info.city);
                    item.setLocation(info.pt);
                    if (info.pt != null) {
                        list.add(item);
                    }
                }
            }
            showResults(list);
            geocodeNext();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the first fix that has an address is used.
        if (location.hasAddr() && locating) {
            locating = false;

            latitude = location.getLatitude();
            longitude = location.getLongitude();
            city = location.getCity();

            // Each POI first becomes a name-only placeholder so the list can be shown at once; the
            // nearby searches fill in its city and location later.
            poiList = location.getPoiList();
            if (poiList != null && !poiList.isEmpty()) {
                for (int i = 0; i < poiList.size(); i++) {
                    LocationInfo item = new LocationInfo();
                    item.setName(poiList.get(i).getName());
                    if (nearbyItems == null) {
                        nearbyItems = new ArrayList<>();
                    }
                    nearbyItems.add(item);
                }
                // Shown straight away only if the user has not typed yet.
                if (!textEdited) {
                    adapter = new SuggestionAdapter(nearbyItems);
                    listView.setAdapter(adapter);
                }
                // Starts the POI walk at index 0; poiListener carries it on from there.
                searchNearby(new PoiNearbySearchOption().location(new LatLng(latitude, longitude))
                        .radius(3000).keyword(poiList.get(0).getName()).sortType(PoiSortType.distance_from_near_to_far));

                // Scanning stops only when a non-empty POI list was received. onResume starts it again, but
                // locating stays false.
                locationClient.stop();
            }
        }
    }

    /**
     * Makes results the list that geocoding writes into and that clicks read from. Bumping
     * geoRound marks any reverse-geocode still in flight as stale. The new adapter reaches the
     * screen only when geocodeNext runs, which each caller does right after.
     */
    private void showResults(ArrayList<LocationInfo> results) {
        synchronized (results) {
            displayItems = results;
            geoIndex = 0;
            geoRound++;
            if (results != null) {
                adapter = null;
                adapter = new SuggestionAdapter(results);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Reverse-geocodes the displayed items one by one; enables clicks once all are done
    private void geocodeNext() {
        // Attaching the adapter here is what puts a list from showResults on screen.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        synchronized (displayItems) {
            if (geoIndex < displayItems.size()) {
                // Only one request is out at a time; if one is pending, its applyAddress call
                // resumes the walk.
                if (geoPendingRound == -1) {
                    geoPendingRound = geoRound;
                    reverseGeocode(new ReverseGeoCodeOption().location(displayItems.get(geoIndex).getLocation()));
                }
            } else {
                // Reached once geoIndex passes the last item; nothing here clears the listener, so
                // it stays set for later lists.
                listView.setOnItemClickListener(this);
            }
        }
    }

    /**
     * Writes the result into the item at geoIndex, then advances. A result requested for a list
     * that has since been replaced is dropped and geocoding restarts on the shown list. This
     * relies on reverse-geocode callbacks arriving one at a time, in request order.
     */
    private void applyAddress(String address, ReverseGeoCodeResult.AddressComponent addressComponent) {
        synchronized (displayItems) {
            // Example: a suggestion list replaces the nearby list, moving geoRound from 1 to 2,
            // while a request from round 1 is still out. That result is stale, so geocoding starts
            // over at geoIndex 0 of the new list.
            boolean stale = geoPendingRound != geoRound;
            geoPendingRound = -1;
            if (stale) {
                geocodeNext();
                return;
            }
            if (displayItems != null && displayItems.size() > 0) {
                displayItems.get(geoIndex).setAddress(address);
                if (addressComponent != null) {
                    displayItems.get(geoIndex).setProvince(addressComponent.province);
                    displayItems.get(geoIndex).setCity(addressComponent.city);
                    displayItems.get(geoIndex).setDistrict(addressComponent.district);
                    displayItems.get(geoIndex).setStreet(addressComponent.street);
                    displayItems.get(geoIndex).setStreetNumber(addressComponent.streetNumber);
                }
                adapter.notifyDataSetChanged();
                geoIndex++;
                geocodeNext();
            }
        }
    }

    /**
     * An exception from the SDK call is reported as an empty address, so the walk moves on to the
     * next item.
     */
    private void reverseGeocode(ReverseGeoCodeOption option) {
        try {
            geoCoder.reverseGeoCode(option);
        } catch (Exception e) {
            applyAddress("", null);
        }
    }

    /**
     * Exceptions are swallowed; the POI walk advances only when poiListener receives a result.
     */
    private void searchNearby(PoiNearbySearchOption option) {
        try {
            poiSearch.searchNearby(option);
        } catch (Exception e) {
        }
    }

    /**
     * Exceptions are swallowed, leaving the current list on screen.
     */
    private void requestSuggestion(SuggestionSearchOption option) {
        try {
            suggestionSearch.requestSuggestion(option);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop() is called only when the client is started, since onPause may already have stopped
        // it.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        locationClient.unRegisterLocationListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (locationClient != null) {
            locationClient.start();
        }
    }

    /**
     * Binds a list of LocationInfo to rows that show the name and the address. getItem and
     * getItemId carry no data, so click handling reads displayItems instead.
     */
    class SuggestionAdapter extends BaseAdapter {

        ArrayList<LocationInfo> items;

        public SuggestionAdapter(ArrayList<LocationInfo> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(BaiduSuggestionSearchActivity.this).inflate(R.layout.item_baidusuggestionsearch, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_baidusuggestionsearch_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.item_baidusuggestionsearch_address);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameView.setText(items.get(position).getName());
            holder.addressView.setText(items.get(position).getAddress());
            return convertView;
        }
    }

    class ViewHolder {
        TextView nameView;
        TextView addressView;
    }
}
