/*
 * Shows the charge, deduct or refund records of one card so the user can pick one to revoke or
 * refund. onCreate reads the "type" and "cardId" extras, and initView looks up the views and calls
 * loadData. loadData sets the title and tip text and starts one of six network tasks, each paired
 * with its own callback. Each callback parses the JSON reply into VipCardRecord objects in the
 * shared records list, then binds or refreshes the single adapter. EventBus events handled on the
 * main thread either reload the list for the current type or open HomeVipCardBackOperate for a
 * tapped record.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ch.VipCardRecord;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import ce.VipCardRecordAdapter;

import cw.RevokeMemberChargeTask;
import cw.RevokeMemberDeductTask;
import cw.MemberRefundTask;
import cw.RevokeTimesChargeTask;
import cw.RevokeTimesDeductTask;
import cw.TimesRefundTask;

import de.greenrobot.event.EventBus;
import util.ErrorHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员卡返销充值/扣款
 * 次卡返销充值/扣款
 * 会员卡/次卡退卡
 * 
 * */
public class HomeVipCardBackActivity extends BaseActivity {
	
	
	//类型
	//0:撤销会员卡充值
	//1:撤销会员卡扣款
	//2:会员卡退卡 
	//3:撤销次卡充值 
	//4:撤销次卡扣款
	//5:次卡退卡
	public static final int TYPE_REVOKE_MEMBER_CHARGE = 0;
	public static final int TYPE_REVOKE_MEMBER_DEDUCT = 1;
	public static final int TYPE_MEMBER_REFUND = 2;
	public static final int TYPE_REVOKE_TIMES_CHARGE = 3;
	public static final int TYPE_REVOKE_TIMES_DEDUCT = 4;
	public static final int TYPE_TIMES_REFUND = 5;
	/**
	 * Chosen record list and screen title. It is read once in onCreate from the "type" extra and
	 * passed unchanged to every loadData call and to the adapter constructor. A value outside 0 to
	 * 5 makes loadData do nothing, so the list stays empty.
	 */
	private int type = 0;
	
	/**
	 * Card whose records are listed. onCreate replaces a missing extra with "0", so the tasks
	 * never receive null from this field.
	 */
	private String cardId = "0";
	
	/**
	 * Shared between this activity and the adapter. The first successful response creates it, and
	 * later responses clear and refill the same instance, which is why notifyDataSetChanged alone
	 * refreshes the list. Assigning a new list here after the adapter exists would leave the
	 * adapter showing the old one.
	 */
	private ArrayList<VipCardRecord> records;
	
	private TextView projectNameText;
	private TextView tipText;
	
	private View projectLayout;
	private View projectLine;
	
	private ListView listView;
	/**
	 * Created by whichever callback succeeds first, using the type current at that moment; later
	 * reloads reuse it.
	 */
	private VipCardRecordAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before the views are built so that reload or open events posted while this
		// screen exists reach onEventMainThread; onDestroy undoes it.
		EventBus.getDefault().register(this);
		// A missing type falls back to the member card charge revoke.
		type = getIntent().getIntExtra("type", TYPE_REVOKE_MEMBER_CHARGE);
		cardId = getIntent().getStringExtra("cardId");
		if (cardId == null) {
			cardId = "0";
		}
		// Must come before initView, because its findViewById lookups return null without the
		// layout, and loadData then writes to those views.
		setContentView(R.layout.activity_vip_back);
		initView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops the bus from delivering events to a destroyed activity and from
		// keeping a reference to it.
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * EventBus calls this on the main thread, so views and the list can be changed directly. Type
	 * 1011 reruns loadData for the current type, replacing the list contents. Type 3020 carries
	 * the tapped VipCardRecord as its data and opens the operate screen. Other types are ignored.
	 */
	public void onEventMainThread(Message2 event) {
		switch (event.getType()) {
		case 1011:
			loadData(type);
			// a reload only refreshes the list
			break;
		case 3020:
			Intent i = new Intent();
			i.putExtra("eventType", event.getSubtype());
			// The cast assumes every 3020 event carries a VipCardRecord. The record's spendType
			// and id are forwarded together with the derived card and operation codes.
			VipCardRecord record = (VipCardRecord) event.getData();
			// The subtype uses the same numbers 0 to 5 as the TYPE_ constants. Subtypes 0 to 2
			// send cardType 1 and subtypes 3 to 5 send cardType 2, while optType cycles 1, 2, 3
			// within each half. For example, subtype 4 gives cardType 2, optType 2 and eventType
			// 4. An unknown subtype starts nothing.
			switch (event.getSubtype()) {
			case 0:
				i.putExtra("cardType", 1);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 1);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			case 1:
				i.putExtra("cardType", 1);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 2);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			case 2:
				i.putExtra("cardType", 1);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 3);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			case 3:
				i.putExtra("cardType", 2);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 1);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			case 4:
				i.putExtra("cardType", 2);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 2);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			case 5:
				i.putExtra("cardType", 2);
				i.putExtra("spendType", record.getSpendType());
				i.putExtra("optType", 3);
				i.putExtra("id", record.getId());
				i.setClass(this, HomeVipCardBackOperate.class);
				startActivity(i);
				break;
			default:
				break;
			}
		default:
			break;
		}
	}
	
	@Override
	protected void initView() {
		super.initView();
		// The view ids are spelled porject and must match the layout file exactly as written.
		projectLayout = findViewById(R.id.vip_back_porject_layout);
		projectLine = findViewById(R.id.vip_back_porject_line);
		projectNameText = (TextView) findViewById(R.id.vip_back_porject_name);
		tipText = (TextView) findViewById(R.id.vip_back_tip);
		listView = (ListView) findViewById(R.id.vip_back_porject_list);
		// The first load happens here, after every view field is assigned, because loadData and
		// the callbacks write to those views.
		loadData(type);
	}
	
	/**
	 * Sets the title and tip text, shows the project row only for the three times card types, and
	 * starts the request whose callback fills the list. The parameter shadows the field; both
	 * callers pass the field. Each call starts a new request, and its result replaces the list
	 * contents when it arrives.
	 */
	private void loadData(int type) {
		switch (type) {
		case TYPE_REVOKE_MEMBER_CHARGE:
			// The project row stays hidden for member cards because their callbacks never set
			// projectNameText.
			projectLayout.setVisibility(View.GONE);
			projectLine.setVisibility(View.GONE);
			titleText.setText("撤销会员卡充值");
			tipText.setText("*用于解决少充了、多充了、充错了的问题");
			new RevokeMemberChargeTask(this, memberChargeCallback, cardId).execute();
			break;
		case TYPE_REVOKE_MEMBER_DEDUCT:
			projectLayout.setVisibility(View.GONE);
			projectLine.setVisibility(View.GONE);
			titleText.setText("撤销会员卡扣款");
			tipText.setText("*用于解决少扣了、多扣了、扣错了的问题");
			new RevokeMemberDeductTask(this, memberDeductCallback, cardId).execute();
			break;
		case TYPE_MEMBER_REFUND:
			projectLayout.setVisibility(View.GONE);
			projectLine.setVisibility(View.GONE);
			titleText.setText("会员卡退卡");
			tipText.setText("*用于个人办理退卡时退款");
			new MemberRefundTask(this, memberRefundCallback, cardId).execute();
			break;
		case TYPE_REVOKE_TIMES_CHARGE:
			// Times card replies include a project_name that the callback writes into
			// projectNameText, so the row is shown.
			projectLayout.setVisibility(View.VISIBLE);
			projectLine.setVisibility(View.VISIBLE);
			titleText.setText("撤销次卡充值");
			tipText.setText("*用于解决少充了、多充了、充错了的问题");
			new RevokeTimesChargeTask(this, timesChargeCallback, cardId).execute();
			break;
		case TYPE_REVOKE_TIMES_DEDUCT:
			projectLayout.setVisibility(View.VISIBLE);
			projectLine.setVisibility(View.VISIBLE);
			titleText.setText("撤销次卡扣除");
			tipText.setText("*用于解决少扣了、多扣了、扣错了的问题");
			new RevokeTimesDeductTask(this, timesDeductCallback, cardId).execute();
			break;
		case TYPE_TIMES_REFUND:
			projectLayout.setVisibility(View.VISIBLE);
			projectLine.setVisibility(View.VISIBLE);
			titleText.setText("次卡退卡");
			tipText.setText("*用于个人办理退卡时退款");
			new TimesRefundTask(this, timesRefundCallback, cardId).execute();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Parses revocable charges for a member card. A statusCode other than 1 is reported through
	 * ErrorHandler with the server's message. Any exception, such as a missing key or malformed
	 * JSON, is reported as code 105.
	 */
	ApiCallbacks.ResponseCallback memberChargeCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					// The length is read once. An empty datalist yields an empty list and still
					// creates or refreshes the adapter.
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("report_id"));
						record.setOptStatus(item.getInt("opt_status"));
						record.setShareStatus(item.getInt("share_status"));
						record.setTime(item.getLong("charge_time"));
						record.setPrice(item.getString("charge_price"));
						record.setReward(item.getString("reward"));
						record.setDiscount(item.getString("consume_discount"));
						// The setCardType value is 1 here and 2 in the times callbacks, and setOptType is
						// 1, 2 or 3 for charge, deduct and refund. This is the same numbering as the
						// cardType and optType values used when opening the operate screen.
						record.setCardType(1);
						// Packs both type fields into one int. For example, spend_type 1 with
						// spend_sub_type 9 gives 1*10000+9 = 10009. The packing stays unambiguous
						// only while spend_sub_type is below 10000.
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						// Preselects only the first record with opt_status 0, share_status 0 and a
						// packed spend type other than 10009. The flag keeps the selection to at
						// most one row, and if no row qualifies nothing is preselected.
						if (!selected && record.getOptStatus() == 0 && record.getShareStatus() == 0 && record.getSpendType() != 10009) {
							record.setSelected(true);
							selected = true;
						}
						record.setOptType(1);
						records.add(record);
					}
					// The adapter is bound once; later responses only notify it, because records
					// is the same list it already holds.
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				// Code 105 is passed for any exception thrown while parsing or binding, separate
				// from the server's own status codes.
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	/**
	 * Same flow as the charge callback but for member deductions. Ids come from spend_id, and
	 * neither share_status nor reward is read.
	 */
	ApiCallbacks.ResponseCallback memberDeductCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("spend_id"));
						record.setOptStatus(item.getInt("opt_status"));
						// Preselection here depends only on opt_status being 0, and the first such
						// row wins.
						if (!selected && record.getOptStatus() == 0) {
							record.setSelected(true);
							selected = true;
						}
						record.setTime(item.getLong("spend_time"));
						record.setPrice(item.getString("spend_price"));
						record.setDiscount(item.getString("spend_discount"));
						record.setCardType(1);
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						record.setOptType(2);
						records.add(record);
					}
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};

	/**
	 * Refund list for a member card. Besides the charge fields, it stores the remaining price and
	 * remaining reward of each charge.
	 */
	ApiCallbacks.ResponseCallback memberRefundCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("report_id"));
						record.setOptStatus(item.getInt("opt_status"));
						record.setShareStatus(item.getInt("share_status"));
						// Unlike the revoke lists, opt_status 2 also qualifies for preselection
						// here. share_status is stored but not checked.
						if (!selected && (record.getOptStatus() == 0 || record.getOptStatus() == 2)) {
							record.setSelected(true);
							selected = true;
						}
						record.setTime(item.getLong("charge_time"));
						record.setPrice(item.getString("charge_price"));
						record.setRemainPrice(item.getString("remain_price"));
						record.setReward(item.getString("reward"));
						record.setRemainReward(item.getString("remain_reward"));
						record.setDiscount(item.getString("consume_discount"));
						record.setCardType(1);
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						record.setOptType(3);
						records.add(record);
					}
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	/**
	 * Handles times card charges. The reply's data object also carries project_name for the
	 * header. Each row holds a times_num count, read as a double, instead of price fields.
	 */
	ApiCallbacks.ResponseCallback timesChargeCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					// Set before the loop, so the header text updates even if a later row fails to
					// parse.
					projectNameText.setText(data.getString("project_name"));
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("charge_id"));
						record.setOptStatus(item.getInt("opt_status"));
						record.setShareStatus(item.getInt("share_status"));
						// Preselects the first row with both opt_status and share_status equal to
						// 0; unlike the member charge list, no spend type is excluded.
						if (!selected && record.getOptStatus() == 0 && record.getShareStatus() == 0) {
							record.setSelected(true);
							selected = true;
						}
						record.setTime(item.getLong("charge_time"));
						record.setTimes(item.getDouble("times_num"));
						record.setCardType(2);
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						record.setOptType(1);
						records.add(record);
					}
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	/**
	 * Handles times card deductions. Ids come from spend_id and the count from spend_count, and
	 * preselection uses opt_status 0 only.
	 */
	ApiCallbacks.ResponseCallback timesDeductCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					projectNameText.setText(data.getString("project_name"));
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("spend_id"));
						record.setOptStatus(item.getInt("opt_status"));
						if (!selected && record.getOptStatus() == 0) {
							record.setSelected(true);
							selected = true;
						}
						record.setTime(item.getLong("spend_time"));
						record.setTimes(item.getDouble("spend_count"));
						record.setCardType(2);
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						record.setOptType(2);
						records.add(record);
					}
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	/**
	 * Handles times card refunds. It combines the count fields times_num and remain_num with the
	 * price fields times_price and remain_price. Like the member refund list, it preselects on
	 * opt_status 0 or 2.
	 */
	ApiCallbacks.ResponseCallback timesRefundCallback = new ApiCallbacks.ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int statusCode = jsonObject.getInt("statusCode");
				if (statusCode == 1) {
					if (records == null) {
						records = new ArrayList<VipCardRecord>();
					} else {
						records.clear();
					}
					JSONObject data = jsonObject.getJSONObject("data");
					projectNameText.setText(data.getString("project_name"));
					JSONArray datalist = data.getJSONArray("datalist");
					JSONObject item = null;
					VipCardRecord record = null;
					boolean selected = false;
					for (int i = 0, m = datalist.length(); i < m; i++) {
						record = new VipCardRecord();
						item = datalist.getJSONObject(i);
						record.setId(item.getInt("charge_id"));
						record.setOptStatus(item.getInt("opt_status"));
						record.setShareStatus(item.getInt("share_status"));
						if (!selected && (record.getOptStatus() == 0 || record.getOptStatus() == 2)) {
							record.setSelected(true);
							selected = true;
						}
						record.setTime(item.getLong("charge_time"));
						record.setTimes(item.getDouble("times_num"));
						record.setRemainNum(item.getDouble("remain_num"));
						record.setPrice(item.getString("times_price"));
						record.setRemainPrice(item.getString("remain_price"));
						record.setCardType(2);
						record.setSpendType(item.getInt("spend_type") * 10000 + item.getInt("spend_sub_type"));
						record.setOptType(3);
						records.add(record);
					}
					if (adapter == null) {
						adapter = new VipCardRecordAdapter(HomeVipCardBackActivity.this, type, records);
						listView.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				} else {
					ErrorHandler.handle(HomeVipCardBackActivity.this, statusCode, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeVipCardBackActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {
			
		}
	};
	
	/**
	 * Adds nothing to the base class's click handling.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
	
}
