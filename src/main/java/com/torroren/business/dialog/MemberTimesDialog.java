/*
 * Dialog that asks for a from/to range of consumption counts and hands both strings to an
 * OnTimesSelectedListener. onCreateView reads type and any preset bounds from the arguments, fills
 * the two edits and attaches the dialog itself as the TextWatcher for both. That watcher caps
 * typed values at 1000 when type is 0 and at 100 for any other type. Submit checks the pair before
 * calling the listener and dismissing, while cancel only dismisses.
 */
package com.torroren.business.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.torroren.business.R;

import app.util.DensityUtil;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

/**
 * 会员消费次数筛选Dialog
 *
 * a<=x<=b
 */

public class MemberTimesDialog
		extends DialogFragment
		implements View.OnClickListener, TextWatcher {

	/**
	 * Argument keys for the preset lower and upper bounds; the type argument is read under the
	 * literal key "type" instead.
	 */
	public static final String KEY_FROM = "from";
	public static final String KEY_TO = "to";

	public OnTimesSelectedListener listener;

	public int type; // 1:月平均消费次数
	public String from;
	public String to;

	public EditText fromEdit;
	public EditText toEdit;

	/**
	 * Runs at the start of onCreateView. With no arguments the fields keep their defaults, and a
	 * missing "type" key also reads as 0, so the 1000 cap applies in both cases.
	 */
	private void loadArguments() {
		if (getArguments() != null) {
			type = getArguments().getInt("type");
			from = getArguments().getString(KEY_FROM);
			to = getArguments().getString(KEY_TO);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Shared by both edits. Replacing the text calls this method again, and that second pass stops
	 * because the new value no longer exceeds the cap. For example, typing 1500 with type 0
	 * becomes 1000, and typing 150 with type 1 becomes 100.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		int val = FormatUtils.parseIntOrZero(s.toString());
		if (type == 0) {
			if (val > 1000){
				s.clear();
				s.append("1000");
			}
		}else {
			if (val > 100){
				s.clear();
				s.append("100");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_opt_cancel:
				getDialog().dismiss();
				break;
			case R.id.dialog_opt_submit:
				if(listener != null) {
					String from = fromEdit.getText().toString();
					String to = toEdit.getText().toString();
					// Either bound may be left empty as an open end, but not both. The order check
					// runs only when both are filled, so from 5 to 3 is rejected while an empty
					// from with to 3 passes. With no listener set, submit does nothing.
					if("".equals(from) && "".equals(to)) {
						ToastUtil.showText("请输入消费次数的取值范围");
					} else if(!"".equals(from) && !"".equals(to) &&
							FormatUtils.parseIntOrZero(from) > FormatUtils.parseIntOrZero(to)) {
						ToastUtil.showText("最小值应不大于最大值");
					} else {
						listener.onTimesSelected(from, to);
						getDialog().dismiss();
					}
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		loadArguments();

		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(DensityUtil.dp2px(12));

		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View root = inflater.inflate(R.layout.dialog_member_times, container, false);
		root.findViewById(R.id.dialog_member_times_host).setBackgroundDrawable(bg);
		root.findViewById(R.id.dialog_opt_cancel).setOnClickListener(this);
		root.findViewById(R.id.dialog_opt_submit).setOnClickListener(this);
		TextView titleView = (TextView) root.findViewById(R.id.dialog_member_times_title);
		if (type == 1) {
			titleView.setText("月平均消费次数");
		}
		fromEdit = (EditText) root.findViewById(R.id.dialog_member_times_from);
		// Presets are written before the watcher is attached, so they are not capped.
		fromEdit.setText(from);
		fromEdit.addTextChangedListener(this);
		toEdit = (EditText) root.findViewById(R.id.dialog_member_times_to);
		toEdit.setText(to);
		toEdit.addTextChangedListener(this);
		setCancelable(true);

		ResourceUtils.showKeyboard(fromEdit);

		return root;
	}

	@Override
	public void onStart() {
		super.onStart();
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.TOP);
			window.setBackgroundDrawableResource(R.color.transparent);
		}
	}

	public void setListener(OnTimesSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnTimesSelectedListener {
		void onTimesSelected(String from, String to);
	}
}
