/*
 * Renders one MallInfo service row (logo, name, description and yearly price) and opens a purchase
 * screen when it is tapped. Taps act only when the context is a MallActivity, because the shop id
 * comes from that activity. serviceId 2000 starts MallMsgBuyActivity with the shop id as the
 * "shopId" extra. Every other id goes through MallBasicBuyActivity.start with the serviceId and
 * the shop id. The same 2000 check picks the price format in bindData.
 */
package com.torroren.business.me.mall.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.me.mall.ui.MallActivity;
import com.torroren.business.me.mall.ui.MallBasicBuyActivity;
import com.torroren.business.me.mall.ui.MallMsgBuyActivity;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MallExtraItemHolder extends BaseViewHolder<MallInfo> {

    @BindView(R.id.fragment_mall_extra_toker_iv)
    public ImageView ivIcon;
    @BindView(R.id.fragment_mall_extra_tv_toker_title)
    public TextView tvTitle;
    @BindView(R.id.fragment_mall_extra_tv_toker_price)
    public TextView tvPrice;
    @BindView(R.id.fragment_mall_extra_tv_toker_desc)
    public TextView tvDesc;

    public MallExtraItemHolder(View itemView) {
        super(itemView);
        // The listener is attached once per holder and reads item only at click time, so a
        // recycled row acts on whichever item was bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemView.getContext() instanceof MallActivity) {
                    if (2000 == item.serviceId) {
                        //短信
                        Intent i = new Intent(itemView.getContext(), MallMsgBuyActivity.class);
                        i.putExtra("shopId", ((MallActivity) itemView.getContext()).getShopId());
                        itemView.getContext().startActivity(i);
                    } else {
                        //其他商品
                        MallBasicBuyActivity.start(
                                (Activity) itemView.getContext(),
                                item.serviceId,
                                ((MallActivity) itemView.getContext()).getShopId());
                    }
                }
            }
        });
    }

    @Override
    public void bindData(List<MallInfo> list, int position, BaseAdapter2<MallInfo> adapter) {
        ImageLoader.loadThumbnail(item.logo, ivIcon);
        tvTitle.setText(item.serviceName);
        tvDesc.setText(item.containContent);
        // For example, containContent "A" with exceptContent "B" shows "A（B）"; a blank
        // exceptContent leaves just "A".
        if (!FormatUtils.isBlank(item.exceptContent))
            tvDesc.setText(tvDesc.getText() + "（" + item.exceptContent + "）");
        // serviceId 2000 gets a per-unit "起" price; other ids show the price per year followed by
        // priceUnit.
        if (2000 == item.serviceId) {
            tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.perYearPrice) + "元/条起");
        } else {
            tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.perYearPrice) + "/年/" + item.priceUnit);
        }
    }
}
