/*
 * Fills one distribution-order row in a list from the inherited item: the buyer header, the
 * order's activities, the commission lines and a status label. bindData first picks which content
 * area to show. That is the inline picture and info for a single activity, the horizontal product
 * strip otherwise, or neither when there is no list. It then puts the settlement and commission
 * views back to a default before a switch on orderStatus turns on only what that status needs. As
 * rows are recycled, this reset keeps views from a previously bound order from staying visible.
 */
package com.torroren.business.manager.distribute.holder;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionActivity;
import com.torroren.business.bean.DistributionOrder;
import com.torroren.business.view.DistributionOrderNameTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.distribute.DistributionActivityAdapter;
import app.util.FormatUtils;
import app.util.ImageLoader;

import java.util.List;

/**
 * The fields are filled by DistributionOrderHolder_ViewBinding. bindData ignores its items,
 * position and adapter parameters and reads only the inherited item field.
 */
public class DistributionOrderHolder extends BaseViewHolder<DistributionOrder> {

    @BindView(R.id.item_distribute_order_iv_customer)
    public ImageView ivCustomer;
    @BindView(R.id.item_distribute_order_customer)
    public TextView tvCustomer;
    @BindView(R.id.item_distribute_order_pioneer)
    public TextView tvPioneer;
    @BindView(R.id.item_distribute_order_phone)
    public TextView tvPhone;
    @BindView(R.id.item_distribute_order_time)
    public TextView tvTime;

    /**
     * This picture host and the info host below are shown together, and only when the order has
     * exactly one activity.
     */
    @BindView(R.id.item_distribute_order_pic_host)
    public AutoLinearLayout llPicHost;
    @BindView(R.id.item_distribute_order_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_order_info_host)
    public AutoRelativeLayout rlInfoHost;
    @BindView(R.id.item_distribute_order_name)
    public DistributionOrderNameTextView tvName;
    @BindView(R.id.item_distribute_order_price)
    public TextView tvPrice;
    @BindView(R.id.item_distribute_order_commission)
    public TextView tvCommission;

    /**
     * These are the alternate price and commission lines, used in place of tvPrice and
     * tvCommission when the order type is MALLGOODS.
     */
    @BindView(R.id.item_distribute_order_sku)
    public TextView tvSku;
    @BindView(R.id.item_distribute_order_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.item_distribute_order_product_commission)
    public TextView tvProductCommission;
    @BindView(R.id.item_distribute_order_count)
    public TextView tvCount;

    /**
     * These are per-state counters for partly settled orders. The host appears only for
     * SECTION_SETTLE, and each counter only when its count is above zero.
     */
    @BindView(R.id.item_distribute_order_settle_host)
    public AutoLinearLayout llSettleHost;
    @BindView(R.id.item_distribute_order_un_settle)
    public TextView tvUnSettle;
    @BindView(R.id.item_distribute_order_settle)
    public TextView tvSettle;
    @BindView(R.id.item_distribute_order_refund)
    public TextView tvRefund;
    @BindView(R.id.item_distribute_order_in_refund)
    public TextView tvInRefund;

    /**
     * This strip is used whenever the activity list is non-null and its size is anything other
     * than one.
     */
    @BindView(R.id.item_distribute_order_product_host)
    public AutoLinearLayout llProductHost;
    @BindView(R.id.item_distribute_order_products)
    public RecyclerView rvProduct;
    @BindView(R.id.item_distribute_order_product_total)
    public TextView tvProductTotal;

    /**
     * tvFailCommission is struck through and replaces tvTotalCommission only for refunded orders.
     */
    @BindView(R.id.item_distribute_order_status)
    public TextView tvStatus;
    @BindView(R.id.item_distribute_order_amount)
    public TextView tvAmount;
    @BindView(R.id.item_distribute_order_unsettle_commission)
    public TextView tvUnsettleCommission;
    @BindView(R.id.item_distribute_order_total_commission)
    public TextView tvTotalCommission;
    @BindView(R.id.item_distribute_order_fail_commission)
    public TextView tvFailCommission;

    public DistributionOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionOrder> items, int position, BaseAdapter2<DistributionOrder> adapter) {
        ImageLoader.loadHeadImage(item.buyUserAvatar, ivCustomer);
        tvCustomer.setText(FormatUtils.ellipsizeTen(item.buyUserName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.buyUserPhone));
        tvPioneer.setVisibility(item.isChief ? View.VISIBLE : View.GONE);
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.bizTime));

        // orderType is normalised once and reused by the name view, the MALLGOODS checks and the
        // SETTLE sub-switch. A switch on a null String throws NullPointerException, so it goes
        // through nullToEmpty before any switch sees it.
        String orderType = FormatUtils.nullToEmpty(item.orderType);
        // A null list hides all three areas, and a size of exactly one shows the inline area. Any
        // other size, including zero, falls to the strip branch, so an empty list shows a total of
        // 0.
        if (item.activityList != null) {
            int size = item.activityList.size();
            if (size == 1) {
                llPicHost.setVisibility(View.VISIBLE);
                rlInfoHost.setVisibility(View.VISIBLE);
                llProductHost.setVisibility(View.GONE);
                DistributionActivity activity = item.activityList.get(0);
                ImageLoader.loadDefaultImage(activity.activityLogo, ivPic);
                tvName.setData(activity.activityName, activity.releaseRole, orderType);
                tvCount.setText("x" + FormatUtils.nullToEmpty(activity.buyNum));
                String level;
                // A levelId of 1 shows the first-level commission. Any other value, such as 2,
                // shows the second-level amount.
                if (item.levelId == 1) {
                    level = "一级佣金：￥" + FormatUtils.trimTrailingZero(activity.firstCommission);
                } else {
                    level = "二级佣金：￥" + FormatUtils.trimTrailingZero(activity.secondCommission);
                }
                // MALLGOODS orders use the product-style lines and other types use the plain pair.
                // Each branch sets all five visibilities, so a recycled row from the other type is
                // fully switched over. tvSku is cleared for the same reason.
                if ("MALLGOODS".equals(orderType)) {
                    tvPrice.setVisibility(View.GONE);
                    tvCommission.setVisibility(View.GONE);
                    tvSku.setVisibility(View.VISIBLE);
                    tvProductPrice.setVisibility(View.VISIBLE);
                    tvProductCommission.setVisibility(View.VISIBLE);
                    tvSku.setText("");
                    tvProductPrice.setText(FormatUtils.priceWithMinutes(activity.activityPrice, activity.projectDuring));
                    tvProductCommission.setText(level);
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvCommission.setVisibility(View.VISIBLE);
                    tvSku.setVisibility(View.GONE);
                    tvProductPrice.setVisibility(View.GONE);
                    tvProductCommission.setVisibility(View.GONE);
                    tvPrice.setText(FormatUtils.priceWithMinutes(activity.activityPrice, activity.projectDuring));
                    tvCommission.setText(level);
                }
            } else {
                // A new adapter and horizontal layout manager are set on each bind, so the strip
                // always shows this order's list. For example, three activities give "共3件产品" for
                // MALLGOODS and "共3个项目" for other types.
                llPicHost.setVisibility(View.GONE);
                rlInfoHost.setVisibility(View.GONE);
                llProductHost.setVisibility(View.VISIBLE);
                DistributionActivityAdapter productAdapter = new DistributionActivityAdapter(item.activityList);
                rvProduct.setAdapter(productAdapter);
                LinearLayoutManager manager = new LinearLayoutManager(rvProduct.getContext(), LinearLayoutManager.HORIZONTAL, false);
                rvProduct.setLayoutManager(manager);
                tvProductTotal.setText("共" + size + ("MALLGOODS".equals(orderType) ? "件产品" : "个项目"));
            }
        } else {
            // With no activity list, all three content areas are hidden and only the header,
            // status and amounts remain.
            llPicHost.setVisibility(View.GONE);
            rlInfoHost.setVisibility(View.GONE);
            llProductHost.setVisibility(View.GONE);
        }

        // This is the default commission state before the status switch: one total-commission
        // line, with the counters, pending amount and refund line hidden. Cases that need more
        // turn those views back on.
        llSettleHost.setVisibility(View.GONE);
        tvUnsettleCommission.setVisibility(View.GONE);
        tvFailCommission.setVisibility(View.GONE);
        // setFlags replaces the paint's whole flag set with strike-through only, which is why
        // anti-aliasing is switched back on right after.
        tvFailCommission.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvFailCommission.getPaint().setAntiAlias(true);
        tvTotalCommission.setVisibility(View.VISIBLE);
        tvTotalCommission.setText("佣金：" + FormatUtils.moneyText(item.distributionAmt));

        // status starts empty, so an orderStatus matching no case shows a blank label, with the
        // commission views left at their defaults.
        String status = "";
        String orderStatus = FormatUtils.nullToEmpty(item.orderStatus);
        String groupStatus = FormatUtils.nullToEmpty(item.groupStatus);
        switch (orderStatus) {
            case "PAY":
                // The in-progress group label needs both groupStatus IN and one of the two group
                // order types. Any other paid order gets the pending-verification label.
                if ("IN".equals(groupStatus) && ("PROJECT_GROUP".equals(orderType) || "CARD_GROUP".equals(orderType))) {
                    status = "已支付，拼团中";
                } else {
                    status = "待核销";
                }
                break;
            case "REFUND":
                // A refund hides the total and shows refundDistributionAmt on the struck-through
                // line instead.
                tvTotalCommission.setVisibility(View.GONE);
                tvFailCommission.setVisibility(View.VISIBLE);
                tvFailCommission.setText("佣金：" + FormatUtils.moneyText(item.refundDistributionAmt));
                status = "已退款";
                break;
            case "SECTION_SETTLE":
                // Shows pending and settled amounts plus the counter row. For example,
                // waitSettleNum 2, alreadySettleNum 1 and both refund counts 0 leave only the
                // first two counters visible.
                tvUnsettleCommission.setVisibility(View.VISIBLE);
                tvUnsettleCommission.setText("待结算：" + FormatUtils.moneyText(item.waitSettleAmt));
                tvTotalCommission.setText("已结算：" + FormatUtils.moneyText(item.alreadySettleAmt));
                llSettleHost.setVisibility(View.VISIBLE);
                tvUnSettle.setVisibility(item.waitSettleNum > 0 ? View.VISIBLE : View.GONE);
                tvUnSettle.setText("待核销：" + item.waitSettleNum);
                tvSettle.setVisibility(item.alreadySettleNum > 0 ? View.VISIBLE : View.GONE);
                tvSettle.setText("已核销：" + item.alreadySettleNum);
                tvInRefund.setVisibility(item.inRefundNum > 0 ? View.VISIBLE : View.GONE);
                tvInRefund.setText("退款中：" + item.inRefundNum);
                tvRefund.setVisibility(item.refundNum > 0 ? View.VISIBLE : View.GONE);
                tvRefund.setText("已退款：" + item.refundNum);
                status = "部分核销";
                break;
            case "UNRELEASE":
                status = "待发货";
                break;
            case "SECTION_RELEASE":
                // Partial shipment and partial pickup show the split amounts, but the counter row
                // stays hidden from the default reset.
                tvUnsettleCommission.setVisibility(View.VISIBLE);
                tvUnsettleCommission.setText("待结算：" + FormatUtils.moneyText(item.waitSettleAmt));
                tvTotalCommission.setText("已结算：" + FormatUtils.moneyText(item.alreadySettleAmt));
                status = "部分发货";
                break;
            case "RELEASE":
                status = "已发货";
                break;
            case "UNPICKUP":
                status = "待取货";
                break;
            case "SECTION_PICKUP":
                tvUnsettleCommission.setVisibility(View.VISIBLE);
                tvUnsettleCommission.setText("待结算：" + FormatUtils.moneyText(item.waitSettleAmt));
                tvTotalCommission.setText("已结算：" + FormatUtils.moneyText(item.alreadySettleAmt));
                status = "部分取货";
                break;
            case "PICKUP":
                status = "已取货";
                break;
            case "TODEAL":
                status = "待处理";
                break;
            case "NORMAL":
                status = "已接受";
                break;
            case "SETTLE":
                // card and recharge orders show as recharged once settled
                switch (orderType) {
                    case "CARD_GROUP":
                    case "CARD_SECKILL":
                    case "TERM":
                    case "TIMES":
                    case "DISCOUNT":
                    case "CHARGE":
                        status = "已充值";
                        break;
                    // Any other order type, including an empty one, gets the verified label once
                    // settled.
                    default:
                        status = "已核销";
                        break;
                }
                break;
            case "OPEN":
                status = "已开单";
                break;
        }
        tvStatus.setText(status);
        // The paid amount is set for every status, after the switch.
        tvAmount.setText("订单实付：￥" + FormatUtils.trimTrailingZero(item.payPrice));
    }

}
