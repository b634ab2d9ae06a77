/*
 * Binds one store order card: customer avatar, name and phone, order time, up to two goods rows, a
 * total line, a status label and the action buttons that fit the order's state. bindData reads the
 * holder's current item and calls buildStatusText, which both returns the label and configures
 * tvOpt and tvOpt2 with click handlers. Those handlers open SendGoodsActivity or a confirmation
 * dialog whose confirm action runs cancelShip, setPickedUp or cancelPickup. Each of these sends a
 * request for the order id through ShopMallGoodsService and, on success, shows a toast and posts
 * events 16 then 9.
 */
package com.torroren.business.manager.store.holder;

import api.mallgoods.ShopMallGoodsService;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.bean.StoreOrderInfo;
import com.torroren.business.manager.store.ui.SendGoodsActivity;
import com.torroren.business.view.CustomGoodsNameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ApiCallback;
import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class StoreOrderListHolder extends BaseViewHolder<StoreOrderInfo> {

    @BindView(R.id.item_store_order_customer_head) public ImageView ivCustomerHead;
    @BindView(R.id.item_store_order_customer) public TextView tvCustomer;
    @BindView(R.id.item_store_order_time) public TextView tvTime;
    @BindView(R.id.item_store_order_goods_one_pic) public ImageView ivGoodsOnePic;
    @BindView(R.id.item_store_order_goods_one_name) public CustomGoodsNameLayout nlGoodsOneName;
    @BindView(R.id.item_store_order_goods_one_price) public TextView tvGoodsOnePrice;
    @BindView(R.id.item_store_order_goods_one_count) public TextView tvGoodsOneCount;
    @BindView(R.id.item_store_order_goods_one_standard) public TextView tvGoodsOneStandard;
    @BindView(R.id.item_store_order_goods_two_host) public AutoRelativeLayout rlGoodsTwoHost;
    @BindView(R.id.item_store_order_goods_two_pic) public ImageView ivGoodsTwoPic;
    @BindView(R.id.item_store_order_goods_two_name) public CustomGoodsNameLayout nlGoodsTwoName;
    @BindView(R.id.item_store_order_goods_two_price) public TextView tvGoodsTwoPrice;
    @BindView(R.id.item_store_order_goods_two_count) public TextView tvGoodsTwoCount;
    @BindView(R.id.item_store_order_goods_two_standard) public TextView tvGoodsTwoStandard;
    @BindView(R.id.item_store_order_more_host) public AutoRelativeLayout rlMoreHost;
    @BindView(R.id.item_store_order_total) public TextView tvTotal;
    @BindView(R.id.item_store_order_status) public TextView tvStatus;
    @BindView(R.id.item_store_order_present) public TextView tvPresent;
    @BindView(R.id.item_store_order_opt) public TextView tvOpt;
    @BindView(R.id.item_store_order_opt1) public TextView tvOpt1;
    @BindView(R.id.item_store_order_opt2) public TextView tvOpt2;
    @BindView(R.id.item_store_order_space) public View space;

    /**
     * Context of the item view, used to start SendGoodsActivity and, cast to Activity, to host the
     * confirmation dialogs; the cast requires the list to be shown inside an Activity.
     */
    public Context context;

    public StoreOrderListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * Sends the cancel-pickup request for the current order id. The response goes through
     * ResponseTransformer, and throttleFirst passes only the first result within one second; on
     * success it shows a toast and posts events 16 and 9.
     */
    private void cancelPickup() {
        ApiClient.createService(ShopMallGoodsService.class)
                .cancelPickup(item.orderId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showText("已撤销取货");
                        ResourceUtils.postEvent(16);
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    /**
     * Same chain as cancelPickup but calls cancelSendout, and on success posts the same two events
     * in the same order, 16 then 9.
     */
    private void cancelShip() {
        ApiClient.createService(ShopMallGoodsService.class)
                .cancelSendout(item.orderId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showText("已撤销发货");
                        ResourceUtils.postEvent(16);
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    /**
     * Unlike the two cancel calls, this one uses an observer built with the holder's context.
     */
    private void setPickedUp() {
        ApiClient.createService(ShopMallGoodsService.class)
                .setPickup(item.orderId)
                .compose(new ResponseTransformer())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtil.showText("已设为已取货");
                        ResourceUtils.postEvent(16);
                        ResourceUtils.postEvent(9);
                    }
                });
    }

    /**
     * Returns the status label and, as a side effect, sets up the action buttons, so it has to run
     * during bindData once the item is set. Both buttons are hidden first so that a recycled row
     * never keeps a button from an earlier order; only the branches below make one visible again.
     */
    private String buildStatusText() {
        tvOpt.setVisibility(View.GONE);
        tvOpt2.setVisibility(View.GONE);
        int status = -1;
        // Order status codes are local to this method: PAY is 0, REFUND 1 and INREFUND 2. Any
        // other value, including REFUND_FAIL, stays -1 and keeps the default text 退款失败.
        switch (FormatUtils.nullToEmpty(item.orderStatus)) {
            case "PAY":
                status = 0;
                break;
            case "REFUND":
                status = 1;
                break;
            case "INREFUND":
                status = 2;
                break;
        }
        String text = "退款失败";
        switch (status) {
            case 0:
                int expressStatus = -1;
                // The delivery codes here differ from StoreOrderGoodsHolder's: UNRELEASE is 0,
                // RELEASE 1 and UNPICKUP 2. PICKUP has no case, so it and any unmatched value
                // reach the default branch and show 已取货.
                switch (FormatUtils.nullToEmpty(item.expressageStatus)) {
                    case "RELEASE":
                        expressStatus = 1;
                        break;
                    case "UNRELEASE":
                        expressStatus = 0;
                        break;
                    case "UNPICKUP":
                        expressStatus = 2;
                        break;
                }
                switch (expressStatus) {
                    case 0:
                        text = "待发货";
                        tvOpt2.setVisibility(View.VISIBLE);
                        tvOpt2.setBackgroundResource(R.drawable.shape_round_green);
                        tvOpt2.setText("发货");
                        // The lambda reads item when the button is clicked, so it sends the order
                        // id of whatever order the holder holds at that moment, under the extra
                        // key order_id.
                        tvOpt2.setOnClickListener(v -> {
                            Intent intent = new Intent(context, SendGoodsActivity.class);
                            intent.putExtra("order_id", item.orderId);
                            context.startActivity(intent);
                        });
                        break;
                    case 1:
                        text = "已发货";
                        tvOpt.setVisibility(View.GONE);
                        tvOpt.setText("撤销已发货");
                        tvOpt.setTextColor(ResourceUtils.getColor(R.color.two_level));
                        tvOpt.setBackgroundResource(R.drawable.shape_round_gray_line_three);
                        // Confirming the dialog calls cancelShip through a method reference, so
                        // the request uses the order id of the holder's current item.
                        tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(
                                (Activity)context,
                                "确定撤销已发货",
                                this::cancelShip));
                        break;
                    case 2:
                        text = "待取货";
                        // Waiting for pickup is the one delivery state that leaves tvOpt visible,
                        // with green styling; confirming the dialog runs setPickedUp.
                        tvOpt.setVisibility(View.VISIBLE);
                        tvOpt.setText("设为已取货");
                        tvOpt.setTextColor(ResourceUtils.getColor(R.color.white));
                        tvOpt.setBackgroundResource(R.drawable.shape_round_green);
                        tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(
                                (Activity)context,
                                "确定要设为已取货",
                                this::setPickedUp));
                        break;
                    default:
                        text = "已取货";
                        tvOpt.setVisibility(View.GONE);
                        tvOpt.setText("撤销已取货");
                        tvOpt.setTextColor(ResourceUtils.getColor(R.color.two_level));
                        tvOpt.setBackgroundResource(R.drawable.shape_round_gray_line_three);
                        tvOpt.setOnClickListener(v -> DialogLauncher.showConfirmDialog(
                                (Activity)context,
                                "确定撤销已取货",
                                this::cancelPickup));
                        break;
                }
                break;
            // Refund states set only the label; both buttons stay hidden from the reset at the
            // top.
            case 1:
                text = "已退款";
                break;
            case 2:
                text = "退款中";
                break;
        }
        return text;
    }

    @Override
    public void bindData(List<StoreOrderInfo> items, int position, BaseAdapter2<StoreOrderInfo> baseAdapter) {
        // Customer header: avatar, nick and phone, each passed through FormatUtils.nullToEmpty
        // before use.
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.userAvatar), ivCustomerHead);
        String nick = FormatUtils.nullToEmpty(item.userNick);
        // Nicks longer than 8 characters are cut: a 10-character nick keeps its first 8 and gains
        // ..., while an 8-character nick is shown whole.
        if (nick.length() > 8) nick = nick.substring(0, 8) + "...";
        tvCustomer.setText(nick + "  " + FormatUtils.nullToEmpty(item.userPhone));
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));

        // With a null goods list, neither goods row nor the more indicator is updated.
        if (item.goodsList != null) {
            // The more indicator depends on the item's totalRow and not on the list size: totalRow
            // 3 shows it even if goodsList holds only two entries.
            if (item.totalRow > 2) {
                rlMoreHost.setVisibility(View.VISIBLE);
            } else {
                rlMoreHost.setVisibility(View.GONE);
            }

            // At most two goods are shown. A list of 1 hides the second row, and 2 or more fills
            // both rows from indices 0 and 1. An empty list hides row two and leaves row one
            // unchanged.
            int size = item.goodsList.size();
            if (size > 1) {
                rlGoodsTwoHost.setVisibility(View.VISIBLE);
                StoreOrderGoods goods = item.goodsList.get(1);
                ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(goods.goodsLogo), ivGoodsTwoPic);
                nlGoodsTwoName.setGoodsName(goods.goodsName, goods.releaseRole);
                tvGoodsTwoStandard.setText(FormatUtils.nullToEmpty(goods.propertiesName));
                tvGoodsTwoPrice.setText("￥" + FormatUtils.trimTrailingZero(goods.goodsPrice));
                tvGoodsTwoCount.setText("x" + FormatUtils.nullToEmpty(goods.buyNum));
            } else {
                rlGoodsTwoHost.setVisibility(View.GONE);
            }

            if (size > 0) {
                StoreOrderGoods goods = item.goodsList.get(0);
                ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(goods.goodsLogo), ivGoodsOnePic);
                nlGoodsOneName.setGoodsName(goods.goodsName, goods.releaseRole);
                tvGoodsOneStandard.setText(FormatUtils.nullToEmpty(goods.propertiesName));
                tvGoodsOnePrice.setText("￥" + FormatUtils.trimTrailingZero(goods.goodsPrice));
                tvGoodsOneCount.setText("x" + FormatUtils.nullToEmpty(goods.buyNum));
            }
        }

        // For example, totalPiece 3, orderPrice 99 and carriage 5 give 共3件，合计{￥99}(运费￥5). The
        // braces wrap the price, and the whole string is passed to
        // FormatUtils.highlightPlaceholder with two colour ints.
        String text = "共" + FormatUtils.nullToEmpty(item.totalPiece)
                + "件，合计{￥" + FormatUtils.nullToEmpty(item.orderPrice)
                + "}(运费￥" + FormatUtils.nullToEmpty(item.carriage) + ")";
        tvTotal.setText(FormatUtils.highlightPlaceholder(text, 0xFFFF5923, 0xFF323232));
        tvStatus.setText(buildStatusText());

        tvPresent.setVisibility(item.isGive ? View.VISIBLE : View.GONE);
        // The spacer follows the same last-row rule as the goods divider: with 4 orders, only
        // position 3 hides it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
