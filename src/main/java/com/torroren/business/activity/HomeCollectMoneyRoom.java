/*
 * Shows rooms awaiting payment in a three-column grid; tapping a room opens
 * HomeOrderDetailsActivity with that room's order id and room number. loadRooms sends a signed
 * request. roomsCallback parses the waitpaylist, onclocklist and waitonlist arrays into one new
 * list in that order, builds a fresh CollectRoomAdapter over it and stops the refresh spinner on
 * every path. A swipe, or bus event 2001 or 2004, repeats the load.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import adapter.CollectRoomAdapter;

import model.FilterEvent;

import app.event.Message2;

import net.ApiCallbacks;

import task.CollectRoomsTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.activity.order.HomeOrderDetailsActivity;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 待收银包间列表
 */
public class HomeCollectMoneyRoom extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	/**
	 * Replaced by a new list on each successful load rather than cleared; the click listener reads
	 * it by grid position.
	 */
	private List<FilterEvent> rooms;
	private GridView roomGrid;
	private SwipeRefreshLayout refreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_collect_money_room);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		barTitle.setText(R.string.home_collect_money);
		barRight.setVisibility(View.GONE);	
		refreshLayout=(SwipeRefreshLayout)findViewById(R.id.collect_room_swipe);
		refreshLayout.setOnRefreshListener(this);
		
		roomGrid = (GridView) findViewById(R.id.collect_money_rooms);
		roomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores taps before any load has produced rooms.
				if (rooms == null || rooms.size() < 1) {
					return;
				}
				FilterEvent event = rooms.get(position);
				Intent intent = new Intent(HomeCollectMoneyRoom.this, HomeOrderDetailsActivity.class);			
				intent.putExtra("orderId", event.getOrderId());
				intent.putExtra("roomNo", event.getRoomNo());
				startActivity(intent);
			}
		});
		loadRooms();
		
		// Registered after the first load starts; events 2001 and 2004 reload.
		EventBus.getDefault().register(this);
	}
	
	private void loadRooms(){
		// 时间戳
		long time = new Date().getTime();
		String shopId = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("shop_id", shopId);
		params.put("time", time + "");
		// mac signs shop id, timestamp in milliseconds and a fixed suffix concatenated in that
		// order.
		params.put("mac", SignUtil.sign(shopId + time
				+ "YOUR_SIGN_KEY"));
		new CollectRoomsTask(this,roomsCallback,params).execute();
	}
	
	ApiCallbacks.ResponseCallback roomsCallback=new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String s) {
			// Kept so an exception during parsing can restore the list the displayed adapter was
			// built on, keeping tap positions in step with the grid.
			final List<FilterEvent> previousRooms = rooms;
			try {
				JSONObject json=new JSONObject(s);
				int statusCode=json.getInt("statusCode");
				if(1==statusCode){
					// A fresh list; the displayed adapter still refers to the old one until
					// setAdapter below.
					rooms = new ArrayList<FilterEvent>();
					JSONObject data=json.getJSONObject("data");
					JSONArray aryFinish=data.getJSONArray("waitpaylist");
					JSONArray aryPlay=data.getJSONArray("onclocklist");
					JSONArray aryWait=data.getJSONArray("waitonlist");
					int finishNum=aryFinish.length();
					int playNum=aryPlay.length();
					int waitNum=aryWait.length();
					
					//个数不为0
					if(finishNum+playNum+waitNum>0){
						// The title carries the total across the three arrays, e.g. 2 + 1 + 3
						// gives 待收银包间(6); when all three are empty the title keeps its earlier
						// text.
						barTitle.setText("待收银包间("+(finishNum+playNum+waitNum)+")");
					}
					// Unpaid orders come first, then on-clock, then waiting, and the grid shows
					// them in that order; all three loops read the same fields.
					for(int i=0;i<finishNum;i++){
						FilterEvent room=new FilterEvent();	
						JSONObject jsonRoom=aryFinish.getJSONObject(i);
						room.setRoomId(jsonRoom.getString("room_id"));
						room.setOrderId(jsonRoom.getString("order_id"));
						room.setRoomName(jsonRoom.getString("room_name"));
						room.setRoomNo(jsonRoom.getString("room_no"));
						room.setPeopleNum(jsonRoom.getInt("people_num"));
						room.setDeposit(jsonRoom.getDouble("deposit"));
						room.setPrice(jsonRoom.getDouble("price"));
						room.setUseType(jsonRoom.getInt("use_type"));
						room.setPayStatus(jsonRoom.getInt("pay_status"));
						room.setOrderStatus(jsonRoom.getInt("order_status"));
						// end_time and real_end_time can be JSON null, which getString returns as
						// the text "null"; then the setter is not called.
						if(!jsonRoom.getString("end_time").equals("null")){
							room.setEndTime(jsonRoom.getLong("end_time"));
						}
						if(!jsonRoom.getString("real_end_time").equals("null")){
							room.setRealEndTime(jsonRoom.getLong("real_end_time"));
						}
						JSONArray serviceAry=jsonRoom.getJSONArray("techavatar");//服务信息
						// One avatar per technician entry, in array order; an empty array yields a
						// zero-length array, not null.
						String[] avatar=new String[serviceAry.length()];
						for(int j=0;j<serviceAry.length();j++){
							JSONObject serviceItem=serviceAry.getJSONObject(j);
							avatar[j]=serviceItem.getString("avatar");
						}	
						room.setAvatars(avatar);
						rooms.add(room);
					}
					for(int i=0;i<playNum;i++){
						FilterEvent room=new FilterEvent();	
						JSONObject jsonRoom=aryPlay.getJSONObject(i);
						room.setRoomId(jsonRoom.getString("room_id"));
						room.setOrderId(jsonRoom.getString("order_id"));
						room.setRoomName(jsonRoom.getString("room_name"));
						room.setRoomNo(jsonRoom.getString("room_no"));
						room.setPeopleNum(jsonRoom.getInt("people_num"));
						room.setDeposit(jsonRoom.getDouble("deposit"));
						room.setPrice(jsonRoom.getDouble("price"));
						room.setUseType(jsonRoom.getInt("use_type"));
						room.setPayStatus(jsonRoom.getInt("pay_status"));
						room.setOrderStatus(jsonRoom.getInt("order_status"));
						if(!jsonRoom.getString("end_time").equals("null")){
							room.setEndTime(jsonRoom.getLong("end_time"));
						}
						if(!jsonRoom.getString("real_end_time").equals("null")){
							room.setRealEndTime(jsonRoom.getLong("real_end_time"));
						}
						JSONArray serviceAry=jsonRoom.getJSONArray("techavatar");//服务信息
						String[] avatar=new String[serviceAry.length()];
						for(int j=0;j<serviceAry.length();j++){
							JSONObject serviceItem=serviceAry.getJSONObject(j);
							avatar[j]=serviceItem.getString("avatar");
						}	
						room.setAvatars(avatar);
						rooms.add(room);
					}
					for(int i=0;i<waitNum;i++){
						FilterEvent room=new FilterEvent();	
						JSONObject jsonRoom=aryWait.getJSONObject(i);
						room.setRoomId(jsonRoom.getString("room_id"));
						room.setOrderId(jsonRoom.getString("order_id"));
						room.setRoomName(jsonRoom.getString("room_name"));
						room.setRoomNo(jsonRoom.getString("room_no"));
						room.setPeopleNum(jsonRoom.getInt("people_num"));
						room.setDeposit(jsonRoom.getDouble("deposit"));
						room.setPrice(jsonRoom.getDouble("price"));
						room.setUseType(jsonRoom.getInt("use_type"));
						room.setPayStatus(jsonRoom.getInt("pay_status"));
						room.setOrderStatus(jsonRoom.getInt("order_status"));
						if(!jsonRoom.getString("end_time").equals("null")){
							room.setEndTime(jsonRoom.getLong("end_time"));
						}
						if(!jsonRoom.getString("real_end_time").equals("null")){
							room.setRealEndTime(jsonRoom.getLong("real_end_time"));
						}
						JSONArray serviceAry=jsonRoom.getJSONArray("techavatar");//服务信息
						String[] avatar=new String[serviceAry.length()];
						for(int j=0;j<serviceAry.length();j++){
							JSONObject serviceItem=serviceAry.getJSONObject(j);
							avatar[j]=serviceItem.getString("avatar");
						}	
						room.setAvatars(avatar);
						rooms.add(room);
					}
					
					float adapterPadding = TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
									.getDisplayMetrics());
					// The adapter's item width subtracts four 10 dp paddings, e.g. 1080 px at
					// density 3 gives (1080 - 120) / 3 = 320 px.
					int adapterWidth = (int) ((App.screenWidth - 4 * adapterPadding) / 3);
					// 占满
					int fillWidth = App.screenWidth / 3;
					roomGrid.setColumnWidth(fillWidth);
					roomGrid.setStretchMode(GridView.NO_STRETCH);
					roomGrid.setNumColumns(3);
					// A new adapter is needed on every load because rooms is now a different list
					// object.
					CollectRoomAdapter roomAdapter = new CollectRoomAdapter(
							HomeCollectMoneyRoom.this, rooms, adapterWidth);
					roomGrid.setAdapter(roomAdapter);
					
					refreshLayout.setRefreshing(false);
				}
				else{
					refreshLayout.setRefreshing(false);
					ErrorHandler.handle(HomeCollectMoneyRoom.this, statusCode, new Throwable(
							json.getString("message")));
				}
			} catch (Exception e) {
				// Puts back the earlier list so taps index the list the displayed adapter still
				// holds.
				rooms = previousRooms;
				refreshLayout.setRefreshing(false);
				ErrorHandler.handle(HomeCollectMoneyRoom.this, 101, e);
				e.printStackTrace();
			}
		}
		
		@Override
		public void onFailure() {
			// Only stops the spinner; the grid keeps its previous contents.
			refreshLayout.setRefreshing(false);
		}
	};
	
	public void onEventMainThread(Message2 msg) {
		// Both event types run the same reload as a swipe.
		if (2004 == msg.getType() || 2001 == msg.getType()) {
			loadRooms();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onRefresh() {
		loadRooms();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops bus delivery to the destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
