/*
 * Edits one on/off shop setting, sent with param_code is_scan_online_pay, and submits it to the
 * server. scanOn starts from the intent extra scan_on. Tapping the switch image flips it, and the
 * image is redrawn each time. Submit signs the request with stored credentials and runs
 * SetParamTask, keeping the button disabled until the callback answers. Success posts an event and
 * closes the screen.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.SetParamTask;

import util.SignUtil;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity--管理--扫描选技师 设置是否扫描选技师
 */
public class ManagerSetScanOrderActivity extends BaseActivity {

	private ImageView switchView;

	/**
	 * True only when the extra scan_on equals 1. A missing extra or any other number leaves it
	 * false.
	 */
	private boolean scanOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_set_scan_order);
		initView();

		Intent intent = getIntent();
		int on = intent.getIntExtra("scan_on", 0);
		scanOn = 1 == on ? true : false;
		
		// Called after initView, because switchView is assigned there and would still be null
		// before it.
		updateSwitchImage();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("扫描选技师");
		barRight.setVisibility(View.VISIBLE);
		barRight.setText("提交");
		
		switchView = (ImageView) findViewById(R.id.set_scan_order_switch);
		switchView.setOnClickListener(this);
	}

	private void updateSwitchImage() {
		if (scanOn) {
			switchView.setImageResource(R.drawable.icon_on);
		} else {
			switchView.setImageResource(R.drawable.icon_off);
		}
	}

	private void toggleScan() {
		scanOn = !scanOn;
		updateSwitchImage();
	}

	// 参数转换为json
	private String buildParamItems() {
		JSONArray array = new JSONArray();

		try {
			JSONObject object = new JSONObject();
			// Sent as an int, 1 or 0, not as a string.
			int on = scanOn ? 1 : 0;
			object.put("param_code", "is_scan_online_pay");
			object.put("param_value", on);
			array.put(object);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return array.toString();
	}

	private void submit() {
		long timestamp = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shop_id = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");
		String param_items = buildParamItems();

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("mid", mid);
		map.put("shop_id", shop_id);
		map.put("param_items", param_items);
		map.put("token", token);
		map.put("time", timestamp + "");
		// Signs mid, shop_id, param_items, token and timestamp in this order with a constant
		// suffix. The map must carry exactly these values for the signature to match.
		String mac = SignUtil.sign(mid + shop_id + param_items + token + timestamp + "MAC_SALT_PLACEHOLDER");
		map.put("mac", mac);

		// Disabled until SetParamTask calls back. onFailure and the error branches turn it back
		// on.
		barRight.setClickable(false);

		new SetParamTask(ManagerSetScanOrderActivity.this, callback, map).execute();
	}

	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onFailure() {
			barRight.setClickable(true);
		}

		@Override
		public void onSuccess(String response) {
			try {
				JSONObject j = new JSONObject(response);
				int status = j.getInt("statusCode");
				if (1 == status) {
					// statusCode 1 posts a Message2 with code 75 and closes the screen, without
					// storing anything locally.
					EventBus.getDefault().post(new Message2(75));
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(ManagerSetScanOrderActivity.this, status, new Throwable(j.getString("message")));
				}
			} catch (Exception e) {
				barRight.setClickable(true);
				ErrorHandler.handle(ManagerSetScanOrderActivity.this, 101, e);
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			// 提交
			submit();
			break;
		case R.id.set_scan_order_switch:
			toggleScan();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

}
