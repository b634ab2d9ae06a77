/*
 * Renders the member block of a cashier order: name, gender and age, debt flag, opening shop,
 * phone, a card summary, and two nested lists of time cards and period cards. Every value is read
 * from the holder's extra, and only when that extra is a CashInfo; the list and position passed to
 * bindData are ignored. The member's shopId is compared with the "shop_id" preference, and that
 * one comparison decides three things: whether the opening-shop line shows, whether the other-shop
 * tag or the arrow shows, and whether tapping the row opens the detail screen. refreshAccountInfo
 * builds a balance line instead, subtracting the amount returned by getStoredValueAmount.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardLeft;
import com.torroren.business.bean.CashInfo;
import com.torroren.business.bean.MemberInfo;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.order.adapter.CashMemberPeriodCardAdapter;
import app.order.adapter.CashMemberTimeCardAdapter;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class OrderCashMemberInfoHolder extends BaseViewHolder {

    @BindView(R.id.item_order_cash_member_iv_avatar) public ImageView ivAvatar;//头像
    @BindView(R.id.item_order_cash_member_iv_right) public ImageView ivRight;
    @BindView(R.id.item_order_cash_member_tv_name) public TextView tvName;//姓名
    @BindView(R.id.item_order_cash_member_sex) public CustomAgeLayout alSex;//性别和年龄
    @BindView(R.id.item_order_cash_member_debt) public TextView tvDebt;//欠
    @BindView(R.id.item_order_cash_member_tv_shop_name) public TextView tvShopName;//开卡门店
    @BindView(R.id.item_order_cash_member_tv_account) public TextView tvAccount;//账户
    @BindView(R.id.item_order_cash_member_rv_time) public RecyclerView rvTime;//时间卡
    @BindView(R.id.item_order_cash_member_rv_limit) public RecyclerView rvLimit;//限定时间卡
    @BindView(R.id.item_order_cash_member_ll_member) public LinearLayout llMember;//会员信息
    @BindView(R.id.item_order_cash_member_tv_other) public TextView tvOther;//他店会员
    @BindView(R.id.item_order_cash_member_tv_no) public TextView tvNo;
    @BindView(R.id.item_order_cash_member_tv_phone) public TextView tvPhone;//电话

    /**
     * Created once in the constructor and never replaced, so bindData and refreshAccountInfo only
     * swap their item lists.
     */
    public final CashMemberTimeCardAdapter timeAdapter;
    public final CashMemberPeriodCardAdapter limitAdapter;

    public OrderCashMemberInfoHolder(View itemView) {
        super(itemView);
        // Both adapters start with no items and are reused for the holder's lifetime.
        // bindData replaces their contents through setItems.
        rvTime.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        timeAdapter = new CashMemberTimeCardAdapter(null);
        rvTime.setAdapter(timeAdapter);
        rvLimit.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        limitAdapter = new CashMemberPeriodCardAdapter(null);
        rvLimit.setAdapter(limitAdapter);
        // Every step of the chain below must pass before the detail screen opens; if any null
        // check or the member-type check fails, the tap does nothing and no toast is shown.
        llMember.setOnClickListener(new View.OnClickListener() { //会员
            @Override
            public void onClick(View v) {
                if (extra instanceof CashInfo) {
                    if (((CashInfo) extra).memberInfo != null && ((CashInfo) extra).memberInfo.shopMemberInfo != null) {
                        // The literal goes first, so a null memberType simply fails the test;
                        // isZeroOrEmpty also blocks ids that are empty or zero, since the detail
                        // screen needs a usable member_id.
                        if ("MEMBER".equals(((CashInfo) extra).memberInfo.shopMemberInfo.memberType)
                                && !DecimalMath.isZeroOrEmpty(((CashInfo) extra).memberInfo.shopMemberInfo.memberId)) {
                            // A member whose shopId differs from the stored shop id, including a
                            // null shopId, gets the toast instead of the detail screen.
                            if (PrefsUtil.getString("shop_id")
                                    .equals(((CashInfo) extra).memberInfo.shopMemberInfo.shopId)) {
                                Intent intent = new Intent(itemView.getContext(), VipMemberDetailActivity.class);
                                intent.putExtra("member_id", ((CashInfo) extra).memberInfo.shopMemberInfo.memberId);
                                itemView.getContext().startActivity(intent);
                            } else {
                                ToastUtil.showText("不可查看他店会员详情");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Balance is the card balance minus the stored-value payment. For example, a balance of 100
     * with a stored-value payment of 30 gives 70, and a consumeDiscount of 0.85 times 10 gives
     * 8.5, which becomes the "(8.5折卡)" suffix.
     */
    private void refreshAccountInfo() {
        if (extra instanceof CashInfo) {
            if (((CashInfo) extra).memberInfo.shopMcard != null) {
                String discountText = "";
                String balanceText;
                //储值卡余额抵扣后金额
                String balance = DecimalMath.subtractStrings(((CashInfo) extra)
                        .memberInfo.shopMcard.balance, getStoredValueAmount());
                // The discount label appears only for a parsed value below 1; empty text, or a
                // value of 1 or more, leaves it out. Double.parseDouble throws on text that is not
                // a number.
                if (!TextUtils.isEmpty(((CashInfo) extra).memberInfo.shopMcard.consumeDiscount)
                        && Double.parseDouble(((CashInfo) extra).memberInfo.shopMcard.consumeDiscount) < 1) {
                    discountText = DecimalMath.stripZeros(DecimalMath.multiplyByCount(((CashInfo) extra)
                            .memberInfo.shopMcard.consumeDiscount, 10));
                }
                if (TextUtils.isEmpty(discountText)) {
                    balanceText = "余额：￥" + balance;
                } else {
                    balanceText = "余额：￥" + balance + "(" + discountText + "折卡)";
                }
                // The red span runs from the ￥ sign through the whole balance string. For
                // "余额：￥-20" it starts at index 3 and ends at 3 + 3 + 1 = 7, so "￥-20" is coloured
                // and the discount suffix is not.
                if (DecimalMath.compareStrings(balance, "0") < 0) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(balanceText);
                    //负值显示红色
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)),
                            balanceText.indexOf("￥"), balanceText.indexOf("￥") + balance.length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAccount.setText(builder);
                } else {
                    tvAccount.setText(balanceText);
                }
            } else {
                //无储值卡时从0扣减
                String balance = DecimalMath.subtractStrings("0", getStoredValueAmount());
                if (DecimalMath.compareStrings(balance, "0") < 0) {
                    String balanceText = "余额：￥" + balance;
                    SpannableStringBuilder builder = new SpannableStringBuilder(balanceText);
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.red)),
                            balanceText.indexOf("￥"), balanceText.indexOf("￥") + balance.length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvAccount.setText(builder);
                } else {
                    tvAccount.setText("余额：￥0.00");
                }
            }
            // Both card lists are reset here as well, so the nested lists follow the same extra as
            // the balance text.
            timeAdapter.setItems(((CashInfo) extra).memberInfo.shopTcardList);
            limitAdapter.setItems(((CashInfo) extra).memberInfo.shopDcardList);
        }
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {
        // The card lists are set whenever memberInfo exists, even when shopMemberInfo is null and
        // the text views are left as they are.
        if (extra instanceof CashInfo) {
            if (((CashInfo) extra).memberInfo != null) {
                MemberInfo memberInfo = ((CashInfo) extra).memberInfo;
                if (memberInfo.shopMemberInfo != null) {
                    String realName = FormatUtils.nullToEmpty(memberInfo.shopMemberInfo.memberName);
                    // An empty name hides the view entirely instead of leaving a blank gap.
                    tvName.setVisibility("".equals(realName) ? View.GONE : View.VISIBLE);
                    tvName.setText(realName);
                    alSex.setSexAndAge(memberInfo.shopMemberInfo.memberGender,
                            memberInfo.shopMemberInfo.birthDay);
                    tvDebt.setVisibility(memberInfo.shopMemberInfo.isChargeCardDebt ? View.VISIBLE : View.GONE);
                    ImageLoader.loadHeadImage(memberInfo.shopMemberInfo.memberAvatar, ivAvatar);
                    // The opening-shop line is shown only for a member of another shop whose
                    // shopName is not empty.
                    if (!TextUtils.isEmpty(memberInfo.shopMemberInfo.shopName)
                            && !PrefsUtil.getString("shop_id").equals(memberInfo.shopMemberInfo.shopId)) {
                        tvShopName.setVisibility(View.VISIBLE);
                        tvShopName.setText("开卡门店：" + memberInfo.shopMemberInfo.shopName);
                    } else {
                        tvShopName.setVisibility(View.GONE);
                    }
                    // Own-shop members show the arrow. Others show the tag, and the arrow is made
                    // INVISIBLE rather than GONE, so it still keeps its space.
                    if (PrefsUtil.getString("shop_id").equals(memberInfo.shopMemberInfo.shopId)) {
                        tvOther.setVisibility(View.GONE);
                        ivRight.setVisibility(View.VISIBLE);
                    } else {
                        tvOther.setVisibility(View.VISIBLE);
                        ivRight.setVisibility(View.INVISIBLE);
                    }
                    tvPhone.setVisibility(!FormatUtils.isBlank(memberInfo.shopMemberInfo.memberPhone)
                            ? View.VISIBLE : View.GONE);
                    tvPhone.setText(memberInfo.shopMemberInfo.memberPhone);
                    // Writes one "name：value" line per card, which overwrites anything already in
                    // tvAccount. Two cards A=3 and B=5 give "A：3\nB：5".
                    ArrayList<CardLeft> cardArrayList = memberInfo.cardList;
                    if (cardArrayList != null && cardArrayList.size() > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (CardLeft cardLeft : cardArrayList) {
                            builder.append(cardLeft.cardName).append("：").append(cardLeft.cardValue).append('\n');
                        }
                        // Each card appends a trailing newline, so the last one is removed to
                        // avoid an empty final line.
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        tvAccount.setText(builder.toString());
                    } else {
                        tvAccount.setText("无可用卡");
                    }
                }
                timeAdapter.setItems(memberInfo.shopTcardList);
                limitAdapter.setItems(memberInfo.shopDcardList);
            }
        }
    }

    /**
     * 获取预存金金额
     */
    private String getStoredValueAmount() {
        // Returns etPrice of the first pay method whose payId is 7. It returns null when no entry
        // matches, when payList is null, or when extra is not a CashInfo.
        if (extra instanceof CashInfo) {
            if (((CashInfo) extra).payList != null) {
                for (PayMethod payMethod : ((CashInfo) extra).payList) {
                    if (payMethod.payId == 7) {
                        return payMethod.etPrice;
                    }
                }
            }
        }
        return null;
    }

}
