/*
 * Renders one selectable payment method. It shows a logo, or a text badge when payLogo is null or
 * empty, plus a frame image for the selected or unselected state and the method name. Every value
 * comes from the bound PayMethod, and the holder keeps no state of its own.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 支付方式
 */
public class PayMethodHolder extends BaseViewHolder<PayMethod> {

    @BindView(R.id.item_member_pay_method_iv_layer)
    public ImageView ivLayer;
    @BindView(R.id.item_member_pay_method_iv_pic)
    public ImageView ivPic;
    @BindView(R.id.item_member_pay_method_tv_name)
    public TextView tvName;
    @BindView(R.id.item_member_pay_method_tv_pic)
    public ShapeTextView tvPic;

    public PayMethodHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<PayMethod> elements, int position, BaseAdapter2<PayMethod> adapter) {
        String logo = FormatUtils.nullToEmpty(item.payLogo);
        String payName = FormatUtils.nullToEmpty(item.payName);
        // Exactly one of the two icon views is visible after binding. For example, payName "Cash"
        // with no logo shows a badge reading "C", and an empty name shows an empty badge.
        if ("".equals(logo)) {
            tvPic.setVisibility(View.VISIBLE);
            ivPic.setVisibility(View.GONE);
            tvPic.setText(payName.length() > 0 ? payName.substring(0, 1) : "");
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadDefaultImage(logo, ivPic);
        }
        // The frame only reflects item.isSelected at bind time, so a change in selection shows
        // only after the row is rebound.
        ivLayer.setImageResource(item.isSelected ?
                R.mipmap.pay_method_default_selected : R.mipmap.pay_method_default_unselected);
        tvName.setText(payName);
    }
}
