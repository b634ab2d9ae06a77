/*
 * Shows a paged list of leave requests for the shop_id stored in preferences, ten per page, with
 * pull-to-refresh and load-more once scrolling stops at the bottom. loadData builds a signed
 * request for pageId and runs AskLeaveListTask, and its callback turns the reply into AskLeave
 * items in leaves before notifying the adapter. refreshMode, set together with pageId by
 * onRefresh, the EventBus handler and the scroll handler, decides whether a reply replaces the
 * list or extends it. Rows have no click handling. EventBus registration in onCreate is matched by
 * unregistration in onDestroy.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.LorneRioAdapter;

import bean.AskLeave;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.AskLeaveListTask;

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

public class ManagerLorneRioManager extends BaseActivity
		implements SwipeRefreshLayout.OnRefreshListener,AbsListView.OnScrollListener {
	private ListView listView;
	private View footerView;
	private LorneRioAdapter adapter;
	private List<AskLeave> leaves;
	private SwipeRefreshLayout refreshLayout;
	/**
	 * Page requested by loadData. It starts at 1, is reset by refresh and by event 1004, and is
	 * incremented by load-more.
	 */
	private int pageId = 1;
	/**
	 * A value of 1 means replace leaves on the next success, and 0 means append.
	 */
	private int refreshMode;
	private TextView emptyTip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_lornerio_manager);
		EventBus.getDefault().register(this);
		initViews();
		loadData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(R.string.manager_ask_leave);
		rightView.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.ask_leave_list);
		emptyTip = (TextView)findViewById(R.id.ask_leave_nothing_tip);
		
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.ask_leave_swipe);
		refreshLayout.setOnRefreshListener(this);
		// Footer shown only during a load-more request. Success, error and failure paths all
		// remove it.
		footerView = getLayoutInflater().inflate(com.torroren.business.R.layout.more,null);
		
		leaves = new ArrayList<>();
		adapter = new LorneRioAdapter(this,leaves);
		listView.setAdapter(adapter);
	}

	/**
	 * Sends shop_id, time, page_id and a page_size of 10, plus a mac over the same values in that
	 * order. The result comes back through callback.
	 */
	private void loadData() {
		String shop_id =  PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		long time = new Date().getTime();
		params.put("shop_id",shop_id);
		params.put("time",time + "");
		params.put( "page_id",pageId+"" ) ;
		params.put( "page_size","10" ) ;
		// signature over the sent values followed by the shared key
		String mac = shop_id + time +  pageId +"10" + "YOUR_MAC_SECRET";
		// Example: shop 5 at time 200 on page 1 signs "5200110" followed by the fixed key string.
		params.put("mac", SignUtil.sign(mac));

		AskLeaveListTask task = new AskLeaveListTask(this,callback,params);
		task.execute();
	}

	@Override
	public void onRefresh() {
		// Back to page 1 in replace mode, so the refreshed first page is not appended below the
		// old rows.
		pageId = 1 ;
		refreshMode = 1;
		loadData();
	}

	/**
	 * Parses the AskLeaveListTask reply. Each branch stops the spinner and removes the footer, so
	 * neither one stays visible after a request ends.
	 */
	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject data = new JSONObject(response);
				int statusCode = data.getInt("statusCode");
				if(1 == statusCode){
					JSONArray list = data.getJSONObject("data").getJSONObject("datalist").getJSONArray("list");
					int length = list.length();
					// Fewer than 10 items marks the last page, so the scroll listener stays off.
					// Exactly 10 turns it back on for another load-more.
					if(length<10){
						listView.setOnScrollListener(null);
					}else {
						listView.setOnScrollListener(ManagerLorneRioManager.this);
					}
					// Only replace mode empties the list. Load-more pages are appended after the
					// existing rows.
					if(refreshMode == 1){
						leaves.clear();
					}
					// Each element must contain every field read below with the right type.
					// Otherwise the JSONException reaches the catch, and the rows added so far
					// remain.
					for(int i=0; i< length; i++){
						AskLeave lorneRio = new AskLeave();
						JSONObject booking = list.getJSONObject(i);
						lorneRio.setOffId(booking.getString("off_id"));
						lorneRio.setIsAccepted(booking.getInt("is_accepted"));
						lorneRio.setAvatar(booking.getString("avatar"));
						lorneRio.setTechNo(booking.getString("tech_no"));
						lorneRio.setStartTime(booking.getLong("start_time"));
						lorneRio.setEndTime(booking.getLong("end_time"));
						lorneRio.setType(booking.getInt("type"));
						lorneRio.setExpiredFlag(booking.getInt("expired_flag"));
						lorneRio.setIsCanceled(booking.getInt("is_canceled"));
						lorneRio.setDescription(booking.getString("description"));
						leaves.add(lorneRio);
					}
					// The visibility of the empty tip depends on the total row count after this
					// reply, not on the page length.
					if (leaves.size() > 0){
						emptyTip.setVisibility(View.GONE);
					}else {
						emptyTip.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
					listView.removeFooterView(footerView);
					refreshLayout.setRefreshing(false);
				} else{
					listView.removeFooterView(footerView);
					refreshLayout.setRefreshing(false);
					ErrorHandler.handle(ManagerLorneRioManager.this,statusCode,new Throwable(data.getString("message")));
				}
			} catch (Exception e) {
				listView.removeFooterView(footerView);
				refreshLayout.setRefreshing(false);
				// Exceptions from parsing or the UI calls are reported with code 101.
				ErrorHandler.handle(ManagerLorneRioManager.this,101,e);
			}
		}
		
		@Override
		public void onFailure() {
			// Clears the footer and spinner only; pageId keeps the value raised in
			// onScrollStateChanged.
			listView.removeFooterView(footerView);
			refreshLayout.setRefreshing(false);
		}
	};

	/**
	 * Only code 1004 reloads, starting from page 1 in replace mode.
	 */
	public void onEventMainThread(Message2 message){
		if(message.getCode() == 1004){
			pageId = 1;
			refreshMode = 1;
			loadData();
		}
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once scrolling stops at the last item
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == (view.getCount()-1)){
			// Append mode with the next page number. The listener is detached before the request
			// so that repeated idle events at the bottom send only one request.
			refreshMode = 0;
			pageId++;
			listView.addFooterView(footerView);
			listView.setOnScrollListener(null);
			loadData();
		}
	}

	/**
	 * Intentionally empty; only the idle state change triggers paging.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
