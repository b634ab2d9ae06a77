/*
 * Intro screen for one marketing feature, selected by the integer "type" extra. initData maps that
 * type to a title and a background image name, loads the image by appending the name to a fixed
 * base URL, and wires the two-button bar. The first button opens the feature's management screen
 * and the other opens MallActivity. EventBus registration runs from bindViews to onDestroy, and
 * event code 147 closes the screen.
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.distribute.ui.DistributionManagerActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.manager.reward.ui.RewardManagerActivity;
import com.torroren.business.manager.store.ui.StoreManagerActivity;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.view.CustomTwoButtonLayout;

import app.util.ImageLoader;

import app.event.Message2;

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

public class MarketGuideActivity extends SimpleActivity {

    /**
     * Read from the "type" extra with default 0; it picks the title, the image and where the first
     * button leads.
     */
    public int guideType;

    @BindView(R.id.manager_market_guide_bg)
    public ImageView ivBg;
    @BindView(R.id.manager_market_guide_opt)
    public CustomTwoButtonLayout tbOpt;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 m) {
        switch (m.getType()) {
            case 147:
                // Code 147 finishes this screen; other codes are ignored.
                finish();
                break;
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // Pairs with the unregister in onDestroy; while registered, EventBus calls
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        guideType = getIntent().getIntExtra("type", 0);

        // Types 1 and 2 keep this default image; every other branch replaces it.
        String icon = "project_group_guide_bg.png";
        String title;
        switch (guideType) {
            case 1:
                title = "项目拼团介绍";
                break;
            case 2:
                title = "活动卡介绍";
                break;
            case 3:
                title = "团购介绍";
                icon = "group_guide_bg.png";
                break;
            case 4:
                title = "商城介绍";
                icon = "store_guide_bg.png";
                break;
            case 5:
                title = "砍价介绍";
                icon = "bargain_guide_bg.png";
                break;
            case 6:
                title = "秒杀介绍";
                icon = "sniping_guide_bg.png";
                break;
            case 7:
                title = "红包介绍";
                icon = "red_package_guide_bd.png";
                break;
            case 8:
                title = "1分钱抽奖介绍";
                icon = "lottery_guide_bg.png";
                break;
            case 9:
                // The title is built around the value PrefsUtil.getTechTitle() returns when this
                // runs.
                title = "打赏" + PrefsUtil.getTechTitle() + "介绍";
                icon = "reward_tech_bg.png?1";
                break;
            case 10:
                title = "节日营销介绍";
                icon = "festival_guide_bg.png?1";
                break;
            // Covers 0 and any unlisted type, which all get the distribution title and image.
            default:
                title = "分销介绍";
                icon = "distribution_guide_bg.png";
                break;
        }
        setTitleText(title);

        ImageLoader.with(this).load("https://pic.example/" + icon).into(ivBg);

        tbOpt.setOnButtonClickListener(v -> {
            // Index 0 is the first button; any other index opens MallActivity with type 0.
            if (v == 0) {
                // Types 0, 4, 9 and 10 go to their own manager screens; every other type opens
                // MarketManagerActivity with the same type, so type 5 opens it with type 5.
                if (guideType == 0) {
                    openActivity(DistributionManagerActivity.class);
                } else if (guideType == 4) {
                    openActivity(StoreManagerActivity.class);
                } else if (guideType == 9) {
                    openActivity(RewardManagerActivity.class);
                } else if (guideType == 10) {
                    openActivity(FestivalManagerActivity.class);
                } else {
                    Intent intent = new Intent(this, MarketManagerActivity.class);
                    intent.putExtra("type", guideType);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(this, MallActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_market_guide;
    }
}
