/*
 * Map screen built on the Baidu SDK. It shows the device location, and buttons run a fixed driving
 * route search and a suggestion search that drops markers, or open a suggestion search screen. The
 * location client runs between onResume and onPause, reporting to onReceiveLocation. The first fix
 * centres the map and, when the isSetPlan extra is true, routes from there to the target
 * coordinates from the intent. Driving results are drawn by RouteOverlay. Tapping a marker opens a
 * callout with latitude and longitude buttons, and tapping the map removes it.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.torroren.business.R;

import overlay.DrivingRouteOverlay;

/**
 * 描述：测试百度地图API调用
 */

public class BaiduMapTestActivity extends BaseActivity implements BDLocationListener, OnGetRoutePlanResultListener {

    MapView mapView;
    BaiduMap baiduMap;
    BitmapDescriptor myLocationIcon; // 定位图标
    LocationClient locationClient; // 定位客户端
    LocationClientOption locationOption; // 定位参数
    /**
     * This is cleared on the first fix, so the recentring and optional route search happen once
     * per activity instance, although fixes keep arriving.
     */
    boolean firstLocate = true; // 是否第一次定位

    BitmapDescriptor markerIcon;

    RoutePlanSearch routeSearch; // 线路查询

    GeoCoder geoCoder;

    SuggestionSearch suggestionSearch;

    /**
     * The target coordinates default to 0 when the extras are missing, and are used only when
     * isSetPlan is true.
     */
    double targetLatitude;
    double targetLongitude;
    boolean isSetPlan = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before setContentView inflates the layout that contains the
        // MapView.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_baidumap_test);

        targetLatitude = getIntent().getDoubleExtra("latitude", 0);
        targetLongitude = getIntent().getDoubleExtra("longitude", 0);
        isSetPlan = getIntent().getBooleanExtra("isSetPlan", false);

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

        // 实例化线路搜索类
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        mapView = (MapView) findViewById(R.id.baidu_map);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(mapClickListener);
        // 添加Marker点击时间的监听
        baiduMap.setOnMarkerClickListener(markerClickListener);

        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, myLocationIcon));
        // The location layer must be enabled for setMyLocationData in onReceiveLocation to draw
        // the position.
        baiduMap.setMyLocationEnabled(true);
        // 定位初始化
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();
        locationOption.setOpenGps(true); // 打开GPS
        locationOption.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix about every 1000 ms while the client is started.
        locationOption.setScanSpan(1000);
        // 设置定位参数
        locationClient.setLocOption(locationOption);

        // 设置一个按钮用于进行线路查询
        findViewById(R.id.baidu_rout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears every overlay, including earlier markers and routes, before the new
                // search. The result arrives in onGetDrivingRouteResult.
                baiduMap.clear();
                // 通过节点构造线路规划的查询路线
                PlanNode stNode = PlanNode.withCityNameAndPlaceName("杭州", "示例大楼");
                PlanNode enNode = PlanNode.withCityNameAndPlaceName("杭州", "星光大道");
                // 启动路线查询
                routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            }
        });
        // 设置搜索查询提示
        findViewById(R.id.baidu_grid).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // keyword 和 city 为必填项
                suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword("示例").city("杭州"));
            }
        });
        // 测试sug
        findViewById(R.id.baidu_sug).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BaiduMapTestActivity.this, BaiduSuggestionSearchActivity.class);
                // This uses request code 1, but onActivityResult does not read the returned data.
                startActivityForResult(intent, 1);
            }
        });
    }

    private OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // Each suggestion's key is added to the toast text, and its point is passed to
            // addMarker, which skips null points.
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                StringBuilder builder = new StringBuilder();
                for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
                    builder.append(info.key + "\n");
                    // 为每个提示位置添加标记
                    addMarker(info.pt);
                }
                Toast.makeText(BaiduMapTestActivity.this, builder.toString(), Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Both forward and reverse geocoding results place a marker, but only when they report no
     * error.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                addMarker(result.getLocation());
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                addMarker(result.getLocation());
            }
        }
    };

    /**
     * Builds start and end nodes from coordinates, clears the map, and starts a driving search;
     * onGetDrivingRouteResult draws the outcome.
     */
    public void searchRoute(double targetLatitude, double targetLongitude, LatLng myLocation) {
        LatLng targetPoint = new LatLng(targetLatitude, targetLongitude);
        PlanNode stNode = PlanNode.withLocation(myLocation);
        PlanNode enNode = PlanNode.withLocation(targetPoint);
        baiduMap.clear();
        // 启动查询
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
    }

    /**
     * Holds the single callout currently on the map, so a new marker tap or a map tap can remove
     * the previous one first.
     */
    LinearLayout infoLayout = null;

    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // 在callout中显示信息
            MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                    .position(marker.getPosition())
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .align(1, 8)
                    .build();

            LinearLayout layout = new LinearLayout(BaiduMapTestActivity.this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            Button button1 = new Button(BaiduMapTestActivity.this);
            button1.setText("纬度");
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(BaiduMapTestActivity.this, "纬度：" + marker.getPosition().latitude, Toast.LENGTH_SHORT).show();
                }
            });
            Button button2 = new Button(BaiduMapTestActivity.this);
            button2.setText("经度");
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(BaiduMapTestActivity.this, "经度：" + marker.getPosition().longitude, Toast.LENGTH_SHORT).show();
                }
            });
            layout.addView(button1);
            layout.addView(button2);
            // Any previous callout is removed first, so at most one callout is shown at a time.
            if (infoLayout != null) { mapView.removeView(infoLayout); }
            mapView.addView(layout, params);
            infoLayout = layout;
            return false;
        }
    };

    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Tapping empty map removes the open callout.
            if (infoLayout != null) { mapView.removeView(infoLayout); }
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Null points are ignored. The icon is loaded once and reused for all markers, and anchor(0,
     * 0) places the icon's top-left corner on the point.
     */
    private void addMarker(LatLng point) {
        if (point != null) {
            if (markerIcon == null) {
                markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.getcash_alipay);
            }
            MarkerOptions options = new MarkerOptions().position(point)
                    .anchor(0, 0).icon(markerIcon);
            baiduMap.addOverlay(options);
        }
    }

    // 读取SD卡路径
    private String getExternalStoragePath() {
        // Returns null when external storage is not mounted, otherwise the storage directory path.
        String state = android.os.Environment.getExternalStorageState();
        String sdPath = null;
        if (state.equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)) {
            sdPath = android.os.Environment.getExternalStorageDirectory().toString();
        }
        return sdPath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped before the map is destroyed.
        locationOption.setOpenGps(false);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        // Setting mapView to null makes onReceiveLocation ignore any fix that arrives after
        // destruction.
        mapView = null;
        geoCoder.destroy();
        suggestionSearch.destroy();
        // 退出百度地图，用此方法释放资源
        routeSearch.destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locating runs only while the screen is in the foreground, because the client starts here
        // and stops in onPause.
        mapView.onResume();
        locationClient.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        locationClient.stop();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Fixes are dropped when null or after onDestroy has cleared mapView.
        if (bdLocation != null && mapView != null) {
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(bdLocation.getDerect())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locationData);
            // 第一次定位跳转到正在的定位位置
            if (firstLocate) {
                firstLocate = false;
                LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                baiduMap.animateMapStatus(update);
                // The route search waits for the first fix, because it uses the current position
                // as the start node.
                if (isSetPlan) {
                    searchRoute(targetLatitude, targetLongitude, latLng);
                }
            }
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    // 驾车线路的回调
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Only error-free results are drawn, and only the first route line is used. The overlay
        // also replaces markerClickListener, so after a route is shown, marker taps no longer open
        // callouts.
        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
            RouteOverlay overlay = new RouteOverlay(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            DrivingRouteLine line = drivingRouteResult.getRouteLines().get(0);
            overlay.setData(line);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * Driving route overlay that supplies its own start and end icons; each call loads a new
     * descriptor from the drawable resource.
     */
    private class RouteOverlay extends DrivingRouteOverlay {

        public RouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor startIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.ask_leave_start);
        }

        @Override
        public BitmapDescriptor endIcon() {
            return BitmapDescriptorFactory.fromResource(R.drawable.ask_leave_end);
        }
    }

}
