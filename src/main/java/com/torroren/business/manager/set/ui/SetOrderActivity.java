/*
 * Edits order-opening settings held in a loaded ShopParam. The screen closes at once if the data
 * or its param block is missing. Otherwise four switches are filled from param, and the technician
 * switch shows or hides the room and clock switches. Tapping the right title bar sends all four
 * switch values in one request. Repeat taps within one second are ignored, and the screen closes
 * after a successful save.
 */
package com.torroren.business.manager.set.ui;

import android.os.SystemClock;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ShopParam;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.view.CustomSwitchLayout;

import app.settings.SettingsApi;
import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ShopStatContract;
import app.request.booking.ShopStatPresenterImpl;
import app.util.ApiClient;
import app.util.PrefsUtil;

import java.util.concurrent.TimeUnit;

/**
 * 订单设置
 */

public class SetOrderActivity extends LoadActivity<ShopStatContract.ShopStatPresenter, ShopParam> implements ShopStatContract.ShopStatView {

    @BindView(R.id.set_order_tech)
    public CustomSwitchLayout slTech;
    @BindView(R.id.set_order_room)
    public CustomSwitchLayout slRoom;
    @BindView(R.id.set_order_clock)
    public CustomSwitchLayout slClock;

    @BindView(R.id.set_order_free)
    public CustomSwitchLayout slFree;

    /**
     * Time of the last accepted save attempt from SystemClock.elapsedRealtime; 0 means no save has
     * been tried.
     */
    private long lastSaveTime;


    @Override
    public ShopStatContract.ShopStatPresenter createPresenter() {
        return new ShopStatPresenterImpl();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_order;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("开单设置");
    }

    @Override
    public void onDataLoaded(ShopParam data) {
        if (data == null || data.param == null) finish();
        else {
            titleBar.setRightText("提交");

            slTech.setOnToggleListener(isOn -> {
                // Turning the technician switch off only hides the room and clock switches; their
                // checked states stay as they are and are still sent on save.
                slRoom.setVisibility(isOn ? View.VISIBLE : View.GONE);
                slClock.setVisibility(isOn ? View.VISIBLE : View.GONE);
            });

            slTech.setLabel(PrefsUtil.getTechTitle() + "需要上下钟");

            slTech.setChecked(data.param.isNeedOnDownClock);
            slRoom.setChecked(data.param.isAutoOnClock);
            slClock.setChecked(data.param.isServiceFinishAutoDown);

            //订单完成后自动释放
            slFree.setChecked(data.param.isOrderFinishAutoFree);
        }
    }

    private void saveSettings() {
        long now = SystemClock.elapsedRealtime();
        // The first tap always passes because lastSaveTime is 0. For example, taps at 5000 ms and
        // 5600 ms are 600 ms apart, so the second is ignored. The time is recorded before the
        // request, so a failed request also blocks a retry for one second.
        if (lastSaveTime != 0 && now - lastSaveTime < 1000L) return;
        lastSaveTime = now;
        ApiClient.createService(SettingsApi.class)
                .saveOrderParam(slTech.isChecked(), slRoom.isChecked(), slClock.isChecked(), slFree.isChecked())
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("设置成功");
                        // Closes only on success; on failure the screen stays open with the user's
                        // choices.
                        finish();
                    }
                });
    }

    @OnClick(R.id.bar_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.bar_right) saveSettings();
    }

}
