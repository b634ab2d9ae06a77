/*
 * Shows a receipt for a completed payment and offers two exits: the order details, or closing the
 * purchase flow. The launchers store either a single-service order or a chain order.
 * initOrientation reads both back. initData fills the order number, item text and amount from
 * whichever one is present.
 */
package com.torroren.business.me.mall.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torroren.business.R;
import com.torroren.business.bean.ChainInfo;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.frame.SimpleActivity;

import java.util.List;

import app.util.AppActivityManager;
import app.util.FormatUtils;
import app.util.OrderStatusHelper;

public class MallBuySuccessActivity extends SimpleActivity {

    public static final String EXTRA_MALL_INFO = "mallInfo";
    public static final String EXTRA_CHAIN_INFO = "chainInfo";

    /**
     * Only assigned in initOrientation, so initData shows nothing order-specific unless that has
     * run first.
     */
    public MallInfo mallInfo;
    public ChainInfo chainInfo;

    @BindView(R.id.activity_mall_buy_success_tv_no)
    public TextView tvNo;
    @BindView(R.id.activity_mall_buy_success_tv_name)
    public TextView tvName;
    @BindView(R.id.activity_mall_buy_success_tv_money)
    public TextView tvMoney;
    @BindView(R.id.activity_mall_buy_success_tv_method)
    public TextView tvMethod;

    @Override
    public void initData() {
        setTitleText("购买成功");
        // mallInfo takes priority over chainInfo. If both are null, only the title and payment
        // method are set.
        if (mallInfo != null) {
            tvNo.setText(mallInfo.outTradeNo);
            // For example, serviceName "A" and buyNum 3 give "A*3", followed by whatever
            // getPeriodUnit returns for unit.
            tvName.setText(mallInfo.serviceName + "*" + mallInfo.buyNum + OrderStatusHelper.getPeriodUnit(mallInfo.unit));
            tvMoney.setText("￥" + FormatUtils.trimTrailingZero(mallInfo.totalFee));
        } else if (chainInfo != null) {
            tvNo.setText(chainInfo.outTradeNo);
            // Builds one line per item, first from basicList and then from extraList. A newline is
            // added only once serviceStr is no longer blank, so there is no leading newline.
            String serviceStr = "";
            List<MallInfo> basicList = chainInfo.basicList;
            if (basicList != null) {
                for (MallInfo info :
                        basicList) {
                    if (info != null) {
                        // Null entries and entries with number zero or less are skipped. For
                        // example, a basic entry with number 2, name "A" and num 1, plus an extra
                        // entry with number 0, yields "2个A *1" and its period unit. If every entry
                        // is skipped, the view gets an empty string.
                        if (info.number <= 0) continue;
                        if (!FormatUtils.isBlank(serviceStr)) serviceStr += "\n";
                        serviceStr += info.number + "个" + info.serviceName + " *" + info.num + OrderStatusHelper.getPeriodUnit(info.unit);
                    }
                }
            }
            List<MallInfo> extraList = chainInfo.extraList;
            if (extraList != null) {
                for (MallInfo info :
                        extraList) {
                    if (info != null) {
                        if (info.number <= 0) continue;
                        if (!FormatUtils.isBlank(serviceStr)) serviceStr += "\n";
                        serviceStr += info.number + "个" + info.serviceName + " *" + info.num + OrderStatusHelper.getPeriodUnit(info.unit);
                    }
                }
            }
            tvName.setText(serviceStr);
            // Chain orders show chainInfo.price, while single orders show totalFee.
            tvMoney.setText("￥" + FormatUtils.trimTrailingZero(chainInfo.price));
        }
        // Set on every path, even when no order info is present.
        tvMethod.setText("支付宝");
    }

    @Override
    public void initOrientation() {
        super.initOrientation();
        mallInfo = (MallInfo) getIntent().getSerializableExtra(EXTRA_MALL_INFO);
        chainInfo = (ChainInfo) getIntent().getSerializableExtra(EXTRA_CHAIN_INFO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_buy_success;
    }

    @OnClick({R.id.activity_mall_buy_success_tv_detail, R.id.activity_mall_buy_success_tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mall_buy_success_tv_detail:
                if (mallInfo != null) {
                    MallOrderInfoActivity.launch(MallBuySuccessActivity.this, mallInfo.outTradeNo);
                } else if (chainInfo != null) {
                    // Both exits end with finish, so the receipt is not kept in the back stack
                    // once the user leaves.
                    MallOrderInfoActivity.launch(MallBuySuccessActivity.this, chainInfo.outTradeNo);
                }
                finish();
                break;
            case R.id.activity_mall_buy_success_tv_back:
                // Closes any MallBuyHistoryActivity that AppActivityManager tracks, then this
                // screen.
                AppActivityManager.getInstance().finishActivityByClass(MallBuyHistoryActivity.class);
                finish();
                break;
        }
    }

    public static void startWithMallInfo(Activity activity, MallInfo mallInfo) {
        Intent intent = new Intent(activity, MallBuySuccessActivity.class);
        intent.putExtra(EXTRA_MALL_INFO, mallInfo);
        activity.startActivity(intent);
    }

    public static void startWithChainInfo(Activity activity, ChainInfo chainInfo) {
        Intent intent = new Intent(activity, MallBuySuccessActivity.class);
        intent.putExtra(EXTRA_CHAIN_INFO, chainInfo);
        activity.startActivity(intent);
    }

}
