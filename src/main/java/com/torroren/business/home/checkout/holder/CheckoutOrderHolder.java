/*
 * Binds one room checkout record to a list row and lets the user revoke the checkout. init
 * attaches the revoke action once. After the user confirms, checkRoomVoucher is called with the
 * bound row's voucherId, and the holder goes to CheckoutOrderCallback. bindData fills the time,
 * the room label, the member block, the received and voucher amounts, and the staff name. The four
 * static accessors at the end all return the same bound item.
 */
package com.torroren.business.home.checkout.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.view.CustomTextView;
import com.torroren.business.view.ShapeTextView;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.adapter.ResponseTransformer;
import app.checkout.CheckoutOrderCallback;
import app.util.ApiClient;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.DialogLauncher;
import app.util.FormatUtils;
import app.voucher.api.VoucherApi;

import java.util.List;

public class CheckoutOrderHolder extends BaseViewHolder<CheckoutManager> {

    @BindView(R.id.item_checkout_order_tv_revoke)
    public ShapeTextView tvRevoke;
    @BindView(R.id.item_checkout_order_ll_member)
    public AutoLinearLayout llMember;
    @BindView(R.id.item_checkout_order_tv_member_name)
    public CustomTextView tvMemberName;
    @BindView(R.id.item_checkout_order_tv_member_phone)
    public CustomTextView tvMemberPhone;
    @BindView(R.id.item_checkout_order_iv_member_vip)
    public ImageView ivMemberVip;
    @BindView(R.id.item_checkout_order_tv_staff)
    public CustomTextView tvStaff;
    @BindView(R.id.item_checkout_order_tv_origin_price)
    public TextView tvOriginPrice;
    @BindView(R.id.item_checkout_order_tv_real_price)
    public TextView tvRealPrice;
    @BindView(R.id.item_checkout_order_tv_time)
    public TextView tvTime;
    @BindView(R.id.item_checkout_order_tv_room_name)
    public TextView tvRoomName;

    public CheckoutOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The item is read when the button is clicked, so a recycled holder acts on its current
        // row. Without an Activity context there is no dialog and nothing happens.
        tvRevoke.setOnClickListener(v -> {
            if (itemView.getContext() instanceof Activity) {
                DialogLauncher.showConfirmDialog((Activity) itemView.getContext(), "确定撤销结账?", () ->
                        ApiClient.createService(VoucherApi.class)
                                .checkRoomVoucher(item.voucherId)
                                .compose(new ResponseTransformer())
                                .subscribeWith(new CheckoutOrderCallback(CheckoutOrderHolder.this, itemView.getContext())));
            }
        });
    }

    @Override
    public void bindData(List<CheckoutManager> list, int i, BaseAdapter2<CheckoutManager> adapter) {
        //MAKE_UP-补单用createTime, 其他用voucherTime
        tvTime.setText("结账时间:  " + (!"MAKE_UP".equals(item.source) ? DateUtil.formatTime(item.voucherTime)
                : DateUtil.formatSmartTime(item.createTime, true)));
        // The label falls back to "未知" when roomName is null or empty. A suffix giving the room
        // count is added only when orderList has more than one entry. Example: roomName "A01" with
        // 3 orders gives "A01等3个房间", while a null or one-entry list gives "A01房间".
        tvRoomName.setText((TextUtils.isEmpty(item.roomName) ? "未知" : item.roomName) + ((item.orderList != null && (item.orderList.size() > 1)) ? ("等" + item.orderList.size() + "个房间") : "房间"));
        // The block is hidden for a zero or empty memberId so recycled rows don't show stale data.
        // When it is shown, the VIP icon appears only for memberType "MEMBER".
        if (!DecimalMath.isZeroOrEmpty(item.memberId)) {
            llMember.setVisibility(View.VISIBLE);
            tvMemberPhone.setFormattedText(item.memberPhone);
            tvMemberName.setFormattedText(item.memberName);
            ivMemberVip.setVisibility("MEMBER".equals(item.memberType) ? View.VISIBLE : View.GONE);
        } else {
            llMember.setVisibility(View.GONE);
        }
        // receivedAmt goes in the original-price field and voucherAmt in the real-price field,
        // each with the fullwidth yen sign.
        tvOriginPrice.setText("\uffe5" + FormatUtils.trimTrailingZero(item.receivedAmt));
        tvRealPrice.setText("\uffe5" + FormatUtils.trimTrailingZero(item.voucherAmt));
        // Unlike the recharge holder, this row uses no "-" placeholder. The staff name goes
        // straight to setFormattedText.
        tvStaff.setFormattedText(item.staffName);
    }

    // The row bound to the holder, as CheckoutOrderCallback reads it.
    public static CheckoutManager getCheckoutItem(CheckoutOrderHolder holder) {
        return holder.item;
    }

    /**
     * Returns the same object as getCheckoutItem, as do the two accessors below.
     */
    public static CheckoutManager getData(CheckoutOrderHolder holder) {
        return holder.item;
    }

    public static CheckoutManager getOrderItem(CheckoutOrderHolder holder) {
        return holder.item;
    }

    public static CheckoutManager getItemData(CheckoutOrderHolder holder) {
        return holder.item;
    }
}
