/*
 * Binds one PayMethod in the chosen-payments list of the cash screen: its name, an editable amount
 * and, for payId 7, a member balance line. Every edit in etPrice passes through a
 * DecimalMaxWatcher, which writes the text back to item.etPrice and posts event 3023. For payId 7,
 * the watcher's maximum is the member balance, unless the member card belongs to the current shop,
 * in which case there is no maximum. Member data is read from the CashInfo of the hosting
 * OrderCashActivity's adapter; any other host context falls back to zero-balance defaults.
 */
package com.torroren.business.home.order.holder;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.MemberInfo;
import com.torroren.business.bean.MemberVipCard;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.home.order.ui.OrderCashActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.call.DecimalMaxWatcher;

import java.util.List;

import app.util.PrefsUtil;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderCashPayHolder extends BaseViewHolder<PayMethod> {

    @BindView(R.id.item_order_cash_pay_change_host)
    public AutoLinearLayout llChangeHost;  // 找零区( 支付方式 === 会员支付时可见 )

    @BindView(R.id.item_order_cash_pay_tv_name)
    public TextView tvName;

    @BindView(R.id.item_order_cash_pay_tv_member)
    public TextView tvMember;

    @BindView(R.id.item_order_cash_pay_et_price)
    public EditText etPrice;

    /**
     * Created once in init and reused on every bind. bindData removes it before adding it, so the
     * field keeps a single registration across rebinds.
     */
    public DecimalMaxWatcher priceWatcher;

    public OrderCashPayHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        // Stores the field's text in item.etPrice on every change, even when the field is empty,
        // then posts event 3023.
        priceWatcher = new DecimalMaxWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                item.etPrice = s.toString();
                ResourceUtils.postEvent(3023);
            }
        };

    }

    /**
     * 实时改变支付方式
     */
    @Override
    public void bindData(List<PayMethod> list, int position, BaseAdapter2<PayMethod> adapter) {

        // 找零
        llChangeHost.setVisibility(item.isMulti && item.payId == 7 ? View.VISIBLE : View.GONE);

        // The change area is visible only when item.isMulti is set and payId is 7. Tapping it only
        // posts event 60, and the listener is replaced on each bind.
        llChangeHost.setOnClickListener(v -> {

            ResourceUtils.postEvent(60);
        });

        // 支付名称
        String text = FormatUtils.nullToEmpty(item.cardName);
        // Shows cardName followed by a full-width colon when cardName is non-empty; a null or
        // empty cardName falls back to payName.
        tvName.setText("".equals(text) ? item.payName : (text + "："));

        // 会员时特殊处理
        if (item.payId == 7) {
            tvMember.setVisibility(View.VISIBLE);
            refreshMemberText();

            // A card from the current shop leaves the amount unbounded. Otherwise the limit is
            // getMemberBalance, which is "0" when there is no positive balance.
            if (isMemberCardBound()) {
                priceWatcher.clearMaxValue();
            } else {
                priceWatcher.setMaxValue(getMemberBalance());
            }
            // Removing the watcher first keeps exactly one registration when the holder is
            // rebound; the else branch does the same.
            etPrice.removeTextChangedListener(priceWatcher);
            etPrice.addTextChangedListener(priceWatcher);
        } else {
            // A recycled holder may have carried a payId 7 limit, so other methods always clear
            // it.
            priceWatcher.clearMaxValue();
            etPrice.removeTextChangedListener(priceWatcher);
            etPrice.addTextChangedListener(priceWatcher);
            tvMember.setVisibility(View.GONE);
        }

        // The watcher is already attached here, so this write also stores the trimmed text in
        // item.etPrice and posts event 3023 on every bind.
        etPrice.setText(FormatUtils.trimTrailingZero(item.etPrice));

    }

    /**
     * 是否同一家店
     */
    private boolean isMemberCardBound() {
        // True only when the host is OrderCashActivity, memberInfo and shopMcard are non-null, and
        // shopMemberInfo.shopId equals the stored "shop_id" preference.
        if (itemView.getContext() instanceof OrderCashActivity) {

            CashInfo info = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo();

            // 会员信息不为空
            if (info.memberInfo == null ||
                    !PrefsUtil.getString("shop_id").equals(info.memberInfo.shopMemberInfo.shopId)
                    || info.memberInfo.shopMcard == null) {
                return false;
            }


            return true;
        }
        return false;
    }

    /**
     * 刷新会员显示字串(余额或会员卡)
     */
    private void refreshMemberText() {

        // Starts from the zero-balance text, which stays when the host is not OrderCashActivity or
        // there is no member card.
        String result = "余额：￥0.00";
        if (itemView.getContext() instanceof OrderCashActivity) {
            MemberInfo memberInfo = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().memberInfo;
            if (memberInfo != null && memberInfo.shopMcard != null) {
                result = buildBalanceText(memberInfo.shopMcard);
            }
        }

        // A negative card balance colors the whole text red with one span from 0 to its length.
        if (isBalanceNegative()) {

            ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(result);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red));
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, result.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMember.setText(spannableStringBuilder);
        } else {
            tvMember.setText(result);
        }

    }


    /**
     * 刷新余额是否小于0
     */
    private boolean isBalanceNegative() {

        // Compares the card balance with "0"; the result is false when the host, memberInfo or
        // shopMcard is missing.
        MemberInfo memberInfo = null;

        if (itemView.getContext() instanceof OrderCashActivity) {
            memberInfo = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo().memberInfo;
            if (memberInfo != null && memberInfo.shopMcard != null && DecimalMath.compareStrings(memberInfo.shopMcard.balance, "0") < 0) {
                return true;
            }
        }


        return false;
    }

    /**
     * A consumeDiscount below 1 is shown multiplied by ten with zeros stripped. For example,
     * balance 50 and consumeDiscount 0.85 give 8.5, so the text reads 余额：￥50(8.5折卡). An empty
     * discount, or one of 1 or more, shows only the balance.
     */
    private String buildBalanceText(MemberVipCard card) {
        String balanceText = "余额：￥0.00";
        if (card != null) {

            String balance = FormatUtils.trimTrailingZero(card.balance);

            String discount = "";
            // 有折扣才显示格式
            if (!TextUtils.isEmpty(card.consumeDiscount) && Double.parseDouble(card.consumeDiscount) < 1) {
                discount = DecimalMath.stripZeros(DecimalMath.multiplyByCount(card.consumeDiscount, 10));
            }

            if (TextUtils.isEmpty(discount)) {
                balanceText = "余额：￥" + balance;
            } else {
                balanceText = "余额：￥" + balance + "(" + discount + "折卡)";
            }

        }

        return balanceText;
    }

    /**
     * Returns the card balance only when it is above 0; a zero, negative or missing balance gives
     * "0", so the watcher's maximum is never negative.
     */
    private String getMemberBalance() {
        CashInfo info;
        if (itemView.getContext() instanceof OrderCashActivity) {
            info = ((OrderCashActivity) itemView.getContext()).getAdapter().getCashInfo();
            if (info.memberInfo != null && info.memberInfo.shopMcard != null && DecimalMath.compareStrings(info.memberInfo.shopMcard.balance, "0") > 0) {
                return info.memberInfo.shopMcard.balance;
            }
        }
        return "0";
    }
}
