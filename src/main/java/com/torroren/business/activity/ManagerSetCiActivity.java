/*
 * Edits and saves one on/off setting, the parameter code is_timescard_share. initViews reads the
 * current value from the ci_share_on extra, and a tap on the switch flips shareOn and its image.
 * The title bar's right button submits a signed SettingSaveTask. On success it posts Message2(74),
 * which makes ManagerSetActivity reload its settings, and closes; on any failure it re-enables the
 * button.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.event.Message2;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.SettingSaveTask;

import util.ErrorHandler;
import app.util.PrefsUtil;
import util.SignUtil;
import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagerSetCiActivity extends BaseActivity {

    private ImageView switchView;
    /**
     * True only when the extra was exactly 1; a missing extra defaults to 0, which is off.
     */
    private boolean shareOn;

    // 提交结果回调
    ApiCallbacks.ResponseCallback callback = new ApiCallbacks.ResponseCallback() {
        @Override
        public void onSuccess(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                final int status = jsonObject.getInt("statusCode");
                if (1 == status) {
                    // 通知设置页重新加载
                    EventBus.getDefault().post(new Message2(74));
                    finish();
                } else {
                    // Re-enabling undoes the disable done in submit, so the user can retry.
                    rightButton.setClickable(true);
                    ErrorHandler.handle(ManagerSetCiActivity.this, status, new Throwable(jsonObject.getString("message")));
                }
            } catch (Exception e) {
                rightButton.setClickable(true);
                ErrorHandler.handle(ManagerSetCiActivity.this, 101, e);
            }
        }

        @Override
        public void onError() {
            rightButton.setClickable(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_set_ci);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText("次卡");
        rightButton.setVisibility(View.GONE);

        switchView = (ImageView) findViewById(R.id.set_ci_switch);
        switchView.setOnClickListener(this);

        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交");

        // The incoming extra is an int, but the saved value is sent as the string "1" or "0" by
        // buildParamItems.
        shareOn = getIntent().getIntExtra("ci_share_on", 0) == 1;
        updateSwitchImage();
    }

    private void updateSwitchImage() {
        if (shareOn)
            switchView.setImageResource(R.drawable.icon_on);
        else
            switchView.setImageResource(R.drawable.icon_off);
    }

    private void toggle() {
        shareOn = !shareOn;
        updateSwitchImage();
    }

    // 组装提交参数
    private String buildParamItems() {
        // Yields a one-element array such as
        // [{"param_code":"is_timescard_share","param_value":"1"}] when shareOn is true.
        JSONArray son = new JSONArray();
        try {
            final JSONObject obj = new JSONObject();
            final String vaule = shareOn ? "1" : "0";
            obj.put("param_code", "is_timescard_share");
            obj.put("param_value", vaule);
            son.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return son.toString();
    }

    // 点击提交
    private void submit() {
        final long time = new Date().getTime();
        final String mid = PrefsUtil.getString("mid");
        final String shopId = PrefsUtil.getString("shop_id");
        final String token = PrefsUtil.getString("token");
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("mid", mid);
        params.put("shop_id", shopId);
        params.put("param_items", buildParamItems());
        params.put("token", token);
        params.put("time", "" + time);
        // buildParamItems is called a second time; shareOn is unchanged in between, so the string
        // matches the param_items value exactly.
        String mac = mid + shopId + buildParamItems() + token + time + "YOUR_SIGN_SALT";
        params.put("mac", SignUtil.sign(mac));
        // The button stays unclickable until a callback path re-enables it or the screen finishes,
        // which stops repeated taps from sending duplicate saves.
        rightButton.setClickable(false);
        new SettingSaveTask(ManagerSetCiActivity.this, callback, params).execute();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_ci_switch:
                toggle();
                break;
            case R.id.bar_right:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
