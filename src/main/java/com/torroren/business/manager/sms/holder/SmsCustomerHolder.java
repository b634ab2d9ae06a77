/*
 * Fills one customer row for picking SMS recipients: avatar, a name shortened by ellipsizeTen, and
 * phone, plus a member badge and a selection mark.
 */
package com.torroren.business.manager.sms.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.SmsCustomer;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 选择发送顾客
 */

public class SmsCustomerHolder extends BaseViewHolder<SmsCustomer> {

    @BindView(R.id.item_sms_customer_head)
    public ImageView ivHead;
    @BindView(R.id.item_sms_customer_name)
    public TextView tvName;
    @BindView(R.id.item_sms_customer_vip)
    public ImageView ivVip;
    @BindView(R.id.item_sms_customer_phone)
    public TextView tvPhone;
    @BindView(R.id.item_sms_customer_select)
    public ImageView ivSelect;

    public SmsCustomerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<SmsCustomer> list, int position, BaseAdapter2<SmsCustomer> adapter) {

        // The avatar and phone pass through nullToEmpty before they are loaded or displayed.
        ImageLoader.loadHeadImage(FormatUtils.nullToEmpty(item.memberAvatar), ivHead);
        tvName.setText(FormatUtils.ellipsizeTen(item.memberName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.memberPhone));

        // Both visibilities are set in each branch because recycled rows keep the state of the
        // previous customer. The badge shows only for memberType "MEMBER", and the mark only when
        // select is true.
        if ("MEMBER".equals(item.memberType)) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }

        if (item.select) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }
}
