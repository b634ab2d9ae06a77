/*
 * Edits the half-session variant of a project: an on/off switch, price, commission, duration, a
 * count-clock value of 0 or 0.5, and discount and card switches. initViews reads the whole-session
 * price, duration and commission, plus the current half-session values, from the Intent. initData
 * then pushes those values into the views, so it must run after initViews. The left title-bar
 * button and the back key both call validateInput and, only if it passes, call submitHalfSet.
 * submitHalfSet posts a Message2 with code 115 carrying a ProjectHalfSetData, and then the
 * activity finishes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import model.ProjectHalfSetData;

import app.event.Message2;

import com.torroren.business.R;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 项目管理 - 项目 - 半钟设置
 */
public class ManagerProjectHalfSet extends BaseActivity implements TextWatcher {
	
	private boolean isHalf;
	private ScrollView scrollView;
	private EditText priceEdit, tiEdit, duringEdit; // 半钟价格&半钟提成&半钟时长
	private TextView countText; // 半钟计钟
	private ImageView countArrow, // 半钟计钟 - arrow
						 countZeroIcon, countHalfIcon; // 半钟计钟 - 0 or 0.5
	private ImageView halfSwitch, discountSwitch, ciSwitch; // 半钟开关 & 半钟折扣 & 半钟次卡
	private LinearLayout countHost; // 半钟计钟
	
	private String projectPrice, // 一个钟价格
							projectDuring; // 一个钟时长
	private String halfPrice = "", // 半钟价格
								halfCountClock = "", // 半钟计钟
								halfTi = "", // 半钟提成
								halfDuring = ""; // 半钟时长
	private boolean isHalfDiscount, // 半钟折扣
									 isHalfCi; // 半钟次卡
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_project_half_set);
		initViews();
		initData();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText("半个钟设置");
		rightText.setVisibility(View.GONE);
		rightText.setText("确定");
		scrollView = (ScrollView) findViewById(R.id.project_half_set_scroll);
		priceEdit = (EditText) findViewById(R.id.project_half_set_et_price);
		// Only the price and commission fields get this activity's two-decimal trimming; the
		// duration field has no watcher.
		priceEdit.addTextChangedListener(this);
		tiEdit = (EditText) findViewById(R.id.project_half_set_et_ti);
		tiEdit.addTextChangedListener(this);
		duringEdit = (EditText) findViewById(R.id.project_half_set_et_during);
		countText = (TextView) findViewById(R.id.project_half_set_tv_count);
		TextView priceTip = (TextView) findViewById(R.id.project_half_set_price_tip);
		TextView tiTip = (TextView) findViewById(R.id.project_half_set_ti_tip);
		TextView duringTip = (TextView) findViewById(R.id.project_half_set_during_tip);
		countArrow = (ImageView) findViewById(R.id.project_half_set_iv_count);
		countZeroIcon = (ImageView) findViewById(R.id.project_half_set_iv_count_zero);
		countHalfIcon = (ImageView) findViewById(R.id.project_half_set_iv_count_half);
		halfSwitch = (ImageView) findViewById(R.id.project_half_set_half_switch);
		halfSwitch.setOnClickListener(this);
		discountSwitch = (ImageView) findViewById(R.id.project_half_set_discount_switch);
		discountSwitch.setOnClickListener(this);
		ciSwitch = (ImageView) findViewById(R.id.project_half_set_ci_switch);
		ciSwitch.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_half_set_rl_count_host)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_half_set_rl_count_zero)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.project_half_set_rl_count_half)).setOnClickListener(this);
		countHost = (LinearLayout) findViewById(R.id.project_half_set_ll_count_host);
		
		// 初始化数据
		Intent intent = getIntent();
		// 总价 & 总时长 & 总提成
		isHalf = intent.getBooleanExtra("is_half", false);
		// projectPrice and projectDuring stay strings and are parsed on each validation, so they
		// must hold numbers while the half switch is on.
		projectPrice = intent.getStringExtra("project_price");
		projectDuring = intent.getStringExtra("project_during");
		String totalTi = intent.getStringExtra("project_ti");
		// 半钟相关
		halfPrice = intent.getStringExtra("half_price");
		// initData parses this extra, so it must be a numeric string.
		halfCountClock = intent.getStringExtra("half_count_clock");
		halfTi = intent.getStringExtra("half_ti");
		halfDuring = intent.getStringExtra("half_during");
		isHalfDiscount = intent.getBooleanExtra("is_half_discount", false);
		isHalfCi = intent.getBooleanExtra("is_half_ci", false);
		// 信息
		priceTip.setText("*一个钟价格" + projectPrice + "元");
		duringTip.setText("*一个钟时长" + projectDuring + "分钟");
		// An empty commission extra is shown as 0.
		tiTip.setText("*一个钟提成" + ("".equals(totalTi) ? "0" : totalTi) + "元");
	}
	
	private void initData() {
		updateHalfView();
		// Setting the text fires afterTextChanged, which trims any third decimal in the incoming
		// value.
		priceEdit.setText(halfPrice);
		// Any non-zero value, such as "1", selects 0.5 and overwrites halfCountClock with "0.5".
		if (Double.parseDouble(halfCountClock) == 0) {
			setCountZero();
		} else {
			setCountHalf();
		}
		tiEdit.setText(halfTi);
		duringEdit.setText(halfDuring);
		updateDiscountView();
		updateCiView();
	}
	
	// 半钟开关
	private void toggleHalf() {
		isHalf = !isHalf;
		updateHalfView();
	}
	private void updateHalfView() {
		if (isHalf) {
			halfSwitch.setImageResource(R.drawable.icon_on);
			scrollView.setVisibility(View.VISIBLE);
		} else {
			halfSwitch.setImageResource(R.drawable.icon_off);
			scrollView.setVisibility(View.GONE);
		}
	}
	
	// 半钟折扣开关
	private void toggleDiscount() {
		isHalfDiscount = !isHalfDiscount;
		updateDiscountView();
	}
	private void updateDiscountView() {
		if (isHalfDiscount) {
			discountSwitch.setImageResource(R.drawable.icon_on);
		} else {
			discountSwitch.setImageResource(R.drawable.icon_off);
		}
	}
	
	// 半钟次卡开关
	private void toggleCi() {
		isHalfCi = !isHalfCi;
		updateCiView();
	}
	private void updateCiView() {
		if (isHalfCi) {
			ciSwitch.setImageResource(R.drawable.icon_on);
		} else {
			ciSwitch.setImageResource(R.drawable.icon_off);
		}
	}
	
	// 半钟计钟
	private void toggleCountHost() {
		// The arrow is rotated 180 while the 0 / 0.5 picker is open and returns to 0 when the
		// picker is closed.
		if (countHost.getVisibility() == View.VISIBLE) {
			countHost.setVisibility(View.GONE);
			countArrow.setRotation(0);
		} else {
			countHost.setVisibility(View.VISIBLE);
			countArrow.setRotation(180);
		}
	}
	/**
	 * Picking an option updates the label, the check icon and halfCountClock, which submitHalfSet
	 * sends; the picker stays open.
	 */
	private void setCountZero() {
		countZeroIcon.setVisibility(View.VISIBLE);
		countHalfIcon.setVisibility(View.GONE);
		countText.setText("0");
		halfCountClock = "0";
	}
	private void setCountHalf() {
		countZeroIcon.setVisibility(View.GONE);
		countHalfIcon.setVisibility(View.VISIBLE);
		countText.setText("0.5");
		halfCountClock = "0.5";
	}
	
	// 校验输入
	private boolean validateInput() {
		boolean result = false;
		// With the half switch off nothing is checked, yet submitHalfSet still sends the fields
		// using its fallbacks.
		if (isHalf) {
			// 校验半钟设置
			String priceText = priceEdit.getText().toString();
			String tiText = tiEdit.getText().toString();
			String durringText = duringEdit.getText().toString();
			// 半钟价格
			if ("".equals(priceText)) {
				ToastUtil.show(this, "半个钟的价格不能为空");
				return result;
			}
			// A lone "." would make parseDouble throw, so it is caught before the comparison.
			if (".".equals(priceText)) {
				ToastUtil.show(this, "半个钟的价格输入有误");
				return result;
			}
			// The half price must be strictly below the whole price: with a project price of
			// "100", "100" is refused and "99.99" is accepted.
			if (Double.parseDouble(priceText) >= Double.parseDouble(projectPrice)) {
				ToastUtil.show(this, "半个钟的价格应小于项目价格");
				return result;
			}
			// 半钟提成
			if ("".equals(tiText)) {
				ToastUtil.show(this, "半个钟的技师提成不能为空");
				return result;
			}
			if (".".equals(tiText)) {
				ToastUtil.show(this, "半个钟的技师提成输入有误");
				return result;
			}
			// Compares against the price text already validated above; a commission equal to the
			// half price is allowed, and only a higher one is refused.
			if (Double.parseDouble(tiText) > Double.parseDouble(priceText)) {
				ToastUtil.show(this, "半个钟的技师提成应不高于半个钟的价格");
				return result;
			}
			// 半钟时长
			if ("".equals(durringText)) {
				ToastUtil.show(this, "半个钟的服务时长不能为空");
				return result;
			}
			if (Double.parseDouble(durringText) <= 0) {
				ToastUtil.show(this, "服务时长不得少于1分钟");
				return result;
			}
			// The duration must be strictly shorter than the whole session: with a project
			// duration of "60", "30" passes and "60" fails.
			if (Double.parseDouble(durringText) >= Double.parseDouble(projectDuring)) {
				ToastUtil.show(this, "半个钟的服务时长应小于项目的服务时长");
				return result;
			}
		}
		result = true;
		return result;
	}
	
	private void submitHalfSet() {
		Message2 event = new Message2(115);
		ProjectHalfSetData result = new ProjectHalfSetData();
		result.setHalf(isHalf);
		// These locals shadow the fields of the same name and read straight from the inputs.
		String halfPrice = priceEdit.getText().toString();
		// Empty or lone-dot fields fall back to "0.0" for price and commission; empty duration to "0".
		// Commission is normalised through Double, e.g. "5" becomes "5.0"; price is sent as typed.
		result.setPrice("".equals(halfPrice) || ".".equals(halfPrice) ? "0.0" : halfPrice);
		// Always "0" or "0.5", because initData already routed the extra through setCountZero or
		// setCountHalf, and only those two change it.
		result.setCountClock(halfCountClock);
		String halfTi = tiEdit.getText().toString();
		result.setTi("".equals(halfTi) || ".".equals(halfTi) ? "0.0" : Double.parseDouble(tiEdit.getText().toString()) + "");
		String halfDuring = duringEdit.getText().toString();
		result.setDuring("".equals(halfDuring) ? "0" : halfDuring);
		result.setHalfDiscount(isHalfDiscount);
		result.setHalfCi(isHalfCi);
		event.setData(result);
		EventBus.getDefault().post(event);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left title-bar button saves and closes along the same path as the back key in
		// onKeyDown.
		case R.id.bar_left:
			
			if (validateInput()) {
				submitHalfSet();
				finish();
			}
			break;
		case R.id.project_half_set_half_switch:
			
			toggleHalf();
			break;
		// Tapping the count row only opens or closes the picker; the two option rows below set the
		// value.
		case R.id.project_half_set_rl_count_host:
			
			toggleCountHost();
			break;
		case R.id.project_half_set_rl_count_zero:
			
			setCountZero();
			break;
		case R.id.project_half_set_rl_count_half:
			
			setCountHalf();
			break;
		case R.id.project_half_set_discount_switch:
			
			toggleDiscount();
			break;
		case R.id.project_half_set_ci_switch:
			
			toggleCi();
			break;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	
	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		int index = text.indexOf(".");
		if (index >= 0) {
			if (text.length() - index - 1 > 2) {
				// Removes the first digit past two decimals, e.g. "8.125" becomes "8.12". The
				// delete re-fires this watcher, which trims any further digits one at a time.
				s.delete(index + 3, index + 4);
				return;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first event is handled while back is held down.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 返回
			
			if (validateInput()) {
				submitHalfSet();
				finish();
			}
			// Back is consumed even when validation fails, so the user stays on the screen with
			// the toast instead of leaving.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
