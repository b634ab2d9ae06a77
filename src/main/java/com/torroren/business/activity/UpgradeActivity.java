/*
 * Shows an in-app upgrade page and drives the APK download through the Downloader service; its
 * title, feature text, download URL and expected MD5 come from Beta.getUpgradeInfo(). onCreate
 * asks for storage permission, and once it is granted startUpdate binds the service or, if the
 * service is already connected, posts message 0. Message 0 wires the click listeners and sets the
 * button from the current download status. Each tap reads that status again and then starts,
 * pauses, resumes, restarts or installs, while download callbacks feed status changes back to
 * updateButtonState. On completion the file's MD5 is compared with the expected one before the
 * installer is launched.
 */
package com.torroren.business.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import download.DownloadTask;
import download.DownloadTaskListener;
import download.Downloader;
import download.ServiceConnectListener;

import downloadutil.DownloadUtils;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.UpgradeProgressView;
import com.tencent.bugly.beta.Beta;

import app.util.PermissionUtil;
import app.util.ToastUtil;
import app.util.PrefsUtil;
import app.util.BusinessLogger;
import app.util.Md5Util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用内更新页面
 */
public class UpgradeActivity extends Activity implements View.OnClickListener {

    /**
     * Fixed target file of the download. The same URL and path pair is passed to getStatus,
     * generateId, clear and create, so every call addresses one download record.
     */
    private String apkPath = App.PATH + "/torroren_b.apk";

    private TextView startButton;
    private UpgradeProgressView progressView;
    /**
     * Set on the first MD5 mismatch so completed() restarts the download at most once for this
     * activity instance. Nothing resets it.
     */
    private boolean md5Retried = false;

    /**
     * Tracks the download service binding. A connection posts message 0 to mainHandler, and a
     * disconnect schedules message 1 ten seconds later to bind again.
     */
    ServiceConnectListener downloadListener = new ServiceConnectListener() {
        @Override
        public void connected() {
            mainHandler.sendEmptyMessage(0);
        }

        @Override
        public void disconnected() {
            mainHandler.sendEmptyMessageDelayed(1, 10 * 1000);
        }
    };

    /**
     * Built with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main looper.
     */
    Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Click listeners are attached only here, after the service is connected, so
                    // taps before then never reach onClick. The status read next decides the first
                    // label.
                    startButton.setOnClickListener(UpgradeActivity.this);
                    progressView.setOnClickListener(UpgradeActivity.this);
                    updateButtonState(Downloader.getImpl().getStatus(Beta.getUpgradeInfo().apkUrl, apkPath));
                    break;
                case 1:
                    // Reached only through the delayed message from disconnected(). onDestroy
                    // removes it if it is still pending.
                    Downloader.getImpl().bindService();
                    break;
            }
        }
    };

    /**
     * Lets download callbacks pass a status code, carried as msg.what, to updateButtonState on the
     * main looper.
     */
    Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateButtonState(msg.what);
        }
    };

    DownloadTaskListener fileDownloadListener = new DownloadTaskListener() {
        @Override
        protected void pending(DownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            BusinessLogger.info("FileDownloader:pending");
        }

        @Override
        protected void connected(DownloadTask baseDownloadTask, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            BusinessLogger.info("FileDownloader:connected");
        }

        @Override
        protected void progress(DownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            updateButtonState(baseDownloadTask.getStatus());
            // Percentage as a float: for example, 5,000,000 of 20,000,000 bytes gives 25.0.
            progressView.setProgress(soFarBytes * 100.0f / totalBytes);
            BusinessLogger.info("FileDownloader:progress");
        }

        @Override
        protected void blockComplete(DownloadTask baseDownloadTask) {
            statusHandler.sendEmptyMessage(baseDownloadTask.getStatus());
            BusinessLogger.info("FileDownloader:blockComplete");
        }

        @Override
        protected void retry(DownloadTask baseDownloadTask, Throwable throwable, int retryTimes, int soFarBytes) {
            BusinessLogger.info("FileDownloader:retry");
        }

        @Override
        protected void completed(DownloadTask baseDownloadTask) {
            // Posts the status first so the button reflects completion before the MD5 check
            // decides what happens next.
            statusHandler.sendEmptyMessage(baseDownloadTask.getStatus());
            // Resolves the saved file. When the task path is a directory the filename is appended;
            // otherwise the path is the file itself.
            File file = new File(baseDownloadTask.isPathAsDirectory()
                    ? baseDownloadTask.getPath() + File.separator + baseDownloadTask.getFilename()
                    : baseDownloadTask.getPath());
            // The installer starts only when an expected MD5 is present and equals the downloaded
            // file's MD5. A null expected value takes the retry branch.
            if (Beta.getUpgradeInfo().apkMd5 != null
                    && Beta.getUpgradeInfo().apkMd5.equals(Md5Util.fileMd5(file))) {
                // 完成
                PrefsUtil.put("apkMd5", Beta.getUpgradeInfo().apkMd5);
                // Together with the MD5 stored just above, this records which build passed the
                // check. Neither key is read in this class.
                PrefsUtil.put("apkVersionCode", Beta.getUpgradeInfo().versionCode);
                // Opens the APK with the package installer through a file URI. NEW_TASK starts the
                // installer in its own task.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(intent);
                BusinessLogger.info("FileDownloader:completed");
            } else {
                // 更新失败，重试
                ToastUtil.show(UpgradeActivity.this, "更新失败，正在重试");
                // The old record and file are cleared first so the new download does not resume
                // from the rejected file. It uses the same listener, so the md5 check runs again
                // when it completes. The automatic retry happens only once per page.
                Downloader.getImpl().clear(DownloadUtils.generateId(Beta.getUpgradeInfo().apkUrl, apkPath), apkPath);
                if (!md5Retried) {
                    md5Retried = true;
                    Downloader.getImpl().create(Beta.getUpgradeInfo().apkUrl).setPath(apkPath).setListener(fileDownloadListener).start();
                }
            }
        }

        @Override
        protected void paused(DownloadTask baseDownloadTask, int soFarBytes, int totalBytes) {
            statusHandler.sendEmptyMessage(baseDownloadTask.getStatus());
            BusinessLogger.info("FileDownloader:paused");
        }

        @Override
        protected void error(DownloadTask baseDownloadTask, Throwable throwable) {
            statusHandler.sendEmptyMessage(baseDownloadTask.getStatus());
            BusinessLogger.info("FileDownloader:error");
            throwable.printStackTrace();
        }

        @Override
        protected void warn(DownloadTask baseDownloadTask) {
            BusinessLogger.info("FileDownloader:warn");
        }
    };


    /**
     * Fills the title and feature text from the upgrade info, then asks for storage access.
     * Everything related to the download waits for startUpdate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_upgrade);
        // Touches outside the window do not close the page, and onKeyDown does the same for the
        // back key.
        setFinishOnTouchOutside(false);
        TextView titleView = findView(R.id.upgrade_title);
        TextView contentView = findView(R.id.upgrade_content);
        startButton = findView(R.id.upgrade_start);
        progressView = findView(R.id.upgrade_progress);
        titleView.setText(Beta.getUpgradeInfo().title);
        contentView.setText(Beta.getUpgradeInfo().newFeature);
        BusinessLogger.logVerbose("下载链接：" + Beta.getUpgradeInfo().apkUrl);

        requestStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the listeners and any pending mainHandler message, so a delayed rebind from
        // disconnected() cannot run after the page is destroyed.
        Beta.unregisterDownloadListener();
        Downloader.getImpl().removeServiceConnectListener(downloadListener);
        mainHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Maps a download status code to the views. For -3, -2, -1 and 0 the button is shown with the
     * install, resume, redownload or start label; 3 and 4 show the progress view, and 4 also fills
     * it to 100. Any other code leaves both views unchanged.
     */
    private void updateButtonState(int type) {
        BusinessLogger.debug("type:" + type);
        switch (type) {
            case -3:
                startButton.setVisibility(View.VISIBLE);
                startButton.setText("安装");
                progressView.setVisibility(View.GONE);
                break;
            case -2:
                startButton.setVisibility(View.VISIBLE);
                startButton.setText("继续下载");
                progressView.setVisibility(View.GONE);
                break;
            case -1:
                startButton.setVisibility(View.VISIBLE);
                startButton.setText("重新下载");
                progressView.setVisibility(View.GONE);
                break;
            case 0:
                startButton.setVisibility(View.VISIBLE);
                startButton.setText("开始更新");
                progressView.setVisibility(View.GONE);
                break;
            case 3:
                startButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                break;
            case 4:
                startButton.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                progressView.setProgress(100.0f);
                break;
        }
    }

    private void updateProgress() {
        if (Beta.getStrategyTask() == null || Beta.getStrategyTask().getTotalLength() == 0) {
            progressView.setProgress(0.0f);
        } else {
            BigDecimal result = new BigDecimal("100").setScale(1, RoundingMode.HALF_UP).multiply(
                    new BigDecimal(Beta.getStrategyTask().getSavedLength()))
                    .divide(new BigDecimal(Beta.getStrategyTask().getTotalLength()), RoundingMode.HALF_UP)
                    .setScale(1, RoundingMode.HALF_UP);
            progressView.setProgress(result.floatValue());
        }
    }

    /**
     * Unchecked generic cast that lets callers skip an explicit cast. A wrong target type fails
     * with ClassCastException at the assignment.
     */
    public <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Reads the status afresh on each tap, so the action follows the real download state rather
     * than the button label. Status 4 and unlisted codes do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (Downloader.getImpl().getStatus(Beta.getUpgradeInfo().apkUrl, apkPath)) {
            case 0:
                // 开始更新
                Downloader.getImpl().create(Beta.getUpgradeInfo().apkUrl).setPath(apkPath).setListener(fileDownloadListener).start();
                break;
            case 3:
                // Pause addresses the task by the id built from the URL and path, the same id that
                // clear() uses.
                Downloader.getImpl().pause(DownloadUtils.generateId(Beta.getUpgradeInfo().apkUrl, apkPath));
                break;
            case -1:
                // 重新下载
                Downloader.getImpl().clear(DownloadUtils.generateId(Beta.getUpgradeInfo().apkUrl, apkPath), apkPath);
                Downloader.getImpl().create(Beta.getUpgradeInfo().apkUrl).setPath(apkPath).setListener(fileDownloadListener).start();
                break;
            case -3:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uses the file at apkPath as it stands, because the MD5 comparison runs only in
                // completed().
                intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                startActivity(intent);
                break;
            case -2:
                // Starts a task for the same URL and path, just as status 0 does, without clearing
                // anything first.
                Downloader.getImpl().create(Beta.getUpgradeInfo().apkUrl).setPath(apkPath).setListener(fileDownloadListener).start();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed without reaching super, so the key does not close the page. Other keys
        // keep the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    boolean permissionDenied = false;

    /*****************
     *
     * 申请存储权限
     *
     ******************/
    public void requestStoragePermissions(String... permissions) {

        // 判断是否拥有权限
        if (PermissionUtil.hasPermissions(this, permissions)) {
            // Permission is already present, so go straight to binding the download service.
            startUpdate();
        }
        // 权限不够，申请权限
        else {
            // Uses request code 1. The answer arrives in onRequestPermissionsResult, which does
            // not check the code.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // After any denial the page has no download listeners. The two branches differ only in
        // whether the settings dialog is shown, and both make the button ask for permission again.
        if (PermissionUtil.isAllGranted(grantResults)) {
            startUpdate();
        } else {
            if (PermissionUtil.shouldShowRationale(this, permissions)) {
                showPermissionDeniedText();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * When the service is already up, posting message 0 reuses the setup path of a fresh
     * connection. Otherwise a waiting label stays until connected() posts the message.
     */
    private void startUpdate() {
        if (Downloader.getImpl().isServiceConnected()) {
            mainHandler.sendEmptyMessage(0);
        } else {
            startButton.setText("正在获取更新进度...");
            // Added before bindService so the connection event has a receiver.
            Downloader.getImpl().addServiceConnectListener(downloadListener);
            Downloader.getImpl().bindService();
        }
    }

    /**
     * 权限跳转设置
     */
    private void showPermissionDialog() {
        permissionDenied = true;
        startButton.setText("无权限，获取更新进度失败");

        // Unlike the listener set in message 0, this one runs the permission request again, so a
        // tap after access is granted in settings starts the update.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });

        //设置对话框
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("请在设置-应用-权限中开启读写手机存储权限，以保证功能的正常使用")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details screen in system settings, addressed by a
                        // package URI built from the package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * Resets the button the same way showPermissionDialog does, but without the dialog or the
     * flag.
     */
    private void showPermissionDeniedText() {
        startButton.setText("无权限，获取更新进度失败");
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStoragePermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }
}
