/*
 * Renders one row of a market order list from the holder's current MarketBuy. bindData uses
 * orderType to pick an icon, a status text and one of two layouts: a single-activity content
 * block, or a nested goods list for MALLGOODS. Rows are recycled, so each bind first resets every
 * visibility it may change and then shows only what the order needs. A few type and status
 * combinations get an action button. It opens the send-goods screen or a build-group dialog, or
 * asks for confirmation and then runs markPickedUp to mark a mall order as picked up.
 */
package com.torroren.business.home.market.holder;

import api.mallgoods.ShopMallGoodsService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.torroren.business.manager.store.ui.SendGoodsActivity;
import com.torroren.business.view.ConfirmDialogFragment;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.PhoneCallClickListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.market.adapter.MarketOrderGoodsAdapter;

import app.util.ToastUtil;
import app.util.DialogLauncher;
import app.util.ImageLoader;
import app.util.FormatUtils;
import app.util.ApiClient;
import app.util.ResourceUtils;

import app.adapter.ApiCallback;
import app.adapter.ResponseTransformer;
import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MarketOrderHolder extends BaseViewHolder<MarketBuy> {

    @BindView(R.id.item_market_order_iv_type) public ImageView ivType;
    @BindView(R.id.item_market_order_tv_type) public CustomTextView tvType;
    @BindView(R.id.item_market_order_iv_channel) public ImageView ivChannel;
    @BindView(R.id.item_market_order_tv_channel) public CustomTextView tvChannel;

    @BindView(R.id.item_market_order_customer_host) public AutoLinearLayout llCustomerHost;
    @BindView(R.id.item_market_order_iv_customer) public ImageView ivCustomer;
    @BindView(R.id.item_market_order_customer) public TextView tvCustomer;
    @BindView(R.id.item_market_order_pioneer) public TextView tvPioneer;
    @BindView(R.id.item_market_order_phone) public TextView tvPhone;
    @BindView(R.id.item_market_order_call) public ImageView ivCall;

    // 普通样式内容部分
    @BindView(R.id.item_market_order_content_host) public AutoLinearLayout llContentHost;
    @BindView(R.id.item_market_order_pic) public ImageView ivPic;
    @BindView(R.id.item_market_order_pic_type) public TextView tvPicType;
    @BindView(R.id.item_market_order_name) public CustomChainNameLayout nlName;
    @BindView(R.id.item_market_order_price) public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_market_order_card_price) public TextView tvCardPrice;  // 会员,计次卡
    @BindView(R.id.item_market_order_count_host) public AutoLinearLayout llCountHost;
    @BindView(R.id.item_market_order_total) public TextView tvTotal;
    @BindView(R.id.item_market_order_use_host) public AutoLinearLayout llUseHost;
    @BindView(R.id.item_market_order_use) public TextView tvUse;
    @BindView(R.id.item_market_order_in_refund_host) public AutoLinearLayout llInRefundHost;
    @BindView(R.id.item_market_order_in_refund) public TextView tvInRefund;
    @BindView(R.id.item_market_order_refund_success_host) public AutoLinearLayout llRefundSuccessHost;
    @BindView(R.id.item_market_order_refund_success) public TextView tvRefundSuccess;

    // 商品样式
    @BindView(R.id.item_market_order_goods_host) public AutoLinearLayout llGoodsHost;
    @BindView(R.id.item_market_order_goods) public RecyclerView rvGoods;
    @BindView(R.id.item_market_order_more_host) public AutoRelativeLayout rlMoreHost;

    @BindView(R.id.item_market_order_pay_time) public TextView tvTime;
    @BindView(R.id.item_market_order_status) public TextView tvStatus;
    @BindView(R.id.item_market_order_present) public TextView tvPresent;  // 赠送
    @BindView(R.id.item_market_order_expire) public TextView tvExpire;
    @BindView(R.id.item_market_order_amount) public TextView tvAmount;
    @BindView(R.id.item_market_order_opt) public TextView tvOpt;
    @BindView(R.id.item_market_order_opt_host) public AutoLinearLayout llOptHost;

    @BindView(R.id.item_market_order_space) public View space;

    /**
     * Taken once from itemView in the constructor and used to launch screens and dialogs. It is
     * cast to SimpleActivity for the call button and to Activity for dialogs, so the list must be
     * hosted in such an activity or those casts throw ClassCastException.
     */
    public Context context;
    /**
     * Recomputed in every bindData from orderType and read later in the same bind to decide
     * whether the card-type label over the picture may show. It is reset to false at the start so
     * a recycled row does not keep the previous order's value.
     */
    public boolean isCardStyle = false;  // 卡片样式的普通内容

    public MarketOrderHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void init() {
        super.init();
    }

    /**
     * Reads item, the holder's current order, rather than items.get(position); items and position
     * serve only the spacer rule at the end.
     */
    @Override
    public void bindData(List<MarketBuy> items, int position, BaseAdapter2<MarketBuy> mAdapter) {
        // Each field goes through nullToEmpty before the equals checks and the switch below, since
        // a switch on a null String throws NullPointerException.
        String orderType = FormatUtils.nullToEmpty(item.orderType);     // 订单类型
        String groupStatus = FormatUtils.nullToEmpty(item.groupStatus); // 成团状态
        String orderStatus = FormatUtils.nullToEmpty(item.orderStatus); // 订单状态
        String expressageStatus = FormatUtils.nullToEmpty(item.expressageStatus); // 配送状态

        // Resets the state a previous bind may have changed before the orderType switch overrides
        // it. An orderType matching no case keeps these defaults: the project-group icon,
        // groupOrderStatusText and all price and count rows shown.
        isCardStyle = false;
        int orderTypeIconId = R.mipmap.icon_project_group;  // 默认项目拼团
        String status = FormatUtils.groupOrderStatusText(groupStatus, orderStatus);

        plPrice.setVisibility(View.VISIBLE);
        llCountHost.setVisibility(View.VISIBLE);
        llUseHost.setVisibility(View.VISIBLE);
        tvCardPrice.setVisibility(View.GONE);
        // For example, TIMES sets isCardStyle, fixes the status to 已充值, hides the two-price layout
        // and the count row, and shows tvCardPrice instead. CARD_GROUP keeps the prices but hides
        // the used-count row and takes its status from paidGroupStatusText.
        switch (orderType) {
            case "PROJECT_GROUP":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_project_group;
                break;
            case "CARD_GROUP":
            case "CARD_SECKILL":
                isCardStyle = true;
                status = FormatUtils.paidGroupStatusText(groupStatus, orderStatus);
                llUseHost.setVisibility(View.GONE);  // 会员卡不显示使用信息
                orderTypeIconId = R.mipmap.icon_vip_card;
                break;
            case "CENT_GROUP":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_lottery_small;
                // Lottery status also depends on whether the buyer won and on the bought and
                // settled counts, which arrive as strings and are converted with parseIntOrZero.
                status = FormatUtils.lotteryOrderStatusText(groupStatus, orderStatus, item.isWinner,
                        FormatUtils.parseIntOrZero(item.buyNum), FormatUtils.parseIntOrZero(item.settleNum));
                break;
            case "ITEM":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_group;
                status = FormatUtils.activityOrderStateText(item.orderStatus);
                break;
            // 砍价
            case "BARGAIN":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_bargain;
                status = FormatUtils.activityOrderStateText(item.orderStatus);
                break;
            // 秒杀
            case "SECKILL":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_sniping;
                status = FormatUtils.activityOrderStateText(item.orderStatus);
                break;
            // 商城
            case "MALLGOODS":
                isCardStyle = false;
                orderTypeIconId = R.mipmap.icon_store;
                // Mall status combines payment and delivery state, the same pair that decides the
                // 发货 or 设为已取货 action further down.
                status = FormatUtils.orderStatusText(orderStatus, expressageStatus);
                break;
            // 次卡,充值
            case "TIMES":
            case "CHARGE":
            case "DISCOUNT":
            case "TERM":
                isCardStyle = true;
                status = "已充值";
                // 充值的显示不同的控件
                plPrice.setVisibility(View.GONE);
                llCountHost.setVisibility(View.GONE);
                tvCardPrice.setVisibility(View.VISIBLE);
                orderTypeIconId = R.mipmap.icon_vip_recharge;
                break;
        }
        ivType.setImageResource(orderTypeIconId);

        // 渠道
        String channel = FormatUtils.nullToEmpty(item.buyChannelLogo);
        ImageLoader.loadDefaultImage(channel, ivChannel);
        tvChannel.setFormattedText(item.buyChannelName);

        // 订单类型
        tvType.setFormattedText(item.orderTypeName);

        // 客户
        String nickName = FormatUtils.ellipsizeTen(item.userNick);
        String phone = FormatUtils.nullToEmpty(item.userPhone);
        // The customer block is hidden only when both nickname and phone are empty. With either
        // one present it shows, and the chief badge follows item.isChief.
        if ("".equals(nickName) && "".equals(phone)) {
            llCustomerHost.setVisibility(View.GONE);
        }else {
            llCustomerHost.setVisibility(View.VISIBLE);
            String avatar = FormatUtils.nullToEmpty(item.userAvatar);
            ImageLoader.loadHeadImage(avatar, ivCustomer);
            tvCustomer.setText(nickName);
            tvPhone.setText(phone);
            tvPioneer.setVisibility(item.isChief ? View.VISIBLE : View.GONE);

            // A masked number, with digits replaced by *, cannot be dialed, so the call icon shows
            // only for a non-empty number without an asterisk. The listener is replaced on every
            // bind in which the icon shows, so it always dials this row's customer.
            if ("".equals(phone) || phone.contains("*")) {
                // 电话号为不完整显示时无法拨打
                ivCall.setVisibility(View.GONE);
            }else {
                ivCall.setVisibility(View.VISIBLE);
                ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context, phone));
            }
        }

        // 判断是商品时
        if ("MALLGOODS".equals(orderType)) {
            llContentHost.setVisibility(View.GONE);
            llGoodsHost.setVisibility(View.VISIBLE);
            if (item.goodsList != null) {
                // A new adapter and LinearLayoutManager are set on every bind. Clicking any goods
                // item opens OrderDetailActivity with this order's orderId under the order_id
                // extra.
                MarketOrderGoodsAdapter goodsAdapter = new MarketOrderGoodsAdapter(item.goodsList);
                rvGoods.setAdapter(goodsAdapter);
                rvGoods.setLayoutManager(new LinearLayoutManager(rvGoods.getContext()));
                // 商品超出两件时显示更多
                rlMoreHost.setVisibility(item.goodsList.size() > 2 ? View.VISIBLE : View.GONE);

                // 设置跳转订单详情
                goodsAdapter.setItemClickListener(new BaseAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseAdapter2 adapter, View clickView, int position) {
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        intent.putExtra("order_id", item.orderId);
                        context.startActivity(intent);
                    }
                });
            }else {
                // Clearing the adapter keeps a recycled row from showing the goods of the order it
                // displayed before.
                rvGoods.setAdapter(null);
                rlMoreHost.setVisibility(View.GONE);
            }
        }else {
            llContentHost.setVisibility(View.VISIBLE);
            llGoodsHost.setVisibility(View.GONE);
            // 活动图片
            String activityLogo = FormatUtils.nullToEmpty(item.activityLogo);
            ImageLoader.loadThumbnail(activityLogo, ivPic);
            // 显示卡类别
            if (!isCardStyle || item.cardStyleType >= 2) {
                tvPicType.setVisibility(View.GONE);
            }else {
                tvPicType.setVisibility(View.VISIBLE);

                String picType;
                switch (orderType) {
                    case "CHARGE":
                    case "TIMES":
                    case "DISCOUNT":
                    case "TERM":
                        picType = FormatUtils.cardTypeName(orderType);
                        break;
                    default:
                        picType = "活动卡";
                        break;
                }
                tvPicType.setText(picType);
            }
            // 活动名称
            nlName.setChainInfo(item.activityName, item.releaseRole);

            // 活动时长
            String projectDuring = FormatUtils.nullToEmpty(item.projectDuring);
            String duringStr = "";
            // A duration of 60 appends /60分钟 to both the activity and the original price. An empty
            // value, or one that parses to 0 or less, adds nothing.
            if (!"".equals(projectDuring) && FormatUtils.parseIntOrZero(projectDuring) > 0) {
                duringStr = "/" + projectDuring + "分钟";
            }
            // 活动价格
            plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.activityPrice) + duringStr,
                    "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + duringStr);
            // 会员次卡价格
            tvCardPrice.setText("￥" + FormatUtils.trimTrailingZero(item.activityPrice));
            // 总数
            tvTotal.setText("总个数：" + FormatUtils.nullToEmpty(item.buyNum));
            // 已核销
            tvUse.setText("已核销：" + FormatUtils.nullToEmpty(item.settleNum));
            // 退款中个数
            llInRefundHost.setVisibility(item.inRefundNum > 0 ? View.VISIBLE : View.GONE);
            // 已退款个数
            llRefundSuccessHost.setVisibility(item.refundNum > 0 ? View.VISIBLE : View.GONE);
            // The texts are set even when their rows are hidden, because each row's visibility
            // depends only on its count being above 0.
            tvInRefund.setText("退款中：" + item.inRefundNum);
            tvRefundSuccess.setText("已退款：" + item.refundNum);
        }

        // Hidden first so that an action left from a previous bind does not stay visible or
        // clickable. Only the cases below make it visible again.
        llOptHost.setVisibility(View.GONE);
        switch (orderType) {
            case "MALLGOODS":
                // Only paid mall orders get an action. UNRELEASE opens SendGoodsActivity for this
                // order, UNPICKUP asks for confirmation and then calls markPickedUp, and other
                // delivery states keep the area hidden.
                if ("PAY".equals(orderStatus)) {
                    // 发货状态
                    // 待发货显示发货操作
                    if ("UNRELEASE".equals(expressageStatus)) {
                        llOptHost.setVisibility(View.VISIBLE);
                        tvOpt.setText("发货");
                        tvOpt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SendGoodsActivity.class);
                                intent.putExtra("order_id", item.orderId);
                                context.startActivity(intent);
                            }
                        });
                    }else if ("UNPICKUP".equals(expressageStatus)) {
                        // 未提货显示设置已提货
                        llOptHost.setVisibility(View.VISIBLE);
                        tvOpt.setText("设为已取货");
                        tvOpt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogLauncher.showConfirmDialog((Activity) context, "确定要设为已取货", new ConfirmDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        markPickedUp();
                                    }
                                });
                            }
                        });
                    }
                }
                break;
            case "PROJECT_GROUP":
            case "CARD_GROUP":
                // 门店特供：自己发起的拼团，如果还在拼团中且已支付，支持直接成功
                if ("IN".equals(groupStatus) && "PAY".equals(orderStatus) && "SHOP".equals(item.releaseRole)) {
                    llOptHost.setVisibility(View.VISIBLE);
                    tvOpt.setText("立即成团");
                    tvOpt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogLauncher.showBuildGroupDialog((Activity) context, item.orderId);
                        }
                    });
                }
                break;
        }

        tvStatus.setText(status);
        tvPresent.setVisibility(item.isGive ? View.VISIBLE : View.GONE);
        tvExpire.setVisibility(item.isExpired ? View.VISIBLE : View.GONE);
        tvTime.setText(FormatUtils.formatTime(item.createTime));
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.orderPrice));
        // The spacer below the row is dropped for the last item. With 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sends the pickup request for the current item's orderId. throttleFirst passes only the first
     * emission within each 1000 ms window. On success a toast confirms the change and event 16 is
     * posted through ResourceUtils; the row itself is not changed here.
     */
    private void markPickedUp() {
        ApiClient.createService(ShopMallGoodsService.class)
                .setPickup(item.orderId)
                .compose(new ResponseTransformer<Object>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtil.showText("已设为已取货");
                        ResourceUtils.postEvent(16);
                    }
                });
    }
}
