/*
 * Edits three card settings at once and submits them in a single signed request. Each flag starts
 * from its own intent extra and has its own switch image, redrawn on every toggle. Submit sends
 * the flags as a three-item JSON array through SetParamTask. While that request is pending, all
 * clicks are ignored. On success the flags are also saved to preferences, an event is posted and
 * the screen closes.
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
 * Activity--管理--会员卡设置
 */
public class ManagerSetVipActivity extends BaseActivity {

	private ImageView shareSwitch, tuanSwitch, lackSwitch;
	
	/**
	 * Each flag is true only when its intent extra equals 1. Missing extras default to 0, which
	 * means off.
	 */
	private boolean shareOn, tuanOn, lackOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_set_vip);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("会员卡");
		barRight.setVisibility(View.VISIBLE);
		barRight.setText("提交");
		
		shareSwitch = (ImageView) findViewById(R.id.set_vip_share_switch);
		shareSwitch.setOnClickListener(this);
		tuanSwitch = (ImageView) findViewById(R.id.set_vip_tuan_switch);
		tuanSwitch.setOnClickListener(this);
		lackSwitch = (ImageView) findViewById(R.id.set_vip_lack_switch);
		lackSwitch.setOnClickListener(this);
		
		Intent intent = getIntent();
		int vipShare = intent.getIntExtra("vip_share_on", 0);
		shareOn = 1 == vipShare ? true : false;
		int tuan = intent.getIntExtra("tuan_on", 0);
		tuanOn = 1 == tuan ? true : false;
		int lack = intent.getIntExtra("lack_on", 0);
		lackOn = 1 == lack ? true : false;
		
		// The images are drawn once here so the switches match the intent values before the user
		// touches anything.
		updateShareImage();
		updateTuanImage();
		updateLackImage();
	}
	
	private void updateShareImage() {
		if (shareOn) {
			shareSwitch.setImageResource(R.drawable.icon_on);
		} else {
			shareSwitch.setImageResource(R.drawable.icon_off);
		}
	}
	
	private void toggleShare() {
		shareOn = !shareOn;
		updateShareImage();
	}
	
	private void updateTuanImage() {
		if (tuanOn) {
			tuanSwitch.setImageResource(R.drawable.icon_on);
		} else {
			tuanSwitch.setImageResource(R.drawable.icon_off);
		}
	}
	
	private void toggleTuan() {
		tuanOn = !tuanOn;
		updateTuanImage();
	}
	
	private void updateLackImage() {
		if (lackOn) {
			lackSwitch.setImageResource(R.drawable.icon_on);
		} else {
			lackSwitch.setImageResource(R.drawable.icon_off);
		}
	}
	
	private void toggleLack() {
		lackOn = !lackOn;
		updateLackImage();
	}
	
	// 参数转换为json
	private String buildParamItems() {
		// With all three flags on, the result is
		// [{"param_code":"is_memcard_share","param_value":"1"},{"param_code":"is_mems_group","param_value":"1"},{"param_code":"is_nsf_discount","param_value":"1"}].
		// The values are strings, not ints, and the item order is fixed.
		JSONArray array = new JSONArray();

		try {
			JSONObject shareObject = new JSONObject();
			String vipShare =  shareOn ? "1" : "0";
			shareObject.put("param_code", "is_memcard_share");
			shareObject.put("param_value", vipShare);
			array.put(shareObject);
			
			JSONObject tuanObject = new JSONObject();
			String vipTuan =  tuanOn ? "1" : "0";
			tuanObject.put("param_code", "is_mems_group");
			tuanObject.put("param_value", vipTuan);
			array.put(tuanObject);
			
			JSONObject lackObject = new JSONObject();
			String vipLack =  lackOn ? "1" : "0";
			lackObject.put("param_code", "is_nsf_discount");
			lackObject.put("param_value", vipLack);
			array.put(lackObject);
			
		} catch (JSONException e) {
			// If a put fails, only the items added before the failure are returned.
			e.printStackTrace();
		}

		return array.toString();
	}
	
	private void submit() {
		long timestamp = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shop_id = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");
		
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("mid", mid);
		map.put("shop_id", shop_id);
		map.put("param_items", buildParamItems());
		map.put("token", token);
		map.put("time", timestamp + "");
		// buildParamItems runs again for the signature. It yields the same text as the map entry
		// because no flag can change in between.
		String mac = SignUtil.sign(mid + shop_id + buildParamItems() + token + timestamp + "MAC_SALT_PLACEHOLDER");
		map.put("mac", mac);

		// Stays false until the callback answers. onClick relies on this to block toggles during
		// the request.
		barRight.setClickable(false);

		new SetParamTask(ManagerSetVipActivity.this, callback, map).execute();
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
					// 更改成功
					PrefsUtil.putBoolean("is_share_on", shareOn);
					PrefsUtil.putBoolean("is_tuan_on", tuanOn);
					PrefsUtil.putBoolean("is_lack_on", lackOn);

					// Posts a Message2 with code 73, unlike the code 75 used by the room and scan
					// screens.
					EventBus.getDefault().post(new Message2(73));
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(ManagerSetVipActivity.this, status, new Throwable(j.getString("message")));
				}
			} catch (Exception e) {
				barRight.setClickable(true);
				ErrorHandler.handle(ManagerSetVipActivity.this, 101, e);
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// This runs after super.onClick, so the base handler still sees the click. Every case in
		// this method, including the three switches, is skipped while a submit is pending, so the
		// flags saved on success are the ones that were sent.
		if (!barRight.isClickable()) {
			return;
		}
		switch (v.getId()) {
		case R.id.bar_right:
			// 提交
			submit();
			break;
		case R.id.set_vip_share_switch:
			toggleShare();
			break;
		case R.id.set_vip_tuan_switch:
			toggleTuan();
			break;
		case R.id.set_vip_lack_switch:
			toggleLack();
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
