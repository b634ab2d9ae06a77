/*
 * Shows one goods line of a refund: the product image, the name, the price after a ￥ sign, the
 * quantity after an x, and a divider under every row except the last.
 * RefundGoodsHolder_ViewBinding assigns the @BindView fields from the row layout. bindData fills
 * them from item, which is not declared in this class and so comes from BaseViewHolder.
 */
package com.torroren.business.manager.refund.holder;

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

/**
 * 退款单商品适配
 */

public class RefundGoodsHolder extends BaseViewHolder<StoreOrderGoods> {

    @BindView(R.id.item_refund_goods_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_refund_goods_list_name)
    public TextView tvName;
    @BindView(R.id.item_refund_goods_list_count)
    public TextView tvCount;
    @BindView(R.id.item_refund_goods_list_price)
    public TextView tvPrice;
    @BindView(R.id.item_store_order_space)
    public View space;

    public RefundGoodsHolder(View itemView) {
        super(itemView);
    }

    /**
     * The adapter argument is unused. The divider hides once position reaches size minus one. With
     * 3 goods, positions 0 and 1 keep it and position 2 hides it.
     */
    @Override
    public void bindData(List<StoreOrderGoods> items, int position, BaseAdapter2<StoreOrderGoods> adapter) {
        // 图
        ImageLoader.loadImageWithPlaceholder(
                FormatUtils.nullToEmpty(item.goodsLogo), ivPic, 0);

        // 名称
        tvName.setText(FormatUtils.nullToEmpty(item.goodsName));

        // 售价
        tvPrice.setText("￥" + FormatUtils.trimTrailingZero(item.goodsPrice));

        // 个数
        tvCount.setText("x" + FormatUtils.nullToEmpty(item.buyNum));

        // 底下的分割线
        space.setVisibility(position >= items.size() - 1 ? View.GONE : View.VISIBLE);

    }

}
