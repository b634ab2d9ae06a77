/*
 * Fills one marketing-order list row and wires its buttons. bindData picks the status text and the
 * visible action buttons from data.marketType and the order and group status strings. It then
 * fills the fields every type shares and sets the click targets for the row and the "more" link.
 * Most action buttons open a confirmation dialog whose confirm step sends a SaleApi request, with
 * this holder passed to a callback object. init must run before bindData, because it caches the
 * context and the original button label and background that bindData puts back when a reused
 * holder changes state.
 */
package com.torroren.business.manager.market.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.bean.MarketDetailData;
import com.torroren.business.bean.MarketInfo;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.market.ui.MarketOrderDetailActivity;
import com.torroren.business.manager.market.ui.MarketBuyListActivity;
import com.torroren.business.view.CustomPioneerLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;

import app.call.PhoneCallClickListener;

import market.ContentCallbackOne;
import market.ContentCallbackThree;
import market.ContentCallbackFour;
import market.ContentCallbackTwo;

import sale.api.SaleApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.ApiClient;
import app.util.BusinessLogger;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

/**
 * 营销活动订单列表项
 */
public class MarketContentHolder extends BaseViewHolder {

    @BindView(R.id.item_market_content_host)        public AutoLinearLayout llHost;
    @BindView(R.id.item_market_content_title)       public TextView tvTitle;           // 中奖纪录 / 购买纪录
    @BindView(R.id.item_market_content_title_space) public View titleSpace;
    @BindView(R.id.item_market_content_time)        public TextView tvTime;
    @BindView(R.id.item_market_content_pic)         public ImageView ivPic;
    @BindView(R.id.item_market_content_customer)    public CustomPioneerLayout tvCustomer;
    @BindView(R.id.item_market_content_phone)       public TextView tvPhone;
    @BindView(R.id.item_market_content_buy)         public TextView tvBuy;             // 购买数量
    @BindView(R.id.item_market_content_line)        public View line;
    @BindView(R.id.item_market_content_use)         public TextView tvUse;             // 已核销数量
    @BindView(R.id.item_market_content_refund_host) public AutoLinearLayout llBackHost;   // 退款
    @BindView(R.id.item_market_content_refund_success) public TextView tvBackSuccess;  // 退款成功
    @BindView(R.id.item_market_content_refund_in)   public TextView tvBackIn;          // 退款中
    @BindView(R.id.item_market_content_call)        public ImageView ivCall;
    @BindView(R.id.item_market_content_status)      public TextView tvStatus;
    @BindView(R.id.item_market_content_amount)      public TextView tvAmount;          // 价格/单位元
    @BindView(R.id.item_market_content_opt_host)    public AutoLinearLayout llOptHost;
    @BindView(R.id.item_market_content_do_refund_success)   public TextView tvDoRefundSuccess; // 设为退款成功
    @BindView(R.id.item_market_content_do_refund)   public TextView tvDoRefund;
    @BindView(R.id.item_market_content_do_build)    public TextView tvDoBuild;
    @BindView(R.id.item_market_content_space)       public View space;
    @BindView(R.id.item_market_content_more)        public TextView tvMore;

    /**
     * Set in init from the item view. Click handlers cast it to Activity or SimpleActivity, so the
     * row must live inside such an activity. A failing cast inside a click handler runs later,
     * outside bindData's try block, and is not caught there.
     */
    public Context context;

    /**
     * The layout's own labels and background for the two action buttons. They are kept because
     * showAgreeRejectButtons and showRefundButtons overwrite them, and the same holder may later
     * be rebound to a row in another state.
     */
    private CharSequence buildText;
    private CharSequence refundText;
    private Drawable buildBackground;

    public MarketContentHolder(View itemView) {
        super(itemView);
    }

    /**
     * Runs super.init() first, then caches the item view's context for bindData and the click
     * handlers, and the action buttons' initial labels and background.
     */
    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
        // tvDoBuild and tvDoRefund must already be set here. These reads capture what the layout
        // gave the buttons before any bind changes them.
        buildText = tvDoBuild.getText();
        refundText = tvDoRefund.getText();
        buildBackground = tvDoBuild.getBackground();
    }

    /**
     * Binds one order row. Rows are read from the list argument (the adapter's whole list). Any exception,
     * such as a failed cast or an out-of-range index, is only logged. Views set before the throw
     * keep their new values.
     */
    @Override
    public void bindData(List list, int position, BaseAdapter2 adapter) {
        try {
            // Unchecked cast: this is only valid while the list holds MarketDetailData entries.
            List<MarketDetailData> dataList = (List<MarketDetailData>) list;
            // An out-of-range position throws here and is caught below, so every view keeps the
            // values of whatever row it showed before.
            MarketDetailData data = dataList.get(position);

            // A null buyInfo throws on the next line, so the whole row keeps its previous
            // contents.
            MarketBuy buyInfo = data.buyInfo;

            // The comparisons below put the constant first, so a missing status simply matches no
            // named branch.
            String groupStatus = FormatUtils.nullToEmpty(buyInfo.groupStatus);
            String orderStatus = FormatUtils.nullToEmpty(buyInfo.orderStatus);

            // Any marketType other than the listed cases skips this switch, so tvStatus and the
            // action buttons keep whatever this view last showed.
            switch (data.marketType) {
                case 1:
                    // 先隐藏操作按钮
                    llOptHost.setVisibility(View.GONE);
                    tvDoBuild.setVisibility(View.GONE);
                    tvDoRefund.setVisibility(View.GONE);
                    tvDoRefundSuccess.setVisibility(View.GONE);
                    String status = "";
                    // Checks run in order and the first match wins. For example, orderStatus "PAY"
                    // with groupStatus "IN" and releaseRole not "CHAIN" shows 已支付，拼团中 with the
                    // build button.
                    if ("PAY".equals(orderStatus) && "IN".equals(groupStatus)) {
                        status = "已支付，拼团中";
                        // With releaseRole "CHAIN", the row shows only the status, since all
                        // buttons were hidden above.
                        if (!"CHAIN".equals(buyInfo.releaseRole)) {
                            llOptHost.setVisibility(View.VISIBLE);
                            tvDoBuild.setVisibility(View.VISIBLE);
                            // The label and background are put back because an earlier bind of
                            // this holder may have left 同意 and the yellow background from
                            // showAgreeRejectButtons.
                            tvDoBuild.setText(buildText);
                            tvDoBuild.setBackground(buildBackground);
                            tvDoBuild.setOnClickListener(view -> {
                                // Each bind replaces the listener, so a reused holder acts on the
                                // order it currently shows.
                                DialogLauncher.showBuildGroupDialog((Activity) context, buyInfo.orderId);
                            });
                        }
                    }
                    else if ("SUCCESS".equals(groupStatus) && "PAY".equals(orderStatus)) {
                        status = "已成团，待核销";
                        llOptHost.setVisibility(View.VISIBLE);
                        tvDoRefund.setVisibility(View.VISIBLE);
                        tvDoRefund.setText(refundText);
                        tvDoRefund.setOnClickListener(view -> {
                            // Unlike the agree, reject and refund actions, this sends the request
                            // at once with no confirmation dialog, and its success result is
                            // ignored.
                            updateOrderStatus(buyInfo.orderId, "PROJECT_GROUP", "ROLE_SELLER");
                        });
                    }
                    else if ("SUCCESS".equals(groupStatus) && "SETTLE".equals(orderStatus)) status = "已核销";
                    else if ("SUCCESS".equals(groupStatus) && "INREFUND".equals(orderStatus)) {
                        status = "退款中 (用户申请)";
                        // showAgreeRejectButtons sets only visibility, text and background. The
                        // listeners must be attached here, with tvDoBuild acting as agree and
                        // tvDoRefund as reject.
                        showAgreeRejectButtons();
                        tvDoBuild.setOnClickListener(view -> {
                            agreeRefund(buyInfo.applyRefundId);
                        });
                        tvDoRefund.setOnClickListener(view -> {
                            rejectRefund(buyInfo.applyRefundId);
                        });
                    } else if ("SUCCESS".equals(groupStatus) && "REFUND_FAIL".equals(orderStatus)) {
                        status = "已成团，退款失败";
                        // This replaces tvDoRefund's label with 再次退款 and its listener. tvDoBuild
                        // stays hidden from the reset at the top of this case.
                        showRefundButtons(buyInfo.applyRefundId);
                    }
                    else if ("SUCCESS".equals(groupStatus) && "REFUND".equals(orderStatus)) {
                        status = "已成团，已退款";
                    }
                    else if ("FAIL".equals(groupStatus) && "INREFUND".equals(orderStatus)) status = "成团失败，退款中";
                    else if ("FAIL".equals(groupStatus) && "REFUND_FAIL".equals(orderStatus)) {
                        status = "成团失败，退款失败";
                        showRefundButtons(buyInfo.applyRefundId);
                    }
                    else status = "成团失败，已退款";

                    tvStatus.setText(status);

                    break;
                case 2:
                case 21:
                case 22:
                    // Only the build button is handled here. Any other status pair hides the whole
                    // button bar.
                    if ("IN".equals(groupStatus) && "PAY".equals(orderStatus)) {
                        if (!"CHAIN".equals(buyInfo.releaseRole)) {
                            llOptHost.setVisibility(View.VISIBLE);
                            tvDoBuild.setVisibility(View.VISIBLE);
                            tvDoBuild.setOnClickListener(view -> {
                                DialogLauncher.showBuildGroupDialog((Activity) context, buyInfo.orderId);
                            });
                        }

                    } else llOptHost.setVisibility(View.GONE);

                    tvStatus.setText(FormatUtils.paidGroupStatusText(groupStatus, orderStatus));

                    tvUse.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);

                    break;
                case 3:
                case 5:
                case 6:
                    llOptHost.setVisibility(View.GONE);
                    tvDoBuild.setVisibility(View.GONE);
                    tvDoRefund.setVisibility(View.GONE);
                    tvDoRefundSuccess.setVisibility(View.GONE);

                    String statusText = "";
                    // A switch on a null String would throw, so the status is normalised first. An
                    // empty or unknown status falls to the default branch, 已核销. Only orderStatus
                    // matters for these types; groupStatus is ignored.
                    switch (FormatUtils.nullToEmpty(buyInfo.orderStatus)) {
                        case "PAY":
                            statusText = "待核销";
                            llOptHost.setVisibility(View.VISIBLE);
                            tvDoRefund.setVisibility(View.VISIBLE);
                            tvDoRefund.setText(refundText);
                            tvDoRefund.setOnClickListener(view -> {
                                // The order type sent is derived from the row's marketType, where
                                // case 1 sends the fixed "PROJECT_GROUP".
                                updateOrderStatus(buyInfo.orderId,
                                        FormatUtils.subjectTypeFromCode(data.marketType), "ROLE_SELLER");
                            });
                            break;
                        case "INREFUND":
                            statusText = "退款中 (用户申请)";

                            showAgreeRejectButtons();

                            // The listeners are set after showAgreeRejectButtons for the same
                            // reason as in case 1.
                            tvDoBuild.setOnClickListener(view -> {
                                agreeRefund(buyInfo.applyRefundId);
                            });
                            tvDoRefund.setOnClickListener(view -> {
                                rejectRefund(buyInfo.applyRefundId);
                            });

                            break;
                        case "REFUND":
                            statusText = "已退款";
                            break;
                        case "REFUND_FAIL":
                            statusText = "退款失败";
                            showRefundButtons(buyInfo.applyRefundId);
                            break;
                        default:
                            statusText = "已核销";
                            break;
                    }

                    tvStatus.setText(statusText);
                    break;
                case 8:
                    // Section headers go at position 1 and wherever buy records start after award
                    // records. For types 1,1,0,0,0 at positions 1 to 5, position 1 shows
                    // 中奖纪录(awardCount), position 3 shows 购买纪录(buyCount), and the others show the
                    // spacer.
                    if (position == 1) {
                        tvTitle.setText(buyInfo.type == 1 ? "中奖纪录(" + data.awardCount + ")" : "购买纪录(" + data.buyCount + ")");
                        tvTitle.setVisibility(View.VISIBLE);
                        titleSpace.setVisibility(View.GONE);
                    } else if (buyInfo.type == 0 && dataList.get(position - 1).buyInfo.type == 1) {
                        tvTitle.setText("购买纪录(" + data.buyCount + ")");
                        tvTitle.setVisibility(View.VISIBLE);
                        titleSpace.setVisibility(View.GONE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                        titleSpace.setVisibility(View.VISIBLE);
                    }

                    // buyNum and settleNum are text fields here, parsed to int, with 0 used when
                    // parsing fails.
                    tvStatus.setText(FormatUtils.lotteryOrderStatusText(groupStatus, orderStatus, buyInfo.isWinner,
                            FormatUtils.parseIntOrZero(buyInfo.buyNum), FormatUtils.parseIntOrZero(buyInfo.settleNum)));

                    break;
            }

            // The listener reads element 0 of the list when clicked, so the activity type comes
            // from the list's first entry, not from this row.
            llHost.setOnClickListener(view -> { // 跳转订单详情
                Intent intent = new Intent(context, MarketOrderDetailActivity.class);
                intent.putExtra("orderId", buyInfo.orderId);
                intent.putExtra("orderType", dataList.get(0).marketInfo.activityType);
                context.startActivity(intent);
            });

            tvTime.setText(FormatUtils.formatTime(buyInfo.createTime));

            ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(buyInfo.userAvatar), ivPic);
            tvCustomer.setPioneer(buyInfo.userNick, buyInfo.isChief);
            tvPhone.setText(FormatUtils.nullToEmpty(buyInfo.userPhone));
            // The price is shown with a ￥ prefix and trailing zeros trimmed by FormatUtils.
            tvAmount.setText("￥" + FormatUtils.trimTrailingZero(buyInfo.orderPrice));
            tvBuy.setText("总个数：" + FormatUtils.nullToEmpty(buyInfo.buyNum));
            tvUse.setText("已核销：" + FormatUtils.nullToEmpty(buyInfo.settleNum));

            // 没有退款相关的时候，退款退款成功、退款中全部隐藏
            if (buyInfo.refundNum == 0 && buyInfo.inRefundNum == 0 && buyInfo.refundFailNum == 0) {
                llBackHost.setVisibility(View.GONE);
            } else {
                llBackHost.setVisibility(View.VISIBLE);
                // refundFailNum affects only whether the box shows. With refundNum 0, inRefundNum
                // 0 and refundFailNum 2, the box appears as 已退款：0 and 退款中：0.
                tvBackSuccess.setText("已退款：" + buyInfo.refundNum);
                tvBackIn.setText("退款中：" + buyInfo.inRefundNum);
            }

            // This cast runs inside the try block. If it fails, the "more" link views and listener
            // below keep their previous state for this row.
            ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context, FormatUtils.nullToEmpty(buyInfo.userPhone)));

            // 查看更多
            if (8 == data.marketType) {
                space.setVisibility(View.GONE);
                // For type 8, award rows come before buy rows, so the link moves down by
                // awardCount. With awardCount 3 and buyCount 15, it shows at position 13. The
                // spacer is always hidden for this type.
                if(data.buyCount > 10 && (position == (10 + data.awardCount))){
                    tvMore.setVisibility(View.VISIBLE);
                }else{
                    tvMore.setVisibility(View.GONE);
                }
            } else {
                // For other types, the link shows at position 10 only when there are more than 10
                // buyers, and it takes the spacer's place.
                if (data.buyCount > 10 && (position == 10)) {
                    space.setVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                    space.setVisibility(View.VISIBLE);
                }
            }
            // The listener is set even while the link is hidden. It reads the activity id and type
            // from element 0 of the list when clicked.
            tvMore.setOnClickListener(view -> {
                MarketInfo marketInfo = dataList.get(0).marketInfo;

                Intent intent = new Intent(context, MarketBuyListActivity.class);
                intent.putExtra("type", data.marketType);
                intent.putExtra("category", marketInfo.activityType);
                intent.putExtra("activityId", marketInfo.activityId);
                context.startActivity(intent);
            });

        } catch (Exception e) {
            // Only the exception message is logged, and it may be null. The stack trace is
            // dropped.
            BusinessLogger.logDebug(e.getMessage());
        }
    }

    /**
     * Sets no listeners, so callers attach agree and reject handlers afterwards. The yellow
     * background stays until a case-1 in-group bind restores the cached one.
     */
    private void showAgreeRejectButtons() {
        llOptHost.setVisibility(View.VISIBLE);
        tvDoBuild.setVisibility(View.VISIBLE);
        tvDoRefund.setVisibility(View.VISIBLE);

        tvDoBuild.setBackgroundResource(R.drawable.shape_round_bt_yellow);
        tvDoBuild.setText("同意");                // 同意退款
        tvDoRefund.setText("拒绝");              // 拒绝退款
    }

    // 再次退款，设为退款成功
    private void showRefundButtons(String uuid) {
        // tvDoBuild's visibility is not touched. Both callers hide it at the start of their case.
        llOptHost.setVisibility(View.VISIBLE);
        tvDoRefund.setVisibility(View.VISIBLE);
        tvDoRefundSuccess.setVisibility(View.VISIBLE);
        tvDoRefund.setText("再次退款");
        tvDoRefund.setOnClickListener(view -> reapplyRefund(uuid));
        tvDoRefundSuccess.setOnClickListener(view -> confirmRefundSuccess(uuid));
    }

    private void agreeRefund(String applyRefundId) {
        // The request is sent only when the 同意 button is pressed. Cancelling sends nothing.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context, "是否同意该用户的退款申请", "取消",
                "同意", () -> {
                    SaleApi api = ApiClient.createService(SaleApi.class);
                    // throttleFirst lets the first emission through and drops any others within
                    // 1000 ms of it. The response goes to a ContentCallbackOne that holds this
                    // holder.
                    api.acceptRefund(applyRefundId).compose(new ResponseTransformer())
                            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new ContentCallbackOne(this));
                });
    }

    private void rejectRefund(String applyRefundId) {
        // Confirming with 拒绝 sends refuseRefund for the same apply id. Its response goes to a
        // ContentCallbackTwo built with this holder.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context, "是否拒绝该用户的退款申请", "取消",
                "拒绝", () -> {
                    SaleApi api = ApiClient.createService(SaleApi.class);
                    api.refuseRefund(applyRefundId, "").compose(new ResponseTransformer())
                            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new ContentCallbackTwo(this));
                });
    }

    /**
     * 再次发起退款请求
     * @param applyRefundId uuid
     */
    private void reapplyRefund(String applyRefundId) {
        // Confirming sends resendRefund for the apply id, with the response handled by
        // ContentCallbackThree.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context, "确定再次发起退款请求", "取消",
                "确定", () -> {
                    SaleApi api = ApiClient.createService(SaleApi.class);
                    api.resendRefund(applyRefundId).compose(new ResponseTransformer())
                            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new ContentCallbackThree(this));
                });
    }

    /**
     * 将订单设置为退款成功状态
     */
    private void confirmRefundSuccess(String applyRefundId) {
        // Confirming sends repeatRefund for the apply id, with the response handled by
        // ContentCallbackFour.
        DialogLauncher.showConfirmDialogWithButtons((Activity) context, "确定将该订单设为退款成功状态", "取消",
                "确定", () -> {
                    SaleApi api = ApiClient.createService(SaleApi.class);
                    api.repeatRefund(applyRefundId).compose(new ResponseTransformer())
                            .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new ContentCallbackFour(this));
                });
    }

    private void updateOrderStatus(String orderId, String orderType, String role) {
        SaleApi api = ApiClient.createService(SaleApi.class);
        // Called straight from click handlers with no dialog. The empty onSuccess means the row is
        // not redrawn by this method after the request returns.
        api.refundOrder(orderId, orderType, role).compose(new ResponseTransformer())
                .throttleFirst(1000, TimeUnit.MILLISECONDS).subscribeWith(new BaseResultObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
            }
        });
    }
}
