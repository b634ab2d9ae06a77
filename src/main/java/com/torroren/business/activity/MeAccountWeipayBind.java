/*
 * Binds a WeChat account for the merchant from a name and an account typed on screen. The bar's
 * right button checks both fields and asks for confirmation, then sends a BindAccountTask with a
 * signed parameter map. On status 1 the callback posts a type 5 Message2 with the trimmed name and
 * account and closes the screen. Otherwise it re-enables the button and reports the error through
 * ErrorHandler.
 */
package com.torroren.business.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import cq.BindAccountTask;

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
 * 绑定微信
 */
public class MeAccountWeipayBind extends BaseActivity {

	private EditText nameEdit;
	private EditText accountEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_account_weipay_bind);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("绑定微信");
		barRight.setText("提交");
		
		nameEdit = (EditText) findViewById(R.id.me_account_weipay_bind_name);
		accountEdit = (EditText) findViewById(R.id.me_account_weipay_bind_account);
		
	}
	
	/**
	 * Checks the name before the account, so only the first empty field is reported. Null and
	 * empty text both fail.
	 */
	private boolean checkInput() {
		boolean isSuccess = false;
		String name = FormatUtils.getText(nameEdit);
		String account = FormatUtils.getText(accountEdit);
		if (name == null || "".equals(name)) {
			ToastUtil.show(this, "户名不能为空");
		} else {
			if (account == null || "".equals(account)) {
				ToastUtil.show(this, "微信账号不能为空");
			} else {
				isSuccess = true;
			}
		}
		return isSuccess;
	}

	private void submitBind() {
		long currentTime = new Date().getTime();
		String mid = PrefsUtil.getString("mid");
		String shopId = PrefsUtil.getString("shop_id");
		String token = PrefsUtil.getString("token");
		// contact_phone carries the shop id value from preferences.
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
		// Sends type 2 with user_type 3, while the Alipay bind sends type 1.
		map.put("type", "2");
		map.put("time", "" + currentTime);
		map.put("token", token);
		// Concatenates the values in map order, with "32" standing for user_type then type,
		// followed by time, token and a fixed suffix. It must stay in step with the map above.
		map.put("mac", SignUtil.sign(mid + shopId + contactPhone + name + account + "32" + currentTime + token + "YOUR_SIGN_SECRET"));
		// The button stays unclickable until the callback re-enables it on an error status, an
		// exception or a failure.
		barRight.setClickable(false);
		new BindAccountTask(this, callback, map).execute();
	}
	
	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject mJsonObject = new JSONObject(response);
				int statusCode = mJsonObject.getInt("statusCode");
				if (1 == statusCode) {
					// Posts the same type 5 as the Alipay bind, so MeAccountAlipayModify also
					// closes on it.
					Message2 currentEvent = new Message2(5);
					String name = nameEdit.getText().toString().trim();
					String account = accountEdit.getText().toString().trim();
					currentEvent.setName(name);
					currentEvent.setAccount(account);
					EventBus.getDefault().post(currentEvent);
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(MeAccountWeipayBind.this, statusCode, new Throwable(mJsonObject.getString("message")));
				}
			} catch (Exception e) {
				// A reply that can't be parsed, or that lacks statusCode, is reported with code
				// 101.
				barRight.setClickable(true);
				ErrorHandler.handle(MeAccountWeipayBind.this, 101, e);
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
		builder.setMessage("请确认微信账号和户名，一经绑定将不可更改");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				submitBind();
			}
			
		});

		builder.setNegativeButton("取消", null);
		// With the dialog not cancellable, only the two buttons close it, and only the positive
		// one submits.
		builder.setCancelable(false);
		builder.show();
	}

}
