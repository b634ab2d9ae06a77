/*
 * Lets the user turn a multi-visit card option on or off and enter the card's price, visit count
 * and commission, then sends them back over EventBus. initViews reads the store price, the
 * group-buy price and the current card values from the Intent. A PriceTextWatcher on each of the
 * three fields recomputes averagePrice and the tip line on every edit. Tapping the title-bar right
 * button runs validateInput, which compares averagePrice with both prices; on success a Message2
 * with code 70 is posted and the activity finishes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torroren.business.R;

import app.event.Message2;
import app.util.FormatUtils;
import util.SpanTextBuilder;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 项目管理 - 项目 - 次卡设置
 */
public class ManagerProjectCiSet extends BaseActivity {
	
	private TextView tipView;
	private EditText priceEdit, timesEdit, tuiEdit; // 次卡价格&次卡次数&次卡提成
	private ImageView switchImage;
	private LinearLayout priceHost, timesHost, tuiHost;
	
	private double price; // 项目门店价格
	private double tuanPrice; // 项目团购价
	private boolean isCiOn = true;
	/**
	 * Updated only by the text watcher; it is zero unless price and times are both non-zero.
	 * validateInput reads it, so it matches the fields as they stand.
	 */
	private double averagePrice; // 次卡平均价格
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_project_ci_set);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText("设置");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("提交");
		TextView priceView = (TextView) findViewById(R.id.project_ci_set_original_price);
		tipView = (TextView) findViewById(R.id.project_ci_set_tip);
		priceEdit = (EditText) findViewById(R.id.project_ci_set_price);
		priceEdit.addTextChangedListener(new PriceTextWatcher());
		timesEdit = (EditText) findViewById(R.id.project_ci_set_times);
		timesEdit.addTextChangedListener(new PriceTextWatcher());
		tuiEdit = (EditText) findViewById(R.id.project_ci_set_tui);
		tuiEdit.addTextChangedListener(new PriceTextWatcher());
		switchImage = (ImageView) findViewById(R.id.project_ci_set_switch);
		switchImage.setOnClickListener(this);
		priceHost = (LinearLayout) findViewById(R.id.project_ci_set_price_host);
		timesHost = (LinearLayout) findViewById(R.id.project_ci_set_times_host);
		tuiHost = (LinearLayout) findViewById(R.id.project_ci_set_tui_host);
		
		// 初始化
		Intent intent = getIntent();
		// Both price extras must be numeric strings, because Double.parseDouble throws on null or
		// non-numeric text.
		price = Double.parseDouble(intent.getStringExtra("price"));
		// A tuanPrice of -1 makes validateInput skip the group-buy comparison.
		tuanPrice = Double.parseDouble(intent.getStringExtra("tuan_price"));
		// Concatenation uses Java's double formatting, so a price of 100 shows as "100.0".
		priceView.setText(price + "");
		isCiOn = intent.getBooleanExtra("is_ci_on", true);
		if (isCiOn) {
			// The watchers are already attached, so each setText fires one, and averagePrice and
			// the tip reflect these values before any user edit.
			priceEdit.setText(intent.getStringExtra("ci_price"));
			timesEdit.setText(intent.getStringExtra("ci_times"));
			tuiEdit.setText(intent.getStringExtra("ci_tui"));
		}
		updateSwitchView();
	}
	
	// 开关
	private void toggleSwitch() {
		// Hiding the rows keeps their text, so submitting while the card is off still sends
		// whatever the fields hold.
		isCiOn = !isCiOn;
		updateSwitchView();
	}
	private void updateSwitchView() {
		if (isCiOn) {
			switchImage.setImageResource(R.drawable.icon_on);
			priceHost.setVisibility(View.VISIBLE);
			timesHost.setVisibility(View.VISIBLE);
			tuiHost.setVisibility(View.VISIBLE);
		} else {
			switchImage.setImageResource(R.drawable.icon_off);
			priceHost.setVisibility(View.GONE);
			timesHost.setVisibility(View.GONE);
			tuiHost.setVisibility(View.GONE);
		}
	}
	
	// 校验输入
	private boolean validateInput() {
		boolean result = false;
		if (!isCiOn) {
			return true;
		}
		
		String priceText = priceEdit.getText().toString();
		String timesText = timesEdit.getText().toString();
		if ("".equals(priceText)) {
			ToastUtil.show(this, "次卡价格不能为空");
			return result;
		}
		if ("".equals(timesText)) {
			ToastUtil.show(this, "次卡次数不能为空");
			return result;
		}
		// The empty check above keeps parseInt from receiving "", and "0" is refused here.
		if (Integer.parseInt(timesText.trim()) == 0) {
			ToastUtil.show(this, "次卡次数不能为0");
			return result;
		}
		// With price 300 and times 2 the average is 150, which passes a store price of 200; times
		// 1 gives 300, which is refused. An average equal to the store price passes, but one equal
		// to the group-buy price below does not.
		if (averagePrice > price) {
			ToastUtil.show(this, "次卡单次价格应小于门市价");
			return result;
		}
		
		if (tuanPrice != -1 && averagePrice >= tuanPrice) {
			ToastUtil.show(this, "次卡单次价格应小于团购价(" + tuanPrice + ")");
			return result;
		}
		
		result = true;
		return result;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bar_right:
			
			if (validateInput()) {
				// Receivers get price, times and commission in the three text slots, the on/off
				// state in data and the rounded average in value.
				Message2 message = new Message2(70);
				message.setFirstText(priceEdit.getText().toString());
				message.setSecondText(timesEdit.getText().toString());
				message.setThirdText(tuiEdit.getText().toString());
				message.setData(Boolean.valueOf(isCiOn));
				message.setValue(averagePrice);
				EventBus.getDefault().post(message);
				finish();
			}
			
			break;
		case R.id.project_ci_set_switch:
			
			toggleSwitch();
			break;
		}
	}
	
	class PriceTextWatcher implements TextWatcher {
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void afterTextChanged(Editable s) {
			String text = s.toString();
			int index = text.indexOf(".");
			// Deletes the third decimal digit: "12.345" has its dot at index 2 and three digits
			// after it, so the "5" at index 5 is removed. The deletion re-fires the watcher, so
			// longer tails are cut one digit per pass. The commission field shares this class, so
			// it gets the same limit but never affects the average.
			if (index >= 0 && text.length() - index - 1 > 2) { // 小数不能超过2位（精确到分）
				s.delete(index + 3, index + 4);
			}
			
			String priceText = priceEdit.getText().toString().trim();
			String ciText = timesEdit.getText().toString().trim();
			// Reset first, so every early return below leaves the average at zero.
			averagePrice = 0;
			if ("".equals(priceText) || "".equals(ciText)) {
				tipView.setVisibility(View.GONE);
				return;
			}
			// A lone "." would make parseDouble throw, so it only hides the tip.
			if (".".equals(priceText)) {
				tipView.setVisibility(View.GONE);
				return;
			}
			double price = Double.parseDouble(priceText);
			int ci = Integer.parseInt(ciText);
			if (ci == 0 || price == 0) {
				tipView.setVisibility(View.GONE);
				return;
			}
			tipView.setVisibility(View.VISIBLE);
			String average = null;
			if (price > 0) {
				// averagePrice is parsed back from the formatted text, so it holds the two-decimal
				// value shown rather than the raw quotient.
				average = FormatUtils.formatTwoDecimal(price / ci);
				averagePrice = Double.parseDouble(average);
				// The braces mark the span that SpanTextBuilder draws in the highlight colour; the
				// rest uses the normal colour.
				average = "平均每次{" + average + "}元 ";
			}
			CharSequence cs = SpanTextBuilder.of(average)
					.setDelimiter("{}").setHighlightColor(0xFFFF3B3B).setNormalColor(0xFF999999)
					.build();
			tipView.setText(cs);
		}
	}
	
}
