/*
 * Shows the parameter settings menu; each tapped row opens its own settings screen. The technician
 * row's label comes from PrefsUtil.getTechTitle and is set when the screen starts. It is set again
 * when an EventBus Message2 of type 44 arrives on the main thread. Registration happens in
 * initOrientation and is paired with unregistering in onDestroy.
 */
package com.torroren.business.manager.set.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;

import app.event.Message2;

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

/**
 * 参数设置
 */

public class SetManagerActivity extends SimpleActivity {

    @BindView(R.id.manager_set_tech)
    public TextView tvSetTech;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_set;
    }

    @Override
    public void initData() {
        setTitleText("参数设置");
        // Shows the stored technician title at startup; onEventMainThread keeps it current
        // afterwards.
        tvSetTech.setText(PrefsUtil.getTechTitle());
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        // Registers with EventBus here; the matching unregister is in onDestroy, and the two must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every Message2 posted while registered. Only type
     * 44 refreshes the label and any other type is ignored.
     */
    public void onEventMainThread(Message2 msg) {
        if (msg.getType() == 44) tvSetTech.setText(PrefsUtil.getTechTitle());
    }

    /**
     * Each of the six rows opens one settings screen; ids not listed here never reach this method.
     */
    @OnClick({R.id.manager_set_tech, R.id.manager_set_order, R.id.manager_set_clock, R.id.manager_set_reward, R.id.manager_set_book, R.id.manager_set_vip_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.manager_set_tech:
                openActivity(SetTechActivity.class);
                break;

            case R.id.manager_set_order:
                openActivity(SetOrderActivity.class);
                break;

            case R.id.manager_set_clock:
                openActivity(SetClockActivity.class);
                break;

            case R.id.manager_set_reward:
                openActivity(SetRewardActivity.class);
                break;

            case R.id.manager_set_book:
                openActivity(SetBookActivity.class);
                break;

            case R.id.manager_set_vip_member:
                openActivity(SetVipMemberActivity.class);
                break;
        }
    }

}
