/*
 * Decides which screen follows the startup page and handles upgrade checks along the way. onCreate
 * removes a leftover install file, registers for EventBus messages and schedules MSG_CHECK_LOGIN
 * after 2000 ms; the handler then picks the main or guide screen from stored login data, one
 * second later, and finishes this activity. Event types 125 and 126 cancel that pending check and
 * open an upgrade screen or a restart prompt instead. A separate path, requestServer, runs
 * VersionCheckTask; its callback stores the response data in serverData and calls checkVersion,
 * and onActivityResult can run checkVersion again on that stored data.
 */
package com.torroren.business.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.support.v7.app.AlertDialog;

import app.event.Message2;

import task.CallbackTask;

import net.ApiCallbacks;
import api.VersionCheckTask;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.login.ui.GuideActivity;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import util.FileUtil;
import app.util.AppActivityManager;
import de.greenrobot.event.EventBus;
import app.util.PrefsUtil;
import util.ErrorHandler;
import app.util.BusinessLogger;
import app.util.Md5Util;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class Splash extends BaseActivity {

	/**
	 * Codes that handleMessage switches on; the values 0, 1 and 3 must stay distinct, because
	 * removeMessages(MSG_CHECK_LOGIN) must cancel only the delayed login check.
	 */
	private static final int MSG_LOGIN = 0;
	private static final int MSG_MAIN = 1;
	/**
	 * onActivityResult runs the version check again when a result arrives with this request code.
	 */
	private final int updateRequestCode=2;
	
	/**
	 * Handed to the update screen as extras by startUpdate.
	 */
	private String updateUrl, updateMd5, updateLog;
	/**
	 * Set only when a version response has statusCode 1; checkVersion reads it with no null check,
	 * so it must be filled before onActivityResult uses it.
	 */
	private JSONObject serverData;
	private final int MSG_CHECK_LOGIN=3;

	/**
	 * The handler is built while the activity is created, so it uses the main looper and every
	 * case runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			Intent intent = null;
			switch (msg.what) {
			case MSG_LOGIN:
				intent = new Intent(Splash.this, GuideActivity.class);
				startActivity(intent);
				// Finishing right after startActivity keeps the splash off the back stack, so Back
				// from the next screen does not return here.
				Splash.this.finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case MSG_MAIN:
				intent = new Intent(Splash.this, MainActivity.class);
				startActivity(intent);
				Splash.this.finish();
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				break;
			case MSG_CHECK_LOGIN:
				checkLoginAndGo();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isSplashPage = true;
		setContentView(R.layout.activity_splash);

		clearOldApk();

		EventBus.getDefault().register(this);
		AppActivityManager.getInstance().pushActivity(this);
		// The 2000 ms delay gives event types 125 and 126 time to arrive and cancel this message.
		handler.sendEmptyMessageDelayed(MSG_CHECK_LOGIN, 2000);
		Beta.checkUpgrade(false,true);
		//沉浸式
		setStatusBarTranslucent();

	}

	// 删除已安装版本留下的安装包
	private void clearOldApk()
	{
		// A stored code of 0 (the default) or any value other than 33 leaves the file alone.
		int apkCode = PrefsUtil.getInt("apkVersionCode", 0);
		if (33 == apkCode) {
			File apk = new File(App.PATH + "/" + "torroren_b.apk");
			String old = PrefsUtil.getString("apkMd5");
			// The file is deleted only when the stored hash exists and equals the file's current
			// MD5; a missing or different hash keeps it.
			if (old != null && old.equals(Md5Util.fileMd5(apk))) {
				apk.delete();
			}
		}
	}

	//沉浸式状态栏
	@Override
	@SuppressLint("NewApi")
	protected void setStatusBarTranslucent(){
		// 只在Android 4.4以及以上版本采用
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			// Translucent status bar
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Clearing and then adding the flag sets it again no matter what state the window was
			// in.
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Lay out content behind the status bar
			View v = window.getDecorView();
			// LAYOUT_FULLSCREEN lets the layout draw under the status bar, and LAYOUT_STABLE keeps
			// insets steady when bars change.
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			// Draw system bar backgrounds
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}


	}
	// 检查是否登录
	private void checkLoginAndGo() {
		boolean isLogined = PrefsUtil.getBoolean(
				"isLogined", false);
		String id = PrefsUtil.getString("shop_id");
		String mid = PrefsUtil.getString("mid");

		// All three are needed: with isLogined true, shop_id "12" and mid "", the guide screen
		// opens, not the main screen.
		if (isLogined && !"".equals(id) && !"".equals(mid)) {
			// 已登录------主页
			handler.sendEmptyMessageDelayed(MSG_MAIN, 1000);
		} else {
			// 未登录------登录
			handler.sendEmptyMessageDelayed(MSG_LOGIN, 1000);
		}
	}

	private void requestServer() {

		VersionCheckTask cbs = new VersionCheckTask(this, requestCallback);
		// Runs the task with no arguments; the result comes back through requestCallback.
		cbs.execute(new Void[]{});
	}
	
	ApiCallbacks.ResponseCallback requestCallback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onSuccess(String data) {
			
			try {

				JSONObject jo = new JSONObject(data);
				int code = jo.getInt("statusCode");
				// Only statusCode 1 leads on to the version check; any other code shows the retry
				// dialog and passes the code and server message to ErrorHandler.
				if (1 == code) {
					JSONObject jdata = jo.getJSONObject("data");
					serverData = jdata;
					checkVersion(jdata);
				} else {
					showConnectFailed();
					ErrorHandler.handle(Splash.this, code, new Throwable(jo.getString("message")));
				}
			} catch (Exception e) {
				showConnectFailed();
				// A parse error, such as missing "statusCode" or "data", is reported with code 101
				// after the retry dialog is shown.
				ErrorHandler.handle(Splash.this, 101, e);
			}
		}

		@Override
		public void onFailure() {
			showConnectFailed();
		}
	};
	
	private void checkVersion(JSONObject jData) throws JSONException {

		// Read before the task starts and kept final so the anonymous callback can capture it.
		final int verSeq = jData.getInt("ver_seq");

		CallbackTask cb = new CallbackTask(Splash.this,2) {
			
			@Override
			public void onSuccess() {
				// Routing goes on only when checkNewVersion returns false; otherwise nothing more
				// happens here.
				if (!FileUtil.checkNewVersion(Splash.this, verSeq))
					checkLoginAndGo();
			}
			@Override
			public void onCancel() {
				super.onCancel();
				// Cancel and failure both close every tracked activity, so the app exits.
				AppActivityManager.getInstance().finishAll();
			}
			@Override
			public void onFailure() {
				super.onFailure();
				AppActivityManager.getInstance().finishAll();
			}
		};
		
		cb.start();
	}
	
	private void showNewVersionDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("发现新版本!");
		builder.setMessage(msg);
		builder.setPositiveButton("升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				startUpdate();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				AppActivityManager.getInstance().finishAll();
			}
		});
		// A non-cancelable dialog can be closed only with its buttons, so the user must choose to
		// upgrade or quit.
		builder.setCancelable(false);
		builder.show();
	}

	private void showConnectFailed() {
		// Stops a dialog from being attached to a window that is closing.
		if(isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("连接失败");
		builder.setMessage("是否重新连接");
		builder.setPositiveButton("重连", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Retrying sends a new request, so this dialog can show again after each failed
				// attempt.
				requestServer();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				AppActivityManager.getInstance().finishAll();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}
	
	private void startUpdate() {
		

		Intent intent = new Intent();
		intent.setClass(this, UpdateAcitivity.class);
		intent.putExtra("url", updateUrl);
		intent.putExtra("md5", updateMd5);

		intent.putExtra("upLog", updateLog);

		startActivity(intent);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	public void onEventMainThread(Message2 msg) {
		Intent intent = null;
		switch (msg.getType()) {
			case 125:{
				// Cancels the pending route so the splash does not move on while the upgrade
				// screen is open.
				handler.removeMessages(MSG_CHECK_LOGIN);//去除启动等待时间

				UpgradeInfo upgradeInfo10 = Beta.getUpgradeInfo();
				BusinessLogger.info(formatUpgradeInfo(upgradeInfo10));
				intent= new Intent();
				intent.setClass(this, UpgradeActivity.class);
				startActivity(intent);
				break;
			}
			case 126:{
				//弹出dialog询问是否重启
				handler.removeMessages(MSG_CHECK_LOGIN);//去除启动等待时间
				App.needRestart = false;
				final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(this)
						.setTitle("是否重启")
						.setMessage("乐享商家版核心数据更新成功")
						.setPositiveButton("重启", new android.content.DialogInterface.OnClickListener() {
							@Override
							public void onClick(android.content.DialogInterface dialog, int which) {
								//重启
								Intent startOld = getBaseContext().getPackageManager()
										.getLaunchIntentForPackage(getBaseContext().getPackageName());
								// FLAG_ONE_SHOT lets the pending intent fire once; the alarm goes
								// off 1000 ms later and relaunches the app after the process has
								// exited.
								PendingIntent startIntent = PendingIntent.getActivity(getApplicationContext(),
										0, startOld,
										PendingIntent.FLAG_ONE_SHOT);
								AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
								mgr.set(AlarmManager.RTC,
										System.currentTimeMillis() + 1000,
										startIntent);

								// The alarm is set before the activities close and the process
								// exits, so the relaunch is still scheduled when the app goes
								// away.
								AppActivityManager.getInstance().finishAll();
								((ActivityManager)getSystemService(ACTIVITY_SERVICE)).killBackgroundProcesses(getPackageName());
								App.exit();
								dialog.dismiss();
							}
						}).setNegativeButton("下次再说", null)
						.setCancelable(false);
				builder.show();

				break;
			}
		}
	}
	/**
	 * Reads fields directly, so info must not be null.
	 */
	public String formatUpgradeInfo(UpgradeInfo info) {
		return "UpgradeInfo{" +
				"apkMd5='" + info.apkMd5 + '\'' +
				", id='" + info.id + '\'' +
				", title='" + info.title + '\'' +
				", newFeature='" + info.newFeature + '\'' +
				", publishTime=" + info.publishTime +
				", publishType=" + info.publishType +
				", upgradeType=" + info.upgradeType +
				", popTimes=" + info.popTimes +
				", popInterval=" + info.popInterval +
				", versionCode=" + info.versionCode +
				", versionName='" + info.versionName + '\'' +
				", apkUrl='" + info.apkUrl + '\'' +
				", fileSize=" + info.fileSize +
				", imageUrl='" + info.imageUrl + '\'' +
				'}';
	}

	private void showInstallDialog(final String apkPath){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("更新");
		builder.setMessage("新版本已经下载完毕，是否安装");
		builder.setPositiveButton(R.string.login_invite_bound_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
				// NEW_TASK is set on the installer intent so the package installer starts in its
				// own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The archive MIME type makes the system give this file to the package installer.
				intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
				startActivity(intent);
			}
		});
		builder.setNegativeButton(R.string.login_invite_bound_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				AppActivityManager.getInstance().finishAll();
			}
		});
		builder.setCancelable(false);
		builder.show();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// A null token removes every pending message, so no delayed route can start a screen after
		// the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		AppActivityManager.getInstance().removeActivity(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==updateRequestCode){
			try {
				// Repeats the check on the data from the last successful response, without asking
				// the server again.
				checkVersion(serverData);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
