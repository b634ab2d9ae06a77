/*
 * Fills one purchase row inside a goods detail list. Unlike GoodsBuyListHolder, it ignores the
 * items argument and reads the row's data from the extra list at the same position, using the
 * MarketBuy in buyInfo. When buyCount exceeds ten, the row at position 10 shows an expand area
 * that opens GoodsBuyListActivity; otherwise a spacer separates rows except after the last. Any
 * failure while binding blanks the row instead of crashing.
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
import com.torroren.business.bean.GoodsDetailData;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.store.ui.GoodsBuyListActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.PhoneCallClickListener;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 购买名单 Bean: GoodsDetailData  Param: List<GoodsDetailData> Extra 商品详情类
 * Extra 中 0 position 记录活动id
 * */
public class GoodsContentHolder extends BaseViewHolder {

    /**
     * Taken from the row view in init(). The call listener casts it to SimpleActivity, and a
     * failed cast lands in the catch block.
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

    public GoodsContentHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {

        try {
            // extra must be a list of GoodsDetailData indexed like the adapter positions. If it is
            // not such a list, or position is past its end, the exception is caught below.
            List<GoodsDetailData> list = (List<GoodsDetailData>) extra;
            GoodsDetailData bean = list.get(position);
            // A null buyInfo makes the first field read throw, which also ends in the catch.
            MarketBuy buy = bean.buyInfo;

            tvTime.setText(FormatUtils.formatDateTimeMinute(buy.createTime));
            tvNo.setText("订单号：" + FormatUtils.nullToEmpty(buy.orderNo));

            ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(buy.userAvatar), ivPic);
            tvCustomer.setText(FormatUtils.nullToEmpty(buy.userNick));
            tvPhone.setText(FormatUtils.nullToEmpty(buy.userPhone));
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(buy.orderPrice));
            tvBuy.setText("总个数: " + FormatUtils.nullToEmpty(buy.buyNum));
            String userStatus = FormatUtils.nullToEmpty(buy.orderStatus);
            String logisticsStatus = FormatUtils.nullToEmpty(buy.expressageStatus);
            // Null states become empty strings before orderStatusText combines them.
            tvStatus.setText(FormatUtils.orderStatusText(userStatus, logisticsStatus));

            // 拨打电话
            ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context,
                    FormatUtils.nullToEmpty(buy.userPhone)));

            // 展开按钮
            if (bean.buyCount > 10 && position == 10) {
                space.setVisibility(View.GONE);
                llMoreHost.setVisibility(View.VISIBLE);
                llMoreHost.setOnClickListener(v -> {
                    Intent intent = new Intent(context, GoodsBuyListActivity.class);
                    // The id passed as "activityId" is the goodsId from the first entry's
                    // goodsInfo, whichever row holds the button.
                    intent.putExtra("activityId", list.get(0).goodsInfo.goodsId);
                    context.startActivity(intent);
                });
            } else {
                llMoreHost.setVisibility(View.GONE);
                // For example, with 4 entries, positions 0 to 2 show the spacer and position 3
                // hides it.
                space.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
            }

            // Set on every bind, so a recycled row opens the order it now shows.
            llHost.setOnClickListener(v -> {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order_id", buy.orderId);
                context.startActivity(intent);
            });

        } catch (Exception e) {
            // On any failure the stack trace is printed and the row is cleared so it does not
            // keep what it showed before.
            e.printStackTrace();
            tvTime.setText("");
            tvNo.setText("");
            ivPic.setImageDrawable(null);
            tvCustomer.setText("");
            tvPhone.setText("");
            tvAmount.setText("");
            tvBuy.setText("");
            tvStatus.setText("");
            // With the listeners removed, taps on a blanked row do nothing instead of acting on
            // the order bound before.
            ivCall.setOnClickListener(null);
            llHost.setOnClickListener(null);
            llMoreHost.setOnClickListener(null);
            llMoreHost.setVisibility(View.GONE);
        }

    }
}
