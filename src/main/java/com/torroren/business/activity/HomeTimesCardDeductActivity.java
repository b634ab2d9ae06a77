/*
 * Lets the user enter how many uses to deduct from a times card, keeps the entry within the
 * remaining count, shows how many would be left, and then submits the deduction. Typed text passes
 * through the input filter and afterTextChanged into deductTimes. The memo arrives as EventBus
 * event 72 from the memo screen. The bar's confirm button sends both, with the userId and
 * projectId extras, through DeductTimesTask, and on success the screen posts event 3012 and
 * closes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.event.Message2;

import listener.ViewClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.DeductTimesTask;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;
import util.SpanTextBuilder;
import util.ErrorHandler;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 次卡-次数扣除
 */

public class HomeTimesCardDeductActivity extends BaseActivity implements TextWatcher {
	// 扣除次数
	private BigDecimal deductTimes = new BigDecimal(0);
	// 剩余次数
	private BigDecimal restTimes;
	// 扣除备注
	private String memo = "";

	// 剩余次数提示
	private TextView restText;
	// 输入次数
	EditText numEdit;
	// 备注
	private TextView memoTitleText;
	private TextView memoDetailText;

	// 点击事件
	private ViewClickListener clickListener = new ViewClickListener() {

		@Override
		public void onViewClick(View v) {
			switch (v.getId()) {
				// deductTimes is sent as its plain string form, so with nothing typed the request
				// carries 0. The memo stays empty until event 72 replaces it.
				case R.id.bar_right:
					// 次数扣除
					new DeductTimesTask(HomeTimesCardDeductActivity.this, submitListener, getIntent().getStringExtra("userId"), getIntent().getStringExtra("projectId"), deductTimes + "", memo)
							.execute();
					break;
			}
		}
	};

	// 提交
	ApiCallbacks.ResponseCallback submitListener = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onResponse(String responseStr) {
			try {
				JSONObject response = new JSONObject(responseStr);
				int statusCode = response.getInt("statusCode");
				// Status 1 is success. Any other status is passed on with the server's message,
				// and a parse failure is reported under code 105.
				if (statusCode == 1) {
					// 操作成功
					ToastUtil.show(HomeTimesCardDeductActivity.this, "操作成功");
					// 页面刷新
					EventBus.getDefault().post(new Message2(3012));
					// Event 3012 is posted before closing so that screens listening for it can
					// reload the card data.
					finish();
				} else {
					ErrorHandler.handle(HomeTimesCardDeductActivity.this, statusCode, new Throwable(response.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeTimesCardDeductActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_times_card_deduct);
		// Without the restTimes extra the limit is 0, so any positive entry is clamped back to 0
		// in afterTextChanged.
		restTimes = new BigDecimal(getIntent().getDoubleExtra("restTimes", 0));
		// Registered before initViews and unregistered in onDestroy, so onEventMainThread can
		// receive the memo edited in HomeVipMemoActivity.
		EventBus.getDefault().register(this);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		// bar title and right
		barRight.setText("确定");
		barTitle.setText("次数扣除");
		barRight.setOnClickListener(clickListener);

		// ui
		TextView projectNameText = (TextView) findViewById(R.id.activity_times_card_deduct_project_name);
		TextView restTimesText = (TextView) findViewById(R.id.activity_times_card_deduct_rest_num);
		restText = (TextView) findViewById(R.id.activity_times_card_deduct_tip);
		numEdit = (EditText) findViewById(R.id.activity_times_card_deduct_num);
		numEdit.addTextChangedListener(this);
		// 只允许数字和小数点
		numEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		numEdit.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// A dot typed into an empty field becomes "0.", so the text never starts with a
				// dot.
				if (source.equals(".") && dest.toString().length() == 0) {
					return "0.";
				}
				if (dest.toString().contains(".")) {
					int index = dest.toString().indexOf(".");
					// mlength counts the dot plus the characters after it: it is 1 when the text
					// ends in a dot and 2 once one decimal digit follows.
					int mlength = dest.toString().substring(index).length();
					// Any character typed right after the dot is replaced by 5, so the only
					// fraction accepted is .5; for example "3." plus "7" gives "3.5".
					if (mlength == 1 && source.length() > 0) {
						return "5";
					}
					// With one decimal digit present, every insertion is replaced by nothing.
					// Deletions still go through because their source is already empty.
					if (mlength == 2) {
						return "";
					}
				}
				return null;
			}
		}});
		memoTitleText = (TextView) findViewById(R.id.activity_times_card_deduct_memo_title);
		memoDetailText = (TextView) findViewById(R.id.activity_times_card_deduct_memo_detail);

		// data
		projectNameText.setText(getIntent().getStringExtra("projectName"));
		restTimesText.setText(restTimes + "次");
		CharSequence content = SpanTextBuilder.from("*扣除后剩余次数为{" + restTimes.stripTrailingZeros().toPlainString() + "次}").delimiters("{}").highlightColor(getResources().getColor(R.color.blue)).normalColor(getResources().getColor(R.color.two_level)).build();
		restText.setText(content);

		// The activity's own onClick handles taps on the memo row.
		findViewById(R.id.activity_times_card_deduct_memo_layout).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.activity_times_card_deduct_memo_layout:
				// 备注
				Intent intent = new Intent();
				intent.setClass(HomeTimesCardDeductActivity.this, HomeVipMemoActivity.class);
				intent.putExtra("memo", memo);
				startActivity(intent);
				break;
		}
	}

	// 事件通知
	public void onEventMainThread(Message2 event) {
		switch (event.getCode()) {
			case 72:
				// 备注更新
				memo = event.getContent();
				// An empty memo, or one ending in "null", shows the placeholder text and hides the
				// memo title.
				if (memo == null || memo.equals("") || memo.endsWith("null")) {
					memoTitleText.setVisibility(View.GONE);
					memoDetailText.setText("添加备注");
				} else {
					memoTitleText.setVisibility(View.VISIBLE);
					memoDetailText.setText(memo);
				}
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
		try {
			// Empty or unparsable text, such as the moment after the field is cleared, counts as
			// 0.
			deductTimes = new BigDecimal(s.toString());
		} catch (Exception e) {
			e.printStackTrace();
			deductTimes = new BigDecimal(0);
		}
		// An entry above restTimes is capped: the field is rewritten to restTimes, which runs this
		// method again through the clear and the append, and the tip then shows 0 left.
		if (deductTimes.compareTo(restTimes) == 1) {
			deductTimes = new BigDecimal(restTimes.toString());
			s.clear();
			s.append(restTimes.toString());
			CharSequence content = SpanTextBuilder.from("*扣除后剩余次数为{0次}").delimiters("{}").highlightColor(getResources().getColor(R.color.blue)).normalColor(getResources().getColor(R.color.two_level)).build();
			restText.setText(content);
		} else {
			// The remainder is computed in float; for example, 5 left minus 3.5 typed gives 1.5
			// and shows "1.5次".
			CharSequence content = SpanTextBuilder.from("*扣除后剩余次数为{" + new BigDecimal(restTimes.floatValue() - deductTimes.floatValue()).stripTrailingZeros().toPlainString() + "次}").delimiters("{}").highlightColor(getResources().getColor(R.color.blue)).normalColor(getResources().getColor(R.color.two_level)).build();
			restText.setText(content);
		}
	}
}
