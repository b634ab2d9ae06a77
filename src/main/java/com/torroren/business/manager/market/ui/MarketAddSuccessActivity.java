/*
 * Shows the confirmation screen after a promotion is published. initData reads the item kind, id
 * and distribution scope from the launching intent, relabels the back button and hides the share
 * or scope rows per kind. It also shows a tip when no shop phone is stored. onViewClicked turns
 * the four buttons into navigation using the fields initData filled. An EventBus subscription made
 * in bindViews and dropped in onDestroy lets a Message2 of type 69 close the screen.
 */
package com.torroren.business.manager.market.ui;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.me.shopinfo.ui.ShopInfoActivity;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

import app.event.Message2;

import app.util.PrefsUtil;

import de.greenrobot.event.EventBus;

/**
 * 活动发布成功
 */
public class MarketAddSuccessActivity extends SimpleActivity {

    @BindView(R.id.market_add_success_tip)
    public TextView tvTip;
    @BindView(R.id.market_add_success_back)
    public TextView tvBack;
    @BindView(R.id.market_add_success_share)
    public TextView tvShare;
    @BindView(R.id.market_add_success_name)
    public CustomTextView tvName;
    @BindView(R.id.market_add_success_set_host)
    public AutoRelativeLayout rlSetHost;

    /**
     * Filled in initData from the extras "type", "activityId" and "data"; the share and scope
     * buttons pass them on unchanged, so they stay null if the intent lacked them.
     */
    public String type;
    public String activityId;
    public DistributionScope distributionScope;

    public static final String UP_TYPE_KEY = "upType";

    @OnClick({R.id.market_add_success_tip, R.id.market_add_success_back, R.id.market_add_success_share, R.id.market_add_success_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.market_add_success_tip:
                // 去填写门店信息
                openActivity(ShopInfoActivity.class);
                break;
            case R.id.market_add_success_back:
                finish();
                break;
            case R.id.market_add_success_share:
                // 去分享
                Intent shareIntent = new Intent(this, FestivalManagerActivity.class);
                shareIntent.putExtra("type", type);
                shareIntent.putExtra("id", activityId);
                shareIntent.putExtra("one_key_share", true);
                shareIntent.putExtra("title", "分享给客人");
                startActivity(shareIntent);
                break;
            case R.id.market_add_success_set:
                // The scope object may be null if the launching intent carried no "data" extra.
                Intent in = new Intent(this, DistributionScopeInfoActivity.class);
                in.putExtra("is_open", false);
                in.putExtra("data", distributionScope);
                startActivity(in);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_manager_market_add_success;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        showToast("发布成功");
        type = getIntent().getStringExtra("type");
        activityId = getIntent().getStringExtra("activityId");
        distributionScope = (DistributionScope) getIntent().getSerializableExtra("data");
        // 设置立即上架是否
        int upTypeValue = getIntent().getIntExtra(UP_TYPE_KEY , 1 );
        // 设置按钮显示
        switch (type) {
            // 砍价
            case "BARGAIN":
                tvBack.setText("返回砍价");
                break;
            // 团购
            case "ITEM":
                tvBack.setText("返回团购");
                if ( 0 == upTypeValue ){
                    tvShare.setVisibility(View.GONE);
                }
                break;
            // 秒杀
            case "SECKILL":
                tvBack.setText("返回秒杀");
                break;
            // 商品
            case "GOODS":
                tvBack.setText("返回商城");
                if ( 0 == upTypeValue ){
                    tvShare.setVisibility(View.GONE);
                }
                rlSetHost.setVisibility(View.GONE);
                break;
            case "CARD_GROUP":
            case "CARD_SECKILL":
                tvBack.setText("返回活动卡");
                break;
            case "REDPACKET":
                tvBack.setText("返回红包");
                if ( 0 == upTypeValue ){
                    tvShare.setVisibility(View.GONE);
                }
                rlSetHost.setVisibility(View.GONE);
                break;
            case "CENT_GROUP":
                tvBack.setText("返回1分钱抽奖");
                rlSetHost.setVisibility(View.GONE);
                break;
        }

        // 验证电话
        if ("".equals(PrefsUtil.getString("shop_phone"))) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(Html.fromHtml("<font color='#969696'>您还没有在\"门店设置-门店信息\"中填写\"门店电话\"，客人会拨打此电话询问信息。</font><font color='#00AAEE'><u>去填写</u></font>"));
        } else {
            tvTip.setVisibility(View.GONE);
        }
        if (distributionScope != null) {
            tvName.setFormattedText(distributionScope.activityName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers each posted Message2 here on the main thread by this method name; only
     * type 69 closes the screen and other types are ignored.
     */
    public void onEventMainThread(Message2 message) {
        if (message.getType() == 69) {
            finish();
        }
    }
}
