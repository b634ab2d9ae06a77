/*
 * Fills a store goods row with its cover, name, prices, stock, sales and turnover, and wires its
 * two actions. The set button opens DistributionScopeInfoActivity with a DistributionScope built
 * from the item's distribution settings, filling in defaults for missing values. The share button
 * opens FestivalManagerActivity in one-key share mode for the goods. Both click listeners are set
 * anew on every bind, replacing the ones from the row's previous goods.
 */
package com.torroren.business.manager.store.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionScope;
import com.torroren.business.bean.StoreGoodsInfo;
import com.torroren.business.manager.distribute.ui.DistributionScopeInfoActivity;
import com.torroren.business.manager.festival.ui.FestivalManagerActivity;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomPriceLayout;

import java.util.List;

import app.util.ImageLoader;
import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class StoreGoodsListHolder extends BaseViewHolder<StoreGoodsInfo> {

    @BindView(R.id.item_store_goods_list_name)
    public ActivityNameTextView tvName;
    @BindView(R.id.item_store_goods_list_price)
    public CustomPriceLayout plPrice;
    @BindView(R.id.item_store_goods_list_stock)
    public TextView tvStock;
    @BindView(R.id.item_store_goods_list_sell)
    public TextView tvSell;
    @BindView(R.id.item_store_goods_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_store_goods_list_distribute_amount)
    public TextView tvDistributeAmount;
    @BindView(R.id.item_store_goods_list_pic)
    public ImageView ivPic;
    @BindView(R.id.item_store_goods_list_set)
    public TextView tvSet;
    @BindView(R.id.item_store_goods_list_share)
    public TextView tvShare;
    @BindView(R.id.item_store_goods_list_space)
    public View space;

    /**
     * Taken from the row view once in the constructor and used to start both activities.
     */
    public Context context;

    public StoreGoodsListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<StoreGoodsInfo> items, int position, BaseAdapter2<StoreGoodsInfo> mAdapter) {

        // cover

        ImageLoader.loadThumbnail(FormatUtils.nullToEmpty(item.goodsLogo), ivPic);

        // name, price, stock, sell

        tvName.setNameWithIcon(item.goodsName, 0, item.releaseRole);
        // Both prices get a ￥ prefix after trailing zeros are trimmed, so the layout receives
        // display-ready text.
        plPrice.setPrice("￥" + FormatUtils.trimTrailingZero(item.goodsPrice), "￥" + FormatUtils.trimTrailingZero(item.originalPrice));
        tvStock.setText("剩余库存：" + FormatUtils.nullToEmpty(item.inventory));
        tvSell.setText("销量：" + FormatUtils.nullToEmpty(item.realSellNum));

        // amount

        tvAmount.setText("累计成交：" + FormatUtils.moneyText(item.totalOrderAmt) + "/" + item.totalOrderNum + "笔");

        // The distribution total is visible only when distribution is set, but its text is filled
        // either way.
        tvDistributeAmount.setVisibility(item.isSetDistribution ? View.VISIBLE : View.GONE);
        tvDistributeAmount.setText("分销成交：" + FormatUtils.moneyText(item.totalOrderDistributionAmt) + "/" + item.totalOrderDistributionNum + "笔");

        // operation

        tvSet.setText(item.isOpenDistribution ? "修改分销" : "设置分销");
        // The label above reads "modify distribution" when distribution is open and "set
        // distribution" otherwise. The click passes that same flag as is_open, together with the
        // scope data.
        tvSet.setOnClickListener(v -> {
            Intent intent = new Intent(context, DistributionScopeInfoActivity.class);
            intent.putExtra("is_open", item.isOpenDistribution);

            // When distribution is not yet open, both channels start enabled whatever their own
            // flags say; otherwise isPromoterOpen and isTechOpen decide. Example:
            // isOpenDistribution false with isPromoterOpen false still gives promoterOpen true.
            boolean promoterOpen = !item.isOpenDistribution || item.isPromoterOpen;
            String promoterType = FormatUtils.nullToEmpty(item.promoterDistributionType);
            // An empty or null type falls back to RATIO, and the first and second values become
            // empty strings when absent. The tech settings below follow the same rules.
            if ("".equals(promoterType)) promoterType = "RATIO";
            String promoterFirst = FormatUtils.nullToEmpty(item.promoterDistributionFirst);
            String promoterSecond = FormatUtils.nullToEmpty(item.promoterDistributionSecond);
            boolean techOpen = !item.isOpenDistribution || item.isTechOpen;
            String techType = FormatUtils.nullToEmpty(item.techDistributionType);
            if ("".equals(techType)) techType = "RATIO";
            String techFirst = FormatUtils.nullToEmpty(item.techDistributionFirst);
            String techSecond = FormatUtils.nullToEmpty(item.techDistributionSecond);

            // Argument order: id, the fixed MALLGOODS kind, name, price, an empty string, then the
            // open flag, type, first and second value for promoter, and the same four again for
            // tech.
            intent.putExtra("data", new DistributionScope(item.goodsId, "MALLGOODS", item.goodsName, item.goodsPrice, "",
                    promoterOpen, promoterType, promoterFirst, promoterSecond,
                    techOpen, techType, techFirst, techSecond));

            context.startActivity(intent);
        });
        // Opens the festival manager in one-key share mode for this goods id, with the one-tap
        // share heading as the title extra.
        tvShare.setOnClickListener(v -> {
            Intent intent = new Intent(context, FestivalManagerActivity.class);
            intent.putExtra("type", "GOODS");
            intent.putExtra("id", item.goodsId);
            intent.putExtra("one_key_share", true);
            intent.putExtra("title", "一键分享");
            context.startActivity(intent);
        });

        // This is the opposite of the title rows: every row except the last shows the spacer. For
        // example, with 4 items, positions 0 to 2 show it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
