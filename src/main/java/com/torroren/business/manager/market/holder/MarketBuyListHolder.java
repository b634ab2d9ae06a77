/*
 * Shows one MarketBuy order as a list row and wires the row's buttons to refund and group actions.
 * bindData first chooses the status text and the visible action buttons from listType and the
 * order and group status strings. It then fills the fields that every list type shares, and last
 * it sets the row separators from the row's position. The agree, reject, retry and mark-refunded
 * buttons open a confirm dialog, and each confirm sends one SaleApi request whose result goes to a
 * callback object holding this holder; the refund button on a paid order sends its request as soon
 * as it is tapped. init must run before bindData, because it stores the context and the layout's
 * own button labels that later binds put back.
 */
package com.torroren.business.manager.market.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MarketBuy;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomPioneerLayout;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseResultObserver;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.call.PhoneCallClickListener;
import app.util.ApiClient;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.util.ImageLoader;

import market.BuyListCallbackOne;
import market.BuyListCallbackTwo;
import market.BuyListCallbackThree;
import market.BuyListCallbackFour;

import sale.api.SaleApi;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarketBuyListHolder extends BaseViewHolder<MarketBuy> {

    /**
     * Only listType 8 sets this, hiding it on the first row and showing it on the others; other
     * list types leave it as the layout set it.
     */
    @BindView(R.id.item_market_content_title_space)
    public View titleSpace;
    //时间
    @BindView(R.id.item_market_content_time)
    public TextView tvTime;
    //用户头像
    @BindView(R.id.item_market_content_pic)
    public ImageView ivPic;
    //客户信息
    @BindView(R.id.item_market_content_customer)
    public CustomPioneerLayout tvCustomer;
    //电话
    @BindView(R.id.item_market_content_phone)
    public TextView tvPhone;
    //购买个数
    @BindView(R.id.item_market_content_buy)
    public TextView tvBuy;
    //已核销个数
    @BindView(R.id.item_market_content_use)
    public TextView tvUse;
    /**
     * Hidden for list types 2, 21 and 22; no other branch changes it.
     */
    @BindView(R.id.item_market_content_line)
    public View line;
    //退款信息
    @BindView(R.id.item_market_content_refund_host)
    public AutoLinearLayout llBackHost;
    //已退款个数
    @BindView(R.id.item_market_content_refund_success)
    public TextView tvBackSuccess;
    //退款中个数
    @BindView(R.id.item_market_content_refund_in)
    public TextView tvBackIn;
    //拨打电话
    @BindView(R.id.item_market_content_call)
    public ImageView ivCall;
    //状态
    @BindView(R.id.item_market_content_status)
    public TextView tvStatus;
    //总金额
    @BindView(R.id.item_market_content_amount)
    public TextView tvAmount;
    //操作区
    @BindView(R.id.item_market_content_opt_host)
    public AutoLinearLayout llOptHost;
    //设为退款成功
    @BindView(R.id.item_market_content_do_refund_success)
    public TextView tvDoRefundSuccess;
    //退款 / 拒绝
    @BindView(R.id.item_market_content_do_refund)
    public TextView tvDoRefund;
    //拼团 / 同意
    @BindView(R.id.item_market_content_do_build)
    public TextView tvDoBuild;
    /**
     * Separator below the row: hidden on the last row and on every row of listType 8, shown
     * otherwise.
     */
    @BindView(R.id.item_market_content_space)
    public View space;
    @BindView(R.id.item_market_content_more)
    public TextView tvMore;

    /**
     * Set from itemView in init. It is cast to Activity for dialogs and to SimpleActivity for the
     * call button on every bind, so a context of another type makes these casts throw
     * ClassCastException.
     */
    public Context context;
    /**
     * Fixed for each holder and picks the bindData branch. Values 1, 2, 21, 22, 3, 5, 6 and 8 have
     * branches; any other value leaves the status text and the action buttons untouched.
     */
    public int listType;
    /**
     * Read once in init. Only the type 1 build branch and the paid-order refund branches put these
     * back, because showAgreeRejectButtons and showRetryRefundButtons overwrite the same views.
     */
    private Drawable buildBackground;
    private CharSequence buildText;
    private CharSequence refundText;

    /**
     * Stores only listType. init reads the bound views afterwards, so the views must be bound
     * before init runs.
     */
    public MarketBuyListHolder(View view, int listType) {
        super(view);
        this.listType = listType;
    }

    @Override
    public void init() {
        super.init();
        context = itemView.getContext();
        // The layout's own label and background, put back on a reused row.
        buildBackground = tvDoBuild.getBackground();
        buildText = tvDoBuild.getText();
        refundText = tvDoRefund.getText();
    }

    @Override
    public void bindData(final List<MarketBuy> data, final int position, final BaseAdapter2<MarketBuy> adapter) {
        // Both statuses go through nullToEmpty before the string switch below, because a switch on
        // a null String throws NullPointerException.
        String groupStatus = FormatUtils.nullToEmpty(item.groupStatus);
        String orderStatus = FormatUtils.nullToEmpty(item.orderStatus);
        // Fallback text for branches that set none: the INREFUND row of types 3, 5 and 6, and the
        // SUCCESS plus INREFUND row of type 1, both of which show agree and reject buttons.
        String status = "退款中 (用户申请)";
        switch (listType) {
            // Every action button is hidden first so that a reused row shows only the buttons of
            // the branch taken. orderStatus is then mapped to a code: PAY 0, REFUND 1, INREFUND 2,
            // REFUND_FAIL 3, anything else -1.
            case 3:
            case 5:
            case 6:
                llOptHost.setVisibility(View.GONE);
                tvDoBuild.setVisibility(View.GONE);
                tvDoRefund.setVisibility(View.GONE);
                tvDoRefundSuccess.setVisibility(View.GONE);
                int paidBuildInOrderStatus;
                switch (orderStatus) {
                    case "INREFUND":
                        paidBuildInOrderStatus = 2;
                        break;
                    case "REFUND":
                        paidBuildInOrderStatus = 1;
                        break;
                    case "PAY":
                        paidBuildInOrderStatus = 0;
                        break;
                    case "REFUND_FAIL":
                        paidBuildInOrderStatus = 3;
                        break;
                    default:
                        paidBuildInOrderStatus = -1;
                        break;
                }
                // Example: REFUND_FAIL gives code 3, which shows the retry and mark-refunded
                // buttons bound to applyRefundId and the text 退款失败; SETTLE gives -1 and the text
                // 已核销.
                switch (paidBuildInOrderStatus) {
                    case 0://待核销
                        llOptHost.setVisibility(View.VISIBLE);
                        tvDoRefund.setVisibility(View.VISIBLE);
                        tvDoRefund.setText(refundText);
                        // Sends refundOrder at once, with no confirm dialog, using the subject
                        // type derived from listType and the seller role.
                        tvDoRefund.setOnClickListener(v -> {
                            sendOrderAction(
                                    item.orderId,
                                    FormatUtils.subjectTypeFromCode(listType),
                                    "ROLE_SELLER");
                        });
                        status = "待核销";
                        break;
                    case 1://退款成功
                        status = "已退款";
                        break;
                    case 2://等待审核
                        // The listeners are attached here because showAgreeRejectButtons sets
                        // none. Both pass applyRefundId, not orderId.
                        showAgreeRejectButtons();
                        tvDoBuild.setOnClickListener(v -> agreeRefund(item.applyRefundId));
                        tvDoRefund.setOnClickListener(v -> rejectRefund(item.applyRefundId));
                        break;
                    case 3://退款失败
                        showRetryRefundButtons(item.applyRefundId);
                        status = "退款失败";
                        break;
                    default:
                        status = "已核销";
                        break;
                }
                tvStatus.setText(status);
                break;
            case 8:
                titleSpace.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                // The status text comes from both status strings, the winner flag and the two
                // counts, which are stored as strings and parsed here.
                tvStatus.setText(FormatUtils.lotteryOrderStatusText(
                        groupStatus,
                        orderStatus,
                        item.isWinner,
                        FormatUtils.parseIntOrZero(item.buyNum),
                        FormatUtils.parseIntOrZero(item.settleNum)
                ));
                break;
            case 2:
            case 21:
            case 22:
                // Only an order that is paid and still grouping gets the build button; every other
                // row hides the whole action area instead of single buttons.
                if ("IN".equals(groupStatus) && "PAY".equals(orderStatus)) {//拼团中
                    llOptHost.setVisibility(View.VISIBLE);
                    tvDoBuild.setVisibility(View.VISIBLE);
                    tvDoBuild.setOnClickListener(
                            v -> DialogLauncher.showBuildGroupDialog((Activity) context, item.orderId));
                } else {
                    llOptHost.setVisibility(View.GONE);
                }
                tvStatus.setText(FormatUtils.paidGroupStatusText(groupStatus, orderStatus));
                // These list types show no verified count, so the count and its divider are
                // hidden.
                tvUse.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
            case 1:
                // Same clearing as for types 3, 5 and 6, so that only the matched branch's buttons
                // appear.
                llOptHost.setVisibility(View.GONE);
                tvDoBuild.setVisibility(View.GONE);
                tvDoRefund.setVisibility(View.GONE);
                tvDoRefundSuccess.setVisibility(View.GONE);
                if ("PAY".equals(orderStatus) && "IN".equals(groupStatus)) {
                    //待成团
                    llOptHost.setVisibility(View.VISIBLE);
                    tvDoBuild.setVisibility(View.VISIBLE);
                    tvDoBuild.setOnClickListener(
                            v -> DialogLauncher.showBuildGroupDialog((Activity) context, item.orderId));
                    // Puts back what showAgreeRejectButtons may have set on this view during an
                    // earlier bind of a SUCCESS plus INREFUND order.
                    tvDoBuild.setBackground(buildBackground);
                    tvDoBuild.setText(buildText);
                    status = "已支付，拼团中";
                } else if ("SUCCESS".equals(groupStatus) && "PAY".equals(orderStatus)) {
                    //待核销
                    llOptHost.setVisibility(View.VISIBLE);
                    tvDoRefund.setVisibility(View.VISIBLE);
                    tvDoRefund.setOnClickListener(v -> {
                        // Unlike types 3, 5 and 6, the subject type here is fixed to
                        // PROJECT_GROUP.
                        sendOrderAction(item.orderId, "PROJECT_GROUP", "ROLE_SELLER");
                    });
                    tvDoRefund.setText(refundText);
                    status = "待核销";
                } else if ("SUCCESS".equals(groupStatus) && "SETTLE".equals(orderStatus)) {
                    //已核销
                    status = "已核销";
                } else if ("SUCCESS".equals(groupStatus) && "INREFUND".equals(orderStatus)) {
                    //退款中
                    showAgreeRejectButtons();
                    tvDoBuild.setOnClickListener(v -> agreeRefund(item.applyRefundId));
                    tvDoRefund.setOnClickListener(v -> rejectRefund(item.applyRefundId));
                } else if ("SUCCESS".equals(groupStatus) && "REFUND_FAIL".equals(orderStatus)) {
                    //已成团，退款失败
                    showRetryRefundButtons(item.applyRefundId);
                    status = "已成团，退款失败";
                } else if ("SUCCESS".equals(groupStatus) && "REFUND".equals(orderStatus)) {
                    //已退款
                    status = "已成团，已退款";
                } else if ("FAIL".equals(groupStatus) && "INREFUND".equals(orderStatus)) {
                    //成团失败，退款中
                    status = "成团失败，退款中";
                } else if ("FAIL".equals(groupStatus) && "REFUND_FAIL".equals(orderStatus)) {
                    //成团失败，退款失败
                    showRetryRefundButtons(item.applyRefundId);
                    status = "成团失败，退款失败";
                } else {
                    //成团失败，已退款
                    status = "成团失败，已退款";
                }
                tvStatus.setText(status);
                break;
        }

        // The shared fields are filled after the switch, so they are set even when listType
        // matches no case.
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.createTime));
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.userAvatar), ivPic);
        tvCustomer.setPioneer(item.userNick, item.isChief);
        tvPhone.setText(FormatUtils.nullToEmpty(item.userPhone));
        tvBuy.setText("总个数：" + FormatUtils.nullToEmpty(item.buyNum));
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.orderPrice));
        // A new listener on each bind replaces the previous one, so a reused row dials the phone
        // of the order it now shows.
        ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) context,
                FormatUtils.nullToEmpty(item.userPhone)));
        tvUse.setText("已核销：" + FormatUtils.nullToEmpty(item.settleNum));

        // The block appears when any of the three counters is nonzero, but only the refunded and
        // in-refund counts are printed. Example: counts 0, 0 and 2 show the block with 已退款：0 and
        // 退款中：0.
        if (item.refundNum == 0 && item.inRefundNum == 0 && item.refundFailNum == 0) {
            llBackHost.setVisibility(View.GONE);
        } else {
            llBackHost.setVisibility(View.VISIBLE);
            tvBackSuccess.setText("已退款：" + item.refundNum);
            tvBackIn.setText("退款中：" + item.inRefundNum);
        }

        // The more label is hidden on every row.
        tvMore.setVisibility(View.GONE);
        // Example: with 5 items, row 4 hides the separator, and rows 0 to 3 show it unless
        // listType is 8.
        if (position == items.size() - 1) {
            space.setVisibility(View.GONE);
        } else {
            if (8 != listType) {
                space.setVisibility(View.VISIBLE);
            } else {
                space.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The request goes out only after the user taps 同意 in the confirm dialog. BuyListCallbackOne
     * receives this holder.
     */
    private void agreeRefund(String subjectOrderId) {
        // The dialog's last argument runs on confirm. Each confirm builds a new request through
        // ResponseTransformer, and throttleFirst passes only the first emission in any 1000 ms
        // window of that stream.
        DialogLauncher.showConfirmDialogWithButtons(
                (Activity) context,
                "是否同意该用户的退款申请",
                "取消",
                "同意",
                () -> ApiClient.createService(SaleApi.class)
                        .acceptRefund(subjectOrderId)
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new BuyListCallbackOne(this))
        );
    }

    /**
     * Opened by the mark-refunded button of a refund-failed row. On confirm it sends repeatRefund
     * with the applyRefundId that the row was bound with and reports the result to
     * BuyListCallbackTwo.
     */
    private void confirmRefundSuccess(String subjectOrderId) {
        DialogLauncher.showConfirmDialogWithButtons(
                (Activity) context,
                "确定将该订单设为退款成功状态",
                "取消",
                "确定",
                () -> ApiClient.createService(SaleApi.class)
                        .repeatRefund(subjectOrderId)
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new BuyListCallbackTwo(this))
        );
    }

    /**
     * Same confirm flow as agreeRefund, but it sends refuseRefund and reports the result to
     * BuyListCallbackThree.
     */
    private void rejectRefund(String subjectOrderId) {
        DialogLauncher.showConfirmDialogWithButtons(
                (Activity) context,
                "是否拒绝该用户的退款申请",
                "取消",
                "拒绝",
                () -> ApiClient.createService(SaleApi.class)
                        .refuseRefund(subjectOrderId, "")
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new BuyListCallbackThree(this))
        );
    }

    /**
     * Opened by the 再次退款 button. Its argument is the applyRefundId that showRetryRefundButtons
     * captured, and the result goes to BuyListCallbackFour.
     */
    private void retryRefund(String orderId) {
        DialogLauncher.showConfirmDialogWithButtons(
                (Activity) context,
                "确定再次发起退款请求",
                "取消",
                "确定",
                () -> ApiClient.createService(SaleApi.class)
                        .resendRefund(orderId)
                        .compose(new ResponseTransformer<>())
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribeWith(new BuyListCallbackFour(this))
        );
    }

    /**
     * Runs with no confirm step. The success callback is empty, so nothing in this holder changes
     * after the call.
     */
    private void sendOrderAction(String orderId, String type, String role) {
        ApiClient.createService(SaleApi.class)
                .refundOrder(orderId, type, role)
                .compose(new ResponseTransformer<>())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribeWith(new BaseResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }
                });
    }

    /**
     * Only shows and relabels the buttons. It sets no listeners; a later bind that shows the build
     * or refund button puts back its own background and label.
     */
    private void showAgreeRejectButtons() {
        llOptHost.setVisibility(View.VISIBLE);
        tvDoBuild.setVisibility(View.VISIBLE);
        tvDoRefund.setVisibility(View.VISIBLE);
        tvDoBuild.setBackgroundResource(R.drawable.shape_round_bt_yellow);
        tvDoBuild.setText("同意");
        tvDoRefund.setText("拒绝");
    }

    /**
     * Unlike showAgreeRejectButtons, it also sets listeners, both bound to the id given here. It
     * leaves tvDoBuild as the caller's earlier hiding set it.
     */
    private void showRetryRefundButtons(String subjectOrderId) {
        llOptHost.setVisibility(View.VISIBLE);
        tvDoRefund.setVisibility(View.VISIBLE);
        tvDoRefundSuccess.setVisibility(View.VISIBLE);
        // Relabels the refund button; the paid-order branches set refundText back.
        tvDoRefund.setText("再次退款");
        tvDoRefund.setOnClickListener(v -> retryRefund(subjectOrderId));
        tvDoRefundSuccess.setOnClickListener(v -> confirmRefundSuccess(subjectOrderId));
    }

}
