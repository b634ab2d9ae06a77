/*
 * Shows one purchased line of an order: logo, subject, a unit-price breakdown and a computed
 * total. The breakdown and the total both depend on whether num is positive. With unitPrice p,
 * number 2 and num 3, it shows "￥p*2个*3<unit>" and a total of p times 6. With num 0, it shows
 * "￥p*2<unit>" and a total of p times 2.
 */
package com.torroren.business.me.mall.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.util.ImageLoader;
import app.util.DecimalMath;
import app.util.OrderStatusHelper;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallOrderVersionHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.activity_mall_info_iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.activity_mall_info_tv_title)
    public TextView tvTitle;
    @BindView(R.id.activity_mall_info_tv_item_money)
    public TextView tvItemMoney;
    @BindView(R.id.activity_mall_info_tv_total_money)
    public TextView tvTotalMoney;

    public MallOrderVersionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MallInfo> list, int position, BaseAdapter2<MallInfo> adapter) {
        ImageLoader.loadThumbnail(item.logo, ivIcon);
        tvTitle.setText(item.subject);
        // The same unit text from OrderStatusHelper ends both breakdown formats.
        String unit = OrderStatusHelper.getPeriodUnit(item.unit);
        // A zero or negative num is treated as absent, so that factor is left out of the text and
        // the total.
        if (item.num > 0) {
            tvItemMoney.setText("￥" + FormatUtils.trimTrailingZero(item.unitPrice)
                    + "*" + item.number + "个*" + item.num + unit);
        } else {
            tvItemMoney.setText("￥" + FormatUtils.trimTrailingZero(item.unitPrice) + "*" + item.number + unit);
        }
        // The total is unitPrice multiplied by number, and by num when set, through DecimalMath.
        tvTotalMoney.setText("￥" + DecimalMath.multiplyByCount(item.unitPrice,
                item.num > 0 ? item.number * item.num : item.number));
    }
}
