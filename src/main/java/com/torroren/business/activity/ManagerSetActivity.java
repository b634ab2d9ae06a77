/*
 * Loads a shop's settings and opens one editing screen per setting, passing the current value as
 * an extra. loadSettings sends a signed request for seven parameter codes. The callback stores
 * each returned value in a field and only then attaches the row click listeners, and onClick picks
 * the target screen by row id. The activity stays registered on EventBus from initViews until
 * onDestroy, and reloads when an editing screen posts a matching Message2.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.ShopSettingsTask;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public class ManagerSetActivity extends BaseActivity {

    private RelativeLayout voiceRow, vipRow, ciRow, fuliRow, scanOrderRow, roomRow;

    /**
     * Each field holds the integer returned for one parameter code and is forwarded unchanged as
     * an intent extra.
     */
    private int vipShareOn, tuanOn, lackOn, ciShareOn, fuliOn, roomNameType, scanOn;

    // 获取数据回调
    ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                final int status = jsonObject.getInt("statusCode");
                if (1 == status) {
                    final JSONObject obj = jsonObject.getJSONObject("data");
                    vipShareOn = obj.getInt("is_memcard_share");
                    tuanOn = obj.getInt("is_mems_group");
                    lackOn = obj.getInt("is_nsf_discount");
                    ciShareOn = obj.getInt("is_timescard_share");
                    fuliOn = obj.getInt("is_cmpcard");
                    roomNameType = obj.getInt("room_show");
                    scanOn = obj.getInt("is_scan_online_pay");
                    // Attaching listeners only after a successful parse keeps the rows from
                    // opening editors with the fields still at their default 0.
                    voiceRow.setOnClickListener(ManagerSetActivity.this);
                    scanOrderRow.setOnClickListener(ManagerSetActivity.this);
                    ciRow.setOnClickListener(ManagerSetActivity.this);
                    vipRow.setOnClickListener(ManagerSetActivity.this);
                    roomRow.setOnClickListener(ManagerSetActivity.this);
                    fuliRow.setOnClickListener(ManagerSetActivity.this);
                } else {
                    ErrorHandler.handle(ManagerSetActivity.this, status, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                ErrorHandler.handle(ManagerSetActivity.this, 101, e);
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_set);
        initViews();
        loadSettings();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("设置");
        rightButton.setVisibility(View.GONE);

        vipRow = (RelativeLayout) findViewById(R.id.manager_set_vip);
        ciRow = (RelativeLayout) findViewById(R.id.manager_set_ci);
        fuliRow = (RelativeLayout) findViewById(R.id.manager_set_fuli);
        voiceRow = (RelativeLayout) findViewById(R.id.manager_set_voice);
        scanOrderRow = (RelativeLayout) findViewById(R.id.manager_set_scan_order);
        roomRow = (RelativeLayout) findViewById(R.id.manager_set_room);
        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    // 加载设置项
    private void loadSettings() {
        final long time = new Date().getTime();
        final String shopId = PrefsUtil.getString("shop_id");
        // Pipe-separated parameter codes; callback reads the reply under these same keys.
        final String itemSet = "is_memcard_share|is_timescard_share|is_cmpcard|is_mems_group|is_nsf_discount|room_show|is_scan_online_pay";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("shop_id", shopId);
        params.put("param_code", itemSet);
        params.put("time", "" + time);
        // The mac string is the parameter values in the order they were put, plus a fixed suffix,
        // signed by SignUtil.sign.
        String mac = shopId + itemSet + time + "YOUR_SIGN_SALT";
        params.put("mac", SignUtil.sign(mac));

        new ShopSettingsTask(this, callback, params).execute();
    }

    // EventBus回调
    public void onEventMainThread(Message2 message) {
        // ManagerSetCiActivity posts 74 and ManagerSetFuliActivity posts 75 after a save, so the
        // fields are reloaded before they are next passed as extras.
        if (message.getType() == 73
                || message.getType() == 74
                || message.getType() == 75
                || message.getType() == 75
                || message.getType() == 75)
            loadSettings();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // intent stays null for ids not listed, so those clicks start nothing here beyond what
        // super.onClick does.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.manager_set_voice:
                intent = new Intent(ManagerSetActivity.this, ManagerSetVoiceActivity.class);
                break;
            case R.id.manager_set_vip:
                intent = new Intent(ManagerSetActivity.this, ManagerSetVipActivity.class);
                // The vip screen is the only target that gets three values at once.
                intent.putExtra("vip_share_on", vipShareOn);
                intent.putExtra("tuan_on", tuanOn);
                intent.putExtra("lack_on", lackOn);
                break;
            case R.id.manager_set_ci:
                intent = new Intent(ManagerSetActivity.this, ManagerSetCiActivity.class);
                intent.putExtra("ci_share_on", ciShareOn);
                break;
            case R.id.manager_set_fuli:
                intent = new Intent(ManagerSetActivity.this, ManagerSetFuliActivity.class);
                intent.putExtra("fuli_on", fuliOn);
                break;
            case R.id.manager_set_room:
                intent = new Intent(ManagerSetActivity.this, ManagerSetRoomActivity.class);
                intent.putExtra("room_name_type", roomNameType);
                break;
            case R.id.manager_set_scan_order:
                intent = new Intent(ManagerSetActivity.this, ManagerSetScanOrderActivity.class);
                intent.putExtra("scan_on", scanOn);
                break;
            default:
                break;
        }
        if (null != intent)
            startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
