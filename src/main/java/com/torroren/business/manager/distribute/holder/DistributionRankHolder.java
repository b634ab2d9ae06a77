/*
 * Fills one row of a distribution ranking list from the inherited item: a medal image for the
 * first three positions, an avatar or a text fallback, then the name, trade figures and
 * commission. Position alone chooses the medal, so the medal follows list order, not any value in
 * the item.
 */
package com.torroren.business.manager.distribute.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionRankTech;
import com.torroren.business.view.ShapeTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ImageLoader;

public class DistributionRankHolder extends BaseViewHolder<DistributionRankTech> {

    @BindView(R.id.item_distribute_rank_no)
    public ImageView ivNo;
    @BindView(R.id.item_distribute_rank_pic)
    public ImageView ivPic;
    @BindView(R.id.item_distribute_rank_text_pic)
    public ShapeTextView tvPic;

    @BindView(R.id.item_distribute_rank_name)
    public TextView tvName;
    @BindView(R.id.item_distribute_rank_count)
    public TextView tvCount;
    @BindView(R.id.item_distribute_rank_amount)
    public TextView tvAmount;

    public DistributionRankHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<DistributionRankTech> items, int position, BaseAdapter2<DistributionRankTech> adapter) {
        // Positions 0, 1 and 2 get the first, second and third icons. From position 3 on, the
        // image is cleared so a recycled row does not keep a medal.
        switch (position) {
            case 0:
                ivNo.setImageResource(R.mipmap.icon_rank_first);
                break;
            case 1:
                ivNo.setImageResource(R.mipmap.icon_rank_second);
                break;
            case 2:
                ivNo.setImageResource(R.mipmap.icon_rank_third);
                break;
            default:
                ivNo.setImageDrawable(null);
                break;
        }
        String head = FormatUtils.nullToEmpty(item.thirdAvatar);
        // A null or empty avatar shows the name in the text placeholder instead of an image. Each
        // branch sets both visibilities, so exactly one of the two views shows.
        if ("".equals(head)) {
            ivPic.setVisibility(View.GONE);
            tvPic.setVisibility(View.VISIBLE);
            tvPic.setText(FormatUtils.nullToEmpty(item.thirdName));
        } else {
            ivPic.setVisibility(View.VISIBLE);
            tvPic.setVisibility(View.GONE);
            ImageLoader.loadHeadImage(head, ivPic);
        }
        tvName.setText(FormatUtils.ellipsizeFifteen(item.thirdName));
        // Trade amount and order count share one line, in the form "成交 ￥<amount>/<count>笔".
        tvCount.setText("成交 ￥" + FormatUtils.trimTrailingZero(item.tradeAmt) + "/" +
                FormatUtils.nullToEmpty(item.orderNum) + "笔");
        // The commission figure is wrapped in braces inside the string before it goes to
        // highlightPlaceholder.
        tvAmount.setText(FormatUtils.highlightPlaceholder("佣金 {￥" +
                FormatUtils.trimTrailingZero(item.distributionAmt) + "}", 0xFF323232, 0xFF969696));
    }

}
