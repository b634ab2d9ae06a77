/*
 * Builds the management home grid from parallel arrays of icons, titles, target activities and
 * badge flags. It drops some entries by comparing saved shop and phone prefs, then fills several
 * entries with counts from a statistics request. onActivityCreated runs initViews, buildSections
 * and loadStatistics in that order. Pull-to-refresh and several EventBus message types reload the
 * counts, and one message type rebuilds the grid first. items is shared by the adapter, the click
 * listener and the statistics callback, so its positions must line up with the arrays.
 */
package com.torroren.business.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import ce.ManagementAdapter;

import ch.ManagementItem;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.ManagerLorneRioManagerNew;
import com.torroren.business.activity.ManagerAttendanceManager;
import com.torroren.business.activity.ManagerCiActivity;
import com.torroren.business.activity.ManagerGetCashManager;
import com.torroren.business.activity.ManagerMarketActivity;
import com.torroren.business.activity.ManagerMyFansActivity;
import com.torroren.business.activity.ManagerProjectManager;
import com.torroren.business.manager.room.ui.RoomManagerActivity;
import com.torroren.business.manager.report.daily.ui.DailyReportActivity;
import com.torroren.business.manager.staff.ui.StaffManagerActivity;
import com.torroren.business.me.amount.ui.GetCashRecordActivity;
import com.torroren.business.activity.ManagerScheduleActivity;
import com.torroren.business.activity.ManagerSetActivity;
import com.torroren.business.activity.ManagerTechnicianManager;
import com.torroren.business.activity.ManagerVipActivity;

import cp.StatisticsTask;

import app.event.Message2;

import app.util.IntentHelper;
import app.util.BusinessLogger;
import app.util.PrefsUtil;
import util.SignUtil;
import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ManagementFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

	private SwipeRefreshLayout refreshLayout;

	private List<ManagementItem> items;
	private ManagementAdapter adapter;

	/**
	 * The four arrays are read at the same index in buildSections, and each must hold 16 entries.
	 * For example, index 12 pairs with ManagerGetCashManager and index 14 with
	 * StaffManagerActivity.
	 */
	private int[] iconIds = {R.drawable.management_project, R.drawable.management_market, R.drawable.management_room,
			R.drawable.management_fans, R.drawable.management_vip,
			R.drawable.management_cicard,
			R.drawable.management_technician, R.drawable.management_ask_leave, R.drawable.management_schedule,
			R.drawable.management_attendance, R.drawable.management_data_center, R.drawable.management_getcash_detail,
			R.drawable.management_getcash, R.drawable.management_setting, R.drawable.management_rights,
			R.drawable.management_etc};

	private String[] titles = {"项目管理", "客户营销", "包间管理", "我的粉丝", "会员卡套餐", "次卡套餐", "技师管理", "请假暂停",
			"排班管理", "考勤管理", "数据中心", "财务明细", "提现", "设置", "权限管理", ""};

	/**
	 * The last entry has a null target and an empty title, so tapping it shows a toast instead of
	 * opening an activity.
	 */
	private Class[] targetActivities = {ManagerProjectManager.class, ManagerMarketActivity.class, RoomManagerActivity.class, ManagerMyFansActivity.class,
			ManagerVipActivity.class, ManagerCiActivity.class,
			ManagerTechnicianManager.class, ManagerLorneRioManagerNew.class, ManagerScheduleActivity.class,
			ManagerAttendanceManager.class, DailyReportActivity.class, GetCashRecordActivity.class,
			ManagerGetCashManager.class, ManagerSetActivity.class, StaffManagerActivity.class, null};

	/**
	 * Only index 11, the GetCashRecordActivity entry, has its badge flag set.
	 */
	private boolean[] badgeFlags = {false, false, false, false, false, false, false, false, false, false, false, true, false,
			false, false, false};

	/**
	 * True when the "mid" and "shop_mid" prefs match, and it decides whether the statistics
	 * callback fills index 14. It is not reset when either pref is empty, so on a rebuild it keeps
	 * its earlier value.
	 */
	private boolean sameShop = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Guarded because onCreateView can run again on the same fragment when its view is
		// recreated, and EventBus throws if a subscriber registers twice. Unregistering happens
		// only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fragment_management1, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		buildSections();
		loadStatistics();
	}

	@Override
	protected void initViews() {
		// activity is set here directly, because this override does not call super.initViews.
		activity = getActivity();
		View root = getView();

		refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.management_swipe);
		refreshLayout.setOnRefreshListener(this);

		GridView sections = (GridView) root.findViewById(R.id.management_sections);
		items = new ArrayList<>();
		adapter = new ManagementAdapter(activity, items);
		sections.setAdapter(adapter);
		sections.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// items can be shorter than the arrays after buildSections removes entries, so
				// position indexes items and not targetActivities.
				Class targetActivity = items.get(position).getTarget();
				if (targetActivity != null)
					IntentHelper.startActivity(activity, targetActivity);
				else
					ToastUtil.show(activity, "暂无更多应用");
			}
		});
	}

	private void buildSections(){
		// Cleared first so a rebuild on message 108 does not add a second set of entries.
		items.clear();
		for (int i = 0; i < iconIds.length; i++){
			ManagementItem item = new ManagementItem();
			item.setIconId(iconIds[i]);
			item.setTitle(titles[i]);
			item.setTarget(targetActivities[i]);
			item.setBadge(badgeFlags[i]);
			item.setCount(0);
			items.add(item);
		}
		String shopId = PrefsUtil.getString("mid");
		String shopMid = PrefsUtil.getString("shop_mid");
		String userPhone = PrefsUtil.getString("phone");
		String legalPhone = PrefsUtil.getString("legal_phone");
		BusinessLogger.logDebug(shopId + "     " + shopMid);
		BusinessLogger.logDebug(userPhone + "     " + legalPhone);
		// Entries are removed only when both ids are non-empty and differ.
		if (!"".equals(shopId) && !"".equals(shopMid)){
			if (shopId.equals(shopMid)){
				sameShop = true;
			}
			else {
				sameShop = false;
				if ("".equals(userPhone) || "".equals(legalPhone)) {
					// Index 14 is removed before index 12 so that 12 still points at the intended
					// entry; removing 12 first would shift the StaffManagerActivity entry down to
					// 13. If the two phones are equal, only index 14 goes and
					// ManagerGetCashManager stays; if either phone is empty or they differ, both
					// go.
					items.remove(14);
					items.remove(12);
				}
				else if (userPhone.equals(legalPhone)){
					items.remove(14);
				}
				else {
					items.remove(14);
					items.remove(12);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void loadStatistics(){
		String shopId = PrefsUtil.getString("shop_id");
		LinkedHashMap<String, String> param = new LinkedHashMap<>();
		long time = new Date().getTime();
		param.put("shop_id", shopId);
		param.put("time", time + "");
		// The mac signs the shop id and the time in parameter order, with a fixed key string
		// appended.
		param.put("mac", SignUtil.sign(shopId + time + "YOUR_MAC_SECRET"));
		new StatisticsTask(getActivity(), statisticsCallback, param).execute();
	}

	ApiCallbacks.ResponseCallback statisticsCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onSuccess(String response) {
			try{
				JSONObject result = new JSONObject(response);
				int status = result.getInt("statusCode");
				if (1 == status){
					JSONObject data = result.getJSONObject("data");
					// Indexes 6 and 7 come before both removable positions, so they stay valid
					// after any removal. Index 14 is read only when sameShop is true, and then
					// nothing was removed and it is still the StaffManagerActivity entry.
					items.get(6).setCount(data.getInt("techBindNum"));
					items.get(7).setCount(data.getInt("techOffNum"));
					if (sameShop)
						items.get(14).setCount(data.getInt("adminBindNum"));
					adapter.notifyDataSetChanged();

					// The refresh spinner is stopped on every path, including onComplete, so a
					// failed request does not leave it showing.
					refreshLayout.setRefreshing(false);
				}
				else {
					refreshLayout.setRefreshing(false);
					ErrorHandler.handle(getActivity(), status, new Throwable(result.getString("message")));
				}
			} catch (Exception e){
				refreshLayout.setRefreshing(false);
				ErrorHandler.handle(getActivity(), 101, e);
			}
		}

		@Override
		public void onComplete() {
			refreshLayout.setRefreshing(false);
		}
	};

	/**
	 * Called by EventBus on the main thread. Type 108 runs buildSections first, which re-reads the
	 * shop and phone prefs, and then reloads the counts. The other listed types only reload the
	 * counts.
	 */
	public void onEventMainThread(Message2 message){
		if (message.getType() == 108){
			buildSections();
			loadStatistics();
		}
		else if (message.getType() == 11 || message.getType() == 110 || message.getType() == 1004 || message.getType() == 2002
				|| message.getType() == 10 || message.getType() == 1008){
			loadStatistics();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		loadStatistics();
	}

}
