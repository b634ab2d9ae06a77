/*
 * Loads one marketing order, identified by the orderId and orderType intent extras, through a
 * MarketOrderDetailLoader, then fills the detail screen from the result. onDataLoaded sets texts
 * and decides which sections are visible: customer, build-group action, voucher codes, period,
 * usage, shop range and channel. The activity registers on EventBus in initData and unregisters in
 * onDestroy, reloading on a Message2 of type 161. The optional int extra "type" becomes
 * sourceType, and any nonzero value hides the build-group action.
 */
package com.torroren.business.home.market.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketOrderDetail;
import com.torroren.business.bean.WriteOff;
import com.torroren.business.frame.LoadActivity;
import com.torroren.business.manager.refund.ui.RefundProgressActivity;
import com.torroren.business.view.CustomChainNameLayout;
import com.torroren.business.view.CustomPriceTwoLayout;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.call.PhoneCallClickListener;
import app.event.Message2;
import app.market.adapter.MarketOrderCodeAdapter;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

import market2.MarketOrderDetailLoader;

import de.greenrobot.event.EventBus;

/**
 * 营销活动订单详情
 */

public class MarketOrderDetailActivity extends LoadActivity<MarketOrderDetailLoader, MarketOrderDetail> {

    /**
     * Read from the "type" extra. Only the default 0 allows the build-group button.
     */
    public int sourceType = 0;

    @BindView(R.id.market_order_detail_customer_host)
    public AutoLinearLayout llCustomerHost;
    @BindView(R.id.market_order_detail_customer_head)
    public ImageView ivCustomer;
    @BindView(R.id.market_order_detail_customer)
    public TextView tvCustomer;
    @BindView(R.id.market_order_detail_phone)
    public TextView tvPhone;
    @BindView(R.id.market_order_detail_pioneer)
    public TextView tvPioneer;
    @BindView(R.id.market_order_detail_call)
    public ImageView ivCall;
    @BindView(R.id.market_order_detail_content_host)
    public AutoLinearLayout llContentHost;
    @BindView(R.id.market_order_detail_pic)
    public ImageView ivPic;
    @BindView(R.id.market_order_detail_pic_type)
    public TextView tvPicType;
    @BindView(R.id.market_order_detail_name)
    public CustomChainNameLayout tvName;
    @BindView(R.id.market_order_detail_type)
    public CustomTextView tvType;
    @BindView(R.id.market_order_detail_usage)
    public TextView tvUsage;
    @BindView(R.id.market_order_detail_period)
    public CustomTextView tvPeriod;
    @BindView(R.id.market_order_detail_period_host)
    public AutoRelativeLayout rlPeriodHost;
    @BindView(R.id.market_order_detail_range_host)
    public AutoRelativeLayout rlRangeHost;
    @BindView(R.id.market_order_detail_usage_host)
    public AutoRelativeLayout rlUsageHost;
    @BindView(R.id.market_order_detail_price)
    public CustomPriceTwoLayout plPrice;
    @BindView(R.id.item_market_order_count_host)
    public AutoLinearLayout llCountHost;
    @BindView(R.id.market_order_detail_card_price)
    public TextView tvCardPrice;
    @BindView(R.id.market_order_detail_count)
    public TextView tvCount;
    @BindView(R.id.market_order_detail_amount)
    public TextView tvAmount;
    @BindView(R.id.market_order_detail_code_host)
    public AutoLinearLayout llCodeHost;
    @BindView(R.id.market_order_detail_total)
    public TextView tvTotal;
    @BindView(R.id.market_order_detail_settle)
    public TextView tvSettle;
    @BindView(R.id.market_order_detail_refund)
    public TextView tvRefund;
    @BindView(R.id.market_order_detail_expire)
    public TextView tvExpire;
    @BindView(R.id.market_order_detail_codes)
    public RecyclerView rvCodes;
    @BindView(R.id.market_order_detail_range)
    public TextView tvRange;
    @BindView(R.id.market_order_detail_channel)
    public TextView tvChannel;
    @BindView(R.id.market_order_detail_no)
    public TextView tvNo;
    @BindView(R.id.market_order_detail_copy)
    public TextView tvCopy;
    @BindView(R.id.market_order_detail_time)
    public TextView tvTime;
    @BindView(R.id.market_order_detail_shop)
    public TextView tvShop;
    @BindView(R.id.market_order_detail_present)
    public TextView tvPresent;
    @BindView(R.id.market_order_detail_status)
    public TextView tvStatus;
    @BindView(R.id.market_order_detail_build)
    public TextView tvBuild;

    @Override
    public MarketOrderDetailLoader createPresenter() {
        String orderId = getIntent().getStringExtra("orderId");
        String orderType = getIntent().getStringExtra("orderType");
        // sourceType is set while the loader is created, so it is already in place when
        // onDataLoaded runs for that loader's result.
        sourceType = getIntent().getIntExtra("type", 0);
        return new MarketOrderDetailLoader(orderId, orderType);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_home_market_order_detail;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 message) {
        // Type 161 refreshes the displayed order.
        if (message.getType() == 161) {
            loadData(false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Registered after super.initData() and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText("订单详情");
    }

    @Override
    public void onDataLoaded(MarketOrderDetail data) {
        // A null result closes the screen instead of showing empty fields.
        if (data == null) {
            finish();
            return;
        }
        String activityType = FormatUtils.nullToEmpty(data.activityType);
        String groupStatus = FormatUtils.nullToEmpty(data.groupStatus);
        String orderStatus = FormatUtils.nullToEmpty(data.orderStatus);
        tvStatus.setText(FormatUtils.marketOrderStatusText(data));
        tvExpire.setVisibility(data.isExpired ? View.VISIBLE : View.GONE);
        tvPresent.setVisibility(data.isGive ? View.VISIBLE : View.GONE);
        // All five conditions must hold. For example, an IN-group order with status PAY, released
        // by SHOP and opened with no "type" extra, shows the button; the same order of type
        // CENT_GROUP, or opened with type 1, hides it.
        if (!"CENT_GROUP".equals(activityType) && "IN".equals(groupStatus)
                && sourceType == 0 && "PAY".equals(orderStatus)
                && "SHOP".equals(data.releaseRole)) {
            tvBuild.setVisibility(View.VISIBLE);
            tvBuild.setOnClickListener(v ->
                    DialogLauncher.showBuildGroupDialog(this, data.orderId));
        } else {
            tvBuild.setVisibility(View.GONE);
        }
        String nickName = FormatUtils.ellipsizeTen(data.nickName);
        String contactPhone = FormatUtils.nullToEmpty(data.contactPhone);
        // The customer block is hidden only when both name and phone are empty.
        if ("".equals(nickName) && "".equals(contactPhone)) {
            llCustomerHost.setVisibility(View.GONE);
        } else {
            llCustomerHost.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(data.userAvatar),
                    ivCustomer);
            tvCustomer.setText(nickName);
            tvPhone.setText(contactPhone);
            tvPioneer.setVisibility(data.isChief ? View.VISIBLE : View.GONE);
            // A phone containing '*', such as one with masked digits, gets no call icon; only a
            // complete, non-empty number can be dialled.
            if (!"".equals(contactPhone) && !contactPhone.contains("*")) {
                ivCall.setVisibility(View.VISIBLE);
                ivCall.setOnClickListener(new PhoneCallClickListener(this, contactPhone));
            } else {
                ivCall.setVisibility(View.GONE);
            }
        }
        ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(this.data.activityLogo), ivPic);
        tvName.setChainInfo(data.activityName, data.releaseRole);
        // The same duration text is appended to both the activity price and the original price.
        String duringText = FormatUtils.formatMinutes(data.projectDuring);
        plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(data.activityPrice) + duringText,
                "￥" + FormatUtils.trimTrailingZero(data.originalPrice) + duringText);
        // The card price and the amount both show orderPrice.
        tvCardPrice.setText("￥" + FormatUtils.trimTrailingZero(data.orderPrice));
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(data.orderPrice));
        String buyNum = FormatUtils.nullToEmpty(data.buyNum);
        tvCount.setText("x" + buyNum);
        tvTotal.setText("总个数：" + buyNum);
        tvSettle.setText("已核销：" + data.settleNum);
        tvRefund.setText("已退款：" + data.refundNum);
        // The refund line appears only when refundNum is above 0.
        tvRefund.setVisibility(data.refundNum > 0 ? View.VISIBLE : View.GONE);
        if (data.voucherList != null && data.voucherList.size() > 0) {
            MarketOrderCodeAdapter adapter =
                    new MarketOrderCodeAdapter(data.voucherList, data.releaseRole);
            rvCodes.setAdapter(adapter);
            rvCodes.setLayoutManager(new LinearLayoutManager(this));
            // Tapping a voucher whose status is SETTLE or PAY does nothing. Any other status opens
            // the refund progress screen for that voucher's applyRefundId.
            adapter.setItemClickListener((parent, view, position) -> {
                WriteOff writeOff = adapter.getItem(position);
                if ("SETTLE".equals(writeOff.voucherStatus)
                        || "PAY".equals(writeOff.voucherStatus)) {
                    return;
                }
                Intent refundIntent = new Intent(this, RefundProgressActivity.class);
                refundIntent.putExtra("id", writeOff.applyRefundId);
                startActivity(refundIntent);
            });
            llCodeHost.setVisibility(View.VISIBLE);
        } else {
            llCodeHost.setVisibility(View.GONE);
        }
        // This runs after the voucher block and overrides it. A CARD_SECKILL order with three
        // vouchers still has its code list and its period row hidden.
        if ("CARD_GROUP".equals(activityType)
                || "CARD_SECKILL".equals(activityType)) {
            // 次卡（团购/秒杀） 都一样
            llCodeHost.setVisibility(View.GONE);
            rlPeriodHost.setVisibility(View.GONE);
            // A cardStyleType of 0 or 1 shows the picture type label, and 2 or more hides it.
            tvPicType.setVisibility(this.data.cardStyleType < 2 ? View.VISIBLE : View.GONE);
        } else {
            tvPicType.setVisibility(View.GONE);
        }
        tvType.setFormattedText(data.activityTypeName);
        String usageText = FormatUtils.nullToEmpty(data.useTimeExplain);
        tvUsage.setText(usageText);
        rlUsageHost.setVisibility("".equals(usageText) ? View.GONE : View.VISIBLE);
        tvPeriod.setFormattedText(data.expityTerm);
        // A null or empty shop list hides the range row. Otherwise the shops are joined one per
        // line, so ["A", "B"] becomes "A\nB" once the trailing newline is removed below.
        if (data.shopList == null || data.shopList.size() <= 0) {
            rlRangeHost.setVisibility(View.GONE);
        } else {
            rlRangeHost.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (String shop : data.shopList) {
                sb.append(shop);
                sb.append('\n');
            }
            // Every shop adds a '\n', so a non-empty list always leaves one trailing newline to
            // drop here.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            tvRange.setText(sb.toString());
        }
        String channelText = FormatUtils.nullToEmpty(data.buyChannelName);
        // The channel row is hidden when the text is empty, but its label text is set either way.
        tvChannel.setVisibility("".equals(channelText) ? View.GONE : View.VISIBLE);
        tvChannel.setText("购买渠道：" + channelText);
        String noText = FormatUtils.nullToEmpty(data.orderNo);
        tvNo.setText("订单编号：" + noText);
        // Copies the order number. The success toast shows only if the clipboard service was
        // obtained.
        tvCopy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("content", noText);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clipData);
                showToast("复制成功");
            }
        });
        tvTime.setText("购买时间：" + FormatUtils.formatDateTimeMinute(data.orderCreateTime));
        tvShop.setText("交易门店：" + FormatUtils.nullToEmpty(data.buyShopName));
    }
}
