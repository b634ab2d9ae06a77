/*
 * Lets a manager choose whether rooms are shown by number or by name, then sends that choice to
 * the server as a signed parameter update. The starting choice comes from the intent extra
 * room_name_type. Tapping the type row opens or closes the option list, and the two option rows
 * set roomNameType and its check icons. Submit builds a one-item JSON array, signs it with stored
 * credentials and runs SetParamTask. The callback turns the submit button back on after any
 * failure, and on success posts an event and closes the screen.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Activity--管理--包间设置
 */
public class ManagerSetRoomActivity extends BaseActivity {

	private LinearLayout hostLayout;
	private TextView typeText;
	private ImageView downArrow;
	private ImageView numIcon, nameIcon;
	/**
	 * Holds the value sent as param_value. It is changed only through the two show methods, so the
	 * label, the icons and the value stay in step.
	 */
	private int roomNameType; // 0 编号, 1 名字

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_set_room);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("包间设置");
		barRight.setVisibility(View.VISIBLE);
		barRight.setText("提交");

		RelativeLayout rlType = (RelativeLayout) findViewById(R.id.set_room_rl_type);
		rlType.setOnClickListener(this);
		RelativeLayout rlNum = (RelativeLayout) findViewById(R.id.set_room_rl_num);
		rlNum.setOnClickListener(this);
		RelativeLayout rlName = (RelativeLayout) findViewById(R.id.set_room_rl_name);
		rlName.setOnClickListener(this);

		hostLayout = (LinearLayout) findViewById(R.id.set_room_ll_host);
		typeText = (TextView) findViewById(R.id.set_room_tv_type);
		downArrow = (ImageView) findViewById(R.id.set_room_iv_down);
		numIcon = (ImageView) findViewById(R.id.set_room_iv_num);
		nameIcon = (ImageView) findViewById(R.id.set_room_iv_name);

		// 管理 - 包间设置
		roomNameType = getIntent().getIntExtra("room_name_type", 0);
		// A missing extra defaults to 0. Any other nonzero value takes the name branch, which then
		// stores 1.
		if (0 == roomNameType) {
			showRoomNumType();
		} else {
			showRoomNameType();
		}

	}

	// 切换列表显示与隐藏
	private void toggleTypeList() {
		if (hostLayout.getVisibility() == View.VISIBLE) {
			hostLayout.setVisibility(View.GONE);
			// The arrow's rotation follows the list: 180 degrees while it is open and 0 while it
			// is closed.
			downArrow.setRotation(0);
		} else {
			hostLayout.setVisibility(View.VISIBLE);
			downArrow.setRotation(180);
		}
	}

	// 将类型设置为包间号
	private void showRoomNumType() {
		typeText.setText("包间号");
		numIcon.setVisibility(View.VISIBLE);
		nameIcon.setVisibility(View.GONE);
		roomNameType = 0;
	}
	
	// 将类型设置为包间名
	private void showRoomNameType() {
		typeText.setText("包间名");
		numIcon.setVisibility(View.GONE);
		nameIcon.setVisibility(View.VISIBLE);
		roomNameType = 1;
	}
	
	// 参数转换为json
	private String buildParamItems() {
		// Choosing name gives [{"param_code":"room_show","param_value":1}], with the value put as
		// an int rather than a string.
		JSONArray array = new JSONArray();

		try {
			JSONObject object = new JSONObject();
			object.put("param_code", "room_show");
			object.put("param_value", roomNameType);
			array.put(object);
		} catch (JSONException e) {
			// If a put fails, the error is only printed and the array is still returned, possibly
			// as "[]".
			e.printStackTrace();
		}

		return array.toString();
	}
	
	private void submit() {
		// The same millisecond value is sent as "time" and also goes into the signed text, so the
		// two must not be computed separately.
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
		// The mac signs mid, shop_id, param_items, token and timestamp, joined in this fixed order
		// with a constant suffix. Changing any sent value after this line, or changing the order,
		// breaks the match.
		String mac = SignUtil.sign(mid + shop_id + param_items + token + timestamp + "MAC_SALT_PLACEHOLDER");
		map.put("mac", mac);

		// Stops repeated submits while the request is in flight. Every non-success path in the
		// callback makes the button clickable again.
		barRight.setClickable(false);

		new SetParamTask(ManagerSetRoomActivity.this, callback, map).execute();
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
				// Only statusCode 1 counts as success. It posts a Message2 with code 75 on the
				// default EventBus before finishing.
				if (1 == status) {
					EventBus.getDefault().post(new Message2(75));
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(ManagerSetRoomActivity.this, status, new Throwable(j.getString("message")));
				}
			} catch (Exception e) {
				barRight.setClickable(true);
				// A body that is not JSON, or that lacks statusCode, is reported with code 101.
				ErrorHandler.handle(ManagerSetRoomActivity.this, 101, e);
			}
		}
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Picking an option row does not close the list; only the type row toggles it.
		switch (v.getId()) {
		case R.id.set_room_rl_type:
			toggleTypeList();
			break;
		case R.id.set_room_rl_num:
			showRoomNumType();
			break;
		case R.id.set_room_rl_name:
			showRoomNameType();
			break;
		case R.id.bar_right:
			// 提交
			submit();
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
