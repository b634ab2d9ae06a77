/*
 * Shows the route from the device's position to a destination given by the intent's latitude and
 * longitude extras, with walking and driving plans and a hand-off to the map app's navigation.
 * onCreate builds the map, route search and location client. onResume starts location callbacks;
 * the first fix sets the route start point, centres the map and, if the isSetPlan extra is true,
 * starts one driving search. The two route callbacks fill a shared RoutePlanPanel and draw the
 * selected line, and the panel's arrow listeners then step through the lines of the latest result.
 * The first-fix position is saved to preferences so the next launch opens centred there.
 */
package com.torroren.business.activity.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;

import app.util.LoadingDialog;
import app.util.PrefsUtil;
import overlay.DrivingRouteOverlay;
import overlay.WalkingRouteOverlay;

import java.math.BigDecimal;
import java.util.List;

public class HomeOrderRoutActivity extends BaseActivity implements BDLocationListener,OnGetRoutePlanResultListener {
	
	RelativeLayout mapLayout;
	MapView mapView;
	
	ImageView locationMarker;
	ImageView walkButton;
	ImageView driveButton;
	ImageView naviButton;
	ImageView zoomInButton;
	ImageView zoomOutButton;
	
	BaiduMap baiduMap;	// 百度地图对象
	LocationClient locationClient;	// 定位客户端
	LocationClientOption locationOption;	// 定位参数选项
	RoutePlanSearch routePlanSearch;	// 路线规划搜索对象
	
	/**
	 * Cleared by the first location callback. Only that fix sets currentLatLng, so searches and
	 * navigation start where the device was first located, not from later fixes.
	 */
	boolean firstFix = true;
	boolean planPending = false;	// 定位结束后是否立即规划路线
	double currentLatitude;
	double currentLongitude;
	double destLatitude;
	double destLongitude;
	
	/**
	 * Start point for every search and for navigation. It stays null until the first fix arrives.
	 */
	LatLng currentLatLng;
	/**
	 * The most recent fix, replaced on every location callback. It places the position marker and
	 * is the target of the my-location button.
	 */
	LatLng lastLatLng;
	
	/**
	 * Created lazily on the first successful search result. Its field initializers call
	 * findViewById, so it can only be built after setContentView.
	 */
	RoutePlanPanel routePanel;	// 路线规划面板
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_home_on_site);
		new LoadingDialog(this);
		
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.bar_padding_top).setVisibility(View.GONE);
		}
		
		mapLayout = (RelativeLayout) findViewById(R.id.home_on_site_map_layout);
		zoomInButton = (ImageView) findViewById(R.id.home_on_site_large);
		zoomInButton.setOnClickListener(this);
		zoomOutButton = (ImageView) findViewById(R.id.home_on_site_small);		
		zoomOutButton.setOnClickListener(this);
		// The position marker is a plain view placed over the map, not an overlay. updateLocation
		// moves it at each fix.
		locationMarker = new ImageView(this);
		locationMarker.setImageResource(R.drawable.gps);
		walkButton = (ImageView) findViewById(R.id.home_on_site_on_walk);
		walkButton.setOnClickListener(this);
		driveButton = (ImageView) findViewById(R.id.home_on_site_on_drive);
		driveButton.setOnClickListener(this);
		naviButton = (ImageView) findViewById(R.id.home_on_site_on_nvi);
		naviButton.setOnClickListener(this);
		
		findViewById(R.id.home_on_site_my_loction).setOnClickListener(this);
		findViewById(R.id.home_on_site_on_back).setOnClickListener(this);
		
		// 获取目的地经纬度信息
		destLatitude = getIntent().getDoubleExtra("latitude", 0);
		// Missing extras default to 0, which gives a destination of (0, 0).
		destLongitude = getIntent().getDoubleExtra("longitude", 0);
		planPending = getIntent().getBooleanExtra("isSetPlan", false);
		
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(this);
		
		// 设置地图显示
		double latitude = PrefsUtil.getFloat("Latitude", 0.0f);
		double longitude = PrefsUtil.getFloat("Longitude", 0.0f);
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		MapStatus.Builder statusBuilder = new MapStatus.Builder();
		if (latitude != 0 && longitude != 0) {
			LatLng center = new LatLng(latitude, longitude);
			statusBuilder = statusBuilder.target(center).zoom(14.0f);
		}
		MapStatus mapStatus = statusBuilder.build();
		// The map is built in code with the initial status, and with the compass, scale, zoom
		// controls and overlook gestures turned off. It then fills mapLayout.
		mapView = new MapView(this,mapOptions.mapStatus(mapStatus).compassEnabled(false).
				scaleControlEnabled(false).zoomControlsEnabled(false).overlookingGesturesEnabled(false));
		mapLayout.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		baiduMap = mapView.getMap();		
		baiduMap.setMyLocationEnabled(true);
		
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		// Asks for a fix about every 1000 ms. Callbacks only flow between onResume and onPause,
		// because the client is started and stopped there.
		locationOption.setScanSpan(1000);
		locationClient.setLocOption(locationOption);
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		switch(v.getId()) {
		
		case R.id.home_on_site_on_back:
			this.finish();
			break;
		case R.id.home_on_site_on_walk:
			// Both route buttons search from the first-fix point. The result arrives
			// asynchronously in onGetWalkingRouteResult or onGetDrivingRouteResult.
			searchRoute(destLatitude, destLongitude, currentLatLng, false);
			break;
		case R.id.home_on_site_on_drive:
			searchRoute(destLatitude, destLongitude, currentLatLng, true);
			break;
		case R.id.home_on_site_on_nvi:
			try {
				// Hands the first-fix point and the destination to the external map app. If that
				// app cannot navigate, the exception leads to the install prompt instead.
				BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption().
						startPoint(currentLatLng).endPoint(new LatLng(destLatitude,destLongitude)).startName("从这里开始").endName("到这里结束"),
						this);
			} catch (BaiduMapAppNotSupportNaviException e) {
				e.printStackTrace();
				showInstallMapDialog();
			}
			break;
		case R.id.home_on_site_large:
			MapStatusUpdate msuLarg = MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom+1);
			
			// The button image is chosen from the zoom this click will reach. For example, with
			// zoom 20 and a maximum of 21, 21 >= 21 shows the pressed (limit) image; otherwise
			// both buttons get their normal images.
			if(baiduMap.getMapStatus().zoom + 1 >= baiduMap.getMaxZoomLevel()){
				zoomInButton.setImageResource(R.drawable.map_scal_larg_pressed);
			}else{
				zoomInButton.setImageResource(R.drawable.map_scal_large_button);
				zoomOutButton.setImageResource(R.drawable.map_scal_small_button);
			}
			baiduMap.animateMapStatus(msuLarg);
			break;
		case R.id.home_on_site_small:
			MapStatusUpdate msuSmall = MapStatusUpdateFactory.zoomTo(baiduMap.getMapStatus().zoom -1);
			
			// Mirror of the zoom-in check, against the minimum level.
			if(baiduMap.getMapStatus().zoom - 1 <= baiduMap.getMinZoomLevel()){
				zoomOutButton.setImageResource(R.drawable.map_scal_small_pressed);
			}else{
				zoomInButton.setImageResource(R.drawable.map_scal_large_button);
				zoomOutButton.setImageResource(R.drawable.map_scal_small_button);
			}
			baiduMap.animateMapStatus(msuSmall);
			break;
		case R.id.home_on_site_my_loction:
			// Does nothing until at least one location callback has set lastLatLng.
			if(lastLatLng != null){
				MapStatusUpdate myStatus = MapStatusUpdateFactory.newLatLng(lastLatLng);
				baiduMap.animateMapStatus(myStatus);
			}
			break;
		}
	}

	// 下载安装百度地图应用的对话框
	public void showInstallMapDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
		builder.setTitle("提示");

		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Uses the SDK helper to open the download of the latest map app.
						OpenClientUtil
								.getLatestBaiduMapApp(HomeOrderRoutActivity.this);
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	// 搜索路线规划路线(driving:true表示驾车路线查询，否则表示步行路线查询)
	public void searchRoute(double destLatitude, double destLongitude, LatLng currentLatLng, boolean driving) {
		// The parameters shadow the fields of the same name, and every caller passes those fields.
		// Each call starts exactly one search, driving or walking.
		LatLng destLatLng = new LatLng(destLatitude, destLongitude);
		PlanNode startNode = PlanNode.withLocation(currentLatLng);
		PlanNode endNode = PlanNode.withLocation(destLatLng);
		if(driving){
			routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
		}else{
			routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// mapView is set to null in onDestroy, so callbacks that arrive after destruction are
		// dropped here.
		if(location == null || mapView  == null){
			return;
		}else{
			updateLocation(location);
		}
		// Runs once. It stores the start point, saves it as floats to preferences and pans the map
		// to it.
		if (firstFix) {
			firstFix = false;
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
			currentLatLng = new LatLng(currentLatitude, currentLongitude);
			PrefsUtil.putFloat("Latitude", (float) currentLatitude);
			PrefsUtil.putFloat("Longitude", (float) currentLongitude);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(currentLatLng);
			baiduMap.animateMapStatus(msu);
		}
		// The one-time driving search asked for by the isSetPlan extra. It runs after the firstFix
		// block, so currentLatLng is already set when it is used.
		if (planPending) {
			searchRoute(destLatitude, destLongitude, currentLatLng, true);
			planPending = false;
		}
	}
	private void updateLocation(BDLocation location){
		lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		MapViewLayoutParams.Builder builder = new MapViewLayoutParams.Builder();
		// Map layout mode ties the marker to the fix's coordinates, so it stays on that point as
		// the map pans and zooms.
		MapViewLayoutParams params = builder.position(lastLatLng).layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).align(4, 32).build();
		// Rotates the marker to the heading reported with the fix.
		locationMarker.setRotation(location.getDerect());
		// Android does not allow adding a view that already has a parent, so the marker is
		// detached before it is re-added with the new position.
		mapView.removeView(locationMarker);
		mapView.addView(locationMarker,params);
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	protected void onDestroy() {
		super.onDestroy();
		// mapView is nulled after the map is destroyed so that onReceiveLocation ignores any later
		// fixes.
		locationOption.setOpenGps(false);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		routePlanSearch.destroy();
		// Saves the first-fix position for the next launch, unless no fix ever arrived and both
		// values are still 0.
		if(currentLatitude != 0 && currentLongitude != 0 ){
			PrefsUtil.putFloat("Latitude", (float)currentLatitude);
			PrefsUtil.putFloat("Longitude", (float)currentLongitude);
		}
	}
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if(routePanel == null){
            	routePanel = new RoutePlanPanel();
			}
			List<DrivingRouteLine> routes = result.getRouteLines();
			// The minimums must be recomputed for this result before showSummary compares the
			// selected line against them.
			routePanel.updateDrivingRoutes(routes);
			routePanel.panelLayout.setVisibility(View.VISIBLE);
			// Both arrows get new listeners on every result, each holding this result's list, so
			// later clicks step through the newest lines.
			routePanel.switchLeft.setOnClickListener(new DrivingPlanClickListener(routePanel, false, result.getRouteLines()));
			routePanel.switchRight.setOnClickListener(new DrivingPlanClickListener(routePanel, true, result.getRouteLines()));
			
			// 显示当前选中的路线
			baiduMap.clear();
			DrivingRouteLine route = routes.get(routePanel.selectedIndex % routes.size());
			DrivingRouteOverlay overlay = new HomeDrivingOverlay(baiduMap);
			// The overlay becomes the map's marker click handler, replacing any earlier overlay.
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(route);
			overlay.addToMap();
			overlay.zoomToSpan();
			routePanel.showSummary(routes.size(), route.getDistance(), route.getDuration());
			
			walkButton.setVisibility(View.VISIBLE);
			driveButton.setVisibility(View.VISIBLE);
			naviButton.setVisibility(View.VISIBLE);
			walkButton.setImageResource(R.drawable.map_rout_walk_button);
			// The pressed image marks driving as the mode now shown.
			driveButton.setImageResource(R.drawable.map_rout_drive_pressed);
			
		}
		// Dismissed on error as well as on success.
		LoadingDialog.dismissDialog();
		
	}
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		
	}
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if(routePanel == null){
				routePanel = new RoutePlanPanel();
			}
			List<WalkingRouteLine> routes = result.getRouteLines();
			routePanel.updateWalkingRoutes(routes);
			routePanel.panelLayout.setVisibility(View.VISIBLE);
			routePanel.switchLeft.setOnClickListener(new WalkingPlanClickListener(routePanel, false, result.getRouteLines()));
			routePanel.switchRight.setOnClickListener(new WalkingPlanClickListener(routePanel, true, result.getRouteLines()));
			
			// 显示当前选中的路线
			baiduMap.clear();
			WalkingRouteLine route = routes.get(routePanel.selectedIndex % routes.size());
			WalkingRouteOverlay overlay = new HomeWalkingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(route);
			overlay.addToMap();
			overlay.zoomToSpan();
			routePanel.showSummary(routes.size(), route.getDistance(), route.getDuration());
			
			walkButton.setVisibility(View.VISIBLE);
			driveButton.setVisibility(View.VISIBLE);
			naviButton.setVisibility(View.VISIBLE);
			// The pressed image marks walking as the mode now shown.
			walkButton.setImageResource(R.drawable.map_rout_walk_pressed);
			driveButton.setImageResource(R.drawable.map_rout_drive_button);
			
		}
		LoadingDialog.dismissDialog();
		
	}
	/**
	 * 自定义步行路线图层
	 */
	private class HomeWalkingOverlay extends WalkingRouteOverlay{

		public HomeWalkingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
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
	
	/**
	 * 自定义驾车路线图层
	 */
	private class HomeDrivingOverlay extends DrivingRouteOverlay {

		public HomeDrivingOverlay(BaiduMap baiduMap) {
			super(baiduMap);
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
	
	/**
	 * 路线规划结果面板
	 */
	class RoutePlanPanel {
		/**
		 * May leave the range of route indices as the arrows are clicked. Every use reduces it
		 * modulo the current line count.
		 */
		int selectedIndex = 0;		// 当前使用的路线方案索引
		/**
		 * Integer.MAX_VALUE means no line has been scanned yet. showSummary checks for it before
		 * showing the advantage labels.
		 */
		int minDuration = Integer.MAX_VALUE;	// 最短时长
		int minDistance = Integer.MAX_VALUE;	// 最短距离
		
		LinearLayout panelLayout = (LinearLayout) findViewById(R.id.home_on_site_planlayout);
		ImageView switchLeft = (ImageView) findViewById(R.id.home_on_site_plan_switchleft);
		ImageView switchRight = (ImageView) findViewById(R.id.home_on_site_plan_switchright);
		TextView totalText = (TextView) findViewById(R.id.home_on_site_plan_total);
		TextView planNameText = (TextView) findViewById(R.id.home_on_site_planname);
		TextView planTimeText = (TextView) findViewById(R.id.home_on_site_plantime);
		TextView planDistanceText = (TextView) findViewById(R.id.home_on_site_plandistance);
		TextView timeAdvantageText = (TextView) findViewById(R.id.home_on_site_plan_time_advantage);
		TextView distanceAdvantageText = (TextView) findViewById(R.id.home_on_site_plan_distance_advantage);
		
		public RoutePlanPanel() {
		}
		
		/**
		 * 统计步行方案的最短时长与最短距离
		 * @param routesList 方案列表
		 */
		public void updateWalkingRoutes(List<WalkingRouteLine> routesList) {
			// Reset first so that minimums from an earlier result cannot leak into this one.
			minDuration = Integer.MAX_VALUE;
			minDistance = Integer.MAX_VALUE;
			for(WalkingRouteLine route:routesList){
				minDuration=Math.min(minDuration, route.getDuration());
				minDistance=Math.min(minDistance, route.getDistance());
			}
		}
		
		/**
		 * 统计驾车方案的最短时长与最短距离
		 * @param routesList 方案列表
		 */
		public void updateDrivingRoutes(List<DrivingRouteLine> routesList) {
			minDuration = Integer.MAX_VALUE;
			minDistance = Integer.MAX_VALUE;
			for (DrivingRouteLine route : routesList) {
				minDuration = Math.min(minDuration, route.getDuration());
				minDistance = Math.min(minDistance, route.getDistance());
			}
		}
		/**
		 * 显示摘要
		 * 
		 * @param totalRoute 方案总数
		 * @param distance 距离
		 * @param duration 时长
		 */
		public void showSummary(int totalRoute, int distance, int duration) {
			totalText.setText("共有" + totalRoute	+ "种方案");

			// Shown 1-based. For example, index 4 with 3 lines gives 4 % 3 + 1 = 2.
			planNameText.setText("方案" + (selectedIndex % totalRoute + 1));
			// Distances of 1000 or more are shown in km with one decimal, rounded half up. For
			// example, 1250 gives 1.3; shorter distances stay in metres.
			if (distance >= 1000) {
				BigDecimal b1 = new BigDecimal(distance);
				BigDecimal b2 = new BigDecimal(1000);
				BigDecimal distanceKm = b1.divide(b2 , 1 ,
						BigDecimal.ROUND_HALF_UP);
				planDistanceText.setText("约" + distanceKm.toString() + "公里");
			} else {
				planDistanceText.setText("约" + distance + "米");
			}
			// Integer division truncates the duration to whole minutes. For example, 125 gives 2.
			planTimeText.setText("约" + duration / 60 + "分钟");
			// A label is shown when the selected line ties or beats the minimum over all lines in
			// the result, so several lines can show it.
			if (duration <= minDuration && minDuration != Integer.MAX_VALUE) {
				timeAdvantageText.setVisibility(View.VISIBLE);
			} else {
				timeAdvantageText.setVisibility(View.INVISIBLE);
			}
			if (distance <= minDistance && minDistance != Integer.MAX_VALUE) {
				distanceAdvantageText.setVisibility(View.VISIBLE);
			} else {
				distanceAdvantageText.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Right and left arrow handler for driving lines. All instances change the same
	 * panel.selectedIndex, so both arrows and later results share one position.
	 */
	class DrivingPlanClickListener implements View.OnClickListener{

		RoutePlanPanel panel;
		List<DrivingRouteLine> routeLines;
		boolean isNext;
		
		DrivingPlanClickListener(RoutePlanPanel panel,boolean isNext,List<DrivingRouteLine> drivinglineList){
			this.panel = panel;
			this.isNext =isNext;
			this.routeLines = drivinglineList;
		}

		@Override
		public void onClick(View v) {
			if(isNext){
				// After the step the index is wrapped into range, the map is cleared, and the
				// selected line is drawn and summarised the same way as in
				// onGetDrivingRouteResult.
				panel.selectedIndex++;
			}else{
				panel.selectedIndex--;
			}
			// 索引有效性更正
			if(panel.selectedIndex < 0){
				panel.selectedIndex+=routeLines.size(); 
			}else if (panel.selectedIndex > 99) {
				panel.selectedIndex-=routeLines.size(); 
			}
			baiduMap.clear();
			DrivingRouteLine route = routeLines.get(panel.selectedIndex%routeLines.size());
			DrivingRouteOverlay overlay = new HomeDrivingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(route);
			overlay.addToMap();
			overlay.zoomToSpan();
			panel.showSummary(routeLines.size(), route.getDistance(), route.getDuration());
			
		}
		
	}
	
	/**
	 * Walking counterpart of DrivingPlanClickListener, with the same index stepping, wrapping and
	 * redraw.
	 */
	class WalkingPlanClickListener implements View.OnClickListener{
		RoutePlanPanel panel;
		List<WalkingRouteLine> routeLines;
		boolean isNext;
		
		WalkingPlanClickListener(RoutePlanPanel panel,boolean isNext,List<WalkingRouteLine> walkingLineList){
			this.panel = panel;
			this.isNext =isNext;
			this.routeLines = walkingLineList;
		}

		@Override
		public void onClick(View v) {
			if(isNext){
				panel.selectedIndex++;
			}else{
				panel.selectedIndex--;
			}
			// The same wrapping as for driving. For example, with 2 lines, -1 becomes 1.
			if(panel.selectedIndex<0){
				panel.selectedIndex+=routeLines.size(); 
			}else if (panel.selectedIndex > 99) {
				panel.selectedIndex-=routeLines.size(); 
			}
			baiduMap.clear();
			WalkingRouteLine route = routeLines.get(panel.selectedIndex%routeLines.size());
			WalkingRouteOverlay overlay = new HomeWalkingOverlay(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(route);
			overlay.addToMap();
			overlay.zoomToSpan();
			panel.showSummary(routeLines.size(), route.getDistance(), route.getDuration());
			
		}
	}
	
}
