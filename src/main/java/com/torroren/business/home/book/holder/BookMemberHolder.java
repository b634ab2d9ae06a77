/*
 * Fills one member row of a search list from the holder's current VipMemberManager item. bindData
 * shows the phone with the search key colored red and hides the name when it is empty. It then
 * switches between a member layout (gender badge plus VIP icon) and a non-member layout
 * (visit-count text) according to memberType. Each branch sets visibility both ways, so a holder
 * bound again to another item keeps nothing from the previous one.
 */
package com.torroren.business.home.book.holder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VipMemberManager;
import com.torroren.business.view.CustomAgeLayout;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 搜索列表成员item
 */
public class BookMemberHolder extends BaseViewHolder<VipMemberManager> {

    @BindView(R.id.item_book_member_tv_member_name)
    public TextView tvMemberName;
    @BindView(R.id.item_book_member_sex_age)
    public CustomAgeLayout alSex;
    @BindView(R.id.item_book_member_vip)
    public ImageView ivVip;
    @BindView(R.id.item_book_member_tv_customer_count)
    public TextView tvCustomerCount;
    @BindView(R.id.item_book_member_tv_phone)
    public TextView tvPhone;

    public BookMemberHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<VipMemberManager> list, int position, BaseAdapter2<VipMemberManager> adapter) {
        tvPhone.setVisibility(TextUtils.isEmpty(item.memberPhone) ? View.GONE : View.VISIBLE);
        // A missing phone, or one that lacks the key, is set as plain text, which also drops any
        // red span left by an earlier bind.
        if (TextUtils.isEmpty(item.memberPhone) || !item.memberPhone.contains(item.searchKey)) {
            tvPhone.setText(item.memberPhone);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(item.memberPhone);
            ForegroundColorSpan fcs = new ForegroundColorSpan(ResourceUtils.getColor(R.color.red));
            // Only the first match is colored, because indexOf returns the first position. For
            // phone 13912345678 and key 1234 the span runs from 3 to 7, covering exactly the four
            // matched digits. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text
            // inserted at either edge.
            ssb.setSpan(fcs, item.memberPhone.indexOf(item.searchKey),
                    item.memberPhone.indexOf(item.searchKey) + item.searchKey.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPhone.setText(ssb);
        }
        String name = FormatUtils.nullToEmpty(item.memberName);
        // The name view is hidden only when the name is exactly the empty string after
        // nullToEmpty.
        tvMemberName.setVisibility("".equals(name) ? View.GONE : View.VISIBLE);
        tvMemberName.setText(name);
        // Only memberType "MEMBER" gets the gender badge and VIP icon. The age argument is passed
        // as an empty string, so only gender is supplied.
        if ("MEMBER".equals(item.memberType)) {
            tvCustomerCount.setVisibility(View.GONE);
            alSex.setVisibility(View.VISIBLE);
            alSex.setSexAndAge(item.memberGender, "");
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
            alSex.setVisibility(View.GONE);
            tvCustomerCount.setVisibility(View.VISIBLE);
            // With consumeTimes 3 the text reads 已消费3次 未办卡. Zero or a negative count falls to the
            // first-visit text.
            tvCustomerCount.setText(item.consumeTimes > 0 ? "已消费" + item.consumeTimes + "次 未办卡" : "首次消费 未办卡");
        }
    }

}
