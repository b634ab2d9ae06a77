/*
 * Fills one purchase-list row from a MarketBuy: order time and number, buyer avatar, nickname and
 * phone, price, quantity, and a status built from the order and delivery states. The call icon
 * dials the buyer's phone. Tapping the row opens OrderDetailActivity for that order. A spacer
 * separates rows. The expand area, whose ids GoodsContentHolder also uses, is always hidden here.
 */
package com.torroren.business.manager.store.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.PhoneCallClickListener;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 购买名单 Bean: MarketBuy  Param: 无引用
 * */
public class GoodsBuyListHolder extends BaseViewHolder<MarketBuy> {

    /**
     * Set in init() from the row view. bindData casts it to SimpleActivity for the call listener,
     * so the list must be shown inside a SimpleActivity.
     */
    public Context context;

    @BindView(R.id.item_goods_content_host)
    public AutoLinearLayout llHost;

    @BindView(R.id.item_goods_content_time)
    public TextView tvTime;

    @BindView(R.id.item_goods_content_no)
    public TextView tvNo;

    @BindView(R.id.item_goods_content_pic)
    public ImageView ivPic;

    @BindView(R.id.item_goods_content_customer)
    public TextView tvCustomer;

    @BindView(R.id.item_goods_content_phone)
    public TextView tvPhone;

    @BindView(R.id.item_goods_content_buy)
    public TextView tvBuy;

    @BindView(R.id.item_goods_content_call)
    public ImageView ivCall;

    @BindView(R.id.item_goods_content_status)
    public TextView tvStatus;

    @BindView(R.id.item_goods_content_amount)
    public TextView tvAmount;

    @BindView(R.id.item_goods_content_space)
    public Space space;

    @BindView(R.id.item_goods_content_more_host)
    public AutoLinearLayout llMoreHost;

    public GoodsBuyListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<MarketBuy> items, int position, BaseAdapter2<MarketBuy> adapter) {

        tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));
        tvNo.setText("订单号：" + FormatUtils.nullToEmpty(item.orderNo));

        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.userAvatar), ivPic);
        tvCustomer.setText(FormatUtils.nullToEmpty(item.userNick));
        tvPhone.setText(FormatUtils.nullToEmpty(item.userPhone));
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.orderPrice));
        tvBuy.setText("总个数: " + FormatUtils.nullToEmpty(item.buyNum));
        String userStatus = FormatUtils.nullToEmpty(item.orderStatus);
        String logisticsStatus = FormatUtils.nullToEmpty(item.expressageStatus);
        // The status text depends on both states; null values become empty strings before
        // orderStatusText combines them.
        tvStatus.setText(FormatUtils.orderStatusText(userStatus, logisticsStatus));

        // 拨打电话
        ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context,
                FormatUtils.nullToEmpty(item.userPhone)));

        // 展开按钮（不显示）
        llMoreHost.setVisibility(View.GONE);
        // The spacer follows every row except the last: with 5 items, positions 0 to 3 show it and
        // position 4 hides it.
        space.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);

        // Listeners are set on every bind, so a recycled row opens the order it now shows, not an
        // earlier one.
        llHost.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            // Only the order id is passed on, under the key "order_id".
            intent.putExtra("order_id", item.orderId);
            context.startActivity(intent);
        });
    }
}
