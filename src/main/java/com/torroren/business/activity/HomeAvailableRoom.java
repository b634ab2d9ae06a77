/*
 * Lists the shop's free rooms in a three-column grid and, on a tap, either opens an order screen
 * for that room or sends it back to the waiting screen over EventBus. loadRooms sends a signed
 * request with the shop id and a timestamp. roomListCallback refills the rooms list shared with
 * the RoomGridAdapter, updates the title count and the empty tip, and stops the refresh spinner on
 * every path. The intent extras type and value choose the tap behaviour. Bus events 2001, 2025
 * with a matching orderId, and 1007 close or reload the screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import adapter.RoomGridAdapter;

import model.FilterEvent;

import app.event.Message2;

import net.ApiCallbacks;

import task.AvailableRoomsTask;

import com.torroren.business.App;
import com.torroren.business.R;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可用包间
 */
public class HomeAvailableRoom extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Read from the intent with default 0; a 2025 event whose int value equals it closes this
	 * screen.
	 */
	private int orderId=0;
	
	private GridView roomGrid;
	private List<FilterEvent> rooms;
	private RoomGridAdapter roomAdapter;
	private TextView emptyTip;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Both default to -1 when absent; type -1 makes taps open ShopOrderActivity, and any other
	 * value posts the room back with value attached.
	 */
	private int roomType,roomValue;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_available_room);
		orderId=getIntent().getIntExtra("orderId", 0);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		barTitle.setText(R.string.home_available_room);
		barRight.setVisibility(View.GONE);
		// The grid and its list must exist before loadRooms, because the callback clears and fills
		// rooms.
		initRoomGrid();
		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.available_swipe);
		refreshLayout.setOnRefreshListener(this);
		
		emptyTip=(TextView)findViewById(R.id.available_room_tip);
		loadRooms();
		
		Intent intent=getIntent();
		// Read after loadRooms has started; the callback does not use them, and they matter only
		// once the user taps.
		roomType=intent.getIntExtra("type", -1);
		roomValue=intent.getIntExtra("value", -1);

		EventBus.getDefault().register(this);
	}
	
	private void loadRooms() {
		refreshLayout.setRefreshing(true);
		// 时间戳
		long time = new Date().getTime();
		String shopId = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shop_id", shopId);
		params.put("time", time + "");
		// mac signs shop id, timestamp and a fixed suffix concatenated in that order; the
		// timestamp is milliseconds since epoch, sent as a decimal string.
		params.put("mac", SignUtil.sign(shopId + time
				+ "YOUR_SIGN_KEY"));
		new AvailableRoomsTask(this, roomListCallback, params)
				.execute();
	}

	ApiCallbacks.ResponseCallback roomListCallback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onSuccess(String s) {
			try {
				JSONObject json = new JSONObject(s);
				int statusCode = json.getInt("statusCode");
				if (1 == statusCode) {
					// Clears the same list instance the adapter holds, so notifyDataSetChanged
					// below redraws from the refilled list.
					rooms.clear();
					JSONObject data = json.getJSONObject("data");
					JSONArray ary = data.getJSONArray("freelist");
					// room_show is one value for the whole response and is copied onto every room.
					int roomShow=data.getInt("room_show");
					// 有可用包间
					if (ary.length() > 0) {
						// The title carries the count, e.g. 4 entries gives 可用包间(4); with none,
						// the grid is swapped for the empty tip and the title keeps its earlier
						// text.
						barTitle.setText("可用包间("+ary.length()+")");
						emptyTip.setVisibility(View.GONE);
						roomGrid.setVisibility(View.VISIBLE);
					}else{
						emptyTip.setVisibility(View.VISIBLE);
						roomGrid.setVisibility(View.GONE);
					}
					for (int i = 0; i < ary.length(); i++) {
						FilterEvent room = new FilterEvent();
						JSONObject room_json = ary.getJSONObject(i);
						room.setRoomId(room_json.getString("room_id"));
						room.setRoomName(room_json.getString("room_name"));
						room.setRoomNo(room_json.getString("room_no"));
						room.setPeopleNum(room_json.getInt("people_num"));
						room.setRoomShow(roomShow);
					
						rooms.add(room);
					}
					roomAdapter.notifyDataSetChanged();
					refreshLayout.setRefreshing(false);
				} else {
					refreshLayout.setRefreshing(false);
					ErrorHandler.handle(
							HomeAvailableRoom.this,
							statusCode,
							new Throwable(json
									.getString("message")));
				}
			} catch (Exception e) {
				refreshLayout.setRefreshing(false);
				// Any JSON error, such as a missing key, is reported with code 101.
				ErrorHandler.handle(HomeAvailableRoom.this, 101, e);
			}
		}

		@Override
		public void onFailure() {
			refreshLayout.setRefreshing(false);
		}

	};

	/** 包间Grid */
	private void initRoomGrid() {
		// The column width leaves room for left and right padding plus the two gaps between three
		// columns, four paddings in all. Example: a 1080 px screen at density 3 gives 30 px
		// padding, so (1080 - 120) / 3 = 320 px per column.
		float adapterPadding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		int adapterWidth = (int) ((App.screenWidth - 4 * adapterPadding) / 3);
		roomGrid = (GridView) findViewById(R.id.available_room_rooms);
		roomGrid.setNumColumns(3);
		roomGrid.setColumnWidth(adapterWidth);
		roomGrid.setStretchMode(GridView.NO_STRETCH);
		roomGrid.setPadding((int) adapterPadding, (int) adapterPadding,
				(int) adapterPadding, (int) adapterPadding);
		roomGrid.setHorizontalSpacing((int) adapterPadding);
		roomGrid.setVerticalSpacing((int) adapterPadding);
		roomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if(roomType==-1){
					//直接跳转订单页面
					Intent intent=new Intent(HomeAvailableRoom.this,ShopOrderActivity.class);
					// Passes the tapped FilterEvent through a Serializable cast, with inType 0.
					intent.putExtra("room", (Serializable)rooms.get(position));
					intent.putExtra("inType", 0);
					startActivity(intent);
				}else{
					//发送所选包间并返回
					Message2 msg = new Message2(16);
					msg.setObject(rooms.get(position));	
					msg.setIntValue(roomValue);
					EventBus.getDefault().post(msg);
					finish();
				}
			}

		});
		// The adapter keeps this list reference, and the load callback changes it in place rather
		// than replacing it.
		rooms = new ArrayList<FilterEvent>();
		roomAdapter = new RoomGridAdapter(this,rooms, adapterWidth);
		roomGrid.setAdapter(roomAdapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
	public void onEventMainThread(Message2 msg) {
		if (2001 == msg.getType()) {
			finish();
		}
		else if(2025 == msg.getType()){
			// Only a 2025 event for this screen's own orderId closes it.
			if(msg.getIntValue()==orderId){
				finish();
			}
		}
		else if(1007 == msg.getType()){	
			// A 1007 event reloads, the same as a swipe.
			loadRooms();
		}
	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		loadRooms();
	}

}
