/*
 * Edits five member-related switches: whether members may close notifications, hiding phone
 * numbers in the member list, member details and bookings, and message checks on member spending.
 * onDataLoaded sets the switches from data.param. The title bar's right button is bound to
 * onViewClicked by SetVipMemberActivity_ViewBinding and calls submit. submit sends all five states
 * and closes the screen on success.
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

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.request.booking.ShopRankContract;
import app.request.booking.ShopRankPresenterImpl;
import app.settings.SettingsApi;
import app.util.ApiClient;

import java.util.concurrent.TimeUnit;

public class SetVipMemberActivity extends LoadActivity<ShopRankContract.ShopRankPresenter,
        ShopParam>
        implements ShopRankContract.ShopRankView {

    @BindView(R.id.set_allow_close_msg_switch)
    public CustomSwitchLayout slAllow;
    @BindView(R.id.set_list_hide_phone_switch)
    public CustomSwitchLayout slListHide;
    @BindView(R.id.set_detail_hide_phone_switch)
    public CustomSwitchLayout slDetailHide;
    @BindView(R.id.set_reserve_hide_phone_switch)
    public CustomSwitchLayout slReserveHide;
    @BindView(R.id.set_consume_verify_switch)
    public CustomSwitchLayout slConsumeVerify;

    /**
     * elapsedRealtime stamp of the last submit that went through; 0 means there has been none yet.
     */
    private long lastSubmitAt;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manager_set_vip_member;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("会员管理设置");
    }

    @Override
    public void onDataLoaded(ShopParam data) {
        if (data == null || data.param == null) {
            finish();
            return;
        }
        // Only the text is set here; the click reaches onViewClicked through @OnClick on
        // bar_right.
        titleBar.setRightText("提交");

        slAllow.setChecked(data.param.isMemcardMsg);
        slListHide.setChecked(data.param.isMemberListHidePhoneNo);
        slDetailHide.setChecked(data.param.isMemberDetailHidePhoneNo);
        slReserveHide.setChecked(data.param.isReserveHidePhoneNo);
        slConsumeVerify.setChecked(data.param.isMemberConsumeMsgVerify);
    }

    @Override
    public ShopRankContract.ShopRankPresenter createPresenter() {
        return new ShopRankPresenterImpl();
    }

    @OnClick(R.id.bar_right)
    public void onViewClicked(View view) {
        // Only the right bar button leads to submit.
        if (view.getId() == R.id.bar_right) {
            submit();
        }
    }

    private void submit() {
        // elapsedRealtime does not jump when the wall clock is changed, so the gap below stays
        // reliable.
        long now = SystemClock.elapsedRealtime();
        // A tap less than 1000 ms after the last accepted one is dropped; accepted at 1000, a tap
        // at 1500 returns, while one at 2100 goes through. The 0 check lets the first tap through
        // even right after boot.
        if (lastSubmitAt != 0 && now - lastSubmitAt < 1000) {
            return;
        }
        lastSubmitAt = now;
        // Each call builds a new request stream, so throttleFirst only limits that one request's
        // emissions; the lastSubmitAt check is what spaces out taps.
        ApiClient.createService(SettingsApi.class)
                .saveMemberParam(
                        slAllow.isChecked(),
                        slListHide.isChecked(),
                        slDetailHide.isChecked(),
                        slReserveHide.isChecked(),
                        slConsumeVerify.isChecked()
                )
                .compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(this) {
                    @Override
                    public void onSuccess(Object object) {
                        showToast("设置成功");
                        finish();
                    }
                });
    }
}
