/*
 * Pins the shop's reservation orders and its on-site technicians to a Baidu map as custom marker
 * views, shows the device's own position, and plans walking or driving routes to a chosen marker.
 * onCreate starts the first data load and builds the map and the location client. onResume starts
 * location updates and a ten-second timer whose ticks reach the main thread through tickHandler;
 * most ticks only refresh technician countdowns, and every sixth counted tick reloads the data.
 * The response callback parses technicians and orders into OnSiteItem objects, pairs each
 * technician with its order's number, spreads out markers that overlap, and hands the list to
 * showItems, which reuses holders in itemViews by position. Expanded markers stay expanded across
 * reloads through selectedReserveIds and selectedTechIds, which are trimmed to ids that are still
 * present, while startPoint and endPoint keep the last route so the walk, drive and navigation
 * buttons can reuse it.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.OnSiteItem;

import app.event.Message2;

import net.ApiCallbacks;

import task.RequestTask2;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.torroren.business.R;
import com.torroren.business.view.RoundBitmapView;

import util.ErrorHandler;
import app.util.DateUtil;
import app.util.LoadingDialog;
import app.util.PrefsUtil;
import util.SignUtil;

import de.greenrobot.event.EventBus;

import overlay.DrivingRouteOverlay;
import overlay.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 订单与技师位置地图
* */
public class HomeOnSiteMapActivity extends BaseActivity implements BDLocationListener, OnGetRoutePlanResultListener {

    /**
     * Built in code in onCreate and set to null in onDestroy; onReceiveLocation checks for null so
     * that late location callbacks don't touch a destroyed map.
     */
    MapView mapView;       //地图模块
    BaiduMap baiduMap;
    LocationClient locationClient;     //定位核心类
    LocationClientOption locationOption;    //定位配置类
    RoutePlanSearch routeSearch;      //路线SDK

    /**
     * Overwritten on every location fix, and saved to preferences in onDestroy only when both
     * values are non-zero; onCreate reads them back to center the map on the next launch.
     */
    double latitude;      //当前位置纬度
    double longitude;     //当前位置经度
    /**
     * A plain view added to mapView, not a map overlay, so updateMyLocation has to remove it and
     * add it again at each new position.
     */
    ImageView gpsMarker;  //当前位置标识

    private String shopId;
    private String memberId;
    private String token;

    /**
     * Holder i always displays the item at index i of the last list given to showItems. The list
     * is created lazily, so null means nothing has been shown yet, and both the tick handler and
     * the map click listener rely on that.
     */
    ArrayList<OnSiteItemHolder> itemViews;

    ImageView walkButton;       //步行按钮
    ImageView driveButton;      //驾车按钮
    ImageView naviButton;       //导航按钮
    RelativeLayout mapLayout;   //地图布局
    ImageView largeZoomButton;  //放大按钮
    ImageView smallZoomButton;  //缩小按钮

    /**
     * Taken from the latest fix and used by the "my location" button. The button does nothing
     * until the first fix arrives.
     */
    LatLng myLocation;          // 我的位置
    /**
     * startPoint and endPoint are written only by searchRoute. researchRoute and the navigation
     * button reuse them, so both stay null until a route has been requested.
     */
    LatLng startPoint;          // 起始坐标
    LatLng endPoint;            // 终点坐标
    /**
     * Only the first fix pans the map and writes the position to preferences; later fixes only
     * move gpsMarker.
     */
    boolean firstLocate = true;
    /**
     * Replaced with a new empty list at the start of each response, so it is empty after any early
     * return in onResponse.
     */
    ArrayList<OnSiteItem> onSiteItems;
    boolean loaded = false;
    private final int defaultAvatarRes = R.drawable.head_default;

    /**
     * A new Timer and task are created on each onResume and both are cancelled in onPause, so at
     * most one tick source runs while the activity is in the foreground.
     */
    private Timer markTimer;
    private TimerTask markTask;
    /**
     * Counts only the ticks handled while itemViews exists, and it is never reset on resume; the
     * reload cadence in tickHandler is derived from it.
     */
    private int tickCount = 1;
    /**
     * Cleared after the first successful display, so the zoom jump to max level minus 5 happens
     * once per activity instance.
     */
    private boolean autoZoom = true;

    /**
     * 已经展开的预约订单ID
     */
    HashSet<Integer> selectedReserveIds = new HashSet<>();

    /**
     * 已经展开的技师ID
     */
    HashSet<Integer> selectedTechIds = new HashSet<>();

    /**
     * 当前数据ID
     */
    HashSet<Integer> currentIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The data request is started before the map exists. Its callback uses mapView and
        // baiduMap, so both are assigned later in this method and must be in place by the time the
        // response is handled.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        gpsMarker = new ImageView(this);
        gpsMarker.setImageResource(R.drawable.gps);

        shopId = PrefsUtil.getString("shop_id");
        memberId = PrefsUtil.getString("mid");
        token = PrefsUtil.getString("token");
        loadOnSiteData(true);

        // 在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_home_on_site);

        // Below API 19 the top padding view is hidden, so that spacing applies only on API 19 and
        // later.
        if (Build.VERSION.SDK_INT < 19) {
            findViewById(R.id.bar_padding_top).setVisibility(View.GONE);
        }
        findViewById(R.id.home_on_site_on_back).setOnClickListener(this);

        mapLayout = (RelativeLayout) findViewById(R.id.home_on_site_map_layout);
        largeZoomButton = (ImageView) findViewById(R.id.home_on_site_large);
        largeZoomButton.setOnClickListener(this);
        smallZoomButton = (ImageView) findViewById(R.id.home_on_site_small);
        smallZoomButton.setOnClickListener(this);
        walkButton = (ImageView) findViewById(R.id.home_on_site_on_walk);
        walkButton.setOnClickListener(this);
        driveButton = (ImageView) findViewById(R.id.home_on_site_on_drive);
        driveButton.setOnClickListener(this);
        naviButton = (ImageView) findViewById(R.id.home_on_site_on_nvi);
        naviButton.setOnClickListener(this);
        findViewById(R.id.home_on_site_my_loction).setOnClickListener(this);
        // Route results come back through onGetDrivingRouteResult and onGetWalkingRouteResult on
        // this activity.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        // A value of 0 means no position was saved. If either coordinate is 0, the status builder
        // gets no target and the map opens at the SDK default; otherwise it centers on the saved
        // point at zoom 14.
        double lastLat = PrefsUtil.getFloat("Latitude", 0);
        double lastLong = PrefsUtil.getFloat("Longitude", 0);
        BaiduMapOptions options = new BaiduMapOptions();
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        if (lastLat != 0 && lastLong != 0) {
            statusBuilder.target(new LatLng(lastLat, lastLong)).zoom(14.0f);
        }
        // The initial status can only be applied while the MapView is being constructed. The
        // built-in compass, scale and zoom controls are turned off because the layout supplies its
        // own zoom buttons.
        mapView = new MapView(this, options.mapStatus(statusBuilder.build())
                .compassEnabled(false)
                .scaleControlEnabled(false)
                .zoomControlsEnabled(false)
                .overlookingGesturesEnabled(false));
        mapLayout.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        baiduMap = mapView.getMap();
        // Tapping empty map collapses every marker card.
        baiduMap.setOnMapClickListener(mapClickListener);

        // 开始定位
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);
        locationOption = new LocationClientOption();
        // Device direction feeds gpsMarker's rotation. The bd09ll type returns coordinates in the
        // same system the map's LatLng uses, and a 1000 ms scan span asks for a fix about once a
        // second while the client runs.
        locationOption.setNeedDeviceDirect(true);
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll"); // 设置定位结果类型
        locationOption.setScanSpan(1000);
        locationClient.setLocOption(locationOption);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The walk and drive buttons repeat the last route in another mode, and the navigation
        // button hands the same two points to the Baidu Map app. These three buttons become
        // visible only after a route result succeeds, which is after startPoint and endPoint have
        // been set.
        switch (v.getId()) {
            case R.id.home_on_site_on_back:
                finish();
                break;
            case R.id.home_on_site_on_walk:
                researchRoute(false);
                break;
            case R.id.home_on_site_on_drive:
                researchRoute(true);
                break;
            case R.id.home_on_site_on_nvi:
                BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption()
                        .startPoint(startPoint).endPoint(endPoint)
                        .startName("从这里开始").endName("到这里结束"), this);
                break;
            case R.id.home_on_site_large:
                // The icon is chosen from the level after the step. For example, at zoom 20 with a
                // maximum of 21, 20 + 1 >= 21 shows the pressed icon; at zoom 15 both icons return
                // to normal.
                MapStatusUpdate zoomIn = MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom + 1);
                if (baiduMap.getMapStatus().zoom + 1 >= baiduMap.getMaxZoomLevel()) {
                    largeZoomButton.setImageResource(R.drawable.map_scal_larg_pressed);
                } else {
                    largeZoomButton.setImageResource(R.drawable.map_scal_large_button);
                    smallZoomButton.setImageResource(R.drawable.map_scal_small_button);
                }
                baiduMap.animateMapStatus(zoomIn);
                break;
            case R.id.home_on_site_small:
                // Mirrors the zoom-in case against the minimum level. For example, at zoom 5 with
                // a minimum of 4, 5 - 1 <= 4 shows the pressed icon for the small button.
                MapStatusUpdate zoomOut = MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom - 1);
                if (baiduMap.getMapStatus().zoom - 1 <= baiduMap.getMinZoomLevel()) {
                    smallZoomButton.setImageResource(R.drawable.map_scal_small_pressed);
                } else {
                    largeZoomButton.setImageResource(R.drawable.map_scal_large_button);
                    smallZoomButton.setImageResource(R.drawable.map_scal_small_button);
                }
                baiduMap.animateMapStatus(zoomOut);
                break;
            case R.id.home_on_site_my_loction:
                // Before the first fix myLocation is null, and the tap is ignored.
                if (myLocation != null) {
                    MapStatusUpdate myPosition = MapStatusUpdateFactory.newLatLng(myLocation);
                    baiduMap.animateMapStatus(myPosition);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops reload events from arriving after teardown. GPS and the location
        // client are switched off before the map is destroyed.
        EventBus.getDefault().unregister(this);
        locationOption.setOpenGps(false);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        // The last fix is kept only when both coordinates are non-zero; onCreate treats 0 as
        // "nothing saved".
        if (latitude != 0 && longitude != 0) {
            PrefsUtil.putFloat("Latitude", (float) latitude);
            PrefsUtil.putFloat("Longitude", (float) longitude);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        locationClient.start();
        // A cancelled java.util.Timer or TimerTask cannot be scheduled again, so each resume
        // builds new ones. The first tick fires immediately and then every 10,000 ms.
        markTimer = new Timer("MarkTimer");
        markTask = new TimerTask() {
            @Override
            public void run() {
                // run executes on the timer's own thread, so it only posts message 101;
                // tickHandler then handles the tick on the main thread where the views live.
                tickHandler.sendEmptyMessage(101);
            }
        };
        markTimer.schedule(markTask, 0, 10 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates and the timer that onResume started, so no ticks or fixes arrive
        // while the activity is paused.
        locationClient.stop();
        markTask.cancel();
        markTimer.cancel();
    }

    /*
    * 订阅回调
    * */
    public void onEventMainThread(Message2 message) {
        // EventBus delivers this on the main thread. Code 2004 triggers a reload without the
        // loading dialog; every other code is ignored.
        switch (message.getCode()) {
            case 2004:
                loadOnSiteData(false);
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix updates the stored coordinates and the marker. The first fix also saves the
        // position and pans the map to it.
        if (bdLocation != null && mapView != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            // 更新我的位置
            updateMyLocation(bdLocation);
            // 第一次定位
            if (firstLocate) {
                firstLocate = false;
                LatLng latLng = new LatLng(latitude, longitude);
                PrefsUtil.putFloat("Latitude", (float) latitude);
                PrefsUtil.putFloat("Longitude", (float) longitude);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            }
        }
    }

    /*
    * 更新当前位置
    * */
    private void updateMyLocation(BDLocation bdLocation) {
        // MapViewLayoutParams fix a child's map position when the child is added, so moving the
        // marker means adding it again. Removing it first keeps a single copy and avoids adding a
        // view that already has a parent.
        myLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                .position(myLocation)
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .align(4, 32)
                .build();
        // Rotation uses the device direction requested by setNeedDeviceDirect in onCreate.
        gpsMarker.setRotation(bdLocation.getDerect());
        mapView.removeView(gpsMarker);
        mapView.addView(gpsMarker, params);
    }

    /*
    * 显示订单列表
    * */
    private void showItems(ArrayList<OnSiteItem> onSiteList) {
        // Holders are reused by index. With 3 items and 5 holders, holders 0 to 2 are rebound and
        // 3 and 4 are removed below; with 5 items and 3 holders, two new views are inflated. Every
        // item must carry a LatLng; the response callback adds only located items.
        if (itemViews == null) {
            itemViews = new ArrayList<>();
        }
        for (int i = 0; i < onSiteList.size(); i++) {
            OnSiteItemHolder holder;
            if (i < itemViews.size()) {
                holder = itemViews.get(i);
            } else {
                // mapView is passed as the parent only so the inflater can build layout params;
                // the view is attached later with addView and map-based params.
                holder = new OnSiteItemHolder((RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_on_site, mapView, false));
                itemViews.add(holder);
            }
            OnSiteItem order = onSiteList.get(i);
            MapViewLayoutParams params = new MapViewLayoutParams.Builder()
                    .position(order.getLatLng())
                    .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                    .align(1, 8)
                    .build();
            holder.order = order;
            holder.noText.setText(order.getNo() + "");
            // A JSON null read with getString arrives as the text "null", so both that text and an
            // empty string fall back to the contact name.
            if (!order.getOnsitePhone().equals("null") && !order.getOnsitePhone().equals("")) {
                holder.idText.setText(order.getOnsitePhone());
            } else {
                holder.idText.setText(order.getContactName());
            }
            // Reservations get a green number badge and their reserve time as HH:mm. Whether the
            // card is expanded is restored from selectedReserveIds, keyed by order id.
            if (order.isReserve()) { // 预约
                holder.noText.setBackgroundResource(R.drawable.shap_oval_green);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.typeText.setVisibility(View.GONE);
                holder.timeText.setText("预约时间:" + DateUtil.format("HH:mm", order.getReserveTime()));
                holder.timeText.setTextColor(Color.BLACK);
                if (selectedReserveIds.contains(order.getOrderId())) {
                    setItemExpanded(holder, View.VISIBLE);
                } else {
                    setItemExpanded(holder, View.GONE);
                }
            } else { // 技师
                holder.noText.setBackgroundResource(R.drawable.shap_oval_red);
                holder.typeText.setBackgroundResource(R.drawable.shape_round_red);
                holder.typeText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.GONE);
                long realStartTime = order.getRealStartTime();
                long realEndTime = order.getRealEndTime();
                if (realStartTime <= 0) { // 未上钟
                    holder.typeText.setText("未上钟");
                    holder.typeText.setBackgroundResource(R.drawable.shape_round_green);
                } else if (realEndTime <= 0) { // 已上钟
                    // Booked time is (addClock + 1) * during minutes after the real start. For
                    // example, with during 60 and addClock 1 the booking ends 120 minutes after
                    // start, so 30 minutes in this gives 90 minutes remaining. Integer division
                    // truncates, so 89.5 minutes shows as 89.
                    long remainTime = order.getRealStartTime() + (order.getAddClock() + 1) * order.getDuring() * 60 * 1000 - System.currentTimeMillis();
                    if (remainTime >= 0) {
                        holder.timeText.setVisibility(View.GONE);
                        holder.typeText.setText("已上钟");
                        holder.typeText.setBackgroundResource(R.drawable.shape_round_orange);
                        holder.timeText.setText("剩余:" + remainTime / (60 * 1000) + "分钟");
                        holder.timeText.setTextColor(Color.BLACK);
                    } else {
                        // remainTime / 60000 truncates toward zero before abs, so 90 seconds over
                        // shows "超时:1分钟" and 30 seconds over shows 0.
                        holder.timeText.setVisibility(View.VISIBLE);
                        holder.typeText.setText("已超时");
                        holder.typeText.setBackgroundResource(R.drawable.shape_round_red);
                        holder.timeText.setTextColor(getResources().getColor(R.color.red));
                        holder.timeText.setText("超时:" + Math.abs(remainTime / (60 * 1000)) + "分钟");
                    }
                } else { // 已下钟
                    holder.timeText.setVisibility(View.GONE);
                    holder.typeText.setText("已下钟");
                    holder.typeText.setBackgroundResource(R.drawable.shape_round_red);
                }
                // setItemExpanded runs after the branches above, so it decides timeText's final
                // visibility whenever that text is non-empty.
                if (selectedTechIds.contains(order.getTechId())) {
                    setItemExpanded(holder, View.VISIBLE);
                } else {
                    setItemExpanded(holder, View.GONE);
                }
            }
            holder.avatarView.displayCircleImage(order.getAvatar(), defaultAvatarRes, true);
            // A reused holder is still a child of mapView, so it is detached before being added
            // again with the new position params.
            if (holder.rootView.getParent() != null) {
                mapView.removeView(holder.rootView);
            }
            mapView.addView(holder.rootView, params);
        }
        // 多余的删除
        if (onSiteList.size() < itemViews.size()) {
            for (int i = itemViews.size() - 1; i >= onSiteList.size() && i >= 0; i--) {
                if (itemViews.get(i).rootView.getParent() != null) {
                    mapView.removeView(itemViews.get(i).rootView);
                    itemViews.remove(i);
                }
            }
        }
    }

    /**
     * Holds the views of one marker card and the item bound to it; showItems sets order before the
     * card is attached. Clicks on the avatar, the number row and the route row are routed to this
     * holder.
     */
    class OnSiteItemHolder implements View.OnClickListener {

        public RelativeLayout rootView;
        public RelativeLayout topLayout;
        public RoundBitmapView avatarView;
        public LinearLayout idLayout;
        public TextView idText;
        public TextView noText;
        public TextView typeText;
        public TextView timeText;
        public LinearLayout gpsLayout;
        public OnSiteItem order;

        public OnSiteItemHolder(RelativeLayout rootView) {
            this.rootView = rootView;
            this.topLayout = (RelativeLayout) rootView.findViewById(R.id.item_on_site_top_layout);
            this.avatarView = (RoundBitmapView) rootView.findViewById(R.id.item_on_site_round_bitmap);
            this.idLayout = (LinearLayout) rootView.findViewById(R.id.item_on_site_id_layout);
            this.idText = (TextView) rootView.findViewById(R.id.item_on_site_id_text);
            this.typeText = (TextView) rootView.findViewById(R.id.item_on_site_type);
            this.noText = (TextView) rootView.findViewById(R.id.item_on_site_no_text);
            this.timeText = (TextView) rootView.findViewById(R.id.item_on_site_time);
            this.gpsLayout = (LinearLayout) rootView.findViewById(R.id.item_on_site_gps);

            avatarView.setOnClickListener(this);
            gpsLayout.setOnClickListener(this);
            idLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_on_site_id_layout:
                    // ACTION_CALL dials the number straight away instead of opening the dialer,
                    // which on Android needs the CALL_PHONE permission.
                    Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + order.getOnsitePhone()));
                    startActivity(phoneIntent);
                    break;
                case R.id.item_on_site_round_bitmap:
                    // 设置前置
                    mapView.bringChildToFront(rootView);
                    if (idLayout.getVisibility() == View.GONE) {
                        setItemExpanded(this, View.VISIBLE);
                        if (order.isReserve()) {
                            selectedReserveIds.add(order.getOrderId());
                        } else {
                            selectedTechIds.add(order.getTechId());
                        }
                    } else {
                        setItemExpanded(this, View.GONE);
                        if (order.isReserve()) {
                            selectedReserveIds.remove(order.getOrderId());
                        } else {
                            selectedTechIds.remove(order.getTechId());
                        }
                    }
                    break;
                case R.id.item_on_site_gps:
                    // This local variable hides the activity's myLocation field. The route runs
                    // from the client's last known fix to this item, and nothing happens when
                    // there is no fix yet.
                    BDLocation myLocation = locationClient.getLastKnownLocation();
                    if (myLocation == null) {
                        break;
                    }
                    searchRoute(order.getLatLng(), new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
                    // 收缩
                    setItemExpanded(this, View.GONE);
                    break;
            }
        }
    }

    private void setItemExpanded(OnSiteItemHolder holder, int visible) {
        // timeText is made visible only when it holds text, so an item with no time line never
        // shows an empty row. An expanded card gets the white background; a collapsed card is
        // transparent.
        holder.idLayout.setVisibility(visible);
        if (holder.timeText.getText().length() != 0) {
            holder.timeText.setVisibility(visible);
        }
        holder.gpsLayout.setVisibility(visible);
        if (visible == View.GONE) {
            holder.topLayout.setBackgroundResource(R.color.transparent);
        } else {
            holder.topLayout.setBackgroundResource(R.drawable.shap_item_on_site_white_bg);
        }
    }

    /*
    * 加载地图数据
    * */
    private void loadOnSiteData(boolean isShowDialog) {
        // The mac value is the signature of shopId, memberId, token, the timestamp and a fixed
        // suffix, joined in that order. The same timestamp goes out as the "time" parameter, and
        // the LinkedHashMap keeps the parameters in insertion order.
        long sysTime = new Date().getTime();
        String mac = shopId + memberId + token + sysTime + "MAC_SALT_PLACEHOLDER";
        String new_mac = SignUtil.sign(mac);
        LinkedHashMap params = new LinkedHashMap();
        params.put("shop_id", shopId);
        params.put("mid", memberId);
        params.put("token", token);
        params.put("time", sysTime + "");
        params.put("mac", new_mac);
        // Only the first load from onCreate passes true; reloads from ticks and events run without
        // the dialog.
        RequestTask2 requestTask = new RequestTask2(this, responseCallback, params, isShowDialog);
        requestTask.execute();
    }

    /**
     * 请求回调
     */
    ApiCallbacks.ResponseCallback responseCallback = new ApiCallbacks.ResponseCallback() {

        long startTime;
        long endTime;

        @Override
        public void onStart() {

        }

        @Override
        public void onResponse(String response) {
            startTime = System.currentTimeMillis();
            try {
                // Reset before parsing, so a failed or empty response leaves an empty list. Any
                // JSON error or missing key ends up in the catch block as code 101.
                onSiteItems = new ArrayList<>();
                JSONObject responseObj = new JSONObject(response);
                int statusCode = responseObj.getInt("statusCode");
                // Any statusCode other than 1 is passed to ErrorHandler together with the server's
                // message.
                if (statusCode == 1) {
                    JSONArray techs = responseObj.getJSONObject("data").getJSONArray("techlist");
                    JSONArray orders = responseObj.getJSONObject("data").getJSONArray("orderlist");
                    // Orders are checked before technicians, so when both lists are empty only 108
                    // is reported. Each attached marker view is removed, and i-- after a removal
                    // keeps the next holder from being skipped. The selected id sets are left as
                    // they are on this path.
                    if (orders.length() == 0) { // 没有订单数据
                        ErrorHandler.handle(HomeOnSiteMapActivity.this, 108, null);
                        if (itemViews == null) {
                            return;
                        }
                        for (int i = 0; i < itemViews.size(); i++) { // 删除自定义view
                            if (itemViews.get(i).rootView.getParent() != null) {
                                mapView.removeView(itemViews.get(i).rootView);
                                itemViews.remove(i);
                                i--;
                            }
                        }
                        return;
                    }
                    // Same cleanup as the empty-order case, but reported with code 103.
                    if (techs.length() == 0) { // 没有技师数据
                        ErrorHandler.handle(HomeOnSiteMapActivity.this, 103, null);
                        if (itemViews == null) {
                            return;
                        }
                        for (int i = 0; i < itemViews.size(); i++) { // 删除自定义view
                            if (itemViews.get(i).rootView.getParent() != null) {
                                mapView.removeView(itemViews.get(i).rootView);
                                itemViews.remove(i);
                                i--;
                            }
                        }
                        return;
                    }

                    // Each technician becomes a non-reservation item with number 0. Only
                    // technicians whose coordinates aren't "null" go into careServiceOrders, but
                    // every tech id goes into currentIds, so selections survive for technicians
                    // that are temporarily unlocated.
                    ArrayList<OnSiteItem> careServiceOrders = new ArrayList<>(); // 存储有坐标的技师
                    currentIds.clear();
                    for (int i = 0; i < techs.length(); i++) {
                        JSONObject tech = techs.getJSONObject(i);
                        OnSiteItem onSiteItem = new OnSiteItem();
                        onSiteItem.setReserve(false);
                        onSiteItem.setNo(0);

                        onSiteItem.setOrderId(tech.getInt("order_id"));
                        onSiteItem.setContactName(tech.getString("tech_no"));
                        onSiteItem.setTechId(tech.getInt("tech_id"));
                        onSiteItem.setAvatar(tech.getString("avatar"));
                        onSiteItem.setOnsitePhone(tech.getString("contact_phone"));
                        onSiteItem.setAddClock(tech.getInt("add_clock"));
                        onSiteItem.setDuring(tech.getInt("during"));
                        onSiteItem.setRealEndTime(tech.getLong("real_end_time"));
                        onSiteItem.setRealStartTime(tech.getLong("real_start_time"));
                        if (!tech.getString("latitude").equals("null") && !tech.getString("longitude").equals("null")) {
                            onSiteItem.setLatLng(new LatLng(tech.getDouble("latitude"), tech.getDouble("longitude")));
                        }
                        if (onSiteItem.getLatLng() != null) {
                            careServiceOrders.add(onSiteItem);
                        }
                        // 当前数据
                        currentIds.add(onSiteItem.getTechId());
                    }
                    // 已选Ids只保留当前仍存在的
                    selectedTechIds.retainAll(currentIds);

                    // 订单数据
                    currentIds.clear();
                    // currentIds is reused, now for order ids, which selectedReserveIds is trimmed
                    // against after this loop. Orders are numbered 1..n in response order; the
                    // nick falls back to contact_phone, and onsite_phone falls back to
                    // contact_phone when it is "null" or empty.
                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject order = orders.getJSONObject(i);
                        OnSiteItem onSiteItem = new OnSiteItem();
                        onSiteItem.setReserve(true);
                        onSiteItem.setNo(i + 1);
                        onSiteItem.setReserveTime(order.getLong("reserve_time"));
                        if (order.getString("nick").equals("null")) {
                            onSiteItem.setContactName(order.getString("contact_phone"));
                        } else {
                            onSiteItem.setContactName(order.getString("nick"));
                        }
                        onSiteItem.setAvatar(order.getString("avatar"));
                        String onsitePhone = order.getString("onsite_phone");
                        if (!onsitePhone.equals("null") && !onsitePhone.equals("")) {
                            onSiteItem.setOnsitePhone(onsitePhone);
                        } else {
                            onSiteItem.setOnsitePhone(order.getString("contact_phone"));
                        }
                        onSiteItem.setOrderId(order.getInt("order_id"));
                        onSiteItem.setOrderType(order.getInt("order_type"));
                        if (!order.getString("latitude").equals("null") && !order.getString("longitude").equals("null")) {
                            onSiteItem.setLatLng(new LatLng(order.getDouble("latitude"), order.getDouble("longitude")));
                        }

                        // Each located technician with a matching order_id and no number yet takes
                        // this order's number, order type and reserve end time, and is listed just
                        // before the order. Requiring number 0 adds a technician only once. For
                        // example, technicians A (order 7) and B (order 9) with orders [9, 7] give
                        // [B, order 9, A, order 7]. A technician whose order isn't in the list is
                        // never shown.
                        for (OnSiteItem item : careServiceOrders) {
                            // 技师对应的订单
                            if (item.getOrderId() == onSiteItem.getOrderId() && item.getNo() == 0) {
                                item.setNo(i + 1);
                                item.setOrderType(onSiteItem.getOrderType());
                                item.setReserveEndTime(order.getLong("reserve_end_time"));
                                onSiteItems.add(item);
                            }
                        }
                        // Orders without coordinates are left off the map, but their ids still
                        // count as current.
                        if (onSiteItem.getLatLng() != null) {
                            onSiteItems.add(onSiteItem);
                        }
                        // 当前数据
                        currentIds.add(onSiteItem.getOrderId());
                    }
                    // 已选Ids只保留当前仍存在的
                    selectedReserveIds.retainAll(currentIds);
                    // 地址相同的添加偏移
                    onSiteItems = offsetDuplicates(onSiteItems);
                    // Display happens only after offsetDuplicates has spread out overlapping
                    // positions.
                    showItems(onSiteItems);
                    if (autoZoom) {
                        autoZoom = false;
                        // Zooms to five levels below the maximum, and only once per activity
                        // instance.
                        MapStatusUpdate idel = MapStatusUpdateFactory.zoomTo(baiduMap.getMaxZoomLevel() - 5);
                        baiduMap.animateMapStatus(idel);
                    }
                } else {
                    ErrorHandler.handle(HomeOnSiteMapActivity.this, statusCode, new Throwable(responseObj.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(HomeOnSiteMapActivity.this, 101, e);
            }
            endTime = System.currentTimeMillis();

        }
    };

    /*
    * 计算地址相同的偏移值
    * */
    double[][] offsets = {{0.0005, 0.0005}, {-0.0005, 0.0005}, {0.0005, -0.0005}, {-0.0005, -0.0005}};

    /**
     * Because the inner loop stops as soon as j equals i, item i is compared only with the earlier
     * items 0..i-1. When both coordinates differ by less than 0.0005 degrees, the earlier item j
     * is moved by the next offset in the shared cycle. For example, with two items at the same
     * point, the pass i=1, j=0 moves item 0 by (+0.0005, +0.0005). The list is changed in place
     * and returned; every item needs a non-null LatLng.
     */
    private ArrayList<OnSiteItem> offsetDuplicates(ArrayList<OnSiteItem> onSiteItems) {
        int index = 0;
        for (int i = 0; i < onSiteItems.size(); i++) {
            for (int j = 0; j < onSiteItems.size() && i != j; j++) {
                double lati1 = onSiteItems.get(i).getLatLng().latitude;
                double longi1 = onSiteItems.get(i).getLatLng().longitude;
                double lati2 = onSiteItems.get(j).getLatLng().latitude;
                double longi2 = onSiteItems.get(j).getLatLng().longitude;
                if (Math.abs(lati1 - lati2) < 0.0005 && Math.abs(longi1 - longi2) < 0.0005) {
                    lati2 += offsets[index % offsets.length][0];
                    longi2 += offsets[index % offsets.length][1];
                    index++;
                }
                // Item j gets a new LatLng on every comparison, with unchanged values when it was
                // not shifted.
                onSiteItems.get(j).setLatLng(new LatLng(lati2, longi2));
            }
        }
        return onSiteItems;
    }

    /*
    * 定时刷新列表状态
    * */
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks are counted only once itemViews exists. When tickCount % 6 == 5 (ticks 5, 11,
            // 17 and so on, one minute apart at a ten-second period) the data is reloaded. On
            // other ticks only on-the-clock technicians are recounted, with the same formula
            // showItems uses.
            switch (msg.what) {
                case 101:
                    if (itemViews != null) {
                        if (tickCount % 6 == 5) {
                            loadOnSiteData(false);
                        } else {
                            for (OnSiteItemHolder holder : itemViews) {
                                if (!holder.order.isReserve()) {
                                    long realStartTime = holder.order.getRealStartTime();
                                    long realEndTime = holder.order.getRealEndTime();
                                    if (realEndTime <= 0 && realStartTime > 0) {
                                        // The countdown row follows idLayout, so it shows only on
                                        // expanded cards; technicians not on the clock always have
                                        // it hidden, and reservation cards are left untouched.
                                        holder.timeText.setVisibility(holder.idLayout.getVisibility());
                                        long remainTime = holder.order.getRealStartTime() + (holder.order.getAddClock() + 1) * holder.order.getDuring() * 60 * 1000 - System.currentTimeMillis();
                                        if (remainTime >= 0) {
                                            holder.typeText.setText("已上钟");
                                            holder.typeText.setBackgroundResource(R.drawable.shape_round_orange);
                                            holder.timeText.setText("剩余:" + remainTime / (60 * 1000) + "分钟");
                                            holder.timeText.setTextColor(Color.BLACK);
                                        } else {
                                            holder.typeText.setText("已超时");
                                            holder.typeText.setBackgroundResource(R.drawable.shape_round_red);
                                            holder.timeText.setTextColor(getResources().getColor(R.color.red));
                                            holder.timeText.setText("超时:" + Math.abs(remainTime / (60 * 1000)) + "分钟");
                                        }
                                    } else {
                                        holder.timeText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        tickCount++;
                    }
                    break;
            }
        }
    };

    /*
    * 地图点击事件
    * */
    BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Collapses every card but leaves selectedReserveIds and selectedTechIds unchanged, so
            // the next reload expands those cards again.
            if (itemViews != null) {
                for (OnSiteItemHolder holder : itemViews) {
                    setItemExpanded(holder, View.GONE);
                }
            }
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Returning false leaves POI taps to the map's default handling.
            return false;
        }
    };

    // 坐标搜索路径规划
    public void searchRoute(LatLng endPoint, LatLng startPoint, boolean isDriving) {
        // The loading dialog is dismissed in the driving and walking result callbacks. clear
        // removes the previous route drawing before the new search, and the end point comes first
        // in the argument list.
        new LoadingDialog(this);
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        PlanNode startNode = PlanNode.withLocation(startPoint);
        PlanNode endNode = PlanNode.withLocation(endPoint);
        baiduMap.clear();
        if (isDriving){
            routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
        } else {
            routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));

        }
    }

    // 经纬度搜索路径
    public void searchRouteFrom(double latitude, double longitude, LatLng startPlace) {
        // Builds the end point from the raw coordinates and always plans a driving route.
        searchRoute(new LatLng(latitude, longitude), startPlace, true);
    }

    // 默认开车路线
    public void searchRoute(LatLng endPoint, LatLng startPoint) {
        // Driving is the default. The route row on a marker card calls this with the card's item
        // as the end and the device's last fix as the start.
        searchRoute(endPoint, startPoint, true);
    }

    // 切换搜索方式
    public void researchRoute(boolean isDriving) {
        // Does nothing until a route has been searched, because startPoint and endPoint are set
        // only by searchRoute.
        if (startPoint != null && endPoint != null) {
            baiduMap.clear();
            searchRoute(endPoint, startPoint, isDriving);
        }
    }

    // 开车结果返回
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // The dialog is dismissed whatever the outcome. On success the first route line is drawn,
        // the map fits to it, the route and navigation buttons are revealed, and the drive icon is
        // shown pressed. On error nothing is drawn and the buttons keep their previous state.
        LoadingDialog.dismiss();
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            DrivingRouteOverlay overlay = new DrivingRouteOverlayView(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setRoute(result.getRouteLines().get(0));
            overlay.show();
            overlay.fitView();

            walkButton.setVisibility(View.VISIBLE);
            driveButton.setVisibility(View.VISIBLE);
            naviButton.setVisibility(View.VISIBLE);

            walkButton.setImageResource(R.drawable.map_rout_walk_button);
            driveButton.setImageResource(R.drawable.map_rout_drive_pressed);
        }
    }

    /**
     * This activity issues only walking and driving searches, so no transit results are requested.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    // 步行结果返回
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        // Same as the driving callback, except that the walk icon is shown pressed.
        LoadingDialog.dismiss();
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            WalkingRouteOverlay overlay = new WalkingRouteOverlayView(baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setRoute(result.getRouteLines().get(0));
            overlay.show();
            overlay.fitView();

            walkButton.setVisibility(View.VISIBLE);
            driveButton.setVisibility(View.VISIBLE);
            naviButton.setVisibility(View.VISIBLE);

            walkButton.setImageResource(R.drawable.map_rout_walk_pressed);
            driveButton.setImageResource(R.drawable.map_rout_drive_button);
        }
    }

    // 自定义开车类
    private class DrivingRouteOverlayView extends DrivingRouteOverlay {

        /**
         * Replaces the default start and end markers of the driving route with this app's
         * map_start and map_end images.
         */
        public DrivingRouteOverlayView(BaiduMap map) {
            super(map);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
        }
    }

    // 自定义步行类
    private class WalkingRouteOverlayView extends WalkingRouteOverlay {

        /**
         * Uses the same start and end marker images for walking routes as for driving routes.
         */
        public WalkingRouteOverlayView(BaiduMap map) {
            super(map);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_start);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.map_end);
        }
    }

}
