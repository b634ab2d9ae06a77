/*
 * Shows the details of one trade or refund. The loader is built from the shop id, trade id, trade
 * type and order type in the intent, which the list fragments fill. On load, it fills the customer
 * header, the signed amount, the trade description and the money rows. Refund trades get refund
 * labels and a link to the refund progress screen. When the item has an order detail, a link opens
 * the market order screen, or the store order screen for "MALLGOODS". The discount list and the
 * order-price row appear only when the item has discounts. A null result, or one without info,
 * closes the screen.
 */
package com.torroren.business.home.bill.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.Bill;
import com.torroren.business.bean.BillDetail;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.manager.refund.ui.RefundProgressActivity;
import com.torroren.business.manager.store.ui.OrderDetailActivity;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.CustomTitleValueLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.util.PrefsUtil;
import app.util.ImageLoader;
import app.util.FormatUtils;

import billadapter.BillDiscountAdapter;

import bill.BillDetailLoader;

public class BillDetailActivity extends LoadActivity<BillDetailLoader, BillDetail> {

    @BindView(R.id.bill_detail_head)
    public ImageView ivHead;
    @BindView(R.id.bill_detail_nick)
    public TextView tvNick;
    @BindView(R.id.bill_detail_phone)
    public TextView tvPhone;
    @BindView(R.id.bill_detail_amount)
    public CustomTextView tvAmount;
    @BindView(R.id.bill_detail_type)
    public CustomTitleValueLayout tvType;
    @BindView(R.id.bill_detail_content)
    public CustomTitleValueLayout tvContent;
    @BindView(R.id.bill_detail_no)
    public CustomTitleValueLayout tvNo;
    @BindView(R.id.bill_detail_status)
    public CustomTitleValueLayout tvStatus;
    @BindView(R.id.bill_detail_order_price)
    public CustomTitleValueLayout tvOrderPrice;
    @BindView(R.id.bill_detail_discount)
    public RecyclerView rvDiscount;
    @BindView(R.id.bill_detail_pay)
    public CustomTitleValueLayout tvPay;
    @BindView(R.id.bill_detail_fee)
    public CustomTitleValueLayout tvFee;
    @BindView(R.id.bill_detail_income)
    public CustomTitleValueLayout tvIncome;
    @BindView(R.id.bill_detail_time)
    public CustomTitleValueLayout tvTime;
    @BindView(R.id.bill_detail_shop)
    public CustomTitleValueLayout tvShop;
    @BindView(R.id.bill_detail_view)
    public TextView tvView;

    @BindView(R.id.bill_detail_refund_host)
    public AutoRelativeLayout rlRefundHost;
    @BindView(R.id.bill_detail_amount_label)
    public TextView tvAmountLabel;
    @BindView(R.id.bill_detail_refund)
    public CustomTextView tvRefund;

    @Override
    public BillDetailLoader createPresenter() {
        // These keys match the extras put by BillCheckListFragment and BillCheckDayListFragment.
        String shopId = getIntent().getStringExtra("shop_id");
        String tradeId = getIntent().getStringExtra("tradeId");
        String tradeType = getIntent().getStringExtra("tradeType");
        String orderType = getIntent().getStringExtra("orderType");
        return new BillDetailLoader(shopId, tradeId, tradeType, orderType);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_bill_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setTitleText("账单详情");
        // Turns on refreshLayout for this screen.
        refreshLayout.setEnabled(true);
    }

    @Override
    public void onDataLoaded(BillDetail data) {
        // Both checks are needed, because every field below is read from data.info.
        if (data == null || data.info == null) {
            finish();
            return;
        }

        Bill item = data.info;

        // Null and empty avatars are treated alike; either one hides the image.
        if ("".equals(FormatUtils.nullToEmpty(item.userAvatar))) {
            ivHead.setVisibility(View.GONE);
        } else {
            ImageLoader.loadHeadImage(item.userAvatar, ivHead);
        }

        String userName = FormatUtils.nullToEmpty(item.userName);
        if ("".equals(userName)) {
            tvNick.setVisibility(View.GONE);
        } else {
            tvNick.setText(userName);
        }

        String userPhone = FormatUtils.nullToEmpty(item.userPhone);
        if ("".equals(userPhone)) {
            tvPhone.setVisibility(View.GONE);
        } else {
            tvPhone.setText(userPhone);
        }

        // The sign moves into the label and the amount shows its absolute value. For example, a
        // payPrice of -12.5 sets the label to "-￥" and passes "12.5" to trimTrailingZero.
        if (item.payPrice < 0d) tvAmountLabel.setText("-￥");
        tvAmount.setFormattedText(FormatUtils.trimTrailingZero("" + Math.abs(item.payPrice)));

        // Refund trades reuse the same rows with refund labels and show the refund number in place
        // of the trade number. The status row is hidden, since the status already appears in
        // tvRefund.
        if ("REFUND".equals(item.tradeType)) {
            tvRefund.setFormattedText(item.tradeStatusName);
            rlRefundHost.setVisibility(View.VISIBLE);
            rlRefundHost.setOnClickListener(v -> {
                Intent intent = new Intent(BillDetailActivity.this, RefundProgressActivity.class);
                // The refund progress screen gets the trade id under the "id" key.
                intent.putExtra("id", item.tradeId);
                startActivity(intent);
            });

            tvPay.setLabel("退款");
            tvIncome.setLabel("实退金额");

            tvNo.setLabel("退款单号");
            tvNo.setContent(item.refundNo);

            tvTime.setLabel("退款时间");
            tvShop.setLabel("退款门店");

            tvStatus.setVisibility(View.GONE);
        } else {
            tvNo.setContent(item.tradeNo);
            tvStatus.setContent(item.tradeStatusName);
            rlRefundHost.setVisibility(View.GONE);
        }

        tvType.setContent(item.tradeTypeName);

        // The description is shortened first, then gets a suffix when num is positive. For
        // "RESERVE" with num 3, it becomes content + "等3个" + the tech title; with num 1, content +
        // the tech title. "MALLGOODS" works the same way with "产品". Any other type with num 2 gets
        // "x2". When num is 0 or less, no suffix is added.
        String content = FormatUtils.ellipsizeTen(item.tradeContent);

        if (item.num > 0) {
            // nullToEmpty keeps the switch from throwing NullPointerException on a null orderType,
            // since Java's string switch dereferences its value.
            switch (FormatUtils.nullToEmpty(item.orderType)) {
                case "RESERVE":
                    if (item.num > 1) content = content + "等" + item.num + "个" + PrefsUtil.getTechTitle();
                    else content = content + PrefsUtil.getTechTitle();
                    break;
                case "MALLGOODS":
                    if (item.num > 1) content = content + "等" + item.num + "个产品";
                    else content = content + "产品";
                    break;
                default: content = content + "x" + item.num; break;
            }
        }

        tvContent.setContent(content);

        // Each money row gets signed text and highlights negative values.
        tvOrderPrice.setContent(FormatUtils.signedMoneyText(item.orderPrice));
        tvOrderPrice.highlightNegative();
        tvPay.setContent(FormatUtils.signedMoneyText(item.payPrice));
        tvPay.highlightNegative();
        tvFee.setContent(FormatUtils.signedMoneyText(item.feeAmt));
        tvFee.highlightNegative();
        tvIncome.setContent(FormatUtils.signedMoneyText(item.accountAmt));
        tvIncome.highlightNegative();

        tvTime.setContent(FormatUtils.formatDateTimeMinute(item.createTime));
        tvShop.setContent(item.tradeShopName);

        // The order-price row and the discount list appear only together; with no discounts, the
        // row is hidden and rvDiscount gets no adapter.
        if (item.preferList != null && item.preferList.size() > 0) {
            BillDiscountAdapter adapter = new BillDiscountAdapter(item.preferList);
            rvDiscount.setAdapter(adapter);
            rvDiscount.setLayoutManager(new LinearLayoutManager(this));
            tvOrderPrice.setVisibility(View.VISIBLE);
        } else {
            tvOrderPrice.setVisibility(View.GONE);
        }

        tvView.setVisibility(item.hasOrderDetail ? View.VISIBLE : View.GONE);
        // The listener is set even when the link is hidden; it uses the item captured from this
        // load.
        tvView.setOnClickListener((v) -> {
            // By default, this opens the market order screen with orderId, orderType and type 1.
            // "MALLGOODS" replaces it with the store order screen and the "order_id" key.
            Intent intent = new Intent(BillDetailActivity.this, MarketOrderDetailActivity.class);
            if ("MALLGOODS".equals(item.orderType)) {
                intent = new Intent(BillDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_id", item.orderId);
            } else {
                intent.putExtra("orderId", item.orderId);
                intent.putExtra("orderType", item.orderType);
                intent.putExtra("type", 1);
            }
            startActivity(intent);
        });
    }
}
