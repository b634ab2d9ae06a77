/*
 * Fills one goods row of a market order from a StoreOrderGoods item: picture, name with its
 * release role, properties text, price and bought quantity, and hides the divider under the last
 * row.
 */
package com.torroren.business.home.market.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.StoreOrderGoods;
import com.torroren.business.view.CustomGoodsNameLayout;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MarketOrderGoodsHolder extends BaseViewHolder<StoreOrderGoods> {

    @BindView(R.id.item_market_order_goods_pic)
    public ImageView ivGoodsPic;
    @BindView(R.id.item_market_order_goods_name)
    public CustomGoodsNameLayout nlGoodsName;
    @BindView(R.id.item_market_order_goods_standard)
    public CustomTextView tvGoodsStandard;
    @BindView(R.id.item_market_order_goods_price)
    public TextView tvGoodsPrice;
    @BindView(R.id.item_market_order_goods_count)
    public TextView tvGoodsCount;
    @BindView(R.id.item_market_order_goods_line)
    public View line;

    public MarketOrderGoodsHolder(View root) {
        super(root);
    }

    @Override
    public void bindData(List<StoreOrderGoods> datas, int position, BaseAdapter2<StoreOrderGoods> adapter) {
        // A null logo becomes an empty string before it reaches ImageLoader.loadDefaultImage.
        ImageLoader.loadDefaultImage(FormatUtils.nullToEmpty(item.goodsLogo), ivGoodsPic);
        nlGoodsName.setGoodsName(item.goodsName, item.releaseRole);
        tvGoodsStandard.setFormattedText(item.propertiesName);
        // The price gets the ￥ sign in front of the trimTrailingZero result, and the quantity gets
        // an x in front, so a quantity of 2 shows as x2.
        tvGoodsPrice.setText("￥" + FormatUtils.trimTrailingZero(item.goodsPrice));
        tvGoodsCount.setText("x" + FormatUtils.nullToEmpty(item.buyNum));
        // Compares against adapter.getItemCount(): in a list of three goods only position 2 hides
        // the divider.
        line.setVisibility(position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }
}
