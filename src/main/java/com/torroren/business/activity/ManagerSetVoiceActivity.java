/*
 * Edits the voice broadcast setting and submits it to the server. Unlike the other setting
 * screens, voiceOn starts from the preference is_voice_on, not from an intent extra. Tapping the
 * switch flips the flag and redraws the image. Submit signs the request with stored credentials
 * and sends it through SetVoiceTask. On success the flag is written back to the same preference
 * and the screen closes.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.SetVoiceTask;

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
 * Activity--管理--语音播报 设置是否语音播报
 */
public class ManagerSetVoiceActivity extends BaseActivity {

	private ImageView switchView;

	private boolean voiceOn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_set_voice);
		initView();

		// Read after initView so that switchView exists when updateSwitchImage runs. Defaults to
		// off if nothing has been saved yet.
		voiceOn = PrefsUtil.getBoolean("is_voice_on", false);

		updateSwitchImage();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("语音播报");
		barRight.setVisibility(View.VISIBLE);
		barRight.setText("提交");

		switchView = (ImageView) findViewById(R.id.set_voice_switch);
		switchView.setOnClickListener(this);
	}

	private void updateSwitchImage() {
		if (voiceOn) {
			switchView.setImageResource(R.drawable.icon_on);
		} else {
			switchView.setImageResource(R.drawable.icon_off);
		}
	}

	private void toggleVoice() {
		voiceOn = !voiceOn;
		updateSwitchImage();
	}

	// 参数转换为json
	private String buildParamItems() {
		JSONArray array = new JSONArray();

		try {
			JSONObject object = new JSONObject();
			// The value goes out as the string "1" or "0" under is_broadcast.
			String on = voiceOn ? "1" : "0";
			object.put("param_code", "is_broadcast");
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

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("mid", mid);
		map.put("shop_id", shop_id);
		map.put("param_items", buildParamItems());
		map.put("token", token);
		map.put("time", timestamp + "");
		// buildParamItems runs a second time here. It returns the same text as the map entry
		// because voiceOn does not change in between, so the mac covers the sent items.
		String mac = SignUtil.sign(mid + shop_id + buildParamItems() + token + timestamp + "MAC_SALT_PLACEHOLDER");
		map.put("mac", mac);

		// Disabled until SetVoiceTask answers. Unlike the card screen, clicks on the switch are
		// still handled while the request is pending.
		barRight.setClickable(false);

		new SetVoiceTask(ManagerSetVoiceActivity.this, callback, map).execute();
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
					PrefsUtil.putBoolean("is_voice_on", voiceOn);

					// No EventBus message is posted on success. The preference is the only thing
					// left for the rest of the app.
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(ManagerSetVoiceActivity.this, status, new Throwable(j.getString("message")));
				}
			} catch (Exception e) {
				barRight.setClickable(true);
				ErrorHandler.handle(ManagerSetVoiceActivity.this, 101, e);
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
		case R.id.set_voice_switch:
			toggleVoice();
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
