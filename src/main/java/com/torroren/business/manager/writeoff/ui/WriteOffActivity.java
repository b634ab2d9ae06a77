/*
 * Lets the user pick a sales platform and enter or scan a redemption code, then queries the server
 * for the matching group order and shows it in a dialog. The selected platform lives in platform:
 * the grid adapter's click handler updates it and searchWriteOff reads it. Typed codes are
 * regrouped into four-character blocks by the TextWatcher methods, and spaces are stripped again
 * before validation and querying. Scanning opens QrCodeScanActivity for a result, and each
 * returned scan triggers a query. The activity also listens on EventBus and closes itself on a
 * type-23 message.
 */
package com.torroren.business.manager.writeoff.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ProjectGroupOrderInfo;
import com.torroren.business.frame.SimpleActivity;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.call.CameraPermissionRequest;
import de.greenrobot.event.EventBus;
import app.event.Message2;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.writeoff.adapter.WriteOffPlatformAdapter;
import api.WriteOffApi;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 核销
 */

public class WriteOffActivity extends SimpleActivity implements TextWatcher {

    @BindView(R.id.write_off_platforms)
    public RecyclerView rvPlatform;
    @BindView(R.id.write_off_code)
    public EditText etCode;

    /**
     * Cell i of the grid selects platforms[i], so this array must keep the same order and length
     * as the flag list built in initData.
     */
    public String[] platforms = {"WX_MP", "DIANPING", "KOUBEI", "ALI_MP"};
    public String platform = platforms[0];
    public static final int REQUEST_CODE_SCAN = 100;

    /**
     * Static accessor for the given activity's current platform.
     */
    public static String getPlatform(WriteOffActivity activity) {
        return activity.platform;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_write_off;
    }

    @Override
    public void initData() {
        initTitleBar("全网核销").setRightText("核销记录")
                .setRightClickListener(v -> openActivity(WriteOffRecordActivity.class));
        etCode.addTextChangedListener(this);
        // One flag per platform, true for the selected one; index 0 starts selected to match the
        // default platform.
        ArrayList<Boolean> list = new ArrayList<>();
        list.add(true);
        list.add(false);
        list.add(false);
        list.add(false);
        WriteOffPlatformAdapter adapter = new WriteOffPlatformAdapter(list);
        // Keeps exactly one flag true: all are cleared, the tapped one is set, the grid is
        // redrawn, and platform switches to the same index, so tapping the third cell selects
        // "KOUBEI".
        adapter.setItemClickListener((baseAdapter, view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, false);
            }
            list.set(position, true);
            adapter.notifyDataSetChanged();
            platform = platforms[position];
        });
        rvPlatform.setAdapter(adapter);
        // Four columns put all four platforms in one row.
        rvPlatform.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * 判断核销码是否为空
     */
    private boolean validateCode() {
        // Spaces are removed first, so a code made only of spaces counts as empty.
        if ("".equals(etCode.getText().toString().replace(" ",""))) {
            showToast("请输入消费码");
            return false;
        }
        return true;
    }

    @OnClick({R.id.write_off_scan, R.id.write_off_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.write_off_scan:
                // The scanner opens only from onGranted, that is after camera permission is
                // granted.
                new CameraPermissionRequest(this) {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(WriteOffActivity.this, QrCodeScanActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SCAN);
                        overridePendingTransition(0,0);
                    }
                }.request();
                break;
            case R.id.write_off_search:
                if (validateCode()) {
                    // Manual searches pass isScan false, which always sends the "SYSTEM" channel.
                    searchWriteOff(false, etCode.getText().toString().replace(" ",""));
                }
                break;
        }
    }

    /**
     * Text and cursor offset captured in beforeTextChanged, then used by afterTextChanged to place
     * the cursor after reformatting.
     */
    public String lastText;
    public int cursorPosition = 0;
    /**
     * Set while the watcher rewrites the field itself, so the nested callbacks from that setText
     * neither overwrite lastText nor reformat again.
     */
    public boolean ignoreChange;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!ignoreChange) {
            cursorPosition = start;
            lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String realText = s.toString().replaceAll(" ", "");
        int length = realText.length();
        // 由下面的 setText 再次触发时直接跳过
        if (ignoreChange) {
            ignoreChange = false;
            return;
        }
        String resultText;
        ignoreChange = true;
        // 每四位插入一个空格，再修正光标位置
        if (length > 8) {
            // Only the first two blocks are split off: 12 characters give "1234 5678 9012", but 14
            // give "1234 5678 901234".
            resultText = realText.substring(0, 4) + " " + realText.substring(4, 8) + " " + realText.substring(8);
        } else if (length > 4) {
            resultText = realText.substring(0, 4) + " " + realText.substring(4);
        } else {
            resultText = realText.substring(0, length);
        }
        // This setText re-enters the watcher synchronously; the nested afterTextChanged resets
        // ignoreChange and returns, so the flag is false again once this call returns.
        etCode.setText(resultText);
        int resultLength = resultText.length();
        int lastLength = lastText.length();
        // The text grew, so the cursor moves forward by the growth, capped at the text end and at
        // 20. Typing a fifth digit at cursor 4 after "1234" gives "1234 5", length 6 and growth 2,
        // so the cursor lands at 6, after the new digit.
        if (resultLength > lastLength) {
            int index = resultLength - lastLength;
            if (cursorPosition + index > resultLength) {
                etCode.setSelection(resultLength);
            } else {
                etCode.setSelection(cursorPosition + index <= 20 ? cursorPosition + index : 20);
            }
        } else {
            // The text shrank or kept its length, so the old cursor is kept but clamped to the
            // end; deleting the "5" from "1234 5" at offset 5 leaves "1234", and the cursor moves
            // to 4.
            if (cursorPosition > resultLength) {
                etCode.setSelection(resultLength);
            } else {
                etCode.setSelection(cursorPosition);
            }
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Registered here and unregistered in onDestroy, so the event handler runs only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(Message2 message) {
        if (message.getType() == 23) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            String code = FormatUtils.nullToEmpty(data.getStringExtra("content"));
            // For DIANPING (platforms[1]) the scanned code is still queried but is not shown in
            // the field.
            if (platform.equals(platforms[1])) {
                etCode.setText("");
            } else {
                etCode.setText(code);
            }
            searchWriteOff(true, code);
        }
    }

    /**
     * 查询核销码
     */
    private void searchWriteOff(boolean isScan, String code) {
        // "SCAN" only for a scanned DIANPING code; every manual search, and every scan on another
        // platform, sends "SYSTEM".
        String sendChannel = ((!"DIANPING".equals(platform)) || (!isScan)) ? "SYSTEM" : "SCAN";
        String requestPlatform = platform;
        // throttleFirst passes only the first emission in each 1000 ms window; ApiCallback gets
        // this activity, and only onSuccess is overridden here.
        ApiClient.createService(WriteOffApi.class)
                .getGroupOrderInfo(platform, code, sendChannel)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<ProjectGroupOrderInfo>(this) {

                    @Override
                    public void onSuccess(ProjectGroupOrderInfo data) {
                        // code, platform and sendChannel are captured when the request is sent.
                        DialogLauncher.showWriteOffDialog(WriteOffActivity.this, data, code, requestPlatform, sendChannel);
                    }

                });
    }

}
