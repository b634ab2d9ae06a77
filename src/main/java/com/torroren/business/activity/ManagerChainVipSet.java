/*
 * Screen for chain membership card discount settings, on which only the on/off switch responds: a
 * click calls toggleSwitch, which swaps the drawable and flips isOn. The shop price text and the
 * discount list are looked up in initView but are not stored in fields.
 */
package com.torroren.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torroren.business.R;

/**
 * 连锁会员卡打折设置
 */
public class ManagerChainVipSet extends BaseActivity {

    private TextView submitView; // 提交

    private ImageView switchView;

    /**
     * Starts true, so the first click shows the off icon; the icon is set before the flag flips,
     * so the image always matches the new state.
     */
    private boolean isOn=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_chain_vip_set);
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("设置连锁会员卡折扣");
        rightText.setVisibility(View.GONE);
        TextView shopPrice = (TextView) findViewById(R.id.chain_vip_set_shop_price); // 打折内容
        switchView = (ImageView) findViewById(R.id.chain_vip_set_switch);
        switchView.setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.chain_vip_set_list); // 折扣设置列表
        submitView = (TextView) findViewById(R.id.chain_vip_set_submit);
        submitView.setOnClickListener(this);
    }

    private void toggleSwitch() {
        if (isOn) {
            switchView.setImageResource(R.drawable.icon_off);
        } else {
            switchView.setImageResource(R.drawable.icon_on);
        }
        isOn=(!isOn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.chain_vip_set_switch:
                toggleSwitch();
                break;
        }
    }
}
