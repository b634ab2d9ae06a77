/*
 * Scans a barcode with the camera through a ZBar view, or decodes one from an image picked from
 * the gallery, and hands the decoded text back to the caller. The camera runs between onStart and
 * onStop, and the view is released in onDestroy. Text that reaches onScanQRCodeSuccess is put
 * under the "content" extra of the launching intent, and the activity finishes with RESULT_OK;
 * WriteOffActivity reads that extra.
 */
package com.torroren.business.manager.writeoff.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.task.BitmapLoadTask;

import app.call.ReadStoragePermissionRequest;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import app.util.IntentHelper;

import java.io.File;

/**
 * 扫描二维码
 */

public class QrCodeScanActivity extends SimpleActivity implements QRCodeView.Delegate {

    @BindView(R.id.qr_code_scan_square)
    public ZBarView mZBarView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    public void initData() {
        // The right title-bar text is the gallery button; its clicks arrive at onViewClicked as
        // R.id.bar_right.
        initTitleBar("扫一扫").setRightText("相册");
        mZBarView.setDelegate(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The camera is started again each time the activity becomes visible, because onStop turns
        // it off; the scan type is set before spotting begins.
        mZBarView.startCamera();
        mZBarView.showScanRect();
        mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
        mZBarView.startSpotAndShowRect();
    }

    @Override
    public void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate2();
        mZBarView.startSpot();
        // The intent that started this activity is reused as the result, so the caller gets back
        // its own extras plus "content".
        Intent intent = getIntent();
        intent.putExtra("content", result);
        setResult(RESULT_OK, intent);
        finish();
        // Passing 0 for both animations closes the screen without a transition; the same pair
        // follows every finish in this class.
        overridePendingTransition(0,0);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }

    /**
     * 左侧返回，右侧从相册选择图片识别
     */
    @OnClick({R.id.bar_left, R.id.bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left:
                finish();
                overridePendingTransition(0,0);
                break;
            case R.id.bar_right:
                // Only onGranted is overridden, so the image picker opens only after storage-read
                // permission is granted.
                new ReadStoragePermissionRequest(this) {
                    @Override
                    public void onGranted() {
                        IntentHelper.pickImage(QrCodeScanActivity.this);
                    }
                }.request();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results under any other request code, or with no data, are ignored, and a missing URI
        // also returns early.
        if (requestCode == 2 && data != null) {
            Uri uri = data.getData();
            if (uri == null) return;
            // Loads the chosen image asynchronously with Integer.MAX_VALUE as both size limits,
            // writing to a "SampleCropImage" file in the cache directory; on success the ZBar view
            // decodes from the image's input path, not from the loaded bitmap.
            BitmapLoadTask bitmapWorkerTask = new BitmapLoadTask(
                    this,
                    uri,
                    Uri.fromFile(new File(getCacheDir(), "SampleCropImage")),
                    Integer.MAX_VALUE, Integer.MAX_VALUE,
                    new BitmapLoadCallback() {
                        @Override
                        public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo,
                                                   @NonNull String imageInputPath, @Nullable String imageOutputPath) {
                            mZBarView.decodeQRCode(imageInputPath);
                        }

                        @Override
                        public void onFailure(@NonNull Exception bitmapWorkerException) {
                            showToast("图片加载失败");
                        }
                    });
            bitmapWorkerTask.execute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen without an animation, and super still runs for every key, back
        // included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0,0);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Vibrates for 200 ms to mark a successful scan.
     */
    private void vibrate2() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
    }

}
