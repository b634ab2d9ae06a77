/*
 * Renders one refund request in the refund list and wires up the merchant's actions on it.
 * bindData chooses a layout by activity category: MALLGOODS gets a goods sub-list that collapses
 * to two rows, and any other category gets an activity card with prices, counts and a collapsible
 * write-off code list. It then fills in the time, reason, status and amount, and shows reject,
 * agree or re-send buttons according to the refund status. These buttons go to rejectRefund,
 * agreeRefund or reapplyRefund, which call SaleApi. Taps on the row, on a goods line or on a code
 * go to openOrderDetail. Expand flags live on the RefundList item itself, so they outlast
 * rebinding.
 */
package com.torroren.business.manager.refund.holder;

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
import com.torroren.business.bean.RefundList;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.DividerDecoration;
import app.adapter.ResponseTransformer;
import app.call.PhoneCallClickListener;
import refund.AgreeRefundObserver;
import refund.ReapplyRefundObserver;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.writeoff.adapter.WriteOffAdapter;
import sale.api.SaleApi;
import store.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 退款单 -- 列表
 */

public class RefundListHolder extends BaseViewHolder<RefundList> {

    /**
     * Holds the item view's context. It is cast to SimpleActivity for the call listener and to
     * Activity for dialogs, so the list must sit in such an Activity or those casts throw
     * ClassCastException.
     */
    public Context context;
    @BindView(R.id.item_refund_list_root)
    public AutoLinearLayout llRoot;
    @BindView(R.id.item_refund_list_iv_type)
    public ImageView ivType;
    @BindView(R.id.item_refund_list_tv_type)
    public TextView tvType;
    @BindView(R.id.item_refund_list_iv_customer)
    public ImageView ivCustomer;
    @BindView(R.id.item_refund_list_customer)
    public TextView tvCustomer;
    @BindView(R.id.item_refund_list_pioneer)
    public TextView tvPioneer;
    @BindView(R.id.item_refund_list_phone)
    public TextView tvPhone;
    @BindView(R.id.item_refund_list_call)
    public ImageView ivCall;
    @BindView(R.id.item_refund_list_customer_host)
    public AutoLinearLayout llCustomerHost;
    @BindView(R.id.item_refund_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_refund_list_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.item_refund_list_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_refund_list_total)
    public TextView tvTotal;
    @BindView(R.id.item_refund_list_use)
    public TextView tvUse;
    @BindView(R.id.item_refund_list_more)
    public ImageView ivMore;
    @BindView(R.id.item_refund_list_use_host)
    public AutoLinearLayout llUseHost;
    @BindView(R.id.item_refund_list_code_list)
    public RecyclerView rvCodeList;
    @BindView(R.id.item_refund_list_host)
    public AutoLinearLayout llHost;
    @BindView(R.id.item_refund_list_goods_host)
    public AutoLinearLayout llGoodsHost;
    @BindView(R.id.item_refund_list_all_host)
    public AutoLinearLayout llAllHost;
    @BindView(R.id.item_refund_list_all)
    public TextView tvAll;
    @BindView(R.id.item_refund_list_line)
    public View line;
    @BindView(R.id.item_refund_list_goods_list)
    public RecyclerView rvGoodsList;
    @BindView(R.id.item_refund_list_arrow)
    public ImageView ivArrow;
    @BindView(R.id.item_refund_list_time)
    public TextView tvTime;
    @BindView(R.id.item_refund_list_reason)
    public TextView tvReason;
    @BindView(R.id.item_refund_list_status)
    public TextView tvStatus;
    @BindView(R.id.item_refund_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_refund_list_opt_host)
    public AutoLinearLayout llOptHost;
    @BindView(R.id.item_refund_list_reject)
    public TextView tvReject;
    @BindView(R.id.item_refund_list_agree)
    public TextView tvAgree;
    @BindView(R.id.item_refund_list_space)
    public View space;

    public RefundListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    /**
     * addItemDecoration appends rather than replaces, so the divider is added here and not in
     * bindData, which runs on every rebind.
     */
    @Override
    public void init() {
        super.init();
        rvCodeList.addItemDecoration(new DividerDecoration(itemView.getContext(), 1));
    }

    @Override
    public void bindData(List<RefundList> items, int position, BaseAdapter2<RefundList> adapter) {

        // Each branch below sets visibility, text and listeners explicitly because a recycled
        // holder would otherwise keep the previous item's state.
        llRoot.setOnClickListener(v -> openOrderDetail());

        // 类型
        String type = FormatUtils.nullToEmpty(item.activityCategoryName);
        tvType.setText(type);
        ivType.setImageResource(FormatUtils.subjectIconRes(item.activityCategory));

        // 用户信息
        String userName = FormatUtils.nullToEmpty(item.userNick);
        String userPhone = FormatUtils.nullToEmpty(item.userPhone);
        // The customer block hides only when both nick and phone are empty. A null field counts as
        // empty after nullToEmpty.
        if ("".equals(userName) && "".equals(userPhone))
            llCustomerHost.setVisibility(View.GONE);
        else {
            llCustomerHost.setVisibility(View.VISIBLE);

            ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.userAvatar), ivCustomer);
            tvCustomer.setText(userName);
            tvPhone.setText(userPhone);
            tvPioneer.setVisibility(item.isChief ? View.VISIBLE : View.GONE);

            // 设置拨打电话控件
            if ("".equals(userPhone) || userPhone.contains("*"))
                ivCall.setVisibility(View.GONE);
            else {
                // The call button is shown only for a non-empty phone that contains no '*'.
                // Otherwise it stays hidden, and its old listener stays attached.
                ivCall.setVisibility(View.VISIBLE);
                ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context, userPhone));
            }
        }

        // Only the exact category MALLGOODS takes the goods layout. Null or any other value falls
        // through to the activity card, and openOrderDetail uses the same test.
        if ("MALLGOODS".equals(FormatUtils.nullToEmpty(item.activityCategory))) {
            // 商品

            llGoodsHost.setVisibility(View.VISIBLE);
            llHost.setVisibility(View.GONE);

            // 列表
            if (item.goodsList == null)
                item.goodsList = new ArrayList<>();
            // The adapter gets the full list unless there are more than two goods and the item is
            // collapsed. In that case it gets a new list of entries 0 and 1: with 5 goods
            // collapsed it shows 2 rows, and with 2 goods it shows both. The null check above also
            // guarantees the list for goodsCount.
            ArrayList goodsList = item.goodsList;
            if (goodsList.size() > 2 && !item.isShowAll) {
                goodsList = new ArrayList<>();
                goodsList.add(item.goodsList.get(0));
                goodsList.add(item.goodsList.get(1));
            }
            // A new adapter and layout manager are created on every bind. adapter2 is the instance
            // the expand listener below updates.
            final GoodsListAdapter adapter2 = new GoodsListAdapter(goodsList);
            rvGoodsList.setAdapter(adapter2);
            rvGoodsList.setLayoutManager(new LinearLayoutManager(rvGoodsList.getContext()));
            adapter2.setItemClickListener((holder, view, index) -> openOrderDetail());

            // 查看全部
            int goodsCount = item.goodsList.size();
            // The expand row exists only above two goods, matching the truncation rule. With 5
            // goods the label carries 5, and the arrow sits at 180 degrees when expanded and 0
            // when collapsed.
            if (goodsCount > 2) {
                llAllHost.setVisibility(View.VISIBLE);
                tvAll.setText("查看全部(" + goodsCount + ")");
                if (item.isShowAll)
                    ivArrow.setRotation(180f);
                else
                    ivArrow.setRotation(0f);
                // A tap flips item.isShowAll and swaps the adapter's list directly, without
                // rebinding. Collapsing rebuilds the first-two list, and entries 0 and 1 exist
                // because this listener is set only when goodsCount exceeds 2.
                llAllHost.setOnClickListener(v -> {
                    item.isShowAll = !item.isShowAll;
                    if (item.isShowAll) {
                        adapter2.setItems(item.goodsList);
                        ivArrow.setRotation(180f);
                    } else {
                        ivArrow.setRotation(0f);
                        ArrayList dataList = new ArrayList<>();
                        dataList.add(item.goodsList.get(0));
                        dataList.add(item.goodsList.get(1));
                        adapter2.setItems(dataList);
                    }
                });
            } else
                llAllHost.setVisibility(View.GONE);
        } else {
            // 非商品

            llGoodsHost.setVisibility(View.GONE);
            llHost.setVisibility(View.VISIBLE);

            // 图
            ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.activityLogo), ivPic);

            // 名称
            tvName.setChainInfo(item.activityName, item.releaseRole);

            // 核销码列表
            if (item.isShow) {
                // The line, code list and arrow follow item.isShow, so a card expanded before
                // scrolling away is still expanded when rebound.
                line.setVisibility(View.VISIBLE);
                rvCodeList.setVisibility(View.VISIBLE);
                ivMore.setRotation(180f);
            } else {
                line.setVisibility(View.GONE);
                rvCodeList.setVisibility(View.GONE);
                ivMore.setRotation(0f);
            }

            // The views are switched to the opposite of the current flag before it flips, so views
            // and flag stay in agreement.
            llUseHost.setOnClickListener(v -> {
                if (item.isShow) {
                    line.setVisibility(View.GONE);
                    rvCodeList.setVisibility(View.GONE);
                    ivMore.setRotation(0f);
                } else {
                    line.setVisibility(View.VISIBLE);
                    rvCodeList.setVisibility(View.VISIBLE);
                    ivMore.setRotation(180f);
                }
                item.isShow = !item.isShow;
            });

            // 价格
            String during = FormatUtils.nullToEmpty(item.projectDuring);
            // An empty duration, or one parseIntOrZero maps to 0 or less, adds nothing. A duration
            // of 30 appends "/30分钟" to both the sale price and the original price.
            if ("".equals(during) || FormatUtils.parseIntOrZero(during) <= 0)
                during = "";
            else
                during = "/" + during + "分钟";
            plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.activityPrice) + during,
                    "￥" + FormatUtils.trimTrailingZero(item.originalPrice) + during);

            // The total count and refund count are shown as given, with null shown as empty.
            tvTotal.setText("总个数：" + FormatUtils.nullToEmpty(item.totalNum));
            tvUse.setText("退款个数：" + FormatUtils.nullToEmpty(item.refundNum));

            // 核销码列表
            final WriteOffAdapter adapter2 = new WriteOffAdapter(item.settleList);
            rvCodeList.setAdapter(adapter2);
            rvCodeList.setLayoutManager(new LinearLayoutManager(context));
            adapter2.setItemClickListener((holder, view, index) -> openOrderDetail());
        }

        // 信息
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.applyRefundTime));
        tvReason.setText("退款原因：" + FormatUtils.nullToEmpty(item.refundReason));
        tvStatus.setText(FormatUtils.nullToEmpty(item.refundStatusName));
        // refundFee is concatenated without nullToEmpty. The braces wrap the ￥ amount that
        // highlightPlaceholder receives along with the two colour values.
        tvAmount.setText(FormatUtils.highlightPlaceholder(
                "退款金额{￥" + item.refundFee + "}", 0xFFFF5923, 0xFF969696));

        // 按钮
        switch (FormatUtils.nullToEmpty(item.refundStatus)) {
            // A pending request shows both buttons. Reject opens a text dialog and passes the
            // entered reason to rejectRefund, and agree goes to agreeRefund's confirmation. Both
            // the reject visibility and the agree label are reset here because a REFUND_FAIL item
            // bound earlier may have hidden or renamed them.
            case "WAIT_CHECK":
                llOptHost.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.VISIBLE);
                tvReject.setOnClickListener(v ->
                        DialogLauncher.showEditOneThousandDialog((Activity) context,
                                "驳回原因", "", "请输入驳回用户退款原因", reason ->
                                        rejectRefund(item.applyRefundId, reason)));
                tvAgree.setText("同意");
                tvAgree.setOnClickListener(v -> agreeRefund(item.applyRefundId));
                break;
            // Refused, refunded and in-progress refunds offer no actions.
            case "REFUND_REFUSE":
            case "REFUND":
            case "INREFUND":
                llOptHost.setVisibility(View.GONE);
                break;
            // A failed refund offers only a re-send: reject is hidden and the agree button is
            // relabelled. Any status not listed hides the whole button row.
            case "REFUND_FAIL":
                llOptHost.setVisibility(View.VISIBLE);
                tvReject.setVisibility(View.GONE);
                tvAgree.setText("再次退款");
                tvAgree.setOnClickListener(v -> reapplyRefund(item.applyRefundId));
                break;
            default:
                llOptHost.setVisibility(View.GONE);
                break;
        }
    }

    // 驳回用户退款申请
    private void rejectRefund(String id, String reason) {
        // Sends the refusal with the reason typed in the dialog, without a further confirmation.
        // throttleFirst keeps only the first emission in each 1000 ms window, and success posts
        // event 147 through ResourceUtils.
        ApiClient.createService(SaleApi.class)
                .refuseRefund(id, reason)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        ResourceUtils.postEvent(147);
                    }
                });
    }

    // 同意用户退款申请
    private void agreeRefund(String id) {
        // Nothing is sent until the confirm dialog's callback runs. acceptRefund's result then
        // goes to AgreeRefundObserver, which receives this holder.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context,
                "是否同意退款申请", "取消", "同意", () ->
                        ApiClient.createService(SaleApi.class)
                                .acceptRefund(id)
                                .compose(new ResponseTransformer<>())
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeWith(new AgreeRefundObserver(RefundListHolder.this)));

    }

    // 再次发起退款请求
    private void reapplyRefund(String id) {
        // Works like agreeRefund but calls resendRefund, and the result goes to
        // ReapplyRefundObserver with this holder.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context,
                "确定再次发起退款请求", "取消", "确定", () ->
                        ApiClient.createService(SaleApi.class)
                                .resendRefund(id)
                                .compose(new ResponseTransformer<>())
                                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                                .subscribeWith(new ReapplyRefundObserver(RefundListHolder.this)));

    }

    // 订单详情
    private void openOrderDetail() {
        // MALLGOODS opens OrderDetailActivity with the extra order_id. The four card-purchase
        // categories open nothing. Any other category, including an empty one, opens
        // MarketOrderDetailActivity with orderId plus the category as orderType, so the two
        // targets use differently named id extras.
        String category = FormatUtils.nullToEmpty(item.activityCategory);
        if ("MALLGOODS".equals(category)) {
            // 商品
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("order_id", item.orderId);
            context.startActivity(intent);
        } else if ("MCARD_BUY".equals(category) || "TCARD_BUY".equals(category)
                || "DCARD_BUY".equals(category) || "CCARD_BUY".equals(category)) {
            // 卡券不跳转
        } else {
            Intent intent = new Intent(context, MarketOrderDetailActivity.class);
            intent.putExtra("orderId", item.orderId);
            intent.putExtra("orderType", category);
            context.startActivity(intent);
        }
    }

}
