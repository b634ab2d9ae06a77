/*
 * Binds one ordered goods row from the inherited item: thumbnail, name, unit price with trailing
 * zeros trimmed, an x-prefixed quantity and the spec text. The divider below the row is shown for
 * every row except the last.
 */
package com.torroren.business.manager.store.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class GoodsListHolder extends BaseViewHolder<StoreOrderGoods> {

    @BindView(R.id.item_goods_list_pic)
    public ImageView ivGoodsPic;
    @BindView(R.id.item_goods_list_name)
    public TextView tvName;
    @BindView(R.id.item_goods_list_price)
    public TextView tvGoodsPrice;
    @BindView(R.id.item_goods_list_standard)
    public TextView tvGoodsStandard;
    @BindView(R.id.item_goods_list_count)
    public TextView tvGoodsCount;
    @BindView(R.id.item_goods_list_space)
    public View space;

    public GoodsListHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<StoreOrderGoods> list, int position, BaseAdapter2<StoreOrderGoods> adapter) {
        ImageLoader.loadImageWithPlaceholder(FormatUtils.nullToEmpty(item.goodsLogo), ivGoodsPic, 0);
        tvName.setText(FormatUtils.nullToEmpty(item.goodsName));
        tvGoodsPrice.setText("￥" + FormatUtils.trimTrailingZero(item.goodsPrice));
        tvGoodsCount.setText("x" + FormatUtils.nullToEmpty(item.buyNum));
        tvGoodsStandard.setText(FormatUtils.nullToEmpty(item.propertiesName));

        // The divider space is hidden only on the last row of items, so a three-item list shows it
        // under positions 0 and 1.
        space.setVisibility((position == items.size() - 1) ? View.GONE : View.VISIBLE);
    }
}
