/*
 * Edits which uses a card allows. It reads a CardUseScope from the "data" extra and shows each
 * flag as a switch. On confirm it writes each switch back as 1 or 0 and returns the scope under
 * "data" with RESULT_OK. A nonzero "type" extra hides the four purchase switches, leaving only the
 * two booking ones visible.
 */
package com.torroren.business.manager.card.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardUseScope;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomWrapSwitchLayout;

import app.util.PrefsUtil;

public class CardUseRangeActivity extends SimpleActivity {

    @BindView(R.id.card_use_range_buy_other)
    public CustomWrapSwitchLayout slBuyOther;
    @BindView(R.id.card_use_range_book_tech)
    public CustomSwitchLayout slBookTech;
    @BindView(R.id.card_use_range_book_project)
    public CustomSwitchLayout slBookProject;
    @BindView(R.id.card_use_range_buy_goods)
    public CustomSwitchLayout slBuyGoods;
    @BindView(R.id.card_use_range_buy_group)
    public CustomSwitchLayout slBuyGroup;
    @BindView(R.id.card_use_range_buy_market_project)
    public CustomWrapSwitchLayout slBuyMarketProject;

    /**
     * Flags use 1 for allowed and 0 for not; any value other than 1 loads as off.
     */
    public CardUseScope scope;

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_card_use_range;
    }

    @Override
    public void initData() {

        initTitleBar("可用范围")
                .setRightText("确定")
                .setRightClickListener(view -> {
                    // Hidden switches are still written back, so they return the state they were
                    // loaded with, with anything other than 1 coming back as 0.
                    scope.isBuyOtherTypeCard = slBuyOther.isOn() ? 1 : 0;
                    scope.isReserveTech = slBookTech.isChecked() ? 1 : 0;
                    scope.isProjectBooking = slBookProject.isChecked() ? 1 : 0;
                    scope.isBuyMallGoods = slBuyGoods.isChecked() ? 1 : 0;
                    scope.isBuyItem = slBuyGroup.isChecked() ? 1 : 0;
                    scope.isBuyActivityProject = slBuyMarketProject.isOn() ? 1 : 0;
                    Intent intent = new Intent();
                    intent.putExtra("data", scope);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });

        // The tech-booking label joins a fixed prefix with the title returned by
        // PrefsUtil.getTechTitle.
        slBookTech.setLabel("预约" + PrefsUtil.getTechTitle());

        scope = (CardUseScope) getIntent().getSerializableExtra("data");
        if (getIntent().getIntExtra("type", 0) != 0) {
            slBuyOther.setVisibility(View.GONE);
            slBuyGoods.setVisibility(View.GONE);
            slBuyGroup.setVisibility(View.GONE);
            slBuyMarketProject.setVisibility(View.GONE);
        }

        // The wrap switch layouts are set through setOn and read through isOn; the others use
        // setChecked and isChecked.
        slBuyOther.setOn(scope.isBuyOtherTypeCard == 1);
        slBookTech.setChecked(scope.isReserveTech == 1);
        slBookProject.setChecked(scope.isProjectBooking == 1);
        slBuyGoods.setChecked(scope.isBuyMallGoods == 1);
        slBuyGroup.setChecked(scope.isBuyItem == 1);
        slBuyMarketProject.setOn(scope.isBuyActivityProject == 1);
    }
}
