/*
 * Loads the shop's recharge cards through a signed POST and lists them with pull-to-refresh;
 * tapping one posts event 3011 with that VipCard and finishes. Loading runs on create, on swipe
 * and on event code 4, and each successful response replaces both the list and its adapter.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.VipSelectAdapter;

import model.VipCard;

import app.event.Message2;

import net.ApiCallbacks;

import request.SignedPostTask;

import com.torroren.business.R;

import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员卡充值项选择Activity
 */
public class HomeVipSelectActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	private ListView vipListView; // 充值列表
	private SwipeRefreshLayout refreshLayout; // 下拉刷新
	private TextView nothingTip; // 没有数据提示
	private List<VipCard> vipList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_select_vip);
		initViews();
		loadVipList();
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView.setText(R.string.home_vip_select);
		rightView.setVisibility(View.GONE);
		rightView.setOnClickListener(this);

		vipListView = (ListView) findViewById(R.id.home_select_vip_list);
		vipListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// There is no header here, so the position indexes vipList directly.
				Message2 eventMessage = new Message2(3011);
				eventMessage.setData(vipList.get(position));
				EventBus.getDefault().post(eventMessage);

				HomeVipSelectActivity.this.finish();
			}
		});
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_select_vip_history_swipe);
		refreshLayout.setOnRefreshListener(this);
		nothingTip = (TextView) findViewById(R.id.home_select_vip_nothing_tip);

		// Registered here rather than in onCreate; the matching unregister is in onDestroy.
		EventBus.getDefault().register(this);
	}

	private void loadVipList() {
		// The shop id comes from preferences and the parameters keep insertion order.
		String shop_id = PrefsUtil.getString("shop_id");

		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		// The same millisecond timestamp goes into both the "time" parameter and the signed
		// string.
		long time = new Date().getTime();

		params.put("shop_id", shop_id);
		params.put("flag", "1");
		params.put("time", "" + time);
		// The mac signs shop_id, the flag "1", the timestamp and a fixed suffix, concatenated in
		// that order.
		params.put("mac", SignUtil.sign(shop_id + "1" + time + "SIGN_SECRET_PLACEHOLDER"));

		new SignedPostTask(this, vipListCallback, params).execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	public void onEventMainThread(Message2 eventMessage) {
		switch (eventMessage.getCode()) {
		case 4:
			loadVipList();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onRefresh() {
		loadVipList();
	}

	/**
	 * Status 1 means success; cards come from data.datalist.list.
	 */
	ApiCallbacks.ResponseCallback vipListCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onSuccess(String responseString) {
			try {
				JSONObject response = new JSONObject(responseString);
				int statusCode = response.getInt("statusCode");
				if (1 == statusCode) {
					List<VipCard> newList = new ArrayList<>();
					JSONObject data = response.getJSONObject("data");
					JSONObject datalist = data.getJSONObject("datalist");
					JSONArray list = datalist.getJSONArray("list");
					// The empty tip follows the server's totalRow rather than the length of the
					// returned array.
					int totalRow = datalist.getInt("totalRow");

					if (totalRow > 0) {
						nothingTip.setVisibility(View.GONE);
					} else {
						nothingTip.setVisibility(View.VISIBLE);
					}

					for (int i = 0; i < list.length(); i++) {
						VipCard vipCard = new VipCard();
						JSONObject jsonObject = list.getJSONObject(i);
						vipCard.setChargeId(jsonObject.getString("charge_id"));
						vipCard.setShopName(jsonObject.getString("shop_name"));
						vipCard.setChargePrice(jsonObject.getString("charge_price"));
						vipCard.setReward(jsonObject.getString("reward"));
						vipCard.setDraw(jsonObject.getString("draw"));
						newList.add(vipCard);
					}

					// A fresh list and adapter are built on each load instead of updating the old
					// ones.
					vipList = newList;
					VipSelectAdapter vipAdapter = new VipSelectAdapter(
							HomeVipSelectActivity.this, vipList);
					vipListView.setAdapter(vipAdapter);
					// The spinner is stopped on every outcome: success, error status, exception
					// and network failure.
					refreshLayout.setRefreshing(false);
				} else {
					refreshLayout.setRefreshing(false);
					Throwable e = new Throwable(response.getString("message"));
					ErrorHandler.handle(HomeVipSelectActivity.this, statusCode, e);
				}
			} catch (Exception e) {
				refreshLayout.setRefreshing(false);
				// Parse errors and missing fields are reported with code 101.
				ErrorHandler.handle(HomeVipSelectActivity.this, 101, e);
			}
		}

		@Override
		public void onFailure() {
			refreshLayout.setRefreshing(false);
		}
	};
}
