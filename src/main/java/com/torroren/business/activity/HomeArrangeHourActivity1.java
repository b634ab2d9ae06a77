/*
 * Shows one of two lazily created ArrangeHourFragment instances, gender 0 and 1, switched by a
 * radio group, and tracks each gender's ordering JSON to decide whether there are unsaved changes.
 * Each fragment reports its ordering through its own listener. The first real report becomes that
 * gender's baseline, and every report updates its current value. The right bar button is shown
 * only while either current value differs from its baseline, and that visibility serves as the
 * dirty flag for leaving. Saving submits only changed, non-empty lists through SaveArrangeTask,
 * and a 1003 bus event resets both current values to their baselines.
 */
package com.torroren.business.activity;

import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import adapter.ArrangeCallbacks;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.fragment.ArrangeHourFragment;

import arrange.SaveArrangeTask;

import util.ErrorHandler;
import app.util.ToastUtil;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 排钟表(男女)
 */
public class HomeArrangeHourActivity1 extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * gender-男女 0女 1男
	 */
	ArrangeHourFragment femaleFragment, maleFragment;
	/**
	 * Set by showFragment each time the tab changes.
	 */
	int gender = 0;

	/**
	 * "[]" doubles as the unset marker: the baseline stays "[]" until a listener call brings
	 * another value, so a fragment whose first report is "[]" gets its baseline on a later call.
	 */
	String originalFemaleJson = "[]", currentFemaleJson = "[]";
	ArrangeCallbacks.ArrangeListener femaleCallback = new ArrangeCallbacks.ArrangeListener() {

		@Override
		public void onChanged(String json) {
			// 第一次 表示开始
			if (originalFemaleJson.equals("[]")) {
				originalFemaleJson = json;
			}
			currentFemaleJson = json;
			// The dirty check covers both genders, so the save button stays visible while either
			// list differs. Example: female baseline [a,b] reported as [b,a] shows it, and
			// reporting [a,b] again hides it only if the male pair also matches.
			if (originalFemaleJson.equals(currentFemaleJson) && originalMaleJson.equals(currentMaleJson)) {
				barRight.setVisibility(View.GONE);
			} else {
				barRight.setVisibility(View.VISIBLE);
			}
		}

	};
	/**
	 * Same baseline and dirty logic as the female pair; both listeners compare all four strings,
	 * so restoring one gender cannot hide the button while the other still differs.
	 */
	String originalMaleJson = "[]", currentMaleJson = "[]";
	ArrangeCallbacks.ArrangeListener maleCallback = new ArrangeCallbacks.ArrangeListener() {

		@Override
		public void onChanged(String json) {
			if (originalMaleJson.equals("[]")) {
				originalMaleJson = json;
			}
			currentMaleJson = json;
			if (originalFemaleJson.equals(currentFemaleJson) && originalMaleJson.equals(currentMaleJson)) {
				barRight.setVisibility(View.GONE);
			} else {
				barRight.setVisibility(View.VISIBLE);
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_arrange_hour1);
		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		barTitle.setText("排钟表");
		// Hidden until a listener reports a change; confirmExit reads this visibility as the
		// unsaved-changes flag.
		barRight.setVisibility(View.GONE);
		barRight.setText("保存");
		// Female tab first, matching gender 0.
		showFragment(0);
		((RadioGroup) findViewById(R.id.home_arrange_hour_rg)).setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_left:
			confirmExit();
			break;
		case R.id.bar_right:
			saveArrange();
			break;
		}
	}

	/** 确认是否保存修改 */
	private void confirmExit() {
		// A visible save button means at least one list differs from its baseline, so the user
		// must choose between saving and leaving; the dialog is made non-cancelable so it cannot
		// be dismissed without a choice.
		if (barRight.getVisibility() == View.VISIBLE) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("是否保存");
			builder.setMessage("是否保存已修改的排钟顺序");
			builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					saveArrange();
				}

			});
			builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}

			});
			builder.setCancelable(false);
			builder.show();
		} else {
			finish();
		}
	}

	/** 保存 男女技师排钟 */
	private void saveArrange() {
		// An empty string and "[]" both count as no technicians; a toast replaces the request only
		// when both genders lack data.
		if ((currentMaleJson.equals("[]") || currentMaleJson.equals(""))
				&& (currentFemaleJson.equals("[]") || currentFemaleJson.equals(""))) {
			ToastUtil.show(this, "无技师信息");
		} else {
			// 有修改 有男技师 提交保存
			if (!currentMaleJson.equals("[]") && !currentMaleJson.equals("")
					&& !currentMaleJson.equals(originalMaleJson)) {
				// Gender code "1" goes with the male list; a request is made only when that list
				// is non-empty and differs from its baseline. Example: male unchanged and female
				// reordered sends a single request with "0".
				new SaveArrangeTask(this, saveCallback, "1", currentMaleJson).execute();
			}
			// 有修改 有女技师 提交保存
			if (!currentFemaleJson.equals("[]") && !currentFemaleJson.equals("")
					&& !currentFemaleJson.equals(originalFemaleJson)) {
				new SaveArrangeTask(this, saveCallback, "0", currentFemaleJson).execute();
			}
		}
	}

	/**
	 * Shared by both save requests; statusCode 1 closes the screen, any other code goes to
	 * ErrorHandler with the server message, and a parse failure is reported with code 105.
	 */
	ApiCallbacks.ResponseCallback saveCallback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onSuccess(String s) {
			try {
				JSONObject json = new JSONObject(s);
				int statusCode = json.getInt("statusCode");
				if (1 == statusCode) {
					ToastUtil.show(HomeArrangeHourActivity1.this, "操作成功");
					finish();
				} else {
					ErrorHandler.handle(HomeArrangeHourActivity1.this, statusCode,
							new Throwable(json.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeArrangeHourActivity1.this, 105, e);
			}
		}

		@Override
		public void onFailure() {
		}

	};

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.home_arrange_hour_rb_female:
			showFragment(0);
			break;
		case R.id.home_arrange_hour_rb_male:
			showFragment(1);
			break;
		}
	}

	/**
	 * 显示Fragment
	 * 
	 * @param gender
	 *            0女 1男
	 */
	private void showFragment(int gender) {
		this.gender = gender;
		FragmentTransaction tran = getFragmentManager().beginTransaction();
		// Both existing fragments are hidden in the same transaction before the chosen one is
		// added or shown, so only one is visible; each fragment is built once and then reused,
		// keeping its state and listener.
		hideFragments(tran);
		if (gender == 0) {
			if (femaleFragment == null) {
				femaleFragment = new ArrangeHourFragment(0, femaleCallback);
				tran.add(R.id.home_arrange_hour_fl, femaleFragment);
			} else {
				tran.show(femaleFragment);
			}
		} else {
			if (maleFragment == null) {
				maleFragment = new ArrangeHourFragment(1, maleCallback);
				tran.add(R.id.home_arrange_hour_fl, maleFragment);
			} else {
				tran.show(maleFragment);
			}
		}
		// commitAllowingStateLoss avoids the exception a plain commit throws once the activity
		// state has been saved.
		tran.commitAllowingStateLoss();
	}

	private void hideFragments(FragmentTransaction tran) {
		if (femaleFragment != null) {
			tran.hide(femaleFragment);
		}
		if (maleFragment != null) {
			tran.hide(maleFragment);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the default finish is skipped and confirmExit
		// decides whether to leave.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	// ---EventBus---//
	// 1003 恢复初始排钟
	public void onEventMainThread(Message2 msg) {
		if (1003 == msg.getType()) {
			// Feeding the baselines back through the listeners makes each current value equal its
			// baseline, which hides the save button; a baseline still at "[]" simply stays unset.
			femaleCallback.onChanged(originalFemaleJson);
			maleCallback.onChanged(originalMaleJson);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops bus delivery to the destroyed activity.
		EventBus.getDefault().unregister(this);
	}
}
