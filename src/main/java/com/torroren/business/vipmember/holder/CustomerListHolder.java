/*
 * Fills one customer row in the member list with an avatar, a gender icon, a name, an unbound
 * marker, a phone number, consumption totals and the last consumption date. Each view's visibility
 * is set on every bind, so a recycled row never keeps state from a previous customer. Tapping the
 * unbound marker posts event 157 through ResourceUtils rather than acting within the row.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberManager;
import com.zhy.autolayout.AutoLinearLayout;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import java.util.List;

/**
 * @category 会员列表--客户
 */
public class CustomerListHolder extends BaseViewHolder<VipMemberManager> {

    @BindView(R.id.item_customer_list_head)
    public ImageView ivHead;
    @BindView(R.id.item_customer_list_sex)
    public ImageView ivSex;
    @BindView(R.id.item_customer_list_name)
    public TextView tvName;
    @BindView(R.id.item_customer_list_not_bind)
    public AutoLinearLayout llNotBind;
    @BindView(R.id.item_customer_list_phone)
    public TextView tvPhone;
    @BindView(R.id.item_customer_list_consume)
    public TextView tvConsume;
    @BindView(R.id.item_customer_list_last)
    public TextView tvLast;

    public CustomerListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<VipMemberManager> datas, final int position, BaseAdapter2<VipMemberManager> adapter) {
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.memberAvatar), ivHead);
        // Gender 0 shows the female icon and gender 1 the male icon. Any other value hides the
        // icon, so no image is set for it.
        ivSex.setVisibility(item.memberGender == 0
                || item.memberGender == 1 ? View.VISIBLE : View.GONE);
        if (item.memberGender == 0) {
            ivSex.setImageResource(R.mipmap.icon_female);
        } else if (item.memberGender == 1) {
            ivSex.setImageResource(R.mipmap.icon_male);
        }
        String name = FormatUtils.nullToEmpty(item.memberName);
        // A name that is empty after nullToEmpty hides its view instead of leaving a blank line;
        // the phone below follows the same rule.
        tvName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvName.setText(FormatUtils.ellipsizeTen(name));
        // 没有绑定
        llNotBind.setVisibility(item.isBind ? View.GONE : View.VISIBLE);
        llNotBind.setOnClickListener(view -> {
            ResourceUtils.postEvent(157);
        });
        String phone = FormatUtils.nullToEmpty(item.memberPhone);
        tvPhone.setVisibility("".equals(phone) ? View.GONE : View.VISIBLE);
        tvPhone.setText(phone);
        // Totals are shown when either the parsed amount or the count is above zero. An amount of
        // 0 with 2 times shows "消费：￥…/2次", while both at zero show "暂未消费".
        if (!(FormatUtils.parseDoubleOrZero(item.consumeAmt) <= 0 && item.consumeTimes <= 0)) {
            tvConsume.setText("消费："
                    + "￥" + FormatUtils.formatOneDecimal(item.consumeAmt)
                    + "/" + item.consumeTimes + "次");
        } else {
            tvConsume.setText("暂未消费");
        }
        if (item.lastConsumeTime == null) {
            tvLast.setText("最近消费：无");
        } else {
            tvLast.setText("最近消费：" + FormatUtils.formatDate(item.lastConsumeTime));
        }
    }
}
