/*
 * Lets the merchant bind a new Alipay account, or edit an existing one, from a name and an account
 * typed on screen. initView reads the intent to choose the mode: type 1 pre-fills the fields and
 * later sends a modify request, and any other value sends a bind request. A tap on the bar's right
 * button checks both fields and asks for confirmation in a dialog before anything is sent. The
 * shared callback parses the reply: on status 1 it posts an EventBus Message2 and closes the
 * screen, and otherwise it re-enables the button.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import cq.BindAccountTask;
import cq.ModifyAccountTask;

import app.util.FormatUtils;
import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 支付宝绑定、修改
 */
public class MeAccountAlipayBind extends BaseActivity {

	private EditText nameEdit;
	private EditText accountEdit;
	/**
	 * bindType 1 selects modify mode and any other value selects bind mode. drawId and payId
	 * identify the account to modify, default to 0 when the extras are absent, and only the modify
	 * request sends them.
	 */
	private int bindType, drawId, payId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_account_alipay_bind);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		nameEdit = (EditText) findViewById(R.id.me_account_alipay_bind_name);
		accountEdit = (EditText) findViewById(R.id.me_account_alipay_bind_account);
		
		Intent mIntent = getIntent();
		bindType = mIntent.getIntExtra("type", 0);
		drawId = mIntent.getIntExtra("draw_id", 0);
		payId = mIntent.getIntExtra("pay_id", 0);
		String name = mIntent.getStringExtra("draw_accname");
		String account = mIntent.getStringExtra("draw_acct");
		// Only modify mode pre-fills the fields. In bind mode the name and account extras are read
		// but not shown.
		if (bindType == 1) {
			nameEdit.setText(name);
			accountEdit.setText(account);
			barTitle.setText("修改账号");
			barRight.setText("再次申请");
		} else {
			barTitle.setText("绑定支付宝");
			barRight.setText("提交");
		}
		
	}

	/**
	 * Checks the name first, then the account, so only the first empty field gets a toast. A null
	 * or empty result from FormatUtils.getText both count as empty.
	 */
	private boolean checkInput() {
		boolean isSuccess = false;
		String name = FormatUtils.getText(nameEdit);
		String account = FormatUtils.getText(accountEdit);
		if (name == null || "".equals(name)) {
			ToastUtil.show(this, "姓名不能为空");
		} else {
			if (account == null || "".equals(account)) {
				ToastUtil.show(this, "支付宝账号不能为空");
			} else {
				isSuccess = true;
			}
		}
		return isSuccess;
	}
	
	private void submitBind() {
		// The same millisecond timestamp goes into both the time parameter and the signature.
		long currentTime = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shopId = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");
		// contact_phone carries the shop id value read from preferences.
		String contactPhone = shopId;
		String name = nameEdit.getText().toString();
		String account = accountEdit.getText().toString();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("mid", mid);
		map.put("shop_id", shopId);
		map.put("contact_phone", contactPhone);
		map.put("pay_accname", name);
		map.put("pay_account", account);
		map.put("user_type", "3");
		map.put("type", "1");
		map.put("time", "" + currentTime);
		map.put("token", token);
		// The mac signs the parameter values concatenated in map order. user_type and type appear
		// in it as the literal "31", and time, token and a fixed suffix follow. Any change to the
		// map's values must be mirrored here.
		map.put("mac", SignUtil.sign(mid + shopId + contactPhone + name + account + "31" + currentTime + token + "YOUR_SIGN_SECRET"));
		// Stays unclickable until the callback re-enables it on an error status, an exception or a
		// failure, so a second request can't be started while one is pending.
		barRight.setClickable(false);
		new BindAccountTask(this, callback, map).execute();
	}
	
	private void submitModify() {
		long currentTime = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shopId = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");
		String name = nameEdit.getText().toString();
		String account = accountEdit.getText().toString();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("draw_id", "" + drawId);
		map.put("pay_id", "" + payId);
		map.put("mid", mid);
		map.put("shop_id", shopId);
		map.put("pay_accname", name);
		map.put("pay_account", account);
		map.put("time", "" + currentTime);
		map.put("token", token);
		// Covers draw_id, pay_id, mid, shop_id, name, account, time and token in map order. The
		// leading "" forces string concatenation, so drawId and payId are joined as text, not
		// added.
		map.put("mac", SignUtil.sign("" + drawId + payId + mid + shopId + name + account + currentTime + token + "YOUR_SIGN_SECRET"));
		barRight.setClickable(false);
		new ModifyAccountTask(this, callback, map).execute();
	}
	
	/**
	 * Shared by submitBind and submitModify. It uses bindType to tell which request it is
	 * answering.
	 */
	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject mJsonObject = new JSONObject(response);
				int statusCode = mJsonObject.getInt("statusCode");
				if (1 == statusCode) {
					// A successful bind posts type 5 with the trimmed name and account. A
					// successful modify posts type 1005 with no payload.
					if (bindType == 0) {
						Message2 currentEvent = new Message2(5);
						String name = nameEdit.getText().toString().trim();
						String account = accountEdit.getText().toString().trim();
						currentEvent.setName(name);
						currentEvent.setAccount(account);
						EventBus.getDefault().post(currentEvent);
					} else {
						Message2 currentEvent = new Message2(1005);
						EventBus.getDefault().post(currentEvent);
					}
					finish();
				} else {
					// Any status other than 1 re-enables the button and passes the server's
					// message to ErrorHandler.
					barRight.setClickable(true);
					ErrorHandler.handle(MeAccountAlipayBind.this, statusCode, new Throwable(mJsonObject.getString("message")));
				}
			} catch (Exception e) {
				// A reply that isn't JSON or lacks statusCode lands here and is reported with code
				// 101.
				barRight.setClickable(true);
				ErrorHandler.handle(MeAccountAlipayBind.this, 101, e);
			}
		}
		
		@Override
		public void onFailure() {
			barRight.setClickable(true);
		}
		
	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			if (checkInput()) {
				showConfirmDialog();
			}
			break;

		default:
			break;
		}
	}
	
	private void showConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("请确认支付宝账号和户名，一经绑定将不可更改");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (bindType == 1) {
					submitModify();
				} else {
					submitBind();
				}
			}
			
		});

		builder.setNegativeButton("取消", null);
		// Because the dialog can't be cancelled, it closes only through its two buttons, and only
		// the positive one submits.
		builder.setCancelable(false);
		builder.show();
	}
	
}
