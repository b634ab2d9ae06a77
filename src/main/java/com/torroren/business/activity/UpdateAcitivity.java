/*
 * Shows the update notes passed in the intent and downloads the app package to
 * App.PATH/torroren_b.apk, or reports a file already on disk at once. onResume either posts a
 * Message2 of code 28 with that path when FileUtil.checkFileMd5 passes, or starts one
 * ApkDownloadTask, which is given the progress bar and progress text. The screen joins EventBus
 * and AppActivityManager in onCreate, leaves both in onDestroy, and closes when a code 28 or 36
 * event arrives.
 */
package com.torroren.business.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.event.Message2;

import network.ApkDownloadTask;

import com.torroren.business.App;
import com.torroren.business.R;

import util.FileUtil;
import app.util.AppActivityManager;
import de.greenrobot.event.EventBus;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述: 版本更新，下载App
 */

public class UpdateAcitivity extends Activity {

    String url;
    String md5;
    String upLog;
    TextView progressText,upLogView;
    ProgressBar progressBar;
    boolean downloadStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so no finishing event can arrive before this screen is subscribed.
        EventBus.getDefault().register(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_update_dialog);

        AppActivityManager.getInstance().add(this);

        // Touches outside the window do not close it; together with the back key handling, the
        // screen stays up until an event or the md5 check finishes it.
        this.setFinishOnTouchOutside(false);
        url = this.getIntent().getStringExtra("url");
        md5 = this.getIntent().getStringExtra("md5");
        upLog = this.getIntent().getStringExtra("upLog");
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        progressText = (TextView) this.findViewById(R.id.progress_text);
        upLogView = (TextView) this.findViewById(R.id.update_up_log);
        upLogView.setText(upLog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is answered with false and never reaches super, so Activity's default back handling
        // is skipped.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // This runs on every resume. A file that already passes the md5 check is posted with code
        // 28 at once. Otherwise a download starts, unless this screen has already started one.
        if (FileUtil.checkFileMd5(md5)) {
            progressBar.setProgress(100);
            progressText.setText("100%");
            Message2 msg = new Message2(28);
            msg.setPath(App.PATH + "/torroren_b.apk");
            EventBus.getDefault().post(msg);
            this.finish();
        } else if (!downloadStarted) {
            // The flag is set before execute, so a later resume while the task is running does not
            // start a second download.
            downloadStarted = true;
            ApkDownloadTask task = new ApkDownloadTask(this, App.PATH + "/torroren_b.apk", md5, progressBar, progressText);
            task.execute(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AppActivityManager.getInstance().removeActivity(this);
    }

    public void onEventMainThread(Message2 msg) {
        int code = msg.getCode();
        //apk文件下载完成
        if (code == 28 || code == 36) {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
