/*
 * Lets the user pick a store address: it locates the device once with the Baidu location client,
 * lists the POIs near that fix, and swaps in Baidu keyword suggestions while the user types.
 * Nearby POIs are resolved one at a time by nearby searches that add their coordinates. Whichever
 * list is shown is then walked by a serial chain of reverse geocode requests, each callback
 * filling one entry's detail and province-to-street fields before the next request goes out.
 * resultAddresses, geoIndex and the pending counters are shared by these callbacks; showing a new
 * list marks in-flight results stale so they are dropped. Tapping an entry that already has a
 * province posts it on EventBus and closes the screen.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.torroren.business.R;
import com.torroren.business.bean.Address;
import com.torroren.business.frame.SimpleActivity;

import app.call.PhoneCallHandler;

import app.event.Message2;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 选择门店地址
 */
public class SelectAddressActivity extends SimpleActivity implements TextWatcher, OnGetSuggestionResultListener,
        AdapterView.OnItemClickListener, BDLocationListener, PhoneCallHandler {

    public EditText searchEdit;
    public ListView listView;
    // POI检索
    public PoiSearch poiSearch;
    // 搜索建议模块
    public SuggestionSearch suggestionSearch;
    public List<SuggestionInfo> suggestions;
    // 地理编码搜索模块
    public GeoCoder geoCoder;
    // 定位
    public LocationClientOption locationOption;
    public LocationClient locationClient;
    //我所在城市
    public String city;
    public double latitude;
    public double longitude;
    //true:用户已经需要输入
    public boolean userTyped = false;
    /**
     * Only the first location fix that carries an address is used; later fixes are ignored.
     */
    public boolean firstLocation = true;
    /**
     * Nearby POI entries from the first fix; each starts with a name only and is swapped in place
     * for a searched result that has coordinates.
     */
    public ArrayList<Address> addressList;
    public List<Poi> poiList;
    /**
     * Index of the POI whose nearby search is in flight; the POI chain walks poiList from 0 up to
     * its size.
     */
    public int poiIndex = 0;
    //搜索地理
    public ArrayList<Address> resultAddresses;
    /**
     * Position in resultAddresses whose reverse geocode is in flight; reset to 0 whenever a new
     * list is shown.
     */
    public int geoIndex = 0;
    // Reverse geocode requests still awaiting a callback, and how many of them belong to an earlier list
    private int geoPending = 0;
    private int staleGeoResults = 0;
    public AddressAdapter adapter;

    // 监听到位置信息回调
    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes without an address are skipped, and the client keeps scanning until one arrives.
        if (location.hasAddr() && firstLocation) {
            firstLocation = false;
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            city = location.getCity();
            poiList = location.getPoiList();
            // With no POIs there is nothing to list or resolve, so locating stops and the list
            // stays empty.
            if (poiList == null || poiList.isEmpty()) {
                locationClient.stop();
                return;
            }

            for (int i = 0; i < poiList.size(); i++) {
                Address address = new Address();
                address.setAddressName(poiList.get(i).getName());
                if (addressList == null) {
                    addressList = new ArrayList<Address>();
                }
                addressList.add(address);
            }

            // If the user has already typed, the suggestion list is on screen and is left alone;
            // the names are still kept for when the box is cleared.
            if (!userTyped) {
                adapter = new AddressAdapter(addressList);
                listView.setAdapter(adapter);
            }

            // Starts the POI chain with the first POI's name as keyword within 3000 m, nearest
            // first; poiListener carries on with the next index.
            PoiNearbySearchOption option = new PoiNearbySearchOption().location(new LatLng(latitude,
                    longitude)).radius(3000).keyword(poiList.get(0).getName()).sortType(PoiSortType
                    .distance_from_near_to_far);
            searchNearby(option);
            locationClient.stop();
        }
    }

    @Override
    public void onPause() {
        // Location pauses and resumes with the screen; before the delayed setup in initData runs,
        // locationClient is null and both calls do nothing.
        super.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    public void dial() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client and the three search objects; any of them can still be null
        // if the screen closes before the delayed setup.
        super.onDestroy();

        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }

        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }

    @Override
    public boolean showPermissionDialog() {
        // Shown when location permission is refused; the positive button opens this app's system
        // settings page, and the dialog can only be closed by a button.
        new AlertDialog.Builder(this).setTitle("权限申请").setMessage("请在设置-应用-权限中开启获取定位权限，以保证功能的正常使用").setPositiveButton
                ("去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", null).setCancelable(false).show();
        return false;
    }

    /**
     * OnGetSuggestionResultListener
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        suggestions = result.getAllSuggestions();
        if (result.error != ERRORNO.NO_ERROR || suggestions == null || suggestions.size() == 0) {
            return;
        }

        ArrayList<Address> addresses = new ArrayList<>();
        for (SuggestionInfo info : suggestions) {
            Address address = new Address();
            address.setAddressName(info.key);
            address.setCity(info.city);
            address.setLatLng(info.pt);
            // Suggestions without a coordinate are dropped, since the reverse geocode chain needs
            // a point for each entry.
            if (info.pt != null) {
                addresses.add(address);
            }
        }

        // A result that arrives after the box was cleared is ignored, so it doesn't replace the
        // nearby list that onTextChanged has restored.
        if (FormatUtils.isBlank(searchEdit.getText().toString())) {
            return;
        }

        showAddresses(addresses);
        showNextAddress();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // No search runs while city is an empty string; a null city still passes this check.
        if ("".equals(city)) {
            return;
        }
        // Clearing the text brings back the nearby POI list and restarts its reverse geocoding
        // from index 0.
        if (s.length() == 0) {
            showAddresses(addressList);
            showNextAddress();
        } else {
            SuggestionSearchOption option = new SuggestionSearchOption().keyword(s.toString()).location(new
                    LatLng(latitude, longitude)).city(city);
            requestSuggestion(option);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after onTextChanged, so the first edit's onTextChanged still sees userTyped false;
        // any edit, even clearing the box, sets it, and nothing resets it.
        userTyped = true;
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView addressView;
    }

    /**
     * Renders name and detail from the list it is given; when built by showAddresses that list is
     * resultAddresses itself, so in-place updates appear after notifyDataSetChanged.
     */
    public class AddressAdapter extends BaseAdapter {

        public ArrayList<Address> addresses;

        public AddressAdapter(ArrayList<Address> maps) {
            addresses = maps;
        }

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            // Clicks don't go through getItem or getItemId; onItemClick indexes resultAddresses by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row and caches its two text views in the tag once; recycled rows reuse
            // the cached holder.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(SelectAddressActivity.this).inflate(R.layout
                        .item_baidusuggestionsearch, null);
                viewHolder.nameView = (TextView) view.findViewById(R.id.item_baidusuggestionsearch_name);
                viewHolder.addressView = (TextView) view.findViewById(R.id.item_baidusuggestionsearch_address);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            viewHolder.nameView.setText(addresses.get(position).getAddressName());
            viewHolder.addressView.setText(addresses.get(position).getAddressDetail());
            return view;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing can be picked until a list has gone through showAddresses; the nearby names
        // shown straight from onReceiveLocation don't count.
        if (resultAddresses == null || resultAddresses.isEmpty()) {
            showToast("请等待定位完成");
            return;
        }

        Address address = resultAddresses.get(position);
        // A blank province means this entry's reverse geocode hasn't filled it yet or returned no
        // address component.
        if (address == null || FormatUtils.isBlank(address.getProvince())) {
            showToast("请等待定位完成");
            return;
        }

        // Posts the chosen Address on the default EventBus with code 15, then closes the screen.
        Message2 message2 = new Message2(15);
        message2.setData(resultAddresses.get(position));
        EventBus.getDefault().post(message2);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidusuggestionsearch;
    }

    @Override
    public void initData() {
        setTitleText("设置门店地址");

        // Setup runs 200 ms after initData and initialises the SDK before any search object is
        // created; until then every view and client field is null.
        ResourceUtils.postDelayed(() -> {
            SDKInitializer.initialize(getApplicationContext());

            searchEdit = (EditText) findViewById(R.id.search_et);
            searchEdit.setHint("输入大厦名或具体地址");
            searchEdit.addTextChangedListener(this);
            listView = (ListView) findViewById(R.id.baidu_list);
            listView.setOnItemClickListener(this);

            suggestionSearch = SuggestionSearch.newInstance();
            suggestionSearch.setOnGetSuggestionResultListener(this);
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiListener);

            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(this);
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);
            locationOption.setCoorType("bd09ll");
            locationOption.setIsNeedAddress(true);
            locationOption.setIsNeedLocationPoiList(true);
            // Scans every 1000 ms, so fixes keep coming until one with an address arrives and
            // onReceiveLocation stops the client.
            locationOption.setScanSpan(1000);
            locationClient.setLocOption(locationOption);
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission
                    .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, this);
        }, 200);

    }

    private void requestSuggestion(SuggestionSearchOption option) {
        try {
            // Exceptions from the SDK are swallowed, and the list then stays as it was.
            suggestionSearch.requestSuggestion(option);
        } catch (Exception e) {

        }
    }

    private void showAddresses(ArrayList<Address> addresses) {
        if (addresses == null) {
            return;
        }
        // Every reverse geocode now in flight belongs to the old list, so its callback is counted
        // off and dropped. Example: one request pending for list A, then list B is shown:
        // staleGeoResults becomes 1, B's request raises geoPending to 2, A's callback brings it to
        // 1 and is discarded, and B's callback is applied.
        staleGeoResults = geoPending;
        synchronized (addresses) {
            resultAddresses = addresses;
            geoIndex = 0;
            if (resultAddresses != null) {
                // A fresh adapter is built here but only attached to the ListView by
                // showNextAddress.
                adapter = null;
                adapter = new AddressAdapter(addresses);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 逐条反向地理编码，补全地址详情
    private void showNextAddress() {
        // Attaches the adapter that showAddresses built, then requests the reverse geocode for the
        // entry at geoIndex; once geoIndex reaches the end, the chain stops.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        if (resultAddresses == null) {
            return;
        }
        synchronized (resultAddresses) {
            if (geoIndex < resultAddresses.size()) {
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(resultAddresses.get
                        (geoIndex).getLatLng());
                reverseGeocode(reverseGeoCodeOption);
            }
        }
    }

    /**
     * Fills the entry at geoIndex, refreshes the list and moves on to the next entry, so geocoding
     * runs one request at a time; a null component leaves the province blank, which blocks picking
     * that entry.
     */
    private void applyReverseResult(String address, AddressComponent addressDetail) {
        synchronized (resultAddresses) {
            if (resultAddresses != null && resultAddresses.size() > 0) {
                try {
                    // Any exception here, such as an index past the end, ends the chain silently.
                    resultAddresses.get(geoIndex).setAddressDetail(address);
                    if (addressDetail != null) {
                        resultAddresses.get(geoIndex).setProvince(addressDetail.province);
                        resultAddresses.get(geoIndex).setCity(addressDetail.city);
                        resultAddresses.get(geoIndex).setDistrict(addressDetail.district);
                        resultAddresses.get(geoIndex).setStreet(addressDetail.street);
                        resultAddresses.get(geoIndex).setStreetNumber(addressDetail.streetNumber);
                    }
                    adapter.notifyDataSetChanged();
                    geoIndex++;
                    showNextAddress();
                } catch (Exception e) {

                }
            }
        }
    }

    private void reverseGeocode(ReverseGeoCodeOption reverseGeoCodeOption) {
        boolean sent = false;
        try {
            sent = geoCoder.reverseGeoCode(reverseGeoCodeOption);
        } catch (Exception e) {

        }
        // A request that wasn't sent gets an empty result at once so the chain still advances;
        // this recurses straight into the next entry.
        if (sent) {
            geoPending++;
        } else {
            applyReverseResult("", null);
        }
    }

    private void searchNearby(PoiNearbySearchOption poiNearbySearchOption) {
        try {
            poiSearch.searchNearby(poiNearbySearchOption);
        } catch (Exception e) {

        }
    }

    @Override
    public void reset() {

    }

    // 逐个检索定位附近的POI，补全其坐标
    public OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // On success the first POI found for the name replaces the placeholder at poiIndex; on
            // error the name-only placeholder stays.
            if (result.error == ERRORNO.NO_ERROR) {
                PoiInfo info = result.getAllPoi().get(0);
                Address address = new Address();
                address.setAddressName(info.name);
                address.setCity(info.city);
                address.setLatLng(info.location);
                if (addressList == null) {
                    addressList = new ArrayList<Address>();
                }
                addressList.remove(poiIndex);
                // A result without coordinates removes the POI from both lists and steps poiIndex
                // back, so the increment below keeps the same index for the next POI. Example: 3
                // POIs and the first has no location: both lists shrink to 2, poiIndex goes to -1
                // then 0, and the next search uses what was the second POI.
                if (info.location == null) {
                    poiList.remove(poiIndex);
                    poiIndex--;
                } else {
                    addressList.add(poiIndex, address);
                }
            }

            poiIndex++;
            // After the last POI the resolved list is shown and geocoded, unless the user is
            // already typing.
            if (poiList.size() == poiIndex) {
                if (userTyped) {
                    return;
                }
                showAddresses(addressList);
                showNextAddress();
            } else {
                PoiNearbySearchOption option = new PoiNearbySearchOption().location(new LatLng(latitude,
                        longitude)).radius(3000).keyword(poiList.get(poiIndex).getName()).sortType(PoiSortType
                        .distance_from_near_to_far);
                searchNearbyPoi(SelectAddressActivity.this, option);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {

        }
    };

    public OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // A forward geocode result becomes a reverse geocode of its location, which then goes
            // through the stale check below.
            if (result == null || result.error != ERRORNO.NO_ERROR) {
                return;
            }

            reverseGeocodeAddress(SelectAddressActivity.this, new ReverseGeoCodeOption().location(result.getLocation()));
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Any outcome for the current list, success or failure, advances the serial chain through
            // applyReverseGeocode.
            geoPending--;
            // Results marked stale by showAddresses are discarded without touching the current
            // list or geoIndex.
            if (staleGeoResults > 0) {
                staleGeoResults--;
                return;
            }
            if (result != null && result.error == ERRORNO.NO_ERROR) {
                AddressComponent addressDetail = result.getAddressDetail();
                applyReverseGeocode(SelectAddressActivity.this, result.getAddress(), addressDetail);
            } else {
                applyReverseGeocode(SelectAddressActivity.this, "", null);
            }
        }
    };

    /**
     * These static forwarders let the anonymous listeners reach the private methods of the given
     * activity.
     */
    public static void refreshAddresses(SelectAddressActivity baiduGeoCodeActivity) {
        baiduGeoCodeActivity.showNextAddress();
    }

    public static void searchNearbyPoi(SelectAddressActivity baiduGeoCodeActivity, PoiNearbySearchOption option) {
        baiduGeoCodeActivity.searchNearby(option);
    }

    public static void showAddressList(SelectAddressActivity baiduGeoCodeActivity, ArrayList addressList) {
        baiduGeoCodeActivity.showAddresses(addressList);
    }

    public static void reverseGeocodeAddress(SelectAddressActivity baiduGeoCodeActivity, ReverseGeoCodeOption
            reverseGeoCodeOption) {
        baiduGeoCodeActivity.reverseGeocode(reverseGeoCodeOption);
    }

    public static void applyReverseGeocode(SelectAddressActivity baiduGeoCodeActivity, String s, AddressComponent
            addressComponent) {
        baiduGeoCodeActivity.applyReverseResult(s, addressComponent);
    }

}
