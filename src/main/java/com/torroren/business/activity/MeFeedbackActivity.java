/*
 * Collects free-text feedback, shows a live hint of how many characters remain, and submits the
 * text in a signed request. The text watcher recomputes the hint after every edit against a
 * 150-character budget. The bar's right button checks that the content isn't empty and sends a
 * FeedbackTask. On status 1 the callback posts a type 3 Message2, thanks the user and closes the
 * screen.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import cp.FeedbackTask;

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
 * 意见反馈
 */
public class MeFeedbackActivity extends BaseActivity implements TextWatcher {

	private TextView countTip;
	private EditText contentEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_feedback);
		initView();
	}

	@Override
	protected void initView() {
		super.initView();
		barTitle.setText("意见反馈");
		barRight.setText("提交");
		
		countTip = (TextView) findViewById(R.id.me_feedback_count_tip);
		contentEdit = (EditText) findViewById(R.id.me_feedback_content);
		contentEdit.addTextChangedListener(this);
		
	}

	private boolean checkInput() {
		boolean isSuccess = false;
		String content = FormatUtils.getText(contentEdit);
		if (content == null || "".equals(content)) {
			ToastUtil.show(this, "意见内容不能为空");
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * Returns "-1" when the package lookup throws, so the request always carries a version value.
	 */
	public String getAppVersion() {
		String version = "-1";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {}
		return version;
	}
	
	private void submitFeedback() {
		long currentTime = new Date().getTime();
		// Uses the stored phone preference as contact_phone.
		String contactPhone = PrefsUtil.getString("phone");
		String content = contentEdit.getText().toString();
		String clientType = "3";
		String version = getAppVersion();
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("contact_phone", contactPhone);
		map.put("content", content);
		map.put("client_type", clientType);
		map.put("version", version);
		map.put("time", "" + currentTime);
		// The signature concatenates contact_phone, content, client_type, version and time in map
		// order, then a fixed suffix.
		map.put("mac", SignUtil.sign(contactPhone + content + clientType + version + currentTime + "YOUR_SIGN_SECRET"));
		// The button stays disabled until the callback re-enables it after an error status, an
		// exception or a failure.
		barRight.setClickable(false);
		new FeedbackTask(this, callback, map).execute();
	}
	
	ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject mJsonObject = new JSONObject(response);
				int statusCode = mJsonObject.getInt("statusCode");
				if (1 == statusCode) {
					EventBus.getDefault().post(new Message2(3));
					ToastUtil.show(MeFeedbackActivity.this, "感谢您的宝贵意见");
					finish();
				} else {
					barRight.setClickable(true);
					ErrorHandler.handle(MeFeedbackActivity.this, statusCode, new Throwable(mJsonObject.getString("message")));
				}
			} catch (Exception e) {
				barRight.setClickable(true);
				ErrorHandler.handle(MeFeedbackActivity.this, 101, e);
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
				submitFeedback();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// 最多可输入150字
		int wordCount = contentEdit.getText().toString().length();
		// Counts the whole text's length on each edit. For example, 30 characters shows 150 - 30 =
		// 120 remaining, exactly 150 shows the no-more-input message, and an empty field shows the
		// 150 limit.
		if (wordCount <= 0) {
			countTip.setText("*最多可输入150个字");
		} else if (150 - wordCount == 0) {
			countTip.setText("*抱歉，您不能再输入了");
		} else {
			countTip.setText("*还可输入" + (150 - wordCount) + "个字");
		}
	}
	
}
