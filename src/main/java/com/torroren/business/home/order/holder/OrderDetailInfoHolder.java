/*
 * Renders the customer or member header of an order-detail list and sends taps on it to related
 * screens. init wires the click listeners once; they read the holder's extra as an OrderWrapper at
 * click time, so they always act on the order bound last. bindData first hides every conditional
 * view, then shows the ones the current order's memberInfo calls for, so a reused holder does not
 * keep the previous order's state. Whether the member belongs to the current shop is decided by
 * comparing memberInfo.shopId with the stored "shop_id" preference. That result controls
 * navigation to member details, the health-record link and the other-shop labels.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.frame.SimpleActivity;
import com.torroren.business.home.order.ui.AddCustomerActivity;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.vipmember.ui.CustomerDetailActivity;
import com.torroren.business.vipmember.ui.VipMemberAddActivity;
import com.torroren.business.vipmember.ui.VipMemberDetailActivity;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.call.PhoneCallClickListener;
import app.util.DateUtil;
import app.util.DecimalMath;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.OrderStatusHelper;
import app.util.PrefsUtil;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.List;

public class OrderDetailInfoHolder extends BaseViewHolder {

    @BindView(R.id.item_order_detail_head)
    public ImageView ivHead;
    @BindView(R.id.item_order_detail_info_tv_source)
    public TextView tvSource;
    @BindView(R.id.item_order_detail_info_tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.item_order_detail_info_tv_code)
    public TextView tvCode;
    @BindView(R.id.item_order_detail_tv_name)
    public TextView tvName;
    @BindView(R.id.item_order_detail_sex_age)
    public CustomAgeLayout al_sex_age;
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

    @BindView(R.id.item_order_detail_info_ll_add_customer)
    public LinearLayout llAddCustomer;

    @BindView(R.id.item_order_detail_tv_health_record)
    public TextView tvHealthRecord;

    /**
     * The phone view's original colours. They are captured in init, before any bindData can
     * recolour the view, and restored at the start of each member block.
     */
    private ColorStateList phoneColors;

    public OrderDetailInfoHolder(View view) {
        super(view);
    }

    @Override
    public void init() {
        super.init();
        // This must run before the first bindData, because the ID-only member variant switches
        // tvPhone to the two_level colour.
        phoneColors = tvPhone.getTextColors();
        //开卡
        tvCard.setOnClickListener((v) -> {
            // The card link does nothing unless extra is an OrderWrapper with a member, and it
            // passes the whole member object under "vip_member".
            if (extra instanceof OrderWrapper) {
                if (((OrderWrapper) extra).orderInfo.memberInfo != null) {
                    Intent intent = new Intent(itemView.getContext(), VipMemberAddActivity.class);
                    intent.putExtra("vip_member", ((OrderWrapper) extra).orderInfo.memberInfo);
                    itemView.getContext().startActivity(intent);
                }
            }
        });
        //会员详细
        llMember.setOnClickListener((v) -> {
            if (extra instanceof OrderWrapper) {
                // A MEMBER type with a non-zero, non-empty memberId opens member details only when
                // the member's shopId equals the stored shop_id; otherwise a toast is shown. Any
                // other type, or a zero id, falls through to the CUSTOMER test.
                if (((OrderWrapper) extra).orderInfo.memberInfo != null
                        && "MEMBER".equals(((OrderWrapper) extra).orderInfo.memberInfo.memberType)
                        && !DecimalMath.isZeroOrEmpty(((OrderWrapper) extra).orderInfo.memberInfo.memberId)) {//会员详情
                    if (PrefsUtil.getString("shop_id").equals(((OrderWrapper) extra).orderInfo.memberInfo.shopId)) {
                        Intent intent = new Intent(itemView.getContext(), VipMemberDetailActivity.class);
                        intent.putExtra("member_id", ((OrderWrapper) extra).orderInfo.memberInfo.memberId);
                        itemView.getContext().startActivity(intent);
                    } else {
                        ToastUtil.showText("不可查看他店会员详情");
                    }
                } else if (((OrderWrapper) extra).orderInfo.memberInfo != null
                        && "CUSTOMER".equals(((OrderWrapper) extra).orderInfo.memberInfo.memberType)
                        && !DecimalMath.isZeroOrEmpty(((OrderWrapper) extra).orderInfo.memberInfo.memberId)) {//顾客管理详情
                    // The CUSTOMER branch opens customer details without a shop check. A member of
                    // another type, or one with no usable id, gets no response.
                    Intent intent = new Intent(itemView.getContext(), CustomerDetailActivity.class);
                    intent.putExtra("member_id", ((OrderWrapper) extra).orderInfo.memberInfo.memberId);
                    itemView.getContext().startActivity(intent);
                }
            }
        });

        llAddCustomer.setOnClickListener((v) -> {
            Intent toCustomer = new Intent(itemView.getContext(), AddCustomerActivity.class);
            // This is reached only while the button is visible, which bindData allows only for
            // orders with no member that are not CANCELED.
            toCustomer.putExtra("order_id", ((OrderWrapper) extra).orderInfo.orderId);
            itemView.getContext().startActivity(toCustomer);
        });

        tvHealthRecord.setOnClickListener((v)->{
            // memberInfo is read at tap time, so the tap follows the latest bound order even
            // though the listener was set once in init.
            VipMemberManager member = ((OrderWrapper)extra).orderInfo.memberInfo;
            if (member!=null){
                Intent toMember = new Intent(itemView.getContext(),VipMemberDetailActivity.class);
                // The "index" extra is 3 for the member-detail screen and becomes 2 when the type
                // is CUSTOMER and the customer screen is used instead.
                int index = 3;
                if ("CUSTOMER".equals(member.memberType)){
                    toMember = new Intent(itemView.getContext(),CustomerDetailActivity.class);
                    index = 2;
                }
                toMember.putExtra("member_id",member.memberId);
                toMember.putExtra("index",index);
                itemView.getContext().startActivity(toMember);
            }
        });
    }

    @Override
    public void bindData(List items, int position, BaseAdapter2 adapter) {
        // Without an OrderWrapper that has orderInfo, nothing is reset, so the views keep whatever
        // the last bind left.
        if (extra instanceof OrderWrapper && ((OrderWrapper) extra).orderInfo != null) {
            OrderWrapper orderWrapper = (OrderWrapper) extra;

            tvSource.setText("订单来源：" + orderWrapper.orderInfo.sourceName);
            // The smart-time formatting gets a flag that is true only when the order source is
            // "MAKE_UP".
            tvCreateTime.setText("开单时间：" + DateUtil.formatSmartTime(orderWrapper.orderInfo.createTime, "MAKE_UP".equals(orderWrapper.orderInfo.source)));

            tvCode.setVisibility(View.GONE);
            // The order number appears only when canCheckoutByService accepts the order or the
            // order is CANCELED; otherwise it stays hidden from the line above.
            if (OrderStatusHelper.canCheckoutByService(((OrderWrapper) extra).orderInfo) || "CANCELED".equals(((OrderWrapper) extra).orderInfo.orderStatus)) {
                tvCode.setVisibility(View.VISIBLE);
                tvCode.setText("订单编号：" + ((OrderWrapper) extra).orderInfo.orderNo);
            }

            // This reset block restores the default hidden state before the member-specific
            // branches show only what applies.
            llMember.setVisibility(View.GONE);
            tvCard.setVisibility(View.GONE);
            tvPhone.setVisibility(View.GONE);
            tvPhone.setTextColor(phoneColors);
            llCount.setVisibility(View.GONE);
            if (((OrderWrapper) extra).orderInfo.memberInfo != null) {
                VipMemberManager member = ((OrderWrapper) extra).orderInfo.memberInfo;
                llMember.setVisibility(View.VISIBLE);
                //头像
                ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(member.memberAvatar), ivHead);
                //昵称
                String name = FormatUtils.nullToEmpty(member.memberName);
                // The name row is hidden when nullToEmpty yields an empty string.
                tvName.setVisibility(("".equals(name)) ? View.GONE : View.VISIBLE);
                tvName.setText(name);

                al_sex_age.setSexAndAge(member.memberGender, member.birthDay);
                //拨打电话
                String phone = FormatUtils.nullToEmpty(member.memberPhone);
                // The call icon is hidden for an empty phone or one containing "****". The
                // listener is still attached with the raw memberPhone, but only when the context
                // is a SimpleActivity.
                ivCall.setVisibility((TextUtils.isEmpty(phone)) ? View.GONE : View.VISIBLE);
                if (phone.contains("****")) {
                    ivCall.setVisibility(View.GONE);
                }
                if (itemView.getContext() instanceof SimpleActivity) {
                    ivCall.setOnClickListener(new PhoneCallClickListener((SimpleActivity) itemView.getContext(), member.memberPhone));
                }
                // MEMBER rows always show tvPhone. With a phone number, the number goes there and
                // the ID goes into llCount. Without one, the ID moves into tvPhone in grey and
                // llCount stays hidden.
                if ("MEMBER".equals(member.memberType)) { //会员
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
                    // Customer rows show the phone only if present, always show a consumption line
                    // and show the underlined card link. For example, consumeTimes 3 prints the
                    // count 3 with stripZeros of consumeAmt, while 0 prints the first-consumption
                    // text.
                    if (!TextUtils.isEmpty(member.memberPhone)) {
                        tvPhone.setVisibility(View.VISIBLE);
                        tvPhone.setText(member.memberPhone);
                    }
                    llCount.setVisibility(View.VISIBLE);
                    tvCount.setText((member.consumeTimes > 0) ? ("已消费" + member.consumeTimes + "次(￥" + DecimalMath.stripZeros(member.consumeAmt) + ")") : "首次消费");
                    tvCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    tvCard.getPaint().setAntiAlias(true);
                    tvCard.setVisibility(View.VISIBLE);
                }

                //开卡门店
                if (!TextUtils.isEmpty(member.shopName) && !PrefsUtil.getString("shop_id").equals(member.shopId)) {
                    // The opening shop is shown only when shopName is non-empty and the shop
                    // differs from the stored shop_id. tvOther is likewise visible exactly when
                    // the shopId differs.
                    tvShopName.setVisibility(View.VISIBLE);
                    tvShopName.setText("开卡门店：" + member.shopName);
                } else {
                    tvShopName.setVisibility(View.GONE);
                }
                //本店会员，非本店会员
                tvOther.setVisibility(PrefsUtil.getString("shop_id").equals(member.shopId) ? View.GONE : View.VISIBLE);

            }

            //添加顾客
            llAddCustomer.setVisibility(orderWrapper.orderInfo.memberInfo == null && !"CANCELED".equals(((OrderWrapper) extra).orderInfo.orderStatus) ? View.VISIBLE : View.GONE);

            // The health-record link needs a member with a non-zero id from the current shop; a
            // missing member, a zero id or another shop all hide it.
            if (((OrderWrapper)extra).orderInfo.memberInfo != null && !DecimalMath.isZeroOrEmpty(((OrderWrapper)extra).orderInfo.memberInfo.memberId)){
                if (PrefsUtil.getString("shop_id").equals(((OrderWrapper)extra).orderInfo.memberInfo.shopId)){
                    tvHealthRecord.setVisibility(View.VISIBLE);
                }else {
                    tvHealthRecord.setVisibility(View.GONE);
                }
            }else {
                tvHealthRecord.setVisibility(View.GONE);
            }
        }
    }
}
