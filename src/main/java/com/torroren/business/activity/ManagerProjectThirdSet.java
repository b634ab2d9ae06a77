/*
 * Edits three third-party group-buy prices and sends them back over EventBus. The fields are
 * filled from Intent extras after the watcher is attached, so incoming values are also cut to two
 * decimals. The left title-bar button and the back key run the same steps. validateInput refuses a
 * lone ".", then a Message2 with code 72 is posted with the three prices as normalised strings,
 * and the activity finishes.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.event.Message2;

import com.torroren.business.R;

import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

/**
 * 项目管理 - 项目 - 设置第三方团购价
 */
public class ManagerProjectThirdSet extends BaseActivity implements TextWatcher {
	
	private EditText meituanEdit, dianpingEdit, nuomiEdit; // 美团团购价&点评团购价&糯米团购价
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_project_third_set);
		initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleText.setText("设置第三方团购价");
		rightText.setVisibility(View.GONE);
		rightText.setText("提交");
		meituanEdit = (EditText) findViewById(R.id.third_set_mt_price);
		meituanEdit.addTextChangedListener(this);
		dianpingEdit = (EditText) findViewById(R.id.third_set_dp_price);
		dianpingEdit.addTextChangedListener(this);
		nuomiEdit = (EditText) findViewById(R.id.third_set_nm_price);
		nuomiEdit.addTextChangedListener(this);
		
		// 初始化
		Intent intent = getIntent();
		meituanEdit.setText(intent.getStringExtra("meituan_price"));
		dianpingEdit.setText(intent.getStringExtra("dianping_price"));
		nuomiEdit.setText(intent.getStringExtra("nuomi_price"));
	}
	
	// 校验输入
	private boolean validateInput() {
		// Empty fields pass; only a field holding just "." is refused, since parsing it later
		// would throw.
		boolean result = false;
		
		String meituanText = meituanEdit.getText().toString().trim();
		String dianpingText = dianpingEdit.getText().toString().trim();
		String nuomiText = nuomiEdit.getText().toString().trim();
		if (".".equals(meituanText)) {
			ToastUtil.show(this, "美团团购价输入有误");
			return result;
		}
		if (".".equals(dianpingText)) {
			ToastUtil.show(this, "点评团购价输入有误");
			return result;
		}
		if (".".equals(nuomiText)) {
			ToastUtil.show(this, "糯米团购价输入有误");
			return result;
		}
		
		result = true;
		return result;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_left:
			
			if (validateInput()) {
				Message2 message = new Message2(72);
				// A filled field is sent through Double, so "25" becomes "25.0". An empty one is
				// sent as "0.0", so empty and zero look the same to the receiver.
				if (!"".equals(meituanEdit.getText().toString())) {
					message.setFirstText(Double.parseDouble(meituanEdit.getText().toString()) + "");
				} else {
					message.setFirstText("0.0");
				}
				if (!"".equals(dianpingEdit.getText().toString())) {
					message.setSecondText(Double.parseDouble(dianpingEdit.getText().toString()) + "");
				} else {
					message.setSecondText("0.0");
				}
				if (!"".equals(nuomiEdit.getText().toString())) {
					// The third price goes into data rather than into a text slot.
					message.setData(Double.parseDouble(nuomiEdit.getText().toString()) + "");
				} else {
					message.setData("0.0");
				}
				EventBus.getDefault().post(message);
				finish();
			}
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
				// Cuts a third decimal digit, e.g. "19.999" becomes "19.99"; the edit re-fires the
				// watcher until at most two decimals remain.
				s.delete(index + 3, index + 4);
				return;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 返回
			
			if (validateInput()) {
				// Builds the same message as the left-button path in onClick.
				Message2 message = new Message2(72);
				if (!"".equals(meituanEdit.getText().toString())) {
					message.setFirstText(Double.parseDouble(meituanEdit.getText().toString()) + "");
				} else {
					message.setFirstText("0.0");
				}
				if (!"".equals(dianpingEdit.getText().toString())) {
					message.setSecondText(Double.parseDouble(dianpingEdit.getText().toString()) + "");
				} else {
					message.setSecondText("0.0");
				}
				if (!"".equals(nuomiEdit.getText().toString())) {
					message.setData(Double.parseDouble(nuomiEdit.getText().toString()) + "");
				} else {
					message.setData("0.0");
				}
				EventBus.getDefault().post(message);
				finish();
			}
			// Consumed whether or not the input is valid, so an invalid field keeps the user here
			// with the toast shown.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
