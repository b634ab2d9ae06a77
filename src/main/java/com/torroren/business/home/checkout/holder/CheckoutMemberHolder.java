/*
 * Binds one recharge record to a list row and lets the user revoke it. bindData checks whether the
 * row sits inside CheckoutManagerActivity. There it shows the operator bar, the voucher time, the
 * voucher amount and a translated card-type label. Anywhere else it shows the charge time, the
 * charge price and the raw card type. init attaches the revoke action once. After the user
 * confirms, revokeVoucher is called with the bound row's voucherId, and the holder goes to
 * CheckoutMemberCallback, which reads the row back through getData.
 */
package com.torroren.business.home.checkout.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.home.checkout.ui.CheckoutManagerActivity;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.checkout.CheckoutMemberCallback;
import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.voucher.api.VoucherApi;

import java.util.List;

public class CheckoutMemberHolder extends BaseViewHolder<CheckoutManager> {

    @BindView(R.id.item_checkout_member_ll_operator)
    public LinearLayout llOperator;
    @BindView(R.id.item_checkout_member_tv_revoke)
    public ShapeTextView tvRevoke;
    @BindView(R.id.item_checkout_member_ll_member)
    public AutoLinearLayout llMember;
    @BindView(R.id.item_checkout_member_tv_member_name)
    public CustomTextView tvMemberName;
    @BindView(R.id.item_checkout_member_tv_member_phone)
    public CustomTextView tvMemberPhone;
    @BindView(R.id.item_checkout_member_iv_member_vip)
    public ImageView ivMemberVip;
    @BindView(R.id.item_checkout_member_tv_type)
    public CustomTextView tvType;
    @BindView(R.id.item_checkout_member_tv_recharge_name)
    public CustomTextView tvRechargeName;
    @BindView(R.id.item_checkout_member_tv_real_price)
    public TextView tvRealPrice;
    @BindView(R.id.item_checkout_member_tv_staff)
    public CustomTextView tvStaff;
    @BindView(R.id.item_checkout_member_tv_time)
    public TextView tvTime;

    public CheckoutMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The listener reads the inherited item when it is clicked, not when it is attached, so a
        // recycled holder revokes whatever row it shows at that moment.
        tvRevoke.setOnClickListener(v -> {
            // The confirm dialog needs an Activity. If the view's context is anything else, the
            // click does nothing.
            if (itemView.getContext() instanceof Activity) {
                DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定撤销充值?", () ->
                        ApiClient.createService(VoucherApi.class)
                                .revokeVoucher(item.voucherId)
                                .compose(new ResponseTransformer())
                                .subscribeWith(new CheckoutMemberCallback(CheckoutMemberHolder.this, itemView.getContext())));
            }
        });
    }

    @Override
    public void bindData(List<CheckoutManager> list, int i, BaseAdapter2<CheckoutManager> adapter) {
        // The operator bar holds the revoke button, so revoking is offered only on the manager
        // screen.
        llOperator.setVisibility(isFromManager() ? View.VISIBLE : View.GONE);
        // The same context test picks the timestamp: voucherTime on the manager screen, chargeTime
        // elsewhere.
        tvTime.setText("充值时间:  " + DateUtil.formatTime(isFromManager() ? item.voucherTime : item.chargeTime));
        // The member block shows only when DecimalMath finds memberId neither zero nor empty.
        // Otherwise it is hidden, so a recycled row cannot keep the previous member's name and
        // phone. The VIP icon is not touched here.
        if (!DecimalMath.isZeroOrEmpty(item.memberId)) {
            llMember.setVisibility(View.VISIBLE);
            tvMemberPhone.setFormattedText(item.memberPhone);
            tvMemberName.setFormattedText(item.memberName);
        } else {
            llMember.setVisibility(View.GONE);
        }

        // Cleared first because a manager-screen cardType matching none of the four cases below
        // would otherwise keep a recycled row's old label.
        tvType.setText("");
        if (!isFromManager()) {
            tvType.setFormattedText(item.cardType);
        } else if ("CHARGE".equals(item.cardType)) {
            tvType.setText("充值卡充值");
        } else if ("DISCOUNT".equals(item.cardType)) {
            tvType.setText("折扣卡充值");
        } else if ("TIMES".equals(item.cardType)) {
            tvType.setText("疗程卡充值");
        } else if ("TERM".equals(item.cardType)) {
            tvType.setText("期限卡充值");
        }
        tvRechargeName.setFormattedText(item.chargeInfo);
        // The prefix is the fullwidth yen sign. The amount source follows the same context test as
        // the time: voucherAmt on the manager screen, chargePrice elsewhere.
        tvRealPrice.setText("\uffe5" + (isFromManager() ? FormatUtils.trimTrailingZero(item.voucherAmt) : FormatUtils.trimTrailingZero(item.chargePrice)));
        // nullToEmpty turns a null name into "", so the check below catches both null and empty.
        // Either shows as "-".
        String staffName = FormatUtils.nullToEmpty(item.staffName);
        if (staffName.equals("")) staffName = "-";
        tvStaff.setFormattedText(staffName);
    }

    // Shown inside the checkout manager screen rather than elsewhere
    private boolean isFromManager() {
        return itemView.getContext() instanceof CheckoutManagerActivity;
    }

    // The row bound to the holder, as CheckoutMemberCallback reads it.
    public static CheckoutManager getData(CheckoutMemberHolder holder) {
        return holder.item;
    }
}
