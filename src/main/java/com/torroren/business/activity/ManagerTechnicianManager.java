/*
 * Shows a shop's technicians in two tabs, banded and unbanded, each a swipe-refresh list fed by
 * its own signed request and callback. Both lists load on creation. Afterwards they reload on a
 * pull of the visible tab, on EventBus Message2 events, and on push intents arriving through
 * onNewIntent or, at onResume, the launching intent. Each callback rebuilds its backing list in
 * place and notifies its adapter, so the list objects made in initViews stay the ones the adapters
 * were built with. The activity registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.BandedTechnicianAdapter;
import adapter.UnbandedTechnicianAdapter;

import model.Technician2;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.manager.tech.ui.TechAddActivity;
import com.torroren.business.manager.tech.ui.TechInfoActivity;

import request.BandedTechListTask;
import request.LoadUnbandedTechniciansTask;

import app.util.IntentHelper;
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

public class ManagerTechnicianManager extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	
	/**
	 * Compared with the push_type intent extra in onNewIntent and onResume; any other value,
	 * including the default -1, triggers nothing.
	 */
	public static int PUSH_TYPE_BANDED = 100;
	public static int PUSH_TYPE_UNBANDED = 101;

	private BandedTechnicianAdapter bandedAdapter;
	private UnbandedTechnicianAdapter unbandedAdapter;
	private List<Technician2> bandedList;
	private List<Technician2> unbandedList;
	
	private TextView bandedTab;
	private TextView unbandedTab;
	private View bandedIndicator;
	private View unbandedIndicator;
	private FrameLayout bandedFrame;
	private FrameLayout unbandedFrame;
	private SwipeRefreshLayout swipeRefreshBanded;
	private SwipeRefreshLayout swipeRefreshUnbanded;
	private TextView bandedEmptyTip;
	private TextView unbandedEmptyTip;
    private TextView unbandedCountText;
	
	//0:已绑定 1:未归属
	private int currentTab = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_technician_manager);
		
		initViews();
		// initViews has to run first, because it creates the lists, adapters and refresh layouts
		// that the callbacks touch.
		loadBandedList();
		loadUnbandedList();
	}
	
	@Override
	protected void initViews() {
		super.initViews();

		barTitle.setText("技师管理");
		barRight.setText("添加");
		
		RelativeLayout bandedLayout = (RelativeLayout) findViewById(R.id.technician_m_rl_banded);
		bandedLayout.setOnClickListener(this);
		
		RelativeLayout unbandedLayout = (RelativeLayout) findViewById(R.id.technician_m_rl_unbanded);
		unbandedLayout.setOnClickListener(this);
		
		bandedTab = (TextView) findViewById(R.id.technician_m_tv_banded);
		unbandedTab = (TextView) findViewById(R.id.technician_m_tv_unbanded);

		bandedIndicator = (View) findViewById(R.id.technician_m_v_banded);
		unbandedIndicator = (View) findViewById(R.id.technician_m_v_unbanded);

		bandedEmptyTip = (TextView) findViewById(R.id.tech_banded_nothing_tip);
		unbandedEmptyTip = (TextView) findViewById(R.id.tech_unband_nothing_tip);

		unbandedCountText = (TextView) findViewById(R.id.technician_m_tv_unbanded_count);
		
		ListView bandedView = (ListView) findViewById(R.id.manager_tech_banded_list);
		
		// Opens the detail screen for the tapped position by reading bandedList, the same list the
		// adapter was constructed with.
		bandedView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				Intent intent = new Intent(ManagerTechnicianManager.this, TechInfoActivity.class);
				// The cast compiles for any type but throws ClassCastException at tap time unless
				// Technician2 is Serializable.
				intent.putExtra("technician", (Serializable) bandedList.get(position));
				startActivity(intent);
			}
		});
		
		ListView unbandedView = (ListView) findViewById(R.id.manager_tech_unband_list);

		bandedList = new ArrayList<>();
		bandedAdapter = new BandedTechnicianAdapter(this, bandedList);
		bandedView.setAdapter(bandedAdapter);
		
		unbandedList = new ArrayList<>();
		unbandedAdapter = new UnbandedTechnicianAdapter(this, unbandedList);
		unbandedView.setAdapter(unbandedAdapter);

		bandedFrame = (FrameLayout) findViewById(R.id.tech_frame1);
		unbandedFrame = (FrameLayout) findViewById(R.id.tech_frame2);

		swipeRefreshBanded = (SwipeRefreshLayout) findViewById(R.id.technician_swipe1);
		swipeRefreshBanded.setOnRefreshListener(this);

		swipeRefreshUnbanded = (SwipeRefreshLayout) findViewById(R.id.technician_swipe2);
		swipeRefreshUnbanded.setOnRefreshListener(this);

		// onDestroy holds the matching unregister.
		EventBus.getDefault().register(this);
	}

	/**
	 * Type 10 reloads the unbanded list and switches to it; 2002 reloads both lists and switches
	 * to the banded tab; 1008, posted by ManagerTechnicianCheck after a bind, reloads both without
	 * changing tabs. Other types are ignored. The MainThread suffix makes EventBus deliver on the
	 * UI thread, so views can be touched here.
	 */
	public void onEventMainThread(Message2 event) {
		if (event.getType() == 10) {
			loadUnbandedList();
			showUnbandedTab();
		} else if (event.getType() == 2002) {
			loadBandedList();
			loadUnbandedList();
			showBandedTab();
		} else if (event.getType() == 1008) {
			loadBandedList();
			loadUnbandedList();
		}
	}
	
	/**
	 * Colors, indicators, visible frame and currentTab change together; currentTab decides which
	 * list onRefresh reloads.
	 */
	private void showBandedTab() {
		bandedTab.setTextColor(getResources().getColor(R.color.background_bar));
		bandedIndicator.setVisibility(View.VISIBLE);
		unbandedTab.setTextColor(getResources().getColor(R.color.three_level));
		unbandedIndicator.setVisibility(View.GONE);

		currentTab = 0;
		bandedFrame.setVisibility(View.VISIBLE);
		unbandedFrame.setVisibility(View.GONE);
	}
	
	private void showUnbandedTab() {
		bandedTab.setTextColor(getResources().getColor(R.color.three_level));
		bandedIndicator.setVisibility(View.GONE);
		unbandedTab.setTextColor(getResources().getColor(R.color.background_bar));
		unbandedIndicator.setVisibility(View.VISIBLE);

		currentTab = 1;
		bandedFrame.setVisibility(View.GONE);
		unbandedFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Sends shop_id, the current time in milliseconds and a mac signed over shop id, time and a
	 * fixed suffix, kept in insertion order by the LinkedHashMap. For shop id "12" at time 1000
	 * the signed input is "121000" followed by that suffix.
	 */
	private void loadBandedList() {
		String shopId = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		long time = (new Date()).getTime();
		params.put("shop_id", shopId);
		params.put("time", "" + time);
		params.put("mac", SignUtil.sign(shopId + time + "MAC_SALT_PLACEHOLDER"));

		new BandedTechListTask(this, bandedCallback, params).execute();
	}

	/**
	 * Builds the same signed parameters as loadBandedList; only the task and the callback differ.
	 */
	private void loadUnbandedList() {
		String shopId = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		long time = (new Date()).getTime();
		params.put("shop_id", shopId);
		params.put("time", "" + time);
		params.put("mac", SignUtil.sign(shopId + time + "MAC_SALT_PLACEHOLDER"));

		new LoadUnbandedTechniciansTask(this, unbandedCallback, params).execute();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.technician_m_rl_banded:
			showBandedTab();
			break;
		case R.id.technician_m_rl_unbanded:
			showUnbandedTab();
			break;
		case R.id.bar_right:
			IntentHelper.start(this, TechAddActivity.class);
			break;
		}
	}

	/**
	 * Expects data.datalist.list to be an array. Status 1 clears and refills bandedList, updates
	 * the tab count and empty tip, then notifies the adapter; other statuses keep the old list and
	 * pass the server message to ErrorHandler, and parse errors use code 101.
	 */
	ApiCallbacks.ResponseCallback bandedCallback = new ApiCallbacks.ResponseCallback() {

		public void onSuccess(String response) {
			try {
				JSONObject json = new JSONObject(response);
				int status = json.getInt("statusCode");
				if (1 == status) {
					// Cleared before parsing, so if a later key is missing the catch block
					// notifies the adapter with whatever entries were already added.
					bandedList.clear();
					JSONObject data = json.getJSONObject("data");
					JSONObject datalist = data.getJSONObject("datalist");
					JSONArray listJson = datalist.getJSONArray("list");
					
					int length = listJson.length();
					// With three entries the tab reads 已绑定技师(3).
					bandedTab.setText("已绑定技师(" + length + ")");
                    if (length > 0) {
                        bandedEmptyTip.setVisibility(View.GONE);
                    } else {
                        bandedEmptyTip.setVisibility(View.VISIBLE);
                    }
					for (int i = 0; i < length; i++) {
						Technician2 technician = new Technician2();
						JSONObject json2 = listJson.getJSONObject(i);
						technician.setApplyId(json2.getString("apply_id"));
						technician.setTechId(json2.getString("tech_id"));
						technician.setAvatar(json2.getString("avatar"));
						technician.setTechName(json2.getString("tech_name"));
						technician.setTechPhone(json2.getString("tech_phone"));
						technician.setTechNo(json2.getString("tech_no"));
						technician.setType(json2.getString("type"));
						bandedList.add(technician);
					}
					bandedAdapter.notifyDataSetChanged();
					swipeRefreshBanded.setRefreshing(false);
				} else {
					swipeRefreshBanded.setRefreshing(false);
					ErrorHandler.handle(ManagerTechnicianManager.this, status, new Throwable(json.getString("message")));
				}
			} catch (Exception e) {
				bandedAdapter.notifyDataSetChanged();
				swipeRefreshBanded.setRefreshing(false);
				ErrorHandler.handle(ManagerTechnicianManager.this, 101, e);
			}
		}

		public void onFinish() {
			// Stops the spinner whatever the outcome; onSuccess stops it on each of its paths as
			// well.
			swipeRefreshBanded.setRefreshing(false);
		}

	};

	/**
	 * Unlike the banded response, datalist here is itself the array.
	 */
	ApiCallbacks.ResponseCallback unbandedCallback = new ApiCallbacks.ResponseCallback() {

		public void onSuccess(String response) {
			try {
				JSONObject json = new JSONObject(response);
				int status = json.getInt("statusCode");
				if (1 == status) {
					unbandedList.clear();
					JSONObject data = json.getJSONObject("data");
					JSONArray listJson = data.getJSONArray("datalist");
					int length = listJson.length();
                    // The count text is shown on both branches, so an empty result displays 0 next
                    // to the empty tip.
                    if (length > 0) {
                        unbandedEmptyTip.setVisibility(View.GONE);
                        unbandedCountText.setVisibility(View.VISIBLE);
                        unbandedCountText.setText("" + length);
                    } else {
                        unbandedEmptyTip.setVisibility(View.VISIBLE);
                        unbandedCountText.setVisibility(View.VISIBLE);
                        unbandedCountText.setText("" + length);
                    }
					for (int i = 0; i < length; i++) {
						Technician2 technician = new Technician2();
						JSONObject json2 = listJson.getJSONObject(i);
						technician.setApplyId(json2.getString("apply_id"));
						technician.setTechId(json2.getString("tech_id"));
						technician.setAvatar(json2.getString("avatar"));
						technician.setTechName(json2.getString("tech_name"));
						technician.setTechPhone(json2.getString("tech_phone"));
						technician.setTechNo(json2.getString("tech_no"));
						technician.setType(json2.getString("type"));
						unbandedList.add(technician);
					}
					unbandedAdapter.notifyDataSetChanged();
					swipeRefreshUnbanded.setRefreshing(false);
				} else {
					swipeRefreshUnbanded.setRefreshing(false);
					ErrorHandler.handle(ManagerTechnicianManager.this, status, new Throwable(json.getString("message")));
				}
			} catch (Exception e) {
				unbandedAdapter.notifyDataSetChanged();
				swipeRefreshUnbanded.setRefreshing(false);
				ErrorHandler.handle(ManagerTechnicianManager.this, 101, e);
			}
		}

		public void onFinish() {
			swipeRefreshUnbanded.setRefreshing(false);
		}

	};

	@Override
	public void onRefresh() {
		// Both swipe layouts share this listener, so currentTab picks the list: a pull while the
		// banded tab is showing refreshes only the banded list.
		if (currentTab == 0) {
			loadBandedList();
		} else {
			loadUnbandedList();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reads the new intent from the argument, for push intents delivered while this activity
		// is reused.
		int pushType = intent.getIntExtra("push_type", -1);
		if (pushType == PUSH_TYPE_UNBANDED) {
			loadUnbandedList();
			showUnbandedTab();
		} else if (pushType == PUSH_TYPE_BANDED) {
			loadBandedList();
			showBandedTab();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onNewIntent does not call setIntent, so this reads the intent that started the activity;
		// its push_type is removed once handled so the action runs only on the first resume.
		int pushType = getIntent().getIntExtra("push_type", -1);
		getIntent().removeExtra("push_type");
		// On a fresh launch onCreate has already requested both lists, so this sends a second
		// request for the pushed tab's list.
		if (pushType == PUSH_TYPE_UNBANDED) {
			loadUnbandedList();
			showUnbandedTab();
		} else if (pushType == PUSH_TYPE_BANDED) {
			loadBandedList();
			showBandedTab();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops onEventMainThread from running on a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

}
