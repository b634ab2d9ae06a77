/*
 * Renders the member or walk-in customer block of an order's payment, taking the PayInfo from the
 * holder's extra field rather than from the bound list. init captures the phone view's default
 * colors and attaches click handlers that read extra at click time, so they follow whatever
 * payment is bound. bindData hides the optional views, then reveals them by member type: MEMBER
 * rows show phone and member number, other rows show visit count and a card link, and both compare
 * the member's shop with the shop_id preference.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayInfo;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.vipmember.ui.CustomerDetailActivity;
import com.torroren.business.vipmember.ui.VipMemberAddActivity;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.call.PhoneCallClickListener;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.List;

public class OrderPayInfoMemberHolder extends BaseViewHolder {

    @BindView(R.id.item_order_detail_head)
    public ImageView ivHead;
    @BindView(R.id.item_order_detail_tv_name)
    public TextView tvName;
    @BindView(R.id.item_order_detail_sex_age)
    public CustomAgeLayout alSexAge;
    @BindView(R.id.item_order_detail_tv_phone)
    public TextView tvPhone;
    @BindView(R.id.item_order_detail_tv_count)
    public TextView tvCount;
    @BindView(R.id.item_order_detail_tv_card)
    public TextView tvCard;
    @BindView(R.id.item_order_detail_iv_call)
    public ImageView ivCall;
    @BindView(R.id.item_order_detail_ll_member)
    public AutoLinearLayout llMember;
    @BindView(R.id.item_order_detail_ll_count)
    public LinearLayout llCount;
    @BindView(R.id.item_order_detail_tv_shop_name)
    public TextView tvShopName;
    @BindView(R.id.item_order_detail_tv_other)
    public TextView tvOther;

    /**
     * Saved in init and restored on every bind, because the no-phone MEMBER case recolors this
     * view and rows are recycled.
     */
    private ColorStateList phoneTextColors;

    public OrderPayInfoMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        phoneTextColors = tvPhone.getTextColors();
        // tvCard is made visible only on non-MEMBER rows, so this only fires there; it passes the
        // whole memberInfo under "vip_member".
        tvCard.setOnClickListener(v -> {
            if (extra instanceof PayInfo) {
                if (((PayInfo) extra).memberInfo != null) {
                    Intent intent = new Intent(itemView.getContext(), VipMemberAddActivity.class);
                    intent.putExtra("vip_member", ((PayInfo) extra).memberInfo);
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        llMember.setOnClickListener(v -> {
            if (extra instanceof PayInfo) {
                // A MEMBER with non-zero id from this shop opens its detail screen, a MEMBER of
                // another shop gets a toast instead, and a CUSTOMER with non-zero id opens the
                // customer screen with no shop check; any other case does nothing.
                if (((PayInfo) extra).memberInfo != null && "MEMBER".equals(((PayInfo) extra).memberInfo.memberType) && !DecimalMath.isZeroOrEmpty(((PayInfo) extra).memberInfo.memberId)) {
                    if (PrefsUtil.getString("shop_id").equals(((PayInfo) extra).memberInfo.shopId)) {
                        Intent intent = new Intent(itemView.getContext(), VipMemberDetailActivity.class);
                        intent.putExtra("member_id", ((PayInfo) extra).memberInfo.memberId);
                        itemView.getContext().startActivity(intent);
                    } else {
                        ToastUtil.showText("不可查看他店会员详情");
                    }
                } else if (((PayInfo) extra).memberInfo != null && "CUSTOMER".equals(((PayInfo) extra).memberInfo.memberType) && !DecimalMath.isZeroOrEmpty(((PayInfo) extra).memberInfo.memberId)) {
                    Intent intent = new Intent(itemView.getContext(), CustomerDetailActivity.class);
                    intent.putExtra("member_id", ((PayInfo) extra).memberInfo.memberId);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 baseAdapter2) {
        // When extra is not a PayInfo nothing is reset, so the views keep what the previous bind
        // left.
        if (extra instanceof PayInfo) {
            PayInfo info = (PayInfo) extra;
            // Reset first so a recycled row drops the last payment's views; with a null memberInfo
            // they all stay hidden, the whole member block included.
            llMember.setVisibility(View.GONE);
            tvCard.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            llCount.setVisibility(View.GONE);

            VipMemberManager member = info.memberInfo;
            if (member != null) {
                llMember.setVisibility(View.VISIBLE);

                ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(member.memberAvatar), ivHead);

                String name = FormatUtils.nullToEmpty(member.memberName);
                tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
                tvName.setText(name);

                alSexAge.setSexAndAge(member.memberGender, member.birthDay);

                ivCall.setVisibility(TextUtils.isEmpty(member.memberPhone) ? View.GONE : View.VISIBLE);
                // The call listener is replaced only when the row sits in a SimpleActivity.
                if (itemView.getContext() instanceof SimpleActivity) {
                    ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) itemView.getContext(), member.memberPhone));
                }
                tvPhone.setTextColor(phoneTextColors);
                // MEMBER with phone shows it in tvPhone and "ID：" plus memberNo in the count row;
                // without phone the count row stays hidden and tvPhone shows the ID in the
                // two_level color, which the color reset above undoes on the next bind.
                if ("MEMBER".equals(member.memberType)) {
                    tvPhone.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(member.memberPhone)) {
                        llCount.setVisibility(View.VISIBLE);
                        tvPhone.setText(member.memberPhone);
                        tvCount.setText("ID：" + member.memberNo);
                    } else {
                        tvPhone.setTextColor(ResourceUtils.getColor(R.color.two_level));
                        tvPhone.setText("ID：" + member.memberNo);
                    }
                } else {
                    // For other types tvPhone stays hidden when the phone is empty; consumeTimes 3
                    // gives the visit text with 3 and the stripped amount, while 0 or less gives
                    // the first-visit text.
                    if (!TextUtils.isEmpty(member.memberPhone)) {
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText(member.memberPhone);
                    }
                    llCount.setVisibility(View.VISIBLE);
                    tvCount.setText(member.consumeTimes > 0 ? "已消费" + member.consumeTimes + "次(￥" + DecimalMath.stripZeros(member.consumeAmt) + ")" : "首次消费");

                    // setFlags replaces every paint flag with underline alone, so anti-aliasing
                    // must be switched on after it; swapping these two calls loses it.
                    tvCard.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);//下划线
                    tvCard.getPaint().setAntiAlias(true);//抗锯齿
                    tvCard.setVisibility(View.VISIBLE);
                }

                // The shop line needs a non-empty shopName and a different shop; tvOther needs
                // only the different shop, so a foreign member without shopName shows tvOther
                // alone.
                if (!TextUtils.isEmpty(member.shopName) && !PrefsUtil.getString("shop_id").equals(member.shopId)) {
                    tvShopName.setVisibility(View.VISIBLE);
                    tvShopName.setText("开卡门店：" + member.shopName);
                } else {
                    tvShopName.setVisibility(View.GONE);
                }

                if (PrefsUtil.getString("shop_id").equals(member.shopId)) {
                    tvOther.setVisibility(View.GONE);
                } else {
                    tvOther.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
